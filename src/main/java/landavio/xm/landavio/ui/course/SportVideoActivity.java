/*
 * Plays a course video while driving a Bluetooth fitness machine and showing its live data.
 * onCreate reads the video extras from the Intent. initViews then takes one of two paths. If
 * AppConstants.connectState is 1 it reuses the device already held there. Otherwise it shows a
 * scan list so the user can pick a device and connect. initViews also wires the control, adjust,
 * pause and exit views to SportVideoModel. observeSportData receives each SportData frame from the
 * model, keeps it in sportData for the adjust handlers, refreshes the dashboards and passes it to
 * handleSportState, which pauses the device or, on stop, finishes or opens the result screen.
 */
package landavio.xm.landavio.ui.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.core.BleClient;

import ble.lib.core.device.manager.callback.BleConnectListener;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;
import com.xm.landavio.databinding.ActivitySportVideoBinding;

import com.xm.landavio.common.device.BicycleSportDataBean;
import app.sport.data.SportData;
import com.xm.landavio.common.device.RunningSportDataBean;
import app.ble.device.DeviceCommander;
import app.sport.core.util.GraphItemProvider2;
import app.sport.core.helper.BleConnectionHelper;
import app.prefs.PrefsHelper;
import common.support.base.util.MathUtil;
import app.core.common.util.AppConstants;
import app.fitness.core.ui.course.SportUiUpdate;
import app.fitness.core.ui.course.ExitClickListener;
import app.fitness.core.ui.course.GraphItemListener;
import app.fitness.core.ui.course.GraphClickListener;
import app.fitness.core.ui.course.ScanCallback;
import app.fitness.core.ui.course.BleConnectCallback;
import app.fitness.core.ui.course.BluetoothOffCallback;

