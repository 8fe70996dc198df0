/*
 * Drives a fitness-equipment scan screen that switches between scanning, device-found and
 * no-device layouts, connects to the chosen machine, and then routes the user according to the
 * status the machine reports. Activity-scoped view models feed it: scan results flow into
 * FitDeviceDataModel and come back as display data, while connection changes arrive as a
 * DeviceManager and are dispatched by device type to a treadmill/stepper or bike/boat status
 * handler. The shared flag scanModel.started works as a latch, so each connection leads to one
 * navigation or dialog. Dialog buttons, rescans and the start button clear the latch, and onPause
 * sets it.
 */
package com.xm.landavio.index.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import app.util2.IntentNavigator;
import app.util2.StatusBarUtils;
import app.prefs.PrefsHelper;
import app.core.BleClient;
import app.ble.model.ConnectState;
import app.ble.model.DeviceDataModel;
import app.ble.model.DeviceSettingsModel;
import app.ble.device.DeviceInfo;
import app.util2.AppConfig;
import app.ble.device.DeviceManager;
import app.ble.device.DeviceStatus;
import app.ble.device.DeviceStatusCodes;
import app.ble.device.DeviceType;
import app.sport.util.DeviceTypes;

import com.landavio.R;
import com.xm.landavio.base.fragment.FitBaseFragment;
import com.xm.landavio.common.bean.DeviceBean;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.common.model.FitScanModel;
import com.xm.landavio.index.activity.DeviceInfoActivity;
import com.xm.landavio.index.model.FitConnectDataModel;
import com.xm.landavio.index.model.FitDeviceDataModel;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;
import com.xm.landavio.widget.WaveView;

import java.util.List;

