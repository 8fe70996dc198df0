/*
 * Hosts the app's main tabbed screen and drives device discovery around it. initData sets the
 * language preference, binds the layout to FitMainModel, registers LiveData observers on
 * FitScanModel, wires the device list callbacks and starts a scan. It then handles background
 * location permission, a stored sport result and queued records awaiting upload. Scan results flow
 * from FitScanModel's LiveData into the device list view, with a shared retry counter limiting
 * empty scans. onResume resets static flags and data caches shared with the sport screens before
 * scanning again. Unsaved records are read from preferences and uploaded one by one, and the
 * stored queue is rewritten after each successful upload.
 */
package com.xm.landavio.main.activity;

import android.Manifest;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;

import support.widget.dialog.tip.DeviceScanUtils;
import ui.widget.dialog.ToastHelper;
import app.core.BleClient;
import app.sport.util.DeviceTypes;
import app.sport.data.SportData;
import app.graph.items.GraphItemCache;
import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util.JsonUtil;
import app.chart.RecordChartData;
import app.util2.AnimationUtils;
import app.util2.AppConfig;
import app.util2.ConnectionState;
import app.util2.IntentNavigator;
import app.util2.LogUtil;
import app.util2.MathUtils;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.db.policylib.PermissionPolicy;
import com.db.policylib.Policy;
import com.kongzue.dialog.util.DialogSettings;
import com.landavio.R;
import com.google.android.material.tabs.TabLayout;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.bean.ResultModeBean;
import com.xm.landavio.common.dao.BicycleDataUtils;
import com.xm.landavio.common.dao.BoatDataUtils;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import com.xm.landavio.common.model.FitScanModel;
import com.xm.landavio.databinding.ActivityMainBinding;
import com.xm.landavio.index.view.FitDeviceListView;
import com.xm.landavio.main.model.FitMainModel;
import com.xm.landavio.record.bean.ResultDataBean;
import com.xm.landavio.sport.device.activity.bicycle.IndoorBicycleActivity;
import com.xm.landavio.sport.device.activity.boat.IndoorBoatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity {
    /**
     * Mirrors FitScanModel's only-wear flag through an observer; onRescan reads it to choose
     * between a wear-device scan and a full scan.
     */
    public boolean onlyScanWearDevice;
    public FitMainModel mainModel;
    public FitScanModel scanModel;
    public ActivityMainBinding binding;
    public String language;

    public List<PermissionPolicy> permissionList;
    /**
     * Used by requestBackgroundPermission both for the EasyPermissions check and for the request
     * itself.
     */
    public String[] permissions = {Manifest.permission.ACCESS_BACKGROUND_LOCATION};
    /**
     * Holds the record string being processed in the upload loop and is reassigned on every
     * iteration.
     */
    public String currentResult;
    public List<String> unSavedResults = new ArrayList<>();
    public List<String> pendingResults = new ArrayList<>();


    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {

        DialogSettings.cancelText = getString(R.string.cancel);
        // 获取系统语言代码
        language = Locale.getDefault().getLanguage();
        // 判断当前语言是否是中文
        if (language.equals("zh")) {
            // Stores "cn" only for a Chinese system language; every other language falls back to
            // "en".
            PrefsHelper.putString2("lang", "cn");
        } else {
            PrefsHelper.putString2("lang", "en");
        }
        AppConfig.sportStatus = 0;//初始化
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Both view models are scoped to this activity through ViewModelProvider, so they outlive
        // configuration changes of the activity.
        mainModel = new ViewModelProvider(this).get(FitMainModel.class);
        scanModel = new ViewModelProvider(this).get(FitScanModel.class);
        RecordChartData.localizeWeekLabels(this);
        // 布局中模型变量的 BR id
        binding.setVariable(7, mainModel);
        // Lets LiveData bound in the layout update the views while this activity is active.
        binding.setLifecycleOwner(this);
        // The user-data request and the observers are set up here, before the first scan at the
        // end of this method posts results.
        initParams();
        observeViewModel();
        mainModel.getTitles();
        binding.deviceListView.setDeviceListListener(new FitDeviceListView.DeviceListListener() {
            @Override
            public void onRescan() {
                ToastHelper.showToast(MainActivity.this, getString(R.string.scanning));
                // In wear mode only wear devices are scanned and the list shows the heart-rate
                // label; otherwise any running BLE scan is stopped before a full scan starts.
                if (onlyScanWearDevice) {
                    scanModel.wearScan();
                    binding.deviceListView.showHeartRateLabel();
                } else {
                    BleClient.getInstance().stopScan();
                    binding.deviceListView.showNearDeviceLabel();
                    scanModel.scan();
                }
            }

            @Override
            public void onBack() {
                binding.deviceListView.setAnimation(AnimationUtils.getDefaultAnimation());
                binding.deviceListView.setVisibility(View.GONE);
                // Leaving the list returns the scan model to full-device mode, which the observer
                // on getOnlyScanWearDevice copies back into the field.
                scanModel.setOnlyScanWearDevice(false);
            }

            @Override
            public void onDeviceSelected(int position, boolean isWear) {
                binding.deviceListView.setAnimation(AnimationUtils.getDefaultAnimation());
                binding.deviceListView.setVisibility(View.GONE);
                // The position goes to the wear or sport selection LiveData; postValue delivers it
                // to observers on the main thread later, not during this call.
                if (isWear) {
                    scanModel.getWearSelectedIndex().postValue(position);
                } else {
                    scanModel.getSelectedIndex().postValue(position);
                }
            }
        });
        scanModel.scan();
        // ACCESS_BACKGROUND_LOCATION exists only from Android 10 (API 29), so older versions skip
        // the check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            checkBackgroundPermission();
        }
        checkSportResult();
        // Runs last, after the permission and stored-result checks; the queue is read from the
        // unSaveResult preference.
        uploadUnSavedResults();
    }

    @Override
    public void initView() {
        // 创建适配器并设置给ViewPager
        PagerAdapter viewPagerAdapter = mainModel.createPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(viewPagerAdapter);
        binding.viewPager.setCurrentItem(0);
        // Keeps up to four pages on each side of the current one alive, so their fragments are not
        // destroyed while switching among the tabs.
        binding.viewPager.setOffscreenPageLimit(4);

        // 关联TabLayout和ViewPager
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Tints the selected tab's icon with menu_color and an unselected one with color_c1c1ca;
        // both callbacks need the tab to have an icon, which the loop below sets.
        binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectColor = ContextCompat.getColor(MainActivity.this, R.color.menu_color);
                tab.getIcon().setColorFilter(selectColor, PorterDuff.Mode.SRC_IN);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int unselectedColor = ContextCompat.getColor(MainActivity.this, R.color.color_c1c1ca);
                tab.getIcon().setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // 为标签页设置图标
        for (int i = 0; i < mainModel.iconResIds.length; i++) {
            binding.tabLayout.getTabAt(i).setIcon(mainModel.iconResIds[i]);
        }
    }

    @Override
    public void onBackPressed() {
        IntentNavigator.goHome(this);
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //首页按键强制跳转到home页
        if (keyCode == KeyEvent.KEYCODE_HOME && event.getAction() == KeyEvent.ACTION_DOWN) {
            IntentNavigator.goHome(this);
            // For HOME presses the event is neither passed to super nor reported as handled.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets state shared through static fields with the sport screens and the scan model
        // before a new scan; because the whole block sits in one try, an exception silently skips
        // the remaining resets.
        try {
            SportData.resultSlope = 0;
            ConnectionState.getInstance().connected = false;
            ConnectionState.getInstance().discovering = false;
            AppConfig.running = false;
            IndoorBoatActivity.lesstwlevt = true;
            // Restores the empty-scan retry budget that observeViewModel counts down.
            FitScanModel.scanCount = 10;
            //初始化状态
            DeviceTypes.secondFeatureEnabled = true;
            DeviceTypes.featureEnabled = true;
            ResultModeBean.getInstance().clearData();
            TreadmillDataUtils.getInstance(this).clearData();
            BicycleDataUtils.getInstance(this).clearData();
            BoatDataUtils.getInstance(this).clearData();
            // 清除图表的数据
            GraphItemCache.clearGraphItems();
            //打开室内骑行页面中的数据监听
            IndoorBicycleActivity.observeData = true;
            // stopScan has its own try, so a failure there still lets the fresh scan below start.
            try {
                BleClient.getInstance().stopScan();
            } catch (Exception ignored) {
            }
            scanModel.scan();
        } catch (Exception ignored) {
        }
    }

    @AfterPermissionGranted(121)
    public void requestBackgroundPermission() {
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            // Request code 121 matches the @AfterPermissionGranted(121) on this method, so it runs
            // again after a grant. The hasPermissions check then stops a second request.
            EasyPermissions.requestPermissions(this, getString(R.string.background_location_permissions), 121, permissions);
        }
    }

    //获取用户数据
    public final void initParams() {
        Map<String, String> params = RequestParams.getUserParams();
        // Sends the user parameters built by RequestParams to the main model, which performs the
        // user-data request.
        mainModel.requestUserData(params);
    }


    public final void checkSportResult() {
        String result = PrefsHelper.getString2("sportResult");
        // A stored value of "1" skips parsing; any other string is parsed as ResultDataBean, a
        // null parse result is ignored, and only sport type 21 opens the outdoor sport screen.
        if (!result.equals("1")) {
            ResultDataBean resultDataBean = JsonUtil.fromJson(result, ResultDataBean.class);
            if (resultDataBean != null) {
                if (resultDataBean.getSportType() == 21) {
                    IntentNavigator.openOutdoorSport(this);
                }
            }
        }
    }

    public final void observeViewModel() {
        scanModel.getScanDevices().observe(this, deviceInfos -> {
            runOnUiThread(() -> {
                // Each empty result rescans and decrements the shared counter while it is above
                // zero. Starting from 10, the tenth empty result brings it to 0, which posts the
                // no-device flag and hides the list. Once it is zero, an empty result takes the
                // else branch.
                if (deviceInfos.size() == 0 && FitScanModel.scanCount > 0) {//扫描设备
                    scanModel.scan();
                    FitScanModel.scanCount--;
                    if (FitScanModel.scanCount == 0) {
                        scanModel.getNoDeviceScan().postValue(true);
                        binding.deviceListView.setAnimation(AnimationUtils.getShowAnimation());
                        binding.deviceListView.setVisibility(View.GONE);
                    }
                } else {
                    // A non-empty result, or an empty one once the counter is already zero, stops
                    // the scanning indicator and restores the counter to 10.
                    DeviceScanUtils.stopScanning();
                    FitScanModel.scanCount = 10;//复原
                }
                // The list is refreshed with every result, empty ones included.
                binding.deviceListView.setSportDevices(deviceInfos);
            });
        });
        scanModel.getWearScanDevices().observe(this, deviceInfos -> {
            runOnUiThread(() -> {
                // Wear results always stop scanning, with no retry counter involved.
                DeviceScanUtils.stopScanning();
                binding.deviceListView.setSportDevices(deviceInfos);
            });
        });
        scanModel.getOnlyScanWearDevice().observe(this, aBoolean -> onlyScanWearDevice = aBoolean);
        //没扫描到设备
        scanModel.getNoDeviceScan().observe(this, aBoolean -> {
            this.runOnUiThread(() -> {
                if (aBoolean) {
                    DeviceScanUtils.stopScanning();
                }
            });
        });
        //加载所有设备
        scanModel.getLoadAllDevice().observe(this, aBoolean -> {
            this.runOnUiThread(() -> {
                // Clears the list before showing it; false selects the heart-rate label, true the
                // nearby-device label.
                binding.deviceListView.setSportDevices(new ArrayList<>());
                if (!aBoolean) {
                    binding.deviceListView.showHeartRateLabel();
                } else {
                    binding.deviceListView.showNearDeviceLabel();
                }
                binding.deviceListView.setAnimation(AnimationUtils.getShowAnimation());
                binding.deviceListView.setVisibility(View.VISIBLE);
            });
        });
    }

    /**
     * 后台定位权限申请
     */
    public final void checkBackgroundPermission() {
        // A new list is built on each call; the policy entry is added only when Policy reports the
        // permission missing, and an empty list returns without requesting anything.
        permissionList = new ArrayList<>();
        PermissionPolicy locationPermissionPolicy = new PermissionPolicy();
        locationPermissionPolicy.setPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        locationPermissionPolicy.setTitle(getString(R.string.background_location_permissions));
        locationPermissionPolicy.setDes(getString(R.string.background_location_permission_message));
        locationPermissionPolicy.setIcon(R.mipmap.local);
        locationPermissionPolicy.setRequest(true);

        if (!Policy.getInstance().hasPermission(MainActivity.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            permissionList.add(locationPermissionPolicy);
        }
        if (permissionList.size() == 0) {
            return;
        }
        // requestBackgroundPermission repeats the check through EasyPermissions before asking.
        requestBackgroundPermission();
    }

    public final void uploadUnSavedResults() {
        LogUtil.logErrorWithTag("unSaveResult1", PrefsHelper.getString2("unSaveResult"));
        String resultString = PrefsHelper.getString2("unSaveResult");
        if (resultString.equals("")) return;
        // MathUtils.splitStrings turns the stored string into one JSON record per list entry.
        unSavedResults = MathUtils.splitStrings(resultString);
        LogUtil.logError("unSaveResultSize:" + unSavedResults.size());
        if (unSavedResults.size() > 0) {
            // pendingResults now refers to the same list object as unSavedResults, so removals in
            // the success callback show in both.
            pendingResults = unSavedResults;
            for (int i = 0; i < unSavedResults.size(); i++) {
                // 逐个上传运动数据
                currentResult = unSavedResults.get(i);
                LogUtil.logError("unSaveResult2:" + currentResult);
                JSONObject jsonObject;
                try {
                    // A record that fails to parse becomes null and is skipped; it stays in the
                    // stored queue because only successful uploads remove entries.
                    jsonObject = JSON.parseObject(currentResult);
                } catch (RuntimeException e) {
                    jsonObject = null;
                }

                if (jsonObject != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.putAll(jsonObject);
                    LogUtil.logError("unSaveResult3");
                    // Uploads only when a user id is stored and the record already has a uid key;
                    // that uid is replaced with the current stored uid. Records without a uid key
                    // are never sent but stay queued.
                    if (!PrefsHelper.isUidEmpty() && map.containsKey("uid")) {
                        map.remove("uid");
                        map.put("uid", PrefsHelper.getString2("uid"));
                        // Captures this iteration's string, since currentResult is reassigned on
                        // later iterations and the callback must remove exactly the string it
                        // sent.
                        String uploadedResult = currentResult;
                        ApiHelper.saveRecord(map, new ProgressObserver(new ResultCallback() {
                            @Override
                            public void onSuccess(String t) {
                                // Removes the uploaded string and rewrites the whole remaining
                                // queue, so records still pending, unparsed or skipped are kept.
                                pendingResults.remove(uploadedResult);
                                PrefsHelper.putString2("unSaveResult", MathUtils.joinStrings(pendingResults));
                                LogUtil.logError("unSaveResult4:Success");
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // On failure the record stays in pendingResults and in
                                // preferences, so the next call to uploadUnSavedResults sends it
                                // again.
                                LogUtil.logError("unSaveResult5:Fault");
                            }
                        }));
                    }
                }
            }
        }
    }
}