import landavio.xm.landavio.bean.BluetoothDeviceBean;
import com.xm.landavio.course.bean.CourseDetailBean;
import com.xm.landavio.sport.device.bean.GraphItem;
import landavio.xm.landavio.model.SportVideoModel;
import landavio.xm.landavio.ui.index.MainActivity;
import landavio.xm.landavio.ui.sport.SportResultActivity;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class SportVideoActivity extends AppCompatActivity {

    /**
     * Shows the exit confirmation, the connecting spinner and the Bluetooth alert; onDestroy
     * dismisses it.
     */
    public ToastHelper dialogHelper;
    public ActivitySportVideoBinding binding;
    public SportVideoModel model;

    /**
     * The video fields are copied from the launching Intent in onCreate. videoUrl and videoType go
     * to model.playVideo, and videoType is 0 when the extra is absent.
     */
    public String videoUrl;
    public String videoImage;
    public String videoTitle;
    public int videoType;
    public List<CourseDetailBean.DataBean.ParamsBean> videoProgram;

    /**
     * Set only on the already-connected path of initViews, from AppConstants.currentDevice.
     */
    public BluetoothDeviceBean selectedDevice;
    public List<BluetoothDeviceBean> scannedDevices = new ArrayList<>();

    /**
     * Taken from BleClient.getInstance in onCreate; it is used for scanning, connecting, the
     * Bluetooth-enabled check and disconnectAll when the sport stops.
     */
    public BleClient<BleDevice> bleManager;
    public BleDevice bleDevice;
    /**
     * Created in initViews only on the already-connected path. The pause buttons and
     * handleSportState call pause on it.
     */
    public DeviceCommander bleDeviceController;

    /**
     * Passed to bleManager.connect when the user picks a device from the scan list.
     */
    public BleConnectListener<BleDevice> connectCallback = new BleConnectCallback(this);
    /**
     * The latest frame from the model's LiveData. The adjust-view listeners read the current speed
     * string, slope and device type from it.
     */
    public SportData sportData;

    public String deviceMac;
    public String deviceType;

    /**
     * Becomes true on the first frame whose time is above zero and is not reset in this class.
     * While it is true, back asks for confirmation instead of leaving.
     */
    public boolean sportStarted = false;
    public List<GraphItem> graphItems;
    public List<GraphItem> cachedGraphItems;
    public boolean keepRunning = true;
    /**
     * Makes the data, speed and graph views visible only once, on the first frame with elapsed
     * time.
     */
    public boolean firstFrame = true;
    public boolean ready = false;
    public int resistanceLevel = 0;
    public int slopeLevel = 0;
    public List<BluetoothDeviceBean> pairedDevices = new ArrayList<>();

    // 特殊暂停处理标志位
    public boolean waitingSpecialPause = false;

    // 退出确认标志位
    public boolean exitConfirmed = false;

    /**
     * Each static getter takes the activity and returns one of its fields.
     */
    public static boolean isSportStarted(SportVideoActivity activity) {
        return activity.sportStarted;
    }

    public static boolean isReady(SportVideoActivity activity) {
        return activity.ready;
    }

    public static DeviceCommander getBleDeviceController(SportVideoActivity activity) {
        return activity.bleDeviceController;
    }

    public static BleDevice getBleDevice(SportVideoActivity activity) {
        return activity.bleDevice;
    }

    public static String getDeviceType(SportVideoActivity activity) {
        return activity.deviceType;
    }

    public static SportVideoModel getModel(SportVideoActivity activity) {
        return activity.model;
    }

    public static SportData getSportData(SportVideoActivity activity) {
        return activity.sportData;
    }

    public static List getGraphItems(SportVideoActivity activity) {
        return activity.graphItems;
    }

    public static List getCachedGraphItems(SportVideoActivity activity) {
        return activity.cachedGraphItems;
    }

    public static ActivitySportVideoBinding getBinding(SportVideoActivity activity) {
        return activity.binding;
    }

    public static boolean isKeepRunning(SportVideoActivity activity) {
        return activity.keepRunning;
    }

    public static int getResistanceLevel(SportVideoActivity activity) {
        return activity.resistanceLevel;
    }

    public static int getSlopeLevel(SportVideoActivity activity) {
        return activity.slopeLevel;
    }

    public static BleClient getBleManager(SportVideoActivity activity) {
        return activity.bleManager;
    }

    public static List getPairedDevices(SportVideoActivity activity) {
        return activity.pairedDevices;
    }

    public static List getScannedDevices(SportVideoActivity activity) {
        return activity.scannedDevices;
    }

    public static ToastHelper getDialogHelper(SportVideoActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Each static setter stores the value in the activity and returns the same value.
     */
    public static DeviceCommander setBleDeviceController(SportVideoActivity activity, DeviceCommander controller) {
        activity.bleDeviceController = controller;
        return controller;
    }

    public static List setCachedGraphItems(SportVideoActivity activity, List items) {
        activity.cachedGraphItems = items;
        return items;
    }

    public static List setPairedDevices(SportVideoActivity activity, List devices) {
        activity.pairedDevices = devices;
        return devices;
    }

    public static boolean setReady(SportVideoActivity activity, boolean ready) {
        activity.ready = ready;
        return ready;
    }

    public static boolean setKeepRunning(SportVideoActivity activity, boolean keepRunning) {
        activity.keepRunning = keepRunning;
        return keepRunning;
    }

    public static List setGraphItems(SportVideoActivity activity, List items) {
        activity.graphItems = items;
        return items;
    }

    public static int setSlopeLevel(SportVideoActivity activity, int slopeLevel) {
        activity.slopeLevel = slopeLevel;
        return slopeLevel;
    }

    public static int setResistanceLevel(SportVideoActivity activity, int resistanceLevel) {
        activity.resistanceLevel = resistanceLevel;
        return resistanceLevel;
    }

    @Override
    public void onBackPressed() {
        // Confirming stops the sport and sets exitConfirmed. A later frame with isStop then makes
        // handleSportState finish the screen instead of showing results.
        if (sportStarted) {
            ActionSheetItem leftItem = new ActionSheetItem(getString(R.string.cancel), actionSheetItem -> dialogHelper.dismiss());
            ActionSheetItem rightItem = new ActionSheetItem(getString(R.string.confirm), actionSheetItem -> {
                dialogHelper.dismiss();
                model.stopSport();
                exitConfirmed = true;
            });
            dialogHelper.showConfirm(getString(R.string.whether_exit), true, leftItem, rightItem);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_video);
        // The ViewModelProvider is scoped to this activity, so the same SportVideoModel instance
        // survives configuration changes.
        model = new ViewModelProvider(this).get(SportVideoModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sport_video);
        bleManager = BleClient.getInstance();
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoImage = getIntent().getStringExtra("videoImage");
        videoTitle = getIntent().getStringExtra("videoTitle");
        videoType = getIntent().getIntExtra("videoType", 0);
        // Null if the launcher put no such list.
        videoProgram = getIntent().getParcelableArrayListExtra("videoProgram");
        dialogHelper = new ToastHelper(this);
        initViews();
        observeSportData();
        // Binds the model to the layout's variable and sets this activity as lifecycle owner, so
        // LiveData used in the layout updates while the activity is active.
        binding.setVariable(21, model);
        binding.setLifecycleOwner(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting connectState to 0 sends the next opening of this screen down the scan path in
        // initViews instead of reusing the stored device.
        AppConstants.connectState = 0;
        binding.videoView.stopPlayback();
        if (dialogHelper != null) {
            dialogHelper.dismiss();
        }
        model = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is also handled here. While a sport runs the event is consumed by returning true,
        // so the default back handling does not run. Otherwise the screen finishes and the event
        // still goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (sportStarted) {
                ActionSheetItem leftItem = new ActionSheetItem(getString(R.string.cancel), v -> dialogHelper.dismiss());
                ActionSheetItem rightItem = new ActionSheetItem(getString(R.string.confirm), v -> {
                    dialogHelper.dismiss();
                    model.stopSport();
                    exitConfirmed = true;
                });
                dialogHelper.showConfirm(getString(R.string.whether_exit), true, leftItem, rightItem);
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video playback follows the activity lifecycle: it pauses here and restarts in onResume.
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.start();
    }

    public final void observeSportData() {
        // The observer is bound to this activity's lifecycle and runs on the main thread. Every
        // frame reaches handleSportState, even one whose time is zero.
        model.getSportDataLiveData().observe(this, sportData -> {
            this.sportData = sportData;
            // Frames with zero elapsed time skip all dashboard updates and do not mark the sport
            // as started.
            if (sportData.getTime() > 0) {
                sportStarted = true;
                runOnUiThread(new SportUiUpdate(this, sportData));
                if (firstFrame) {
                    binding.sportDataView.setVisibility(View.VISIBLE);
                    binding.speedDashboard.setVisibility(View.VISIBLE);
                    binding.graphView.setVisibility(View.VISIBLE);
                    firstFrame = false;
                }
                binding.sportDataView.setSportData(sportData);
                // For device types 0 and 5 the frame is cast to RunningSportDataBean and the dashboard
                // receives an angle. All other types pass the raw speed.
                if (sportData.getDeviceType() != 0 && sportData.getDeviceType() != 5) {
                    binding.speedDashboard.setSpeed(sportData.getSpeed(), sportData.getSpeedStr(), PrefsHelper.getUnitType());
                } else {
                    RunningSportDataBean speedData = (RunningSportDataBean) sportData;
                    if (speedData.getMaxSpeed() != 0) {
                        // The speed is scaled to a 270-degree dial: speed 6 with max speed 12
                        // gives 6 / 12 * 270 = 135. When the max speed is 0 the dashboard is not
                        // updated, which avoids a division by zero.
                        float angle = sportData.getSpeed() * 1.0f / speedData.getMaxSpeed() * 1.0f * 270;
                        binding.speedDashboard.setSpeed(angle, sportData.getSpeedStr(), PrefsHelper.getUnitType());
                    }
                }
            }
            handleSportState(sportData);
        });
    }


    public final void setupGraph() {
        // Loads the graph entries from GraphItemProvider2 and attaches listener objects built with
        // this activity for item and switch clicks.
        List<GraphItem> graphItems = GraphItemProvider2.getDataItems(this);
        binding.graphView.setGraphItems(graphItems);
        binding.graphView.setItemListener(new GraphItemListener(this));
        binding.graphSwitch.setClickListener(new GraphClickListener(this));
    }

    public final void initViews() {
        model.setProgressBar(binding.progressBar);
        model.playVideo(binding.videoView, videoUrl, videoType);
        // A connectState of 1 means a device was connected before this screen opened, so no scan
        // is started.
        if (AppConstants.connectState == (1)) {
            selectedDevice = AppConstants.currentDevice;
            if (selectedDevice != null) {
                binding.controlPanel.setVisibility(View.VISIBLE);
                model.setDeviceBean(selectedDevice);
                bleDevice = selectedDevice.getBleDevice();
                deviceType = selectedDevice.getDeviceType();
                deviceMac = selectedDevice.getMac();
                bleDeviceController = new DeviceCommander(bleDevice, deviceType);
                model.setDeviceController(bleDeviceController);
                // Integer.parseInt throws NumberFormatException if the stored device type is not a
                // decimal integer.
                model.connectDevice(bleManager, Integer.parseInt(deviceType));
                BleConnectionHelper.connect(bleManager, selectedDevice.getBleDevice());
            }
        } else {
            binding.deviceListView.setVisibility(View.VISIBLE);
            startScan();
            // Picking a device stores it globally and in the model, shows the connecting spinner,
            // records its MAC, type and BleDevice, and connects with connectCallback.
            binding.deviceListView.setOnDeviceItemClickListener(bean -> {
                AppConstants.setCurrentDevice(bean);
                model.setDeviceBean(bean);
                dialogHelper.showLoading(getString(R.string.connecting));
                deviceMac = bean.getMac();
                deviceType = bean.getDeviceType();
                bleDevice = bean.getBleDevice();
                bleManager.connect(bean.getBleDevice(), connectCallback);
            });
            binding.deviceListView.setOnDeviceScanClickListener(() -> startScan());
        }
        // Position 0 starts the sport and position 3 stops it; the control panel's other positions
        // are ignored.
        binding.controlPanel.setClickListener(pos -> {
            switch (pos) {
                case 0:
                    model.startSport();
                    break;
                case 3:
                    model.stopSport();
                    break;
            }
        });
        // Positions 1 to 3 open the adjust view with the same type number. The adjust listeners
        // below branch on that type.
        binding.sportDataView.setOnItemClickListener(pos -> {
            switch (pos) {
                case 1:
                    binding.adjustView.setVisibility(View.VISIBLE);
                    binding.adjustView.show(sportData, 1);
                    break;
                case 2:
                    binding.adjustView.setVisibility(View.VISIBLE);
                    binding.adjustView.show(sportData, 2);
                    break;
                case 3:
                    binding.adjustView.setVisibility(View.VISIBLE);
                    binding.adjustView.show(sportData, 3);
                    break;
            }
        });

        // For type 1, device types 0 and 5 send the current speed string with the parsed value.
        // Other device types send the bicycle resistance with the parsed value in the slope slot.
        // Type 2 sends the value as speed with the current slope. Type 3 sends the parsed value as
        // resistance with the current slope. parseInt throws on non-integer text.
        binding.adjustView.setOnItemClickListener((type, value) -> {
            if (type == 1) {
                int speedInt = Integer.parseInt(value);
                if (sportData.getDeviceType() != 0 && sportData.getDeviceType() != 5) {
                    // This assigns the resistanceData field declared below, not a local.
                    resistanceData = (BicycleSportDataBean) sportData;
                    model.setSlope(resistanceData.getResistance(), speedInt);
                } else {
                    model.setSpeed(sportData.getSpeedStr(), speedInt);
                }
            }
            if (type == 2) {
                model.setSpeed(value, sportData.getSlope());
            }
            if (type == 3) {
                int resistanceData = Integer.parseInt(value);
                model.setSlope(resistanceData, sportData.getSlope());
            }
        });
        // Behaves like the item-click listener above, except that type 2 treats the value as
        // tenths.
        binding.adjustView.setOnButtonTouchListener((type, value) -> {
            if (type == 1) {
                int speedInt = Integer.parseInt(value);
                if (sportData.getDeviceType() != 0 && sportData.getDeviceType() != 5) {
                    resistanceData = (BicycleSportDataBean) sportData;
                    model.setSlope(resistanceData.getResistance(), speedInt);
                } else {
                    model.setSpeed(sportData.getSpeedStr(), speedInt);
                }
            }
            if (type == 2) {
                // The value is divided by 10 and rounded to one decimal: "85" becomes 8.5 and is
                // sent as "8.5".
                String inclineData = "" + MathUtil.round((Float.valueOf(value) / 10.0f), 1);
                model.setSpeed(inclineData, sportData.getSlope());
            }
            if (type == 3) {
                int resistanceData = Integer.parseInt(value);
                model.setSlope(resistanceData, sportData.getSlope());
            }
        });
        binding.exitButton.setOnClickListener(new ExitClickListener(this));
        // The device pause button pauses the machine directly. The sport pause button below pauses
        // through the model instead. Both first post running as false.
        binding.devicePauseButton.setOnClickListener(v -> {
            model.postRunning(false);
            bleDeviceController.pause();
        });
        binding.sportPauseButton.setOnClickListener(v -> {
            model.postRunning(false);
            model.pauseSport();
        });
        setupGraph();
    }

    /**
     * Holds the last frame cast to BicycleSportDataBean by the type-1 adjust branches. The int
     * locals of the same name in the type-3 branches hide it.
     */
    public BicycleSportDataBean resistanceData;

    public void startScan() {
        // Scan results are delivered to a ScanCallback constructed with this activity.
        bleManager.startScan(new ScanCallback(this));
    }

    public final void handleSportState(SportData sportData) {
        sportData.isStopping();
        if (sportData.isPause()) {
            bleDeviceController.pause();
        }
        // A special pause stops the device only while waitingSpecialPause is also true.
        if (waitingSpecialPause && sportData.isSpecialPause()) {
            bleDeviceController.pause();
        }
        // On stop there are three outcomes. A confirmed exit just finishes. A distance above 200
        // opens the result screen. Otherwise a dialog asks whether to save: exactly 200 takes the
        // dialog path, because the test is strictly greater.
        if (sportData.isStop()) {
            if (exitConfirmed) {
                finish();
            } else {
                if (sportData.getDistance() > 200) {
                    Intent intent = new Intent(this, SportResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("sportResultDataBean", sportData);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    // finish() does not end this method, so the disconnect still runs after the
                    // result screen is started.
                    bleManager.disconnectAll();
                } else {
                    // The device is disconnected before the dialog appears, so both choices leave
                    // Bluetooth disconnected.
                    bleManager.disconnectAll();
                    // setCancelable(false) forces the user to choose either save or cancel.
                    new AlertDialog.Builder(this).setTitle(getString(R.string.exercise_less_than_200_meters))
                            .setMessage(getString(R.string.k_less_than))
                            .setPositiveButton(getString(R.string.k_save), (dialog, whichButton) -> {
                                Intent intent = new Intent(this, SportResultActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("sportResultDataBean", sportData);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }).setNegativeButton(getString(R.string.cancel), (dialog, whichButton) -> {
                        // Cancelling writes "1" under run_record before returning to MainActivity.
                        PrefsHelper.putString("run_record", "1");
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }).setCancelable(false).create().show();
                }
            }
        } else {
            sportData.getHeartValueList();
            sportData.getCountValueList();
            sportData.getSlopeValueList();
            sportData.getSpeedValueList();
            sportData.getResultSlope();
        }
        // Checked on every frame, so the alert is shown again for each frame that arrives while
        // Bluetooth is off.
        if (!bleManager.isBleEnabled()) {
            ActionSheetItem okItem = new ActionSheetItem(getString(R.string.confirm), new BluetoothOffCallback(this));
            dialogHelper.showAlert("Bluetooth not Open", okItem);
        }
    }
}
