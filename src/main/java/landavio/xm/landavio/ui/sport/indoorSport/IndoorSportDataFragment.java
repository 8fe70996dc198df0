/*
 * Runs the live indoor-workout screen: it shows a treadmill or bicycle data panel, sends device
 * commands when the user taps a control, and ends the session with either a result screen or a
 * save/cancel dialog. Data comes in through an activity-scoped IndoorSportDataModel whose LiveData
 * feed SportDataObserver and OverviewObserver. Helper listener objects get this fragment and work
 * through its public fields. Those listeners call updateSportState, showDisconnectDialog and
 * parseAdvertisement. BleStateHelper monitoring starts in onCreateView and stops in onDestroyView
 * or when the disconnect dialog appears. parseAdvertisement builds a shared list of scanned wear
 * devices from their advertisement data.
 */
package landavio.xm.landavio.ui.sport.indoorSport;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProvider;

import cn.com.heaton.blelibrary.ble.Ble;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;
import com.xm.landavio.databinding.FragmentIndoorSportBinding;

import app.sport.data.SportData;
import app.ble.device.DeviceCommander;
import com.xm.landavio.common.dao.BicycleDataUtils;
import app.device.ble.BleStateHelper;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import app.prefs.PrefsHelper;
import app.common.core.util.StatusBarUtil;
import app.core.common.util.AppConstants;
import app.util2.AnimationUtils;
import app.main.core.ui.sport.indoor.DeviceSaveListener;
import app.main.core.ui.sport.indoor.ReconnectCancelListener;
import app.main.core.ui.sport.indoor.ReconnectSaveListener;
import app.main.core.ui.sport.indoor.SportDataObserver;
import app.main.core.ui.sport.indoor.OverviewObserver;
import app.main.core.ui.sport.indoor.WearDeviceClickListener;
import app.main.core.ui.sport.indoor.BleScanListener;
import app.main.core.ui.sport.indoor.BleConnectListener;
import app.main.core.ui.sport.indoor.BleStateChangeListener;
import app.main.core.ui.sport.indoor.BleStateWatcher;
import app.main.core.ui.sport.indoor.DeviceCancelListener;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.ScanWearDeviceAdapter;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import app.sport.bean.CountListBean;
import app.sport.bean.HeartListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import app.sport.bean.SlopeListBean;
import landavio.xm.landavio.bean.WaveDeviceData;
import landavio.xm.landavio.bean.WearDeviceModel;
import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.ui.sport.SportResultActivity;
import com.xm.landavio.widget.WaveView;

import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements PopupWindow.OnDismissListener so that closing a popup puts the window's opacity back
 * to full.
 */
public class IndoorSportDataFragment extends Fragment implements PopupWindow.OnDismissListener {

    @BindView(R.id.cl_heart_rate)
    public ConstraintLayout clHeartRate;
    @BindView(R.id.iv_heart)
    public ImageView ivHeart;
    @BindView(R.id.iv_overview_close)
    public ImageView ivOverviewClose;
    @BindView(R.id.linearLayout22)
    public LinearLayout linearLayout22;
    @BindView(R.id.ll_bicycler_sport_data)
    public LinearLayout llBicyclerSportData;
    @BindView(R.id.ll_continue)
    public LinearLayout llContinue;
    @BindView(R.id.ll_detail_sport_data)
    public ConstraintLayout llDetailSportData;
    @BindView(R.id.ll_over)
    public LinearLayout llOver;
    @BindView(R.id.ll_overview_item1)
    public LinearLayout llOverviewItem1;
    @BindView(R.id.ll_overview_item2)
    public LinearLayout llOverviewItem2;
    @BindView(R.id.ll_sport_view)
    public ConstraintLayout llSportView;
    @BindView(R.id.ll_treadmill_sport_data)
    public LinearLayout llTreadmillSportData;
    @BindView(R.id.sv_overview)
    public ScrollView svOverview;
    @BindView(R.id.textView11)
    public TextView textView11;
    @BindView(R.id.tv_heart_rate)
    public TextView tvHeartRate;
    @BindView(R.id.tv_Indoor_sport_label)
    public TextView tvIndoorSportLabel;
    @BindView(R.id.tv_overview_count)
    public TextView tvOverviewCount;
    @BindView(R.id.tv_overview_watt)
    public TextView tvOverviewWatt;
    @BindView(R.id.wv_heart_rate)
    public WaveView wvHeartRate;