public class SportDeviceFragment extends FitBaseFragment implements PopupWindow.OnDismissListener {
    /**
     * Animated scan indicator; started while scanning and stopped once a device is shown or none
     * is found.
     */
    public WaveView waveView;
    public LinearLayout wearScanLayout;
    public Button allButton;
    public Button rescanButton;
    public ImageView deviceImage;
    public ConstraintLayout scanningLayout;
    public ConstraintLayout scannedLayout;
    public ConstraintLayout noDeviceLayout;
    public LinearLayout startLayout;
    public ImageView wearDeviceImage;
    public TextView deviceName;
    /**
     * title, description, positiveText and cancelText are scratch values, overwritten by each
     * dialog helper just before a dialog is shown.
     */
    public String title = "";
    public String description = "";
    public String positiveText = "";
    public String cancelText = "";
    /**
     * Set by the host through setFromProgram before connecting; on a normal treadmill/stepper
     * status it picks the program route over the set-target screen.
     */
    public boolean fromProgram;
    public ProgramDetailBean programDetail;
    public FitScanModel scanModel;
    /**
     * -100 is the "nothing selected" sentinel checked by onStartClick; the observers set it to 0
     * when device data arrives, or to the index from getSelectedIndex.
     */
    public int selectedIndex = -100;
    public FitDeviceDataModel deviceDataModel;
    /**
     * Posts the delayed reconnect in handleWearStatus; created with the no-argument constructor,
     * so it runs on the looper of the thread that built the fragment.
     */
    private final Handler reconnectHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sport_device;
    }

    @Override
    public void initData() {
        // Sets a white status bar and reapplies dark-mode status bar icons so they stay visible on
        // the light background.
        StatusBarUtils.setStatusBarColor(getActivity(),R.color.white);
        StatusBarUtils.reapplyStatusBarDarkMode(getActivity().getWindow());
    }

    /**
     * Resets the screen to the scanning state and starts a fresh scan; the latch is cleared so the
     * next connection can navigate again.
     */
    private void restartScan(View view) {
        this.scanningLayout.setVisibility(View.VISIBLE);
        this.scannedLayout.setVisibility(View.GONE);
        this.noDeviceLayout.setVisibility(View.GONE);
        this.waveView.start();
        this.scanModel.scan();
        // Sets FitScanModel.scanCount to 10, the same value scanAllDevices uses; here it is
        // assigned after scan() is called.
        FitScanModel.scanCount = 10;
        this.scanModel.started = false;
    }

    /**
     * Switches the scan model to wear devices only and shows a wait dialog; the dialog is
     * dismissed later through TipDialog.dismiss in the status or connect-state handlers.
     */
    private void onWearScanClick(View view) {
        // postValue delivers both flags asynchronously on the main thread, so observers may see
        // them after wearScan has already started.
        this.scanModel.getLoadAllDevice().postValue(false);
        this.scanModel.getOnlyScanWearDevice().postValue(true);
        WaitDialog.show((AppCompatActivity) getActivity(), getString(R.string.scanning));
        this.scanModel.wearScan();
    }

    /**
     * Looks up the views, starts with only the scanning layout visible, configures the wave
     * animation and wires the click listeners.
     */
    @Override
    public void initViews() {
        scanningLayout = rootView.findViewById(R.id.cl_device_scanning);
        scannedLayout = rootView.findViewById(R.id.cl_device_scanned);
        noDeviceLayout = rootView.findViewById(R.id.cl_no_device_scanned);
        scanningLayout.setVisibility(View.VISIBLE);
        scannedLayout.setVisibility(View.GONE);
        noDeviceLayout.setVisibility(View.GONE);
        waveView = rootView.findViewById(R.id.wv_scan);
        wearScanLayout = rootView.findViewById(R.id.ll_wear_device_scan);
        wearScanLayout.setOnClickListener(view -> onWearScanClick(view));
        rescanButton = rootView.findViewById(R.id.bt_rescan);
        wearDeviceImage = rootView.findViewById(R.id.iv_wear_device);
        startLayout = rootView.findViewById(R.id.ll_start);
        waveView.setDuration(5000L);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(getResources().getColor(R.color.menu_color));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();
        startLayout.setOnClickListener(view -> onStartClick(view));
        rescanButton.setOnClickListener(view -> restartScan(view));
        deviceImage = rootView.findViewById(R.id.iv_device);
        deviceImage.setOnClickListener(view -> onDeviceClick(view));
        deviceName = rootView.findViewById(R.id.tv_device_name);
        allButton = rootView.findViewById(R.id.bt_all);
        allButton.setOnClickListener(view -> scanAllDevices(view));
        // Reads scanModel, so scanModel must already be assigned by bindEvents when this runs.
        showScanningIfEmpty();
    }

    /**
     * Connects the selected device only once a selection exists; clearing the latch first lets the
     * resulting status trigger navigation.
     */
    private void onStartClick(View view) {

        if (selectedIndex != -100) {
            scanModel.started = false;
            scanModel.connect(selectedIndex);
        }
    }

    /**
     * Stores the scanned device at selectedIndex as the session device, then opens the device
     * detail screen.
     */
    private void onDeviceClick(View view) {
        if (scanModel.getScanDevices().getValue() != null) {
            AppConfig.bindDeviceSession(scanModel.getScanDevices().getValue().get(selectedIndex));
            startActivity(new Intent(getActivity(), DeviceInfoActivity.class));
        }
    }

    /**
     * Rescans with scanCount set to 10 and asks the scan model to list every device type, not only
     * the first match.
     */
    private void scanAllDevices(View view) {
        FitScanModel.scanCount = 10;
        scanModel.scan();
        scanModel.getLoadAllDevice().postValue(true);
    }

    /**
     * Changes the opacity of the whole activity window; 1.0 is fully opaque.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    public void setFromProgram(boolean fromProgram) {
        this.fromProgram = fromProgram;
    }

    public void setProgramDetail(ProgramDetailBean programDetailBean) {
        programDetail = programDetailBean;
    }

    @Override
    public void bindEvents() {
        // All three view models come from the activity, so their state is shared with anything
        // else in the same activity that asks for these classes.
        deviceDataModel = new ViewModelProvider(getActivity()).get(FitDeviceDataModel.class);
        scanModel = ViewModelProviders.of(getActivity()).get(FitScanModel.class);
        FitConnectDataModel connectDataModel = new ViewModelProvider(getActivity()).get(FitConnectDataModel.class);
        // The observers are tied to this fragment's lifecycle, so they are removed with it.
        observeViewModels();
    }



    @Override
    public void onDismiss() {
        // Restores full window opacity when the popup this fragment listens to is dismissed.
        setWindowAlpha(1.0F);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Setting the latch while paused stops status updates from navigating or showing dialogs
        // while the fragment is in the background.
        scanModel.started = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles treadmill and stepper status; the cast assumes this device's data handler is a
     * DeviceSettingsModel. Each branch acts only while the latch is clear and then sets it, so
     * repeated status updates do nothing more.
     */
    public final void handleSportStatus(DeviceInfo device) {
        DeviceSettingsModel settingsModel = (DeviceSettingsModel) device.getDataHandler();
        // NORMAL records the connection and navigates: the program route sets the sport flags and
        // sends a reset sequence before opening the program screen, and the other route opens the
        // target-setting screen.
        if (settingsModel.getStatus() == DeviceStatus.NORMAL) {
            if (!scanModel.started) {
                scanModel.started = true;
                TipDialog.dismiss();
                PrefsHelper.putBoolean2("connected", true);
                if (fromProgram) {
                    AppConfig.inSport = true;
                    AppConfig.isProgramSport = true;
                    DeviceManager.getInstance().sendResetSequence();
                    IntentNavigator.openIndoorTreadProgram(getActivity(), programDetail);
                } else {
                    IntentNavigator.openSetTarget(getActivity());
                }
            }
        } else if (settingsModel.getStatus() == DeviceStatus.RUNNING) {
            if (!scanModel.started) {
                scanModel.started = true;
                TipDialog.dismiss();
                showRunningDialog(device);
            }
        } else if (settingsModel.getStatus() == DeviceStatus.PAUSE) {
            if (!scanModel.started) {
                scanModel.started = true;
                TipDialog.dismiss();
                showEquipmentPause();
            }
        } else if (settingsModel.getStatus() == DeviceStatus.SAFETY) {
            if (!scanModel.started) {
                scanModel.started = true;
                TipDialog.dismiss();
                showSafetyLock();
            }
        } else if (settingsModel.getStatus() == DeviceStatus.DISCONNECTED) {
            if (!scanModel.started) {
                scanModel.started = true;
                TipDialog.dismiss();
                BleClient.getInstance().disconnect();
            }
        }
        // Runs on every call, whichever branch was taken and even when the latch was already set.
        TipDialog.dismiss(5000);
    }

    /**
     * Handles bike and boat status; the cast assumes this device's data handler is a
     * DeviceDataModel. NORMAL and RUNNING both go to the target-setting screen, and PAUSE also
     * stores "connected" as false.
     */
    public final void handleWearStatus(DeviceInfo device) {
        DeviceDataModel wearModel = (DeviceDataModel) device.getDataHandler();
        if (wearModel.getStatus() == DeviceStatusCodes.NORMAL || wearModel.getStatus() == DeviceStatusCodes.RUNNING) {
            if (!scanModel.started) {
                scanModel.started = true;
                TipDialog.dismiss();
                PrefsHelper.putBoolean2("connected", true);
                IntentNavigator.openSetTarget(getActivity());
            }
        } else if (wearModel.getStatus() == DeviceStatusCodes.PAUSE) {
            if (!scanModel.started) {
                scanModel.started = true;
                TipDialog.dismiss();
                PrefsHelper.putBoolean2("connected", false);
                showEquipmentPause();
            }
        } else if (wearModel.getStatus() == DeviceStatusCodes.SLEEPING) {
            if (!scanModel.started) {
                scanModel.started = true;
                TipDialog.dismiss();
                showDeviceDormant();
            }
        } else if (wearModel.getStatus() == DeviceStatusCodes.FAILURE) {
            if (!scanModel.started) {
                scanModel.started = true;
                TipDialog.dismiss();
                showEquipmentFailure();
            }
        } else if (wearModel.getStatus() == null) {
            if (!scanModel.started) {
                // status not reported yet: reconnect after 5 s unless something else took over
                reconnectHandler.removeCallbacksAndMessages(null);
                reconnectHandler.postDelayed(new Runnable() {
                    public void run() {
                        // Checked again at run time because a dialog or navigation may have set
                        // the latch during the 5 s delay.
                        if (!scanModel.started) {
                            BleClient.getInstance().connect(device.getBleDevice());
                            TipDialog.dismiss();
                        }
                    }
                }, 5000L);
            }
        }
    }

    /**
     * Prepares the manager with empty packets, marks the session as connected and in sport, then
     * opens the indoor screen that matches the current device type. A type that matches no branch
     * navigates nowhere, but the flags are still set.
     */
    public final void navigateAfterConnect() {
        DeviceManager.getInstance().queueEmptyPackets();
        PrefsHelper.putBoolean2("connected", true);
        AppConfig.inSport = true;
        DeviceType deviceType = DeviceManager.getInstance().getCurrentDeviceType();
        if (DeviceTypes.isStepperOrTreadmill(deviceType)) {
            // Treadmills and steppers enter the workout screen without a countdown, since the
            // machine is already running.
            IntentNavigator.openIndoorTreadHalfwayNoCountDown(getActivity());
        } else if (DeviceTypes.isBikeType(deviceType)) {
            IntentNavigator.openIndoorBicycle(getActivity());
        } else if (DeviceTypes.isBoat(deviceType)) {
            IntentNavigator.openIndoorBoat(getActivity());
        }
    }

    /**
     * Stops the wave and shows only the device-found layout.
     */
    public final void showDeviceFound() {
        this.waveView.stop();
        this.scanningLayout.setVisibility(View.GONE);
        this.scannedLayout.setVisibility(View.VISIBLE);
        this.noDeviceLayout.setVisibility(View.GONE);
    }

    /**
     * The four helpers below set the dialog title and text for one device condition and share
     * showConfirmDialog, so all of them end by disconnecting and rescanning.
     */
    public final void showDeviceDormant() {
        this.title = this.getString(R.string.k_device_dormant);
        this.description = this.getString(R.string.k_dormant_desc);
        this.showConfirmDialog(this.title, this.description);
    }

    public final void showSafetyLock() {
        this.title = this.getString(R.string.k_safety_lock_off);
        this.description = this.getString(R.string.k_reinstall_safety_lock);
        this.showConfirmDialog(this.title, this.description);
    }

    public final void showEquipmentFailure() {
        this.title = this.getString(R.string.equipment_failure);
        this.description = this.getString(R.string.k_unknow_desc);
        this.showConfirmDialog(this.title, this.description);
    }

    public final void showEquipmentPause() {
        this.title = this.getString(R.string.k_epuipment_pause);
        this.description = this.getString(R.string.k_epuipment_pause_des);
        this.showConfirmDialog(this.title, this.description);
    }

    /**
     * Shows a one-button dialog whose OK clears the latch, drops the current BLE link and starts a
     * new scan, so the user can pick a device again.
     */
    public final void showConfirmDialog(String title, String description) {
        this.positiveText = this.getString(R.string.confirm);
        MessageDialog dialog = MessageDialog.show((AppCompatActivity) this.getActivity(), title, description, this.positiveText);
        dialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog, View clickView) {
                scanModel.started = false;
                BleClient.getInstance().disconnect();
                scanModel.scan();
                return false;
            }
        });
        // setCancelable(false) leaves the OK button as the way the user closes the dialog, so its
        // rescan path is what follows.
        dialog.setCancelable(false);
    }

    /**
     * Offers to join a device that is already running: Connect continues into the workout, and
     * Cancel only disconnects without rescanning.
     */
    public final void showRunningDialog(DeviceInfo device) {
        this.title = this.getString(R.string.k_equipment_running);
        this.description = this.getString(R.string.k_equipment_running_desc);
        this.positiveText = this.getString(R.string.k_connect);
        this.cancelText = this.getString(R.string.cancel);
        MessageDialog dialog = MessageDialog.show((AppCompatActivity) this.getActivity(), this.title, this.description, this.positiveText, this.cancelText);
        dialog.setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog, View clickView) {
                // The positive button does nothing while getBleDevice().getBleAddress() is null. Otherwise it
                // saves a free-mode result record, clears the latch, then navigates.
                if (device.getBleDevice().getBleAddress() != null) {
                    // Saves a free-mode result record with mode id and value "0", labelled with
                    // the device type name looked up from the device id.
                    ResultModeBeanDao.setResultModeBean(getContext(), FitModelType.getType(FitModelType.FreeDom) + "", "0", getString(R.string.mode_free), AppConfig.getDeviceTypeName(getContext(), device.getDeviceId()));
                    scanModel.started = false;
                    navigateAfterConnect();
                }
                return false;
            }
        });
        dialog.setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog, View clickView) {
                // Clears the latch so a later connection can navigate again.
                scanModel.started = false;
                BleClient.getInstance().disconnect();
                return false;
            }
        });
        dialog.setCancelable(false);
    }



    /**
     * Maps connection-state changes to UI: a wait dialog while connecting, status dispatch once
     * connected, and dialog dismissal for disconnect, timeout or error. Any other state is
     * ignored.
     */
    public final void handleConnectState(DeviceManager sportDeviceManager) {
        ConnectState state = sportDeviceManager.getConnectState();
        if (state == ConnectState.Connecting) {
            WaitDialog.show((AppCompatActivity) this.getActivity(), this.getString(R.string.connecting));
        } else if (state == ConnectState.Connected) {
            handleConnectedDevice(sportDeviceManager);
        } else if (state == ConnectState.Disconnected) {
            TipDialog.dismiss();
        } else if (state == ConnectState.ConnectedOutTime) {
            TipDialog.dismiss();
        } else if (state == ConnectState.ConnectException) {
            TipDialog.dismiss();
        }

    }

    /**
     * Dispatches a connected device to the handler for its type; it returns early when there is no
     * current device or no data handler yet, because the status handlers read the status from that
     * handler.
     */
    public final void handleConnectedDevice(DeviceManager sportDeviceManager) {
        DeviceInfo device = sportDeviceManager.getCurrentDevice();
        if (device == null) {
            return;
        }

        if (device.getDataHandler() == null) {
            return;
        }

        // NoDeviceType only dismisses the dialog here; the type check below still runs afterwards.
        if (device.getDeviceType() == DeviceType.NoDeviceType) {
            TipDialog.dismiss();
        }

        DeviceType deviceType = device.getDeviceType();
        if (DeviceTypes.isStepperOrTreadmill(deviceType)) {
            handleSportStatus(device);
        } else if (DeviceTypes.isBikeTypeOrBoat(deviceType)) {
            handleWearStatus(device);
        } else {
            // Types outside both groups are passed to DeviceTypes.handleUnknownType, and no status
            // handling or navigation happens for them.
            DeviceTypes.handleUnknownType(deviceType);
        }
    }

    /**
     * Registers every observer with this fragment as lifecycle owner, so callbacks are delivered
     * only while the fragment is active.
     */
    public final void observeViewModels() {
        deviceDataModel.getDeviceLiveData().observe(this, new Observer<DeviceBean.DataBean>() {
            @Override
            public void onChanged(DeviceBean.DataBean dataBean) {
                // Non-null data means a device was resolved; null switches to the no-device
                // layout.
                if(dataBean!=null) {
                    SportDeviceFragment.this.showDeviceFound();
                    // An empty remote image URL falls back to the bundled local image; the logo is
                    // the placeholder in both cases.
                    if(dataBean.getImage().equals(""))
                    {
                        Glide.with(getContext()).load(dataBean.getLocalImage())
                                .placeholder(R.mipmap.logo)
                                .into(SportDeviceFragment.this.deviceImage);
                    }else {
                        Glide.with(getContext()).load(dataBean.getImage())
                                .placeholder(R.mipmap.logo)
                                .into(SportDeviceFragment.this.deviceImage);
                    }
                    if(dataBean.getName()!=null) {
                        SportDeviceFragment.this.deviceName.setText(dataBean.getName());
                    }
                    // Selecting the first entry matches the scan-list observer, which always loads
                    // index 0.
                    SportDeviceFragment.this.selectedIndex = 0;
                }else {
                    SportDeviceFragment.this.waveView.stop();
                    SportDeviceFragment.this.scanningLayout.setVisibility(View.GONE);
                    SportDeviceFragment.this.scannedLayout.setVisibility(View.GONE);
                    SportDeviceFragment.this.noDeviceLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        SportDeviceFragment.this.scanModel.getScanDevices().observe(this, new Observer<List<DeviceInfo>>() {
            @Override
            public void onChanged(List<DeviceInfo> deviceInfos) {
                // Only the first scan result is resolved into display data; an empty list leaves
                // the screen unchanged.
                if (deviceInfos.size()!=0){
                    deviceDataModel.loadDeviceInfo(deviceInfos.get(0));
                }

            }
        });
        // Each manager emission goes through handleConnectState, which drives the connect dialogs
        // and status handling.
        SportDeviceFragment.this.scanModel.getSportManager().observe(SportDeviceFragment.this, new Observer<DeviceManager>() {
            public void onChanged(DeviceManager sportDeviceManager) {
                if (sportDeviceManager != null) {
                    SportDeviceFragment.this.handleConnectState(sportDeviceManager);
                }

            }
        });
        SportDeviceFragment.this.scanModel.getWearSelectedIndex().observe(SportDeviceFragment.this, new Observer<Integer>() {
            public void onChanged(Integer index) {
                // A wear-device choice made elsewhere in the shared model immediately triggers a
                // connection to it.
                SportDeviceFragment.this.scanModel.connectWear(index);
            }
        });
        // Updates the displayed device for an index picked through the shared model; the local
        // deviceName string hides the field, so the TextView is reached through
        // SportDeviceFragment.this.
        SportDeviceFragment.this.scanModel.getSelectedIndex().observe(SportDeviceFragment.this, new Observer<Integer>() {
            public void onChanged(Integer index) {
                try {
                    selectedIndex = index;
                    List<DeviceInfo> deviceInfos = SportDeviceFragment.this.scanModel.getScanDevices().getValue();
                    // An index outside the list, a null list or a missing icon entry throws, and
                    // the catch below skips the display update for that index.
                    DeviceInfo deviceInfo = deviceInfos.get(index);
                    String deviceName = deviceInfos.get(index).getFirmwareVersion();
                    String model = deviceInfos.get(index).getHardwareVersion();
                    int iconId = (int) AppConfig.getDeviceIcons().get(deviceInfo.getDeviceId());
                    // The getFirmwareVersion() value is passed to Glide as the image source, with
                    // the device-type icon as placeholder.
                    Glide.with(getContext()).load(deviceName)
                            .placeholder(iconId)
                            .into(SportDeviceFragment.this.deviceImage);
                    // When no hardware version is reported, the label falls back to
                    // getBleDevice().getBleName().
                    if (model != null) {
                        SportDeviceFragment.this.deviceName.setText(model);
                    } else {
                        SportDeviceFragment.this.deviceName.setText(deviceInfo.getBleDevice().getBleName());
                    }
                } catch (Exception ignored){}
            }
        });
        // Swaps the wear icon between connected and not-connected images.
        SportDeviceFragment.this.scanModel.getWearDeviceConnectStatue().observe(SportDeviceFragment.this, new Observer<Boolean>() {
            public void onChanged(Boolean deviceState) {
                if (deviceState) {
                    SportDeviceFragment.this.wearDeviceImage.setImageResource(R.mipmap.wear_device_connected);
                } else {
                    SportDeviceFragment.this.wearDeviceImage.setImageResource(R.mipmap.wear_device_not_connect);
                }

            }
        });
        // Only true switches to the no-device layout; false is ignored, so a new scan must restore
        // the scanning view through restartScan or showScanningIfEmpty.
        SportDeviceFragment.this.scanModel.getNoDeviceScan().observe(SportDeviceFragment.this, new Observer<Boolean>() {
            public void onChanged(Boolean empty) {
                if (empty) {
                    SportDeviceFragment.this.waveView.stop();
                    SportDeviceFragment.this.scannedLayout.setVisibility(View.GONE);
                    SportDeviceFragment.this.scanningLayout.setVisibility(View.GONE);
                    SportDeviceFragment.this.noDeviceLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows the scanning state and restarts the wave, with the same settings as initViews, only
     * when no scan results are held yet; existing results leave the layouts as they are.
     */
    public final void showScanningIfEmpty() {
        if (this.scanModel.getScanDevices().getValue() == null || this.scanModel.getScanDevices().getValue().size() == 0) {
            scanningLayout.setVisibility(View.VISIBLE);
            this.scannedLayout.setVisibility(View.GONE);
            this.noDeviceLayout.setVisibility(View.GONE);
            this.waveView.setDuration(5000L);
            this.waveView.setStyle(Paint.Style.FILL);
            this.waveView.setColor(getResources().getColor(R.color.menu_color));
            this.waveView.setInterpolator(new LinearOutSlowInInterpolator());
            this.waveView.start();
        }
    }
}
