/*
 * Lets the user pick a training machine and an optional wearable before a session starts. On
 * resume it starts a BLE scan and switches between three layouts (scanned, scanning with a wave
 * animation and a handler-driven countdown, and none found). The current device lives in
 * FSApplication and is copied into AppConstants before connecting or opening DeviceInfoActivity,
 * so other screens read it from there. Scan, connect, notify and click handling sit in separate
 * listener classes, each constructed with this activity. Two bottom popups list either all known
 * machines or the scanned wearables, and the window is dimmed while one is open.
 */
package landavio.xm.landavio.ui.training;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import app.util2.Validator;
import app.core.common.util.AppConstants;
import e.a.a.j.l.BleScanListener;
import e.a.a.j.l.BluetoothDialogClickListener;
import e.a.a.j.l.BluetoothDialogListener;
import e.a.a.j.l.BluetoothItemClickListener;
import e.a.a.j.l.ConnectCallback;
import e.a.a.j.l.DeviceResultCallback;
import e.a.a.j.l.DeviceStateObserver;
import e.a.a.j.l.GpsPermissionListener;
import e.a.a.j.l.PopupCloseListener;
import e.a.a.j.l.PopupSearchListener;
import e.a.a.j.l.ShowBluetoothDeviceRunnable;
import e.a.a.j.l.WearConnectCallback;
import e.a.a.j.l.WearItemClickListener;
import e.a.a.j.l.WearScanCallback;
import e.a.a.j.l.WearScanListener;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.ScanBluetoothDeviceAdapter;
import landavio.xm.landavio.adapter.ScanWearDeviceAdapter;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;
import landavio.xm.landavio.bean.WearDeviceModel;
import landavio.xm.landavio.model.DeviceStateViewModel;
import landavio.xm.landavio.ui.index.DeviceInfoActivity;
import com.xm.landavio.widget.WaveView;