    /**
     * Read without a null check by updateSportState and by the continue click, so it must be set
     * before either one runs.
     */
    public SportData sportData;
    public DeviceCommander sportController;
    public BleStateHelper bleScanner;
    public ToastHelper sportStatus;

    public int defaultInterval = 60;
    public int pollInterval = 1000;
    /**
     * Holds the session start as whole epoch seconds, set once per onCreateView.
     */
    public String sportId;

    public IndoorSportDataModel model;
    public BleDevice bleDevice;
    public FragmentIndoorSportBinding binding;
    public String deviceType, macAddress;
    public BluetoothDeviceBean deviceBean;
    public BicycleDataUtils sportRecorder;
    public Activity activity;
    public TreadmillDataUtils voiceHelper;
    public Ble<BleDevice> recordHelper;
    public PopupWindow popupWindow;

    public int countIndex = 0;
    public int paceIndex = 0;
    public int kmSpeedIndex = 0;
    public int slopeIndex = 0;
    public int heartIndex = 0;
    public int currentStatus;
    public int valueIndex = 0;

    public ArrayList<CountListBean> countList = new ArrayList<>();
    public ArrayList<PaceListBean> paceList = new ArrayList<>();
    public ArrayList<KmSpeedListBean> kmSpeedList = new ArrayList<>();
    public ArrayList<SlopeListBean> slopeList = new ArrayList<>();
    public int wearIndex = 0;
    public ArrayList<HeartListBean> heartList = new ArrayList<>();
    /**
     * This listener and the other listeners below are built when the fragment object is
     * constructed. At that point onAttach and onCreateView have not run, so activity, the bound
     * views and the device fields are still unset.
     */
    public ScanWearDeviceAdapter.OnWearDeviceClickListener wearScanCallback = new WearDeviceClickListener(this);
    public BleScanCallback<BleDevice> bleScanCallback = new BleScanListener(this);


    public WaveDeviceData waveData;
    /**
     * Holds distinct scanned wear devices, keyed by BLE address. It is handed to FSApplication
     * each time a device is added.
     */
    public List<WearDeviceModel> wearDevices = new ArrayList<>();
    public boolean foundDevice = false;
    public boolean isWearDevice = false;
    public WearDeviceModel selectedWearDevice;
    public BleConnectCallback<BleDevice> bleConnectCallback = new BleConnectListener(this);
    public BleNotifyCallback<BleDevice> bleStateCallback = new BleStateWatcher(this);
    public int byteOffset;// 当前字节偏移
    public int deviceMode;
    public boolean specialPauseFlag = false;
    public int baseCount;
    public int pendingCount;
    public long rawValue;
    public int speedBase;
    public int slopeBase;
    public int heartBase;
    public int distanceBase;
    public long countValue;
    public long totalValue;

