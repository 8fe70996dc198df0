/*
 * Runs the device screen for fitness equipment. refreshDevice either starts a BLE scan with a wave
 * animation and a short countdown on CountdownHandler, or shows the current device from
 * FSApplication with its stored image and name. onViewClicked handles a rescan, the device info
 * screen, a bottom popup of scanned Bluetooth devices, a connection attempt, or a wearable scan
 * with its own popup. Both popups share the popupWindow field and dim the activity window until
 * onDismiss restores it. Scan, connect and notify results come back through the callback objects
 * built in the field initialisers, each given this fragment.
 */
package landavio.xm.landavio.ui.sport;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.bumptech.glide.Glide;
import com.landavio.R;

import app.ble.device.DeviceCommander;
import common.fitness.app.parser.ScanResultParser;
import app.util2.Validator;
import app.core.common.util.AppConstants;
import common.fitness.app.ui.sport.BleScanRecordCallback;
import common.fitness.app.ui.sport.BluetoothItemListener;
import common.fitness.app.ui.sport.BluetoothSettingsListener;
import common.fitness.app.ui.sport.DeviceConnectCallback;
import common.fitness.app.ui.sport.DeviceObserver;
import common.fitness.app.ui.sport.DeviceResultCallback;
import common.fitness.app.ui.sport.DialogClickListener;
import common.fitness.app.ui.sport.GpsSettingsListener;
import common.fitness.app.ui.sport.PopupCloseListener;
import common.fitness.app.ui.sport.PostDeviceRunnable;
import common.fitness.app.ui.sport.ScanStartCallback;
import common.fitness.app.ui.sport.SearchClickListener;
import common.fitness.app.ui.sport.WearConnectCallback;
import common.fitness.app.ui.sport.WearItemListener;
import common.fitness.app.ui.sport.WearScanCallback;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.ScanBluetoothDeviceAdapter;
import landavio.xm.landavio.adapter.ScanWearDeviceAdapter;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import landavio.xm.landavio.bean.WearDeviceModel;
import landavio.xm.landavio.model.SportDeviceViewModel;
import landavio.xm.landavio.ui.index.DeviceInfoActivity;
import com.xm.landavio.widget.WaveView;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * 运动中心设备列表
 */
public class SportDeviceFragment extends Fragment implements PopupWindow.OnDismissListener {