import me.leefeng.promptlibrary.PromptDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseTrainingDeviceActivity extends AppCompatActivity implements PopupWindow.OnDismissListener {
    public static int selectedIndex;
    public Activity activity;
    public int sportType;
    public ProgramDetailBean programDetail;
    public DeviceStateViewModel deviceStateViewModel;
    public TextView tvRescan;
    public ProgressBar pbSearchDevice;
    public LinearLayout popupClose;
    public RecyclerView popupDeviceList;
    public WearDeviceModel wearDevice;
    public PromptDialog dialog;
    @BindView(R.id.bt_all)
    public Button btAll;
    @BindView(R.id.bt_Recommended)
    public Button btRecommended;
    @BindView(R.id.bt_rescan)
    public Button btRescan;
    @BindView(R.id.bt_set_target)
    public Button btSetTarget;
    public PopupWindow popupWindow;
    @BindView(R.id.cl_device_scanned)
    public ConstraintLayout clDeviceScanned;
    @BindView(R.id.cl_device_scanning)
    public ConstraintLayout clDeviceScanning;
    @BindView(R.id.cl_no_device_scanned)
    public ConstraintLayout clNoDeviceScanned;
    @BindView(R.id.constraintLayout2)
    public ConstraintLayout constraintLayout2;
    /**
     * Replaced with a new empty list by each startBleScan call, so entries from an earlier scan do
     * not carry over.
     */
    public List<BluetoothDeviceBean> scannedDevices;
    public String deviceModel;
    public String deviceSerial;
    public int scanSeconds;
    @BindView(R.id.iv_device)
    public ImageView ivDevice;
    @BindView(R.id.iv_no_device)
    public ImageView ivNoDevice;
    @BindView(R.id.iv_wear_device)
    public ImageView ivWearDevice;
    public int scanMinutes;
    public int scanHours;
    public int rowIndex;
    @BindView(R.id.ll_start)
    public LinearLayout llStart;
    @BindView(R.id.ll_wear_device_scan)
    public LinearLayout llWearDeviceScan;
    public int signalStrength;
    public int batteryLevel;
    public long scanStartTime;
    public long connectStartTime;
    public long elapsedTime;
    public int parseOffset;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    public List<String> wearAddresses;
    public BluetoothDeviceBean selectedDevice;
    public ScanBluetoothDeviceAdapter bluetoothAdapter;
    @BindView(R.id.wv_scan)
    public WaveView wvScan;
    public ScanWearDeviceAdapter wearAdapter;
    public DeviceCommander deviceConnection;
    /**
     * Starts empty and is swapped in onCreate for the list held by FSApplication when that list is
     * non-null and non-empty.
     */
    public List<BluetoothDeviceBean> bluetoothDevices = new ArrayList<>();
    /**
     * Holds one entry per BLE address, filled by handleScanResult and handed to FSApplication
     * after each addition; startWearScan resets it.
     */
    public List<WearDeviceModel> wearDevices = new ArrayList<>();
    /**
     * Both flags are reset at the start of every handleScanResult call and describe only the
     * record being parsed.
     */
    public boolean wearMatched = false;
    public boolean isWearDetected = false;
    public Ble<BleDevice> bleManager = Ble.getInstance();
    /**
     * Set to false when the all-devices popup opens or a connection starts, and back to true by
     * the popup's rescan control.
     */
    public boolean scanEnabled = true;
    /**
     * Drives the scan countdown; onDestroy clears its pending messages.
     */
    public CountdownHandler countdownHandler = new CountdownHandler();
    public ScanBluetoothDeviceAdapter.OnDeviceClickListener bluetoothItemListener = new BluetoothItemClickListener(this);
    public BleConnectCallback<BleDevice> connectCallback = new ConnectCallback(this);
    public boolean resumeScan = true;
    public BleNotifyCallback<BleDevice> deviceCallback = new DeviceResultCallback(this);
    public ScanWearDeviceAdapter.OnWearDeviceClickListener wearItemListener = new WearItemClickListener(this);
    public BleConnectCallback<BleDevice> wearScanCallback = new WearScanCallback(this);
    public BleNotifyCallback<BleDevice> wearConnectCallback = new WearConnectCallback(this);
    public BleScanCallback<BleDevice> wearScanListener = new WearScanListener(this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_choose_training_device);
        this.activity = this;
        ButterKnife.bind(this);
        this.deviceStateViewModel = new ViewModelProvider(this).get(DeviceStateViewModel.class);
        // An empty global list is not adopted, so the field keeps its own empty ArrayList in that
        // case.
        if (FSApplication.getBluetoothDevices() != null && FSApplication.getBluetoothDevices().size() > 0) {
            this.bluetoothDevices = FSApplication.getBluetoothDevices();
        }
        // Missing extras fall back to 0 for the sport type and null for the program detail.
        this.sportType = getIntent().getIntExtra("sportType", 0);
        this.programDetail = (ProgramDetailBean) getIntent().getSerializableExtra("programDetailBean");
        this.dialog = new PromptDialog(this.activity);
        this.deviceStateViewModel.getState().observe(this, new DeviceStateObserver(this));
        // When isBleEnable() returns false, the "Bluetooth not Open" dialog is shown at creation. The
        // activity itself still opens.
        if (!this.bleManager.isBleEnable()) {
            this.dialog.showWarnAlert(
                    "Bluetooth not Open",
                    new me.leefeng.promptlibrary.PromptButton(getString(R.string.confirm), new BluetoothDialogListener(this))
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping queued countdown messages keeps the handler from touching views after the
        // activity is gone.
        this.countdownHandler.removeCallbacksAndMessages(null);
        // With activity null, bindDeviceInfo and showBluetoothDevice skip their image and UI work.
        this.activity = null;
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.5 dimming applied when either popup was shown.
        setWindowAlpha(1.0f);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumeScan = true;
        updateDeviceView();
    }

    @OnClick({R.id.bt_all, R.id.bt_rescan, R.id.iv_device, R.id.ll_start, R.id.ll_wear_device_scan})
    public void onViewClicked(View view) {
        // Each branch is chosen by the clicked view's id and returns or ends after handling that
        // view.
        if (view.getId() == R.id.bt_all) {
            this.scanEnabled = false;
            showAllDevicesPopup(view);
            return;
        }
        if (view.getId() == R.id.bt_rescan) {
            updateDeviceView();
            return;
        }
        if (view.getId() == R.id.ll_wear_device_scan) {
            startWearScan();
            showWearPopup(view);
            return;
        }
        if (view.getId() == R.id.ll_start) {
            // This warning uses BluetoothDialogClickListener, not the BluetoothDialogListener used
            // at creation.
            if (!this.bleManager.isBleEnable()) {
                this.dialog.showWarnAlert(
                        "Bluetooth not Open",
                        new me.leefeng.promptlibrary.PromptButton(getString(R.string.confirm), new BluetoothDialogClickListener(this))
                );
            } else if (!Validator.isBlocked()) {
                // Nothing happens when Validator.isBlocked() returns true.
                this.scanEnabled = false;
                // getCurrentBluetoothDevice() must be non-null here, because the following lines
                // dereference the copied value.
                AppConstants.currentDevice = FSApplication.getCurrentBluetoothDevice();
                this.dialog.showLoading(getString(R.string.connecting));
                AppConstants.deviceModel = AppConstants.currentDevice.getDeviceModel();
                AppConstants.deviceSerial = AppConstants.currentDevice.getDeviceSerial();
                AppConstants.deviceType = AppConstants.currentDevice.getDeviceType();
                // The DeviceCommander is built from the same device and type before connect is
                // requested with connectCallback.
                this.deviceConnection = new DeviceCommander(AppConstants.currentDevice.getBleDevice(), AppConstants.currentDevice.getDeviceType());
                this.bleManager.connect(FSApplication.getCurrentBluetoothDevice().getBleDevice(), this.connectCallback);
            }
        } else if (view.getId() == R.id.iv_device) {
            // Model, serial and type come from selectedDevice, which updateDeviceView sets, while
            // currentDevice is read from FSApplication.
            AppConstants.currentDevice = FSApplication.getCurrentBluetoothDevice();
            AppConstants.deviceModel = this.selectedDevice.getDeviceModel();
            AppConstants.deviceSerial = this.selectedDevice.getDeviceSerial();
            AppConstants.deviceType = this.selectedDevice.getDeviceType();
            startActivity(new Intent(this.activity, DeviceInfoActivity.class));
        }
    }

    public final void updateDeviceView() {
        // A BLE scan is started whether or not a current device exists.
        startBleScan();
        if (FSApplication.getCurrentBluetoothDevice() != null) {
            this.clDeviceScanning.setVisibility(View.GONE);
            this.clDeviceScanned.setVisibility(View.VISIBLE);
            this.clNoDeviceScanned.setVisibility(View.GONE);
            this.selectedDevice = FSApplication.getCurrentBluetoothDevice();
            // When b() returns null or an empty list, the device goes to showBluetoothDevice.
            // Otherwise each entry goes to bindDeviceInfo in turn, so the image and name of the
            // last entry stay on screen.
            c.i.a.a_2 analytics = c.i.a.a_2.b("device");
            analytics.a("deviceMac", this.selectedDevice.getMac());
            List<c.i.a.a.a> list = analytics.b();
            if (list == null || list.size() <= 0) {
                showBluetoothDevice(this.selectedDevice);
                return;
            } else {
                for (c.i.a.a.a trackRecord : list) {
                    bindDeviceInfo(trackRecord);
                }
                return;
            }
        }
        startBleScan();
        this.clDeviceScanning.setVisibility(View.VISIBLE);
        this.clDeviceScanned.setVisibility(View.GONE);
        this.clNoDeviceScanned.setVisibility(View.GONE);
        // The wave pulses over 5000 ms with the menu colour until CountdownHandler stops it.
        this.wvScan.setDuration(5000L);
        this.wvScan.setStyle(Paint.Style.FILL);
        this.wvScan.setColor(getResources().getColor(R.color.menu_color));
        this.wvScan.setInterpolator(new LinearOutSlowInInterpolator());
        this.wvScan.start();
        // The countdown starts at 2 and is first handled after 1 s. Values 2, 1 and 0 each
        // reschedule a second later, and -1 ends it, so the scanning state lasts about 4 s.
        Message message = this.countdownHandler.obtainMessage();
        message.what = 1;
        message.obj = 2;
        this.countdownHandler.sendMessageDelayed(message, 1000L);
    }

    /**
     * Used by the all-devices popup; its rescan control restarts the BLE scan and sets scanEnabled
     * back to true.
     */
    public final void bindPopupListeners() {
        this.popupClose.setOnClickListener(view -> this.popupWindow.dismiss());
        this.tvRescan.setOnClickListener(view -> {
            startBleScan();
            this.scanEnabled = true;
        });
    }

    public final void startBleScan() {
        // A fresh list and a new BleScanListener are created for every scan.
        this.scannedDevices = new ArrayList<>();
        this.bleManager.startScan(new BleScanListener(this));
    }

    public final void startWearScan() {
        // The lists are cleared before the GPS check, so earlier results are dropped even when the
        // scan does not start.
        this.wearDevices = new ArrayList<>();
        this.wearAddresses = new ArrayList<>();
        // From API 23 on, the scan only starts if Utils.isGpsOpen(activity) passes. Otherwise a GPS prompt
        // is shown instead and nothing is scanned.
        boolean isMarshmallowOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        Activity activity = this.activity;
        if (isMarshmallowOrLater && !Utils.isGpsOpen(activity)) {
            new AlertDialog.Builder(activity).setTitle(getString(R.string.tips)).setMessage(getString(R.string.gps_tips)).setPositiveButton(getString(R.string.confirm), new GpsPermissionListener(this)).setNegativeButton(getString(R.string.cancel), null).setCancelable(false).create().show();
        } else {
            this.bleManager.startScan(this.wearScanListener);
        }
    }

    /**
     * Wires the wearable popup, whose list is backed by FSApplication.getWearDevices(), the list
     * handleScanResult publishes to.
     */
    public final void bindPopupViews(View view) {
        this.popupClose = (LinearLayout) view.findViewById(R.id.popup_close);
        this.pbSearchDevice = (ProgressBar) view.findViewById(R.id.pb_search_device);
        this.popupDeviceList = (RecyclerView) view.findViewById(R.id.rv_popup_device_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.popupDeviceList.setLayoutManager(linearLayoutManager);
        this.wearAdapter = new ScanWearDeviceAdapter(FSApplication.getWearDevices());
        this.popupDeviceList.setAdapter(this.wearAdapter);
        this.wearAdapter.setOnWearDeviceClickListener(this.wearItemListener);
        this.popupClose.setOnClickListener(new PopupCloseListener(this));
        // The progress bar doubles as a clickable control through PopupSearchListener.
        this.pbSearchDevice.setOnClickListener(new PopupSearchListener(this));
    }

    public final void showWearPopup(View view) {
        // A new popup is built only when none exists or the last one is hidden; startWearScan
        // still runs on every tap before this check.
        if (this.popupWindow == null || !this.popupWindow.isShowing()) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View popupView = inflater.inflate(R.layout.all_device_popup_view, null);
            this.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable together with outside-touchable lets a tap outside the popup
            // dismiss it.
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setAnimationStyle(R.style.PopupWindow);
            this.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // onDismiss then restores the window alpha.
            this.popupWindow.setOnDismissListener(this);
            bindPopupViews(popupView);
            setWindowAlpha(0.5f);
        }
    }

    public final void bindDeviceInfo(c.i.a.a.a trackRecord) {
        String logo;
        // No image or name is bound without a selected device.
        if (this.selectedDevice == null) {
            return;
        }
        if (this.activity != null) {
            // Device types "0" to "6" each pick their own placeholder while the deviceNetImage URL
            // loads. Any other type leaves the image unchanged, but the name below is still set.
            String deviceType = this.selectedDevice.getDeviceType();
            switch (deviceType) {
                case "0":
                    logo = trackRecord.getString("deviceNetImage");
                    Glide.with((Context) this.activity).load(logo).placeholder(R.mipmap.device_0).into(this.ivDevice);
                    break;
                case "1":
                    logo = trackRecord.getString("deviceNetImage");
                    Glide.with((Context) this.activity).load(logo).placeholder(R.mipmap.device_1).into(this.ivDevice);
                    break;
                case "2":
                    logo = trackRecord.getString("deviceNetImage");
                    Glide.with((Context) this.activity).load(logo).placeholder(R.mipmap.device_2).into(this.ivDevice);
                    break;
                case "3":
                    logo = trackRecord.getString("deviceNetImage");
                    Glide.with((Context) this.activity).load(logo).placeholder(R.mipmap.device_3).into(this.ivDevice);
                    break;
                case "4":
                    logo = trackRecord.getString("deviceNetImage");
                    Glide.with((Context) this.activity).load(logo).placeholder(R.mipmap.device_4).into(this.ivDevice);
                    break;
                case "5":
                    logo = trackRecord.getString("deviceNetImage");
                    Glide.with((Context) this.activity).load(logo).placeholder(R.mipmap.device_5).into(this.ivDevice);
                    break;
                case "6":
                    logo = trackRecord.getString("deviceNetImage");
                    Glide.with((Context) this.activity).load(logo).placeholder(R.mipmap.device_6).into(this.ivDevice);
                    break;
            }
        }
        // Falls back to deviceName when deviceNetName is null, empty or the literal text "null".
        if (trackRecord.getString("deviceNetName") == null || trackRecord.getString("deviceNetName").equals("") || trackRecord.getString("deviceNetName").equals("null")) {
            this.tvDeviceName.setText(trackRecord.getString("deviceName"));
        } else {
            this.tvDeviceName.setText(trackRecord.getString("deviceNetName"));
        }
    }

    public final void showBluetoothDevice(BluetoothDeviceBean bluetoothDeviceBean) {
        if (this.activity != null) {
            // runOnUiThread runs the update on the UI thread whatever thread the caller is on;
            // nothing is posted after onDestroy.
            runOnUiThread(
                    new ShowBluetoothDeviceRunnable(this, bluetoothDeviceBean)
            );
        }
    }

    /**
     * Parses one advertising record and, when it lists the 16-bit UUID 0x180D, adds the device to
     * wearDevices or refreshes its RSSI.
     */
    public final void handleScanResult(BleDevice bleDevice, int rssi, byte[] scanRecord) {
        int index;
        // Parsing always starts at the first byte of the record.
        this.parseOffset = 0;
        this.isWearDetected = false;
        this.wearMatched = false;
        // Walk the advertising structures: [length][AD type][data...]
        while (true) {
            int offset = this.parseOffset;
            index = 0;
            // Stops at the array end or at a zero length byte, which ends the significant part of
            // the record.
            if (offset + 1 >= scanRecord.length || scanRecord[offset] == 0) {
                break;
            }
            // AD types 0x02 / 0x03 hold lists of 16-bit service UUIDs
            if ((scanRecord[offset + 1] & 255) != 2 && (scanRecord[offset + 1] & 255) != 3) {
                // Any other AD type is skipped by its length byte plus one. Example: 02 01 06 03
                // 03 0d 18 skips from offset 0 to 3, where type 03 is read.
                int current = this.parseOffset;
                this.parseOffset = current + ((scanRecord[current] & 255) + 1);
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                while (true) {
                    int start = this.parseOffset;
                    // A structure of length L holds L-1 data bytes starting at offset+2, and the
                    // array end also bounds the loop. For the example at offset 3, L=3 gives two
                    // bytes and the text "0d18 ", after which the offset moves to 7 and parsing
                    // ends.
                    if (index >= (scanRecord[start] & 255) - 1 || start + 2 + index >= scanRecord.length) {
                        break;
                    }
                    // Each byte is two hex digits, with a space after each 16-bit UUID, so the
                    // match below is on a whole UUID: 0x180D arrives as 0d 18.
                    stringBuffer.append(String.format(index % 2 == 0 ? "%02x" : "%02x ", scanRecord[start + 2 + index] & 255));
                    index++;
                }
                if (stringBuffer.toString().contains("0d18 ")) {
                    this.isWearDetected = true;
                }
                int current = this.parseOffset;
                this.parseOffset = current + ((scanRecord[current] & 255) + 1);
            }
        }
        int secondsAndMinutes = this.scanSeconds + this.scanMinutes;
        this.elapsedTime = this.scanHours + this.scanStartTime + secondsAndMinutes;
        int row = this.rowIndex;
        int signal = this.signalStrength;
        int battery = this.batteryLevel;
        long connectStart = this.connectStartTime;
        // index is 0 here, because the outer loop resets it just before its break.
        while (true) {
            // Devices are matched by getBleAddress(). A repeat advertisement only refreshes the RSSI and never
            // adds a second entry.
            if (index >= this.wearDevices.size()) {
                break;
            }
            if (this.wearDevices.get(index).getDevice().getBleAddress().equals(bleDevice.getBleAddress())) {
                this.wearDevices.get(index).setRssi(rssi);
                this.wearMatched = true;
            }
            index++;
        }
        // Only a record carrying the 0x180D UUID and not already in the list is added. The whole
        // list is then published again to FSApplication.
        if (!this.wearMatched && this.isWearDetected) {
            this.wearDevice = new WearDeviceModel(bleDevice, rssi);
            this.wearDevices.add(this.wearDevice);
            FSApplication.setWearDevices(this.wearDevices);
        }
    }

    /**
     * Builds the machine list popup only when none is already showing.
     */
    public final void showAllDevicesPopup(View view) {
        if (this.popupWindow == null || !this.popupWindow.isShowing()) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View popupView = inflater.inflate(R.layout.all_device_popup_view, null);
            this.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.popupClose = (LinearLayout) popupView.findViewById(R.id.popup_close);
            this.popupDeviceList = (RecyclerView) popupView.findViewById(R.id.rv_popup_device_list);
            this.tvRescan = (TextView) popupView.findViewById(R.id.tv_rescan);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // Reverse layout puts adapter position 0 at the bottom of the list.
            linearLayoutManager.setStackFromEnd(true);
            linearLayoutManager.setReverseLayout(true);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            this.popupDeviceList.setLayoutManager(linearLayoutManager);
            // The adapter is backed by FSApplication.getBluetoothDevices(), not by this activity's
            // bluetoothDevices field.
            this.bluetoothAdapter = new ScanBluetoothDeviceAdapter(FSApplication.getBluetoothDevices());
            this.popupDeviceList.setAdapter(this.bluetoothAdapter);
            this.bluetoothAdapter.setOnDeviceClickListener(this.bluetoothItemListener);
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setAnimationStyle(R.style.PopupWindow);
            this.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            this.popupWindow.setOnDismissListener(this);
            // Must run after popupClose and tvRescan are assigned above, since it sets listeners
            // on them.
            bindPopupListeners();
            setWindowAlpha(0.5f);
        }
    }

    public void setWindowAlpha(float alpha) {
        // Alpha applies to the whole activity window: 0.5 dims it behind a popup and 1.0 restores
        // it.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    // Counts down the scan animation, then shows the scanned or the empty state
    private class CountdownHandler extends Handler {
        public CountdownHandler() {
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                int remaining = (int) message.obj;
                // Any value from 0 up schedules the next tick with one less, one second later.
                if (remaining >= 0) {
                    Message nextMessage = obtainMessage();
                    nextMessage.what = 1;
                    nextMessage.obj = remaining - 1;
                    sendMessageDelayed(nextMessage, 1000L);
                    return;
                }
                // The animation stops once the count drops below zero.
                ChooseTrainingDeviceActivity.this.wvScan.stop();
                // If a current device appeared during the scan, updateDeviceView shows it and
                // starts a new scan; otherwise only the empty state is shown.
                if (FSApplication.getCurrentBluetoothDevice() != null) {
                    ChooseTrainingDeviceActivity.this.updateDeviceView();
                    return;
                }
                ChooseTrainingDeviceActivity.this.clDeviceScanned.setVisibility(View.GONE);
                ChooseTrainingDeviceActivity.this.clDeviceScanning.setVisibility(View.GONE);
                ChooseTrainingDeviceActivity.this.clNoDeviceScanned.setVisibility(View.VISIBLE);
            }
        }
    }
}