    /**
     * Stores the host activity; updateSportState uses it to start the result screen, build dialogs
     * and finish.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIndoorSportBinding.inflate(inflater);
        waveData = new WaveDeviceData();
        // Scoped to the activity, so the same model instance is shared with the host activity and
        // anything else that asks for it there.
        model = new ViewModelProvider(getActivity()).get(IndoorSportDataModel.class);
        recordHelper = Ble.getInstance();

        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.colorWhite);
        //设置黑色文字状态样式
        StatusBarUtil.setDarkStatusBarText(getActivity().getWindow());

        // If no current device is set, bleDevice, deviceType and macAddress stay null, and
        // DeviceCommander below is built with those nulls.
        deviceBean = AppConstants.currentDevice;
        if (null != deviceBean) {
            bleDevice = deviceBean.getBleDevice();
            deviceType = deviceBean.getDeviceType();
            macAddress = deviceBean.getMac();
        }
        voiceHelper = TreadmillDataUtils.getInstance(getActivity());
        sportRecorder = BicycleDataUtils.getInstance(getActivity());
        sportController = new DeviceCommander(bleDevice, deviceType);
        // Fills the @BindView fields from the inflated binding root; ivHeart and the other views
        // are null until this line, so the view setup below must come after it.
        ButterKnife.bind(this, binding.getRoot());

        // Truncates, not rounds: 5,999 ms would give "5".
        sportId = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        // Both branches set the same duration, fill style and interpolator; only the heart icon
        // and the wave colour depend on whether a heart-rate device is connected.
        if (AppConstants.heartRateConnected) {
            waveData.setDuration(6000);
            ivHeart.setImageResource(R.mipmap.heart);
            //外部样式
            waveData.setStyle(Paint.Style.FILL);
            //外部颜色
            waveData.setColor(getResources().getColor(R.color.menu_color));
            //外部插补
            waveData.setInterpolator(new LinearOutSlowInInterpolator());
        } else {
            ivHeart.setImageResource(R.mipmap.heart_not_connect);
            waveData.setDuration(6000);
            //外部样式
            waveData.setStyle(Paint.Style.FILL);
            //外部颜色
            waveData.setColor(getResources().getColor(R.color.color_E5E5E5));
            //外部插补
            waveData.setInterpolator(new LinearOutSlowInInterpolator());
        }

        sportStatus = new ToastHelper(getActivity());

        // Category "0" keeps the treadmill panel from the layout; any other value swaps in the
        // bicycle panel. deviceCategory must be non-null here.
        if (!AppConstants.deviceCategory.equals("0")) {
            llTreadmillSportData.setVisibility(View.GONE);
            llBicyclerSportData.setVisibility(View.VISIBLE);
        }
        // Monitoring starts before the listener is attached and runs until onDestroyView or
        // showDisconnectDialog stops it.
        bleScanner = new BleStateHelper();
        bleScanner.startMonitor(1000);
        bleScanner.setOnBleStateListener(new BleStateChangeListener(this));

        //公制英制切换
        if (PrefsHelper.getString("metric_mile").equals("2")) {
            tvIndoorSportLabel.setText(getString(R.string.mile));
        }
        // The observers use the view lifecycle owner, so they follow this fragment's view, not the
        // activity.
        observeOverview();
        observeSportData();
        binding.setVariable(20, model);
        // Lets LiveData-backed binding expressions refresh while the fragment's view is alive.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Stops BLE state callbacks before the view is torn down, so they no longer reach a
        // fragment without views.
        bleScanner.stopMonitor();
        super.onDestroyView();
    }

    @Override
    public void onDismiss() {
        // Reverses the dimming done through currentPageDialogSetWindowAlpha by setting alpha back
        // to 1.
        currentPageDialogSetWindowAlpha(1);
    }

    @OnClick({2131362502, 2131362363, 2131362496, 2131362391, 2131362445, 2131362013, 2131362273, 2131362447,
            2131362448, 2131362408})
    public void onViewClicked(View view) {
        // Dispatch goes by R.id; a clicked id that matches no case falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_over:
                // Queries device status and arms specialPauseFlag, so later updateSportState calls
                // keep re-querying while the device reports a special pause.
                sportController.sendStatusQuery();
                specialPauseFlag = true;
                break;
            case R.id.ll_continue:
                model.postSwitch(false);
                // The reset sequence goes to the device only when the session is paused; otherwise
                // only the switch value is posted.
                if (sportData.isPause()) {
                    sportController.sendResetSequence();
                }
                break;
            case R.id.ll_stop:
                model.postSwitch(true);
                break;
            // Tapping either data panel opens the same overview.
            case R.id.ll_treadmill_sport_data:
            case R.id.ll_bicycler_sport_data:
                svOverview.setVisibility(View.VISIBLE);
                svOverview.setAnimation(AnimationUtils.showAnimation());
                break;
            case R.id.iv_overview_close:
                svOverview.setVisibility(View.GONE);
                svOverview.setAnimation(AnimationUtils.hideAnimation());
            default:
                break;
        }
    }

    /**
     * Posting waveData fires OverviewObserver; the checks after it are independent ifs, so one
     * update can both show and dismiss the status toast.
     */
    public final void updateSportState() {
        model.getWaveDataLiveData().postValue(waveData);
        if (sportData.isStopping()) {
            sportStatus.show(getString(R.string.stopping));
        }
        if (sportData.isPause()) {
            sportStatus.dismiss();
        }
        // specialPauseFlag is set only by the over button, so status re-queries happen only after
        // the user has asked to end the session.
        if (specialPauseFlag) {
            if (sportData.isSpecialPause()) {
                sportController.sendStatusQuery();
            }
        }
        // A distance above 200 goes straight to results; exactly 200 or less shows the
        // confirmation dialog, whose title refers to 200 meters.
        if (sportData.isStop()) {
            sportStatus.dismiss();
            if (sportData.getDistance() > 200) {
                Intent intent = new Intent(activity, SportResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("sportResultDataBean", sportData);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                // Finishing after startActivity removes this screen from the back stack, so Back
                // from the result screen does not return here.
                activity.finish();
                // The helper's stopScan() is called on both stop paths before either shows a result or
                // dialog.
                recordHelper.stopScan();
            } else {
                recordHelper.stopScan();
                // The dialog cannot be cancelled, so the user must pick save, which opens the
                // results, or cancel, which stores "1" under run_record and closes without
                // results.
                new AlertDialog.Builder(activity)
                        .setTitle(getString(R.string.exercise_less_than_200_meters))
                        .setMessage(getString(R.string.k_less_than))
                        .setPositiveButton(getString(R.string.k_save), (dialogInterface, i) -> {
                            Intent intent1 = new Intent(FSApplication.getAppContext(), SportResultActivity.class);
                            Bundle bundleIn = new Bundle();
                            bundleIn.putSerializable("sportResultDataBean", sportData);
                            intent1.putExtras(bundleIn);
                            activity.startActivity(intent1);
                            activity.finish();
                        })
                        .setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> {
                            PrefsHelper.putString("run_record", "1");
                            activity.finish();
                        })
                        .setCancelable(false)
                        .create().show();
            }
        } else {
            sportData.getHeartValueList();
            sportData.getCountValueList();
            sportData.getSlopeValueList();
            sportData.getSpeedValueList();
            sportData.getResultSlope();
        }
    }