    @BindView(R.id.wv_scan)
    public WaveView wvScan;
    @BindView(R.id.cl_device_scanning)
    public ConstraintLayout clDeviceScanning;
    @BindView(R.id.iv_no_device)
    public ImageView ivNoDevice;
    @BindView(R.id.bt_Recommended)
    public Button btRecommended;
    @BindView(R.id.constraintLayout2)
    public ConstraintLayout constraintLayout2;
    @BindView(R.id.bt_rescan)
    public Button btRescan;
    @BindView(R.id.cl_no_device_scanned)
    public ConstraintLayout clNoDeviceScanned;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_device)
    public ImageView ivDevice;
    @BindView(R.id.bt_all)
    public Button btAll;
    @BindView(R.id.ll_start)
    public LinearLayout llStart;
    @BindView(R.id.iv_wear_device)
    public ImageView ivWearDevice;
    @BindView(R.id.ll_wear_device_scan)
    public LinearLayout llWearDeviceScan;
    @BindView(R.id.bt_set_target)
    public Button btSetTarget;
    @BindView(R.id.cl_device_scanned)
    public ConstraintLayout clDeviceScanned;

    /**
     * 蓝牙扫描到的设备
     */
    public List<BluetoothDeviceBean> scannedDevices;

    /**
     * Starts as an empty list and is replaced in onCreateView by FSApplication's Bluetooth device
     * list only when that list has at least one entry.
     */
    public List<BluetoothDeviceBean> savedDevices = new ArrayList<>();

    /**
     * Set from FSApplication.getCurrentDevice() in refreshDevice; showDeviceInfo returns at once
     * while it is null.
     */
    public BluetoothDeviceBean currentDevice;

    /**
     * 手环设备列表
     */
    public List<WearDeviceModel> wearDevices = new ArrayList<>();
    /**
     * 是否发现设备
     */
    public boolean wearDeviceFound = false;

    /**
     * Loading
     */
    public PromptDialog loadingDialog;

    /**
     * Recreated as an empty list at the start of each wearable scan in startWearScan.
     */
    public List<String> wearDeviceKeys;
    /**
     * 蓝牙设备适配器
     */
    public ScanBluetoothDeviceAdapter bluetoothDeviceAdapter;
    /**
     * PopupWindow
     */
    public PopupWindow popupWindow;

    /**
     * 手环设备适配器
     */
    public ScanWearDeviceAdapter wearDeviceAdapter;
    /**
     * BLE管理器
     */
    public Ble<BleDevice> ble = Ble.getInstance();

    /**
     * Built again for each start attempt in onViewClicked, from the BleDevice and device type of
     * AppConstants.currentDevice.
     */
    public DeviceCommander deviceController;

    /**
     * Set true when the view is created, by the popup's rescan and by setScanEnabled(true); set
     * false when the all-devices popup opens, when a connection starts, when state is saved and in
     * onDestroy.
     */
    public boolean scanEnabled = true;

    public SportDeviceViewModel viewModel;

    public int scanTimeout = 60;
    /**
     * 扫描handler
     */
    public CountdownHandler scanHandler = new CountdownHandler();

    public List<BluetoothDeviceBean> foundDevices = new ArrayList<>();

    /**
     * Assigned only when the Bluetooth device popup is built, so initPopupListeners can use it
     * only after showAllDevicePopup has looked it up.
     */
    public TextView rescanText;
    /**
     * 加载设备列表进度条
     */
    public ProgressBar searchProgress;

    /**
     * 关闭弹窗按钮
     */
    public LinearLayout popupClose;
    /**
     * 设备列表
     */
    public RecyclerView deviceList;

    /**
     * 蓝牙设备点击事件
     */
    public ScanBluetoothDeviceAdapter.OnDeviceClickListener deviceClickListener = new BluetoothItemListener(this);
    /**
     * 设备连接回调
     */
    public BleConnectCallback<BleDevice> deviceConnectCallback = new DeviceConnectCallback(this);

    /**
     * 是否扫描中
     */
    public boolean scanning = true;
    /**
     * 设备搜索结果监听
     */
    public BleNotifyCallback<BleDevice> deviceResultCallback = new DeviceResultCallback(this);
    /**
     * 手环设备点击事件
     */
    public ScanWearDeviceAdapter.OnWearDeviceClickListener wearDeviceClickListener = new WearItemListener(this);
    /**
     * 手环设备连接监听
     */
    public BleConnectCallback<BleDevice> wearConnectCallback = new WearConnectCallback(this);
    /**
     * 手环设备扫描监听
     */
    public BleNotifyCallback<BleDevice> wearScanCallback = new WearScanCallback(this);
    /**
     * 蓝牙广播回调
     */
    public BleScanCallback<BleDevice> scanRecordCallback = new BleScanRecordCallback(this);
    /**
     * 已连接手环设备
     */
    public WearDeviceModel connectedWearDevice;

    /**
     * Inflates and binds the layout, gets the view model, loads any saved devices, warns when
     * Bluetooth is off and starts observing the view model state; ButterKnife.bind comes first
     * because later code uses the bound fields.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        scanEnabled = true;
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.sport_device_fragment, container, false);
        ButterKnife.bind(this, view);
        // A provider scoped to this fragment returns the same SportDeviceViewModel instance across
        // configuration changes of this fragment.
        viewModel = new ViewModelProvider(this).get(SportDeviceViewModel.class);
        // When the application holds no devices the initial empty list is kept, so savedDevices
        // stays non-null here.
        if (FSApplication.getBluetoothDevices() != null && FSApplication.getBluetoothDevices().size() > 0) {
            savedDevices = FSApplication.getBluetoothDevices();
        }
        loadingDialog = new PromptDialog(getActivity());
        // When ble.isBleEnable() is false, a dialog opens at once with DialogClickListener on its confirm
        // button.
        if (!ble.isBleEnable()) {
            loadingDialog.showWarnAlert("Bluetooth not Open", new PromptButton(getString(R.string.confirm), new DialogClickListener(this)));
        }
        // Each created view starts with a fresh empty list; the Bluetooth popup's adapter is later
        // built on this list.
        scannedDevices = new ArrayList<>();
        // The observer is bound to this fragment's view lifecycle, so it is removed when the view
        // is destroyed.
        viewModel.getState().observe(getViewLifecycleOwner(), new DeviceObserver(this));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Turns scanning off and dismisses the loading dialog; the null check covers a fragment
     * destroyed before onCreateView ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        scanEnabled = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Both popups register this fragment as their dismiss listener, so closing either one restores
     * the full window alpha that setBackgroundAlpha(0.5f) lowered.
     */
    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }

    /**
     * Each return to the foreground runs refreshDevice again; when the BLE library already reports
     * a connected device, any scan that refreshDevice just started is stopped right after.
     */
    @Override
    public void onResume() {
        super.onResume();
        //设置扫描中
        scanning = true;
        //扫描设备
        refreshDevice();
        List<BleDevice> bleDevices = ble.getConnectedDevices();
        if (bleDevices != null && bleDevices.size() > 0) {
            ble.stopScan();
        }
    }

    /**
     * Clears scanEnabled once the fragment's state has been saved.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        scanEnabled = false;
    }

    @OnClick({R.id.bt_rescan, R.id.iv_device, R.id.bt_all, R.id.ll_start, R.id.ll_wear_device_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_rescan:
                refreshDevice();
                break;
            case R.id.iv_device:
                // The current device is selected into AppConstants before DeviceInfoActivity
                // opens.
                AppConstants.selectDevice(FSApplication.getCurrentDevice());
                Intent intent = new Intent(getActivity(), DeviceInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_all:
                // Scanning is switched off while the full device list popup is open; the popup's
                // rescan text turns it back on.
                scanEnabled = false;
                showAllDevicePopup(view);
                break;
            case R.id.ll_start:
                if (!ble.isBleEnable()) {
                    // With Bluetooth off, the confirm button goes to BluetoothSettingsListener,
                    // not to the DialogClickListener used at view creation.
                    loadingDialog.showWarnAlert("Bluetooth not Open", new PromptButton(getString(R.string.confirm), new BluetoothSettingsListener(this)));
                } else {
                    // Nothing happens while Validator reports busy. A current device must
                    // exist here, because its BleDevice is read without a null check.
                    if (!Validator.isBusy()) {
                        // Scanning is disabled and the loading dialog is shown before the connect
                        // call, whose result arrives in deviceConnectCallback.
                        scanEnabled = false;
                        AppConstants.selectDevice(FSApplication.getCurrentDevice());
                        loadingDialog.showLoading(getString(R.string.connecting));
                        // The controller is built from AppConstants.currentDevice, so
                        // selectDevice must run first. The connection result arrives in
                        // deviceConnectCallback.
                        this.deviceController = new DeviceCommander(AppConstants.currentDevice.getBleDevice(), AppConstants.currentDevice.getDeviceType());
                        ble.connect(FSApplication.getCurrentDevice().getBleDevice(), this.deviceConnectCallback);
                    }
                }
                break;
            case R.id.ll_wear_device_scan:
                // The popup opens even when startWearScan only showed the GPS dialog and started
                // no scan; showWearDevicePopup returns early if a popup is already showing.
                startWearScan();
                showWearDevicePopup(view);
                break;
        }
    }

    /**
     * 搜索或显示设备
     */
    public final void refreshDevice() {
        // With no current device, start a scan, show the scanning panel and wave, and start the
        // countdown. Otherwise show the device panel and the stored info for its MAC.
        if (FSApplication.getCurrentDevice() == null) {
            scanDevices();
            clDeviceScanning.setVisibility(View.VISIBLE);
            clDeviceScanned.setVisibility(View.GONE);
            clNoDeviceScanned.setVisibility(View.GONE);
            wvScan.setDuration(5000);
            wvScan.setStyle(Paint.Style.FILL);
            wvScan.setColor(getResources().getColor(R.color.menu_color));
            wvScan.setInterpolator(new LinearOutSlowInInterpolator());
            wvScan.start();
            // The countdown starts at 2 after one second, and CountdownHandler resends once a
            // second until the count drops below zero: ticks at 1 s (2), 2 s (1), 3 s (0) and 4 s
            // (-1), so the wave stops about four seconds after this call. Each such call starts
            // its own chain, because no earlier message is removed.
            Message message = scanHandler.obtainMessage();
            message.what = 1;
            message.obj = 2;
            scanHandler.sendMessageDelayed(message, 1000);
        } else {
            clDeviceScanning.setVisibility(View.GONE);
            clDeviceScanned.setVisibility(View.VISIBLE);
            clNoDeviceScanned.setVisibility(View.GONE);
            currentDevice = FSApplication.getCurrentDevice();
            c.i.a.a_2 query = c.i.a.a_2.b("device");
            query.a("deviceMac", currentDevice.getMac());
            List<c.i.a.a.a> devices = query.b();
            // Each record returned for this MAC goes through showDeviceInfo, so with several
            // records the last one's image and name remain; with none, showScannedDevice posts the
            // device to the UI thread.
            if (devices != null && devices.size() > 0) {
                for (c.i.a.a.a object : devices) {
                    showDeviceInfo(object);
                }
            } else {
                showScannedDevice(currentDevice);
            }
        }
    }

    /**
     * 扫描倒计时Handler
     */
    private class CountdownHandler extends Handler {
        /**
         * Created with the no-argument Handler constructor, so messages run on the looper of the
         * thread that built the fragment.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled, and obj must hold the remaining count as an Integer, or
            // the cast fails.
            if (msg.what == 1) {
                int time = (int) msg.obj;
                if (time >= 0) {
                    Message message = obtainMessage();
                    message.what = 1;
                    message.obj  = time - 1;
                    sendMessageDelayed(message, 1000);
                } else {
                    // When the count runs out the wave stops. If a current device has appeared
                    // since, refreshDevice shows it; otherwise only the no-device panel stays
                    // visible.
                    wvScan.stop();
                    if (FSApplication.getCurrentDevice() != null) {
                        refreshDevice();
                    } else {
                        clDeviceScanned.setVisibility(View.GONE);
                        clDeviceScanning.setVisibility(View.GONE);
                        clNoDeviceScanned.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 开始搜索设备
     */
    public final void startWearScan() {
        // Both wearable lists start empty for each scan.
        wearDevices = new ArrayList<>();
        wearDeviceKeys = new ArrayList<>();
        // From API 23 on, when Utils.isGpsOpen(...) returns false no scan starts. Only a non-cancelable
        // dialog is shown, and its confirm goes to GpsSettingsListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Utils.isGpsOpen(getActivity())) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.tips))
                    .setMessage(getString(R.string.gps_tips))
                    .setPositiveButton(getString(R.string.confirm), new GpsSettingsListener(this))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            // Advertisements from this scan arrive in scanRecordCallback.
            ble.startScan(scanRecordCallback);
        }
    }

    /**
     * 打开popupWindow 手环设备
     *
     * @param v View
     */
    public final void showWearDevicePopup(View v) {
        // Only one popup shows at a time: both popups use popupWindow, so an open one blocks
        // opening either.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.all_device_popup_view, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is needed for a PopupWindow to close on outside touches and the
        // back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(this);
        // initWearPopup fills the content after it is shown, overwriting the popupClose and
        // deviceList fields the Bluetooth popup may have set.
        initWearPopup(contentView);
        // Dims the activity to half alpha until onDismiss resets it.
        setBackgroundAlpha(0.5f);
    }

    /**
     * 打开popupWindow 蓝牙设备
     *
     * @param v View
     */
    public final void showAllDevicePopup(View v) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.all_device_popup_view, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupClose = contentView.findViewById(R.id.popup_close);
        deviceList = contentView.findViewById(R.id.rv_popup_device_list);
        rescanText = contentView.findViewById(R.id.tv_rescan);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // With reverse layout, adapter position 0 is drawn at the bottom and later entries stack
        // above it.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        deviceList.setLayoutManager(linearLayoutManager);
        bluetoothDeviceAdapter = new ScanBluetoothDeviceAdapter(this.scannedDevices);
        deviceList.setAdapter(bluetoothDeviceAdapter);
        bluetoothDeviceAdapter.setOnDeviceClickListener(deviceClickListener);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(this);
        // initPopupListeners reads popupClose and rescanText, so it must run after the
        // findViewById calls above.
        initPopupListeners();
        setBackgroundAlpha(0.5f);
    }

    /**
     * 蓝牙设备弹窗的关闭和重新扫描事件
     */
    public final void initPopupListeners() {
        // popupWindow is read at click time, so this closes whatever popup the field holds then.
        popupClose.setOnClickListener(view -> popupWindow.dismiss());
        rescanText.setOnClickListener(view -> {
            // Starts a new scan and sets scanEnabled back to true; scannedDevices is not cleared
            // here.
            scanDevices();
            scanEnabled = true;
        });
    }

    /**
     * 初始化手环设备弹窗
     */
    public final void initWearPopup(View v) {
        popupClose = v.findViewById(R.id.popup_close);
        searchProgress = v.findViewById(R.id.pb_search_device);
        deviceList = v.findViewById(R.id.rv_popup_device_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        deviceList.setLayoutManager(linearLayoutManager);
        // The adapter is built on the wearable list FSApplication holds at this moment;
        // onWearScanResult later stores newly parsed lists through FSApplication.setWearDevices.
        wearDeviceAdapter = new ScanWearDeviceAdapter(FSApplication.getWearDevices());
        deviceList.setAdapter(wearDeviceAdapter);
        wearDeviceAdapter.setOnWearDeviceClickListener(wearDeviceClickListener);
        // 关闭弹窗
        popupClose.setOnClickListener(new PopupCloseListener(this));
        // 查找设备
        searchProgress.setOnClickListener(new SearchClickListener(this));
    }

    /**
     * 扫描蓝牙设备
     */
    public void scanDevices() {
        // Each call starts a scan with a new ScanStartCallback bound to this fragment.
        ble.startScan(new ScanStartCallback(this));
    }

    /**
     * 扫描蓝牙广播回调
     */
    public final void onWearScanResult(BleDevice bleDevice, int rssi, byte[] scanRecord) {
        // wearDevices is replaced by the parser's list for this one advertisement, not appended
        // to.
        wearDevices = ScanResultParser.parseWearDevices(bleDevice, scanRecord, rssi);
        for (int i = 0; i < wearDevices.size(); i++) {
            // Entries whose getBleAddress() equals the reporting device's take its rssi and mark a device as
            // found. wearDeviceFound is never reset here.
            if (wearDevices.get(i).getDevice().getBleAddress().equals(bleDevice.getBleAddress())) {
                wearDevices.get(i).setRssi(rssi);
                wearDeviceFound = true;
            }
        }
        // The parsed list is also stored in FSApplication, where initWearPopup reads it for its
        // adapter.
        FSApplication.setWearDevices(wearDevices);
    }

    /**
     * 显示已扫描到设备
     */
    public final void showScannedDevice(BluetoothDeviceBean bluetoothDeviceBean) {
        // Skipped when the fragment is detached. runOnUiThread runs the runnable at once on the UI
        // thread and posts it from any other thread.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new PostDeviceRunnable(this, bluetoothDeviceBean));
        }
    }

    /**
     * 显示设备图片和名称
     */
    public final void showDeviceInfo(c.i.a.a.a object) {
        // Needs currentDevice, because its device type picks the placeholder image.
        if (currentDevice == null) {
            return;
        }
        if (getActivity() != null) {
            // getDeviceType() must parse as an int that indexes AppConstants.deviceImages; a
            // non-numeric type throws NumberFormatException, and an index out of range throws
            // ArrayIndexOutOfBoundsException.
            Glide.with(getActivity()).load(object.getString("deviceNetImage")).placeholder(AppConstants.deviceImages[Integer.parseInt(currentDevice.getDeviceType())]).
                    into(ivDevice);
        }
        // deviceNetName is used when it is non-null, non-empty and not the text "null"; for
        // example, a stored "null" falls back to deviceName. In both cases AppConstants.deviceName
        // comes from the "name" field.
        if (object.getString("deviceNetName") != null && !object.getString("deviceNetName").equals("") && !object.getString("deviceNetName").equals("null")) {
            tvDeviceName.setText(object.getString("deviceNetName"));
            AppConstants.deviceDisplayName = object.getString("deviceNetName");
            AppConstants.deviceName = object.getString("name");
        } else {
            tvDeviceName.setText(object.getString("deviceName"));
            AppConstants.deviceDisplayName = object.getString("deviceName");
            AppConstants.deviceName = object.getString("name");
        }
    }

    /**
     * 设置透明度
     *
     * @param alpha 透明度数值
     */
    public void setBackgroundAlpha(float alpha) {
        // getActivity() must be non-null here. The window attributes are read, changed and applied
        // again, which dims the whole activity: 0.5 while a popup shows, 1 afterwards.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible and a current device exists, that device is selected into
        // AppConstants again.
        if (isVisibleToUser && FSApplication.getCurrentDevice() != null) {
            AppConstants.selectDevice(FSApplication.getCurrentDevice());
        }
    }

    /**
     * 设置是否扫描，开启时立即扫描
     */
    public void setScanEnabled(boolean enabled) {
        this.scanEnabled = enabled;
        // Turning scanning on starts a scan at once; turning it off only clears the flag.
        if (this.scanEnabled) {
            scanDevices();
        }
    }
}