    public final void observeSportData() {
        model.getSportDataLiveData().observe(getViewLifecycleOwner(), new SportDataObserver(this));
    }

    public final void observeOverview() {
        model.getWaveDataLiveData().observe(getViewLifecycleOwner(), new OverviewObserver(this));
    }

    //当没有连接蓝牙时，提示框
    public final void showDisconnectDialog() {
        if (AppConstants.sportStarted && AppConstants.alertOnDisconnect) {
            bleScanner.stopMonitor();
            // Device types "0" and "5" get the save/cancel listeners; all other types get the
            // reconnect listeners. currentDevice is dereferenced here, so it must be non-null.
            if (AppConstants.currentDevice.getDeviceType().equals("0") || AppConstants.currentDevice.getDeviceType().equals("5")) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.device_disconnected))
                        .setMessage(getString(R.string.device_disconnected_msg))
                        .setPositiveButton(getString(R.string.k_save), new DeviceSaveListener(this))
                        .setNegativeButton(getString(R.string.cancel), new DeviceCancelListener(this))
                        .setCancelable(false)
                        .create().show();
            } else {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.device_disconnected))
                        .setMessage(getString(R.string.device_disconnected_msg))
                        .setPositiveButton(getString(R.string.k_save), new ReconnectSaveListener(this))
                        .setNegativeButton(getString(R.string.cancel), new ReconnectCancelListener(this))
                        .setCancelable(false)
                        .create().show();
            }
        }
    }

    /**
     * 解析广播数据
     *
     * @param bleDevice 设备
     * @param rssi      RSSI
     * @param scanRecord 记录
     */
    public final void parseAdvertisement(BleDevice bleDevice, int rssi, byte[] scanRecord) {
        // The flags are reset on every call, so isWearDevice and foundDevice describe only this
        // advertisement.
        byteOffset = 0;
        isWearDevice = false;
        foundDevice = false;
        //遍历
        while (byteOffset < scanRecord.length) {
            // Each advertising field starts with a length byte that counts the type byte plus the
            // data. For example, 03 03 0d 18 has length 3, type 0x03 and data 0d 18, and the next
            // field starts at offset 4.
            int fieldLength = scanRecord[byteOffset] & 0xFF;
            if (fieldLength == 0) break; // 【属性字节个数】为零, 表示【广播数据段】结束
            // Stops when the field's last byte, at byteOffset + fieldLength, would fall outside
            // the array, so a truncated record is not read past its end.
            if (byteOffset + fieldLength >= scanRecord.length) break;
            // 【广播类型】为 0x02 或 0x03 时解析该段数据
            if ((scanRecord[byteOffset + 1] & 0xFF) == 0x02 || (scanRecord[byteOffset + 1] & 0xFF) == 0x03) {
                StringBuffer hexString = new StringBuffer();
                for (int i = 0; i < fieldLength - 1; i++) {
                    // Each data byte is two hex digits, with a space after each 16-bit UUID, so
                    // the check below matches a whole UUID: 0x180D arrives as 0d 18.
                    hexString.append(String.format(i % 2 == 0 ? "%02x" : "%02x ", scanRecord[byteOffset + 2 + i] & 0xFF));
                }
                // With two UUIDs, data 0f 18 0d 18 becomes "0f18 0d18 ", which matches.
                if (hexString.toString().contains("0d18 ")) {
                    isWearDevice = true;
                }
            }
            byteOffset = byteOffset + (fieldLength + 1);
        }

        // Neither sum depends on the advertisement. totalValue is only stored in the field;
        // totalDistance becomes the serial string of a newly added device.
        totalValue = distanceBase + countValue + (baseCount + pendingCount);
        long totalDistance = speedBase + slopeBase + heartBase + rawValue;
        // Devices are matched by getBleAddress(), and every matching entry gets the new RSSI, so a device
        // already in the list is never added twice.
        for (int i = 0; i < wearDevices.size(); i++) {
            if (wearDevices.get(i).getDevice().getBleAddress().equals(bleDevice.getBleAddress())) {
                wearDevices.get(i).setRssi(rssi);
                foundDevice = true;
            }
        }
        // A device is added only if its address is new and it advertised the matching UUID. A
        // known address only gets its RSSI updated, and a non-matching new device is ignored.
        if (!foundDevice && isWearDevice) {
            selectedWearDevice = new WearDeviceModel(bleDevice, rssi);
            selectedWearDevice.setSerial("" + totalDistance);
            wearDevices.add(selectedWearDevice);
            FSApplication.setWearDevices(wearDevices);
        }
    }

    /**
     * Sets the whole activity window's opacity. 1 is fully opaque and smaller values dim it, and
     * onDismiss restores 1 after a popup closes.
     */
    public final void currentPageDialogSetWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
