/*
 * Plays a course video while it drives a connected fitness machine over BLE and shows the
 * machine's live workout data. onCreate reads the video and program extras and takes the current
 * device from AppConstants. It hands that device and a DeviceCommander to CourseVideoModel, starts
 * the connection, then wires up the video, the hold-to-adjust buttons, the data grids with their
 * LiveData observers, and the control buttons. Each device update goes through the device
 * observer, which picks the running or bicycle branch by numeric device type, updates the gauge
 * and grids, and passes the item to handleRideState. On a stop, handleRideState opens the result
 * screen or asks whether to keep a short session. Holding a +/- button starts a 100 ms scheduler
 * that steps adjustValue within the device limits, and releasing it sends the final value.
 */
package landavio.xm.landavio.ui.course;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.heaton.blelibrary.ble.Ble;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;
import com.xm.landavio.databinding.ActivityCourseVideo2Binding;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

import com.xm.landavio.common.dao.BicycleDataUtils;
import app.ble.device.DeviceCommander;
import app.sport.core.util.GraphItemProvider2;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;
import app.sport.data.SportData;
import core.fitness.app.ui.course.CourseVideoBlockClickListener;
import core.fitness.app.ui.course.CourseVideoBluetoothOffListener;
import core.fitness.app.ui.course.CourseVideoConnectCallback;
import core.fitness.app.ui.course.CourseVideoDeviceClickListener;
import core.fitness.app.ui.course.CourseVideoScanCallback;
import core.fitness.app.ui.course.CourseVideoScanTextClickListener;
import core.fitness.app.ui.course.CourseVideoTargetObserver;
import app.core.common.util.AppConstants;
import app.sport.core.helper.BleConnectionHelper;
import common.support.base.util.MathUtil;
import app.prefs.PrefsHelper;
import base.app.common.util.ScreenUtils;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.GraphItemAdapter;
import landavio.xm.landavio.adapter.GridAdapter;
import landavio.xm.landavio.adapter.ScanBluetoothDeviceAdapter;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import com.xm.landavio.course.bean.CourseDetailBean;
import com.xm.landavio.sport.device.bean.GraphItem;
import landavio.xm.landavio.model.CourseVideoModel;
import landavio.xm.landavio.ui.index.MainActivity;
import landavio.xm.landavio.ui.sport.SportResultActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 主界面,带视频内容
 */
public class CourseVideoActivity extends AppCompatActivity {
    //各种view类
    public ActivityCourseVideo2Binding binding;
    /**
     * Created in onCreate, then set to null in onDestroy after resetCounters has run.
     */
    public CourseVideoModel viewModel;
    /**
     * Comes from AppConstants.currentDevice. When it is null, bleDevice, deviceType, mac and
     * deviceController stay null, and setupGridsAndObservers creates no adapters.
     */
    public BluetoothDeviceBean deviceBean;
    public Ble<BleDevice> bleManager;
    public GridAdapter gridAdapter;
    public GraphItemAdapter graphAdapter;
    /**
     * Becomes true once a device update reports a time greater than 1. From then on, back asks for
     * confirmation instead of finishing at once. The shown code never sets it back to false.
     */
    public boolean hasStarted = false;

    public RecyclerView recyclerView;
    /**
     * 视频跳转传过来的值
     */
    public String videoUrl, videoImage, videoTitle;
    public int videoType;
    /**
     * Runs from 0 to dpToPx(100) pixels. The update listener added in setupControls moves
     * courseLayout4 by the animated value, measured from the captured origin bounds.
     */
    public ValueAnimator animator;
    /**
     * Sets the animation direction: true moves courseLayout4 up by the offset, false moves it
     * down. The flag flips when the animation reaches its end value.
     */
    public boolean isExpanded;
    public ConstraintLayout.LayoutParams controlLayoutParams;
    /**
     * defaultBottomMargin is read from courseBlock17 at the end of setupControls, and
     * adjustBottomMargin adds 200 or 50 to it. The origin fields are refreshed by
     * captureLayoutBounds on each final animation frame.
     */
    public int defaultBottomMargin , originLeft, originTop, originRight, originBottom;
    public ToastHelper dialogHelper;
    public List<GraphItem> gridItems = new ArrayList<>(), graphItems;
    public List<BluetoothDeviceBean> deviceList;
    /**
     * While paramsSent is false, every device update rebuilds gridItems through updateSpeedGraph
     * or updateResistanceGraph. The animation sets it back to false when it ends in the collapsed
     * state.
     */
    public boolean animating = false, paramsSent = false , pendingFlag = false;
    public BicycleDataUtils deviceHelper;
    public ScanBluetoothDeviceAdapter deviceAdapter;
    public BleDevice bleDevice;
    public List<CourseDetailBean.DataBean.ParamsBean> programParams;
    public String deviceType;
    public DeviceCommander deviceController;
    public String mac;
    /**
     * maxSpeed is the denominator of the treadmill gauge ratio. maxSlope and maxResistance from
     * bicycle data decide which charts or adjust blocks become visible.
     */
    public int maxSpeed;
    public int maxSlope;
    public int maxResistance;//当前最大值
    /**
     * Working value while a +/- button is held. It is seeded from the current LiveData value on
     * press, stepped every 100 ms, sent on release, and then reset to 0. Zero means no adjustment
     * is in progress, which lets the speed and resistance observers show the device-reported
     * values.
     */
    public int adjustValue;
    public  BleConnectCallback<BleDevice> bleListener = new CourseVideoConnectCallback(this);
    /**
     * Set by the courseBlock16 click right after stopWorkout. While it is true, every update
     * flagged isSpecialPause sends the reset sequence.
     */
    public boolean specialPauseRequested = false;
    public List<BluetoothDeviceBean> scannedDevices = new ArrayList<>();
    /**
     * selectedIndex indexes gridItems, and selectedType is the clicked graph adapter position.
     * Both are saved together through GraphItemProvider2.saveSelection. currentDeviceType is
     * copied from each incoming item.
     */
    public int selectedIndex = 0, selectedType = 0, currentDeviceType;

    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL. Every scheduled tick checks it, so
     * stepping stops as soon as the finger lifts, even before the scheduler is shut down.
     */
    public boolean touchHeld = false ;
    /**
     * Set when the user confirms leaving a started workout. With it set, handleRideState simply
     * finishes on the stop update instead of opening the result screen or the short-session
     * dialog.
     */
    public boolean finishRequested    = false; // 控制页面退出时机//是否在运动退出

    /**
     * A new executor is created on each press in startAdjusting, and stopAdjusting shuts it down
     * and clears it.
     */
    public ScheduledExecutorService scheduler;

    public static List getDeviceList(CourseVideoActivity activity) {
        return activity.deviceList;
    }

    public static CourseVideoModel getViewModel(CourseVideoActivity activity) {
        return activity.viewModel;
    }

    public static boolean isSportStarted(CourseVideoActivity activity) {
        return activity.hasStarted;
    }

    public static List getScannedDevices(CourseVideoActivity activity) {
        return activity.scannedDevices;
    }

    public static ScanBluetoothDeviceAdapter getDeviceAdapter(CourseVideoActivity activity) {
        return activity.deviceAdapter;
    }

    public static ActivityCourseVideo2Binding getBinding(CourseVideoActivity activity) {
        return activity.binding;
    }

    public static String getDeviceType(CourseVideoActivity activity) {
        return activity.deviceType;
    }

    public static BleDevice getBleDevice(CourseVideoActivity activity) {
        return activity.bleDevice;
    }

    public static DeviceCommander getDeviceController(CourseVideoActivity activity) {
        return activity.deviceController;
    }

    public static ToastHelper getDialogHelper(CourseVideoActivity activity) {
        return activity.dialogHelper;
    }

    public static BleConnectCallback getConnectCallback(CourseVideoActivity activity) {
        return activity.bleListener;
    }

    public static Ble getBleManager(CourseVideoActivity activity) {
        return activity.bleManager;
    }

    /**
     * Each static setter stores the value on the given activity and returns that same value.
     */
    public static boolean setFinishRequested(CourseVideoActivity activity, boolean finishRequested) {
        activity.finishRequested = finishRequested;
        return finishRequested;
    }

    public static String setDeviceType(CourseVideoActivity activity, String deviceType) {
        activity.deviceType = deviceType;
        return deviceType;
    }

    public static List setScannedDevices(CourseVideoActivity activity, List scannedDevices) {
        activity.scannedDevices = scannedDevices;
        return scannedDevices;
    }

    public static String setMac(CourseVideoActivity activity, String mac) {
        activity.mac = mac;
        return mac;
    }

    public static BleDevice setBleDevice(CourseVideoActivity activity, BleDevice bleDevice) {
        activity.bleDevice = bleDevice;
        return bleDevice;
    }

    public static DeviceCommander setDeviceController(CourseVideoActivity activity, DeviceCommander deviceController) {
        activity.deviceController = deviceController;
        return deviceController;
    }

    @Override
    public void onBackPressed () {
        // Once the workout has started, confirming does not finish here. It stops the workout and
        // marks the exit, and the activity closes when handleRideState receives the stop update.
        if (hasStarted) {
            ActionSheetItem cancelItem = new ActionSheetItem(
                    getString(R.string.cancel),
                    _item -> dialogHelper.dismiss()
            );
            ActionSheetItem confirmItem = new ActionSheetItem(
                    getString(R.string.confirm),
                    _item -> {
                        dialogHelper.dismiss();
                        viewModel.stopWorkout();
                        finishRequested = true; // 标记为主动退出课程
                    }
            );
            dialogHelper.showActionSheet(getString(R.string.whether_exit), true, cancelItem, confirmItem);
        } else {
            // Before the workout starts, back closes the screen directly.
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CourseVideoModel.class);
        // The cast relies on the layout's generated binding class.
        binding = (ActivityCourseVideo2Binding) DataBindingUtil.setContentView(this, R.layout.activity_course_video2);
        bleManager = Ble.getInstance();
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoImage = getIntent().getStringExtra("videoImage");
        videoTitle = getIntent().getStringExtra("videoTitle");
        // Defaults to 0 when the extra is missing.
        videoType = getIntent().getIntExtra("videoType", 0);
        // May be null when no program was passed. setupControls and the device observer check for
        // null and for size greater than 0 before using it.
        programParams = getIntent().getParcelableArrayListExtra("videoProgram");
        deviceBean = AppConstants.currentDevice;
        //设置当前连接的设备
        if (deviceBean != null) {
            viewModel.setBluetoothDevice(deviceBean); // 将当前设备传递给 ViewModel
            bleDevice = deviceBean.getBleDevice();
            deviceType = deviceBean.getDeviceType();
            mac = deviceBean.getMac(); // 获取设备的MAC地址
            deviceController = new DeviceCommander(bleDevice, deviceType);
            deviceHelper = BicycleDataUtils.getInstance(this);
            // The commander must be handed to the model before binding. bindDevice then parses
            // deviceType with Integer.parseInt, which throws NumberFormatException for non-numeric
            // or null text.
            viewModel.setWorkoutSession(deviceController); // 将deviceController传递给ViewModel
            // 设备类型转换
            viewModel.bindDevice(bleManager, Integer.parseInt(deviceType));
            //连接设备
            BleConnectionHelper.connect(bleManager, deviceBean.getBleDevice());
        }

        // Must exist before setupControls, which sets its duration and update listener. For
        // example, at density 2.0 the end value is (int)(100*2.0+0.5) = 200 px.
        animator = ValueAnimator.ofInt(0, dpToPx(100)); // 0dp to 100dp
        dialogHelper = new ToastHelper(this);
        // 初始化视频控制
        viewModel.setupVideoView(binding.videoPlayer, videoUrl, videoType);
        //长按监听回调
        setupTouchListeners();
        //设置数据类型
        setupGridsAndObservers();
        // Created after setupGridsAndObservers but before setupControls, which hands this same
        // list reference to ScanBluetoothDeviceAdapter.
        deviceList = new ArrayList<>();
        //各种响应控制
        setupControls();
        binding.setVariable(21, viewModel); // 绑定 ViewModel 到布局
        // 设置生命周期
        binding.setLifecycleOwner(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting connectMode to 0 means the next setupControls run takes the scan branch unless
        // something sets the mode to 1 again.
        AppConstants.connectMode = 0;
        binding.videoPlayer.stopPlayback();
        if (dialogHelper != null) dialogHelper.dismiss();
        // resetCounters runs before the field is nulled, because nulling it would turn the call
        // into a skipped branch.
        if (viewModel != null) viewModel.resetCounters();
        viewModel = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same confirmation flow as onBackPressed. Returning true after showing the sheet consumes
        // the key. Before the workout starts, the activity finishes and the event still goes to
        // super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasStarted) {
                ActionSheetItem cancelItem = new ActionSheetItem(
                        getString(R.string.cancel),
                        _item -> dialogHelper.dismiss()
                );
                ActionSheetItem confirmItem = new ActionSheetItem(
                        getString(R.string.confirm),
                        _item -> {
                            dialogHelper.dismiss();
                            viewModel.stopWorkout();
                            finishRequested = true; // 标记为主动退出课程
                        }
                );
                dialogHelper.showActionSheet(getString(R.string.whether_exit), true, cancelItem, confirmItem);
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoPlayer.start();
    }

    public final void setupControls() {
        // Mode 1 hides the scan entry and leaves courseBlock15 as it is. Any other mode shows the
        // scan entry and hides courseBlock15, the control whose click calls startSport.
        if (AppConstants.connectMode ==1){
            binding.courseBlock19.setVisibility(View.GONE);
        }else{
            binding.courseBlock19.setVisibility(View.VISIBLE);
            binding.courseBlock15.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(FSApplication.getAppContext());
            layoutManager.setStackFromEnd(true);
            layoutManager.setReverseLayout(true);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.courseList3.setLayoutManager(layoutManager);
            deviceAdapter = new ScanBluetoothDeviceAdapter(deviceList);
            deviceAdapter.setOnDeviceClickListener(new CourseVideoDeviceClickListener(this));
            binding.courseList3.setAdapter(deviceAdapter);
            // 添加过滤 Layout 点击事件隐藏本身
            binding.courseLayout3.setOnClickListener(view -> {
                binding.courseLayout2.setVisibility(View.GONE); // 隐藏列表
            });
            // Clears the shared device list before each scan, so the adapter starts from an empty
            // list before new results are added.
            binding.courseBlock19.setOnClickListener(view -> {
                binding.courseLayout2.setVisibility(View.VISIBLE); // 显示列表
                //先清空
                if (deviceList != null) deviceList.clear();
                startScan();
            });

            binding.courseText15.setOnClickListener(new CourseVideoScanTextClickListener(this));
        }

        binding.courseBlock6.setOnClickListener(new CourseVideoBlockClickListener(this));
        binding.courseLayout4.setVisibility(View.INVISIBLE);
        // Starting the sport swaps the start and scan controls for courseBlock11 and reveals
        // courseLayout4.
        binding.courseBlock15.setOnClickListener(view -> {
            viewModel.startSport();
            binding.courseBlock15.setVisibility(View.GONE);
            binding.courseBlock19.setVisibility(View.GONE);
            binding.courseBlock11.setVisibility(View.VISIBLE);
            binding.courseLayout4.setVisibility(View.VISIBLE);
        });
        // courseBlock11 and courseBlock4 toggle between the courseBlock11 and courseBlock5 pair.
        // Only one of the two is visible at a time.
        binding.courseBlock11.setOnClickListener(view -> {
            binding.courseBlock11.setVisibility(View.GONE);
            binding.courseBlock5.setVisibility(View.VISIBLE);
        });
        binding.courseBlock4.setOnClickListener(view -> {
            binding.courseBlock5.setVisibility(View.GONE);
            binding.courseBlock11.setVisibility(View.VISIBLE);
        });
        // Clears the special pause and sends the reset sequence, which handleRideState also sends
        // to continue after a pause.
        binding.courseBlock10.setOnClickListener(view -> {
            viewModel.setSpecialPause(false);
            deviceController.sendResetSequence();
        });
        binding.courseBlock12.setOnClickListener(view -> {
                viewModel.setSpecialPause(false); // 设置特殊暂停标志
                viewModel.pauseSport();
                binding.courseBlock17.setVisibility(View.VISIBLE);
        });
        // Stops the workout and arms specialPauseRequested, so later updates flagged
        // isSpecialPause trigger the reset sequence.
        binding.courseBlock16.setOnClickListener(view -> {
            viewModel.stopWorkout(); // 发送停止命令
            specialPauseRequested = true; // 设置特殊暂停标志
        });

        //如果有目标值显示设置值 , 不需要右侧操作
        if (programParams!=null && programParams.size()>0){
            // When a program is present, courseBlock14 is hidden and both charts are built from
            // the program parameters.
            binding.courseBlock14.setVisibility(View.GONE);
            viewModel.setupCharts(binding.courseChart2, binding.courseChart1, programParams);
        }

        animator.setDuration(500); // 500毫秒动画
        animator.addUpdateListener(animation -> {
            // The offset equals the animated value, ranging from 0 up to the animator's end value.
            int value = (int) animation.getAnimatedValue();
            int offset = value;

            if (isExpanded) {// 收缩动画
                binding.courseLayout4.layout(originLeft, originTop - offset,
                        originRight, originBottom - offset);
            } else { // 展开动画
                binding.courseLayout4.layout(originLeft, originTop + offset,
                        originRight, originBottom + offset);
            }

            // Compares against the same dpToPx(100) used as the animator end, so the bounds are
            // captured and the direction flipped only on the final frame. For example, at density
            // 3 this happens when the value reaches 300.
            if (value >= dpToPx(100)) { // 动画最大范围100dp
                captureLayoutBounds();
                isExpanded = !isExpanded;
                if (!isExpanded) paramsSent = false;
                animating = false;
            }
        });


        binding.courseBlock17.setOnClickListener(view -> {
            //点击播放控制会直接发指令,不用设置什么多余操作
            boolean started = viewModel.getStartedLiveData().getValue() == Boolean.TRUE;
            boolean stopped = viewModel.getStoppedLiveData().getValue() == Boolean.TRUE;
            boolean paused = viewModel.getPauseLiveData().getValue() == Boolean.TRUE;
            // If any status flag is set, a click only clears the flags. courseLayout4 toggles only
            // when started, stopped and paused are all unset.
            if (started) {
                viewModel.clearStatusFlags();
            } else if (stopped) {
                viewModel.clearStatusFlags();
            } else if (paused) {
                viewModel.clearStatusFlags();
            } else if (binding.courseLayout4.getVisibility() == View.VISIBLE) {
                binding.courseLayout4.setVisibility(View.INVISIBLE);
            } else {
                binding.courseLayout4.setVisibility(View.VISIBLE);
            }
        });
        // The cast assumes courseBlock17 sits in a ConstraintLayout. The original margin is kept
        // so adjustBottomMargin can add offsets to a fixed base.
        controlLayoutParams = (ConstraintLayout.LayoutParams) binding.courseBlock17.getLayoutParams();
        defaultBottomMargin = controlLayoutParams.bottomMargin;
    }

    // 捕获布局边界
    public final void captureLayoutBounds() {
        originLeft = binding.courseLayout4.getLeft();
        originTop = binding.courseLayout4.getTop();
        originRight = binding.courseLayout4.getRight();
        originBottom = binding.courseLayout4.getBottom();
        ScreenUtils.refresh(this);
    }

    /***
     * 加减按钮的触摸监听,区分按下与松开
     */
    public final void setupTouchListeners() {
        // 设置 View 的触摸监听器
        binding.courseButton17.setOnTouchListener(this::handleTouch);
        // All four buttons share handleTouch. The view id is matched in startAdjusting and
        // stopAdjusting against the speed and resistance add and minus ids. An id matching none of
        // them starts a scheduler that never steps anything and sends nothing on release.
        binding.courseButton18.setOnTouchListener(this::handleTouch);
        binding.courseButton5.setOnTouchListener(this::handleTouch);
        binding.courseButton6.setOnTouchListener(this::handleTouch);
    }

    public void startScan() {

        // Scan results are delivered to a CourseVideoScanCallback built with this activity.
        bleManager.startScan(new CourseVideoScanCallback(this));
    }


    /**
     * 加载数据
     */
    public final void setupGridsAndObservers() {
        // 设置RecyclerView的布局
        recyclerView = binding.courseList1;
        // courseList1 uses five columns and shows graphAdapter, while courseList2 uses six columns
        // and shows gridAdapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        GridLayoutManager graphLayoutManager = new GridLayoutManager(this, 6);
        binding.courseList2.setLayoutManager(graphLayoutManager);

        // With no device type, both adapters stay null, so the click listeners below and the graph
        // refresh in updateSpeedGraph are skipped by their null checks.
        if (deviceType != null) {
            // Types "0" and "5" take the running item sets, matching the numeric 0 and 5 check in
            // the device observer.
            if (deviceType.equals("0") || deviceType.equals("5")) {
                gridItems = GraphItemProvider2.forDeviceType(this, 0);
                graphItems = GraphItemProvider2.getSecondaryItems(this);
            } else {
                graphItems = GraphItemProvider2.getResistanceSlopeItems(this);
                gridItems = GraphItemProvider2.forDeviceType(this, Integer.parseInt(deviceType));
            }
            // 设置适配器
            gridAdapter = new GridAdapter(gridItems);
            binding.courseList2.setAdapter(gridAdapter);
            graphAdapter = new GraphItemAdapter(graphItems);
            recyclerView.setAdapter(graphAdapter);

            gridAdapter.notifyDataSetChanged();
            graphAdapter.notifyDataSetChanged();
        }


        binding.courseBlock8.setOnClickListener(view -> {
            binding.courseBlock7.setVisibility(View.GONE);
            binding.courseBlock17.setVisibility(View.VISIBLE);
        });

        // 监听实时数据
        viewModel.getDeviceLiveData().observe(this, item -> {
            currentDeviceType = item.getDeviceType();
            // The workout counts as started only after the reported time passes 1.
            if ( item.getTime() > 1) {
                hasStarted = true;
            }
            // The cast follows the numeric type carried by the item: 0 and 5 must arrive as
            // RunningSportDataBean and every other type as BicycleSportDataBean, or the cast throws
            // ClassCastException.
            if (currentDeviceType == 0 || currentDeviceType == 5) {
                RunningSportDataBean speedItem = (RunningSportDataBean) item;
                maxSpeed = speedItem.getMaxSpeed();
                maxSlope = speedItem.getMaxSlope();
                findViewById(R.id.ll_speed).setVisibility(View.VISIBLE); // speed − / + belong to a treadmill
                if (programParams!=null && programParams.size()>0){
                    binding.courseChart2.setVisibility(View.VISIBLE);
                }

                // The cast makes this float division. A maxSpeed of 0 gives Infinity or NaN rather
                // than throwing.
                binding.courseProgress.setRoate((float) speedItem.getSpeed() / maxSpeed);
                binding.courseProgress.invalidate();
            } else {
                BicycleSportDataBean slopeSportData = (BicycleSportDataBean) item;
                // The raw speed is divided by 100, rounded to two decimals, capped at 60, and
                // mapped onto the gauge as a/60. For example, speed 2534 gives 25.34 and a ratio
                // of about 0.42, while 7000 gives 70, which is capped to 60 for a full gauge.
                float a = MathUtil.round(Float.valueOf(slopeSportData.getSpeed()) / 100, 2);
                if (a > 60) {//最大60
                    a = 60;
                }
                binding.courseProgress.setRoate(a / 60);
                binding.courseProgress.invalidate();
                maxSlope = slopeSportData.getMaxSlope();
                maxResistance = slopeSportData.getMaxResistance();
                // With a program, only the charts appear, each when its maximum is positive.
                // Without a program, the slope block 14 and the resistance block 13 appear
                // instead.
                if (programParams!=null && programParams.size()>0){
                    if (maxResistance > 0) {
                        binding.courseChart1.setVisibility(View.VISIBLE);
                    }
                    if (maxSlope > 0) {
                        binding.courseChart2.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (maxSlope > 0) {
                        binding.courseBlock14.setVisibility(View.VISIBLE);
                    }
                    if (maxResistance > 0) {
                        binding.courseBlock13.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Ride state is handled before the graph refresh, so a stop update can finish the
            // activity before the grids are rebuilt.
            handleRideState(item);

            if (item.getDeviceType() == 0 || item.getDeviceType() == 5) {
                // Each item is cast again by its own device type. The refresh happens only while
                // paramsSent is false and a device type is known.
                if (!paramsSent && deviceType != null) {
                    updateSpeedGraph((RunningSportDataBean) item);
                }
            } else {
                if (!paramsSent && deviceType != null) {
                    updateResistanceGraph((BicycleSportDataBean) item);
                }
            }


        });
        // 监听速度更新
        viewModel.getSpeedLiveData().observe(this, speedData -> {
            // Shows adjustValue when the device echoes the held value or reports its maximum
            // speed, and shows the device speed when no adjustment is running. Otherwise the text
            // is left unchanged. For example, adjustValue 0 with speed 85 shows "8.5".
            if (adjustValue == speedData.getSpeed() || speedData.getSpeed() == speedData.getMaxSpeed()) {
                binding.courseText6.setText("" + MathUtil.round(Float.valueOf(adjustValue) / 10, 1));
            } else if (adjustValue == 0) {
                binding.courseText6.setText("" + MathUtil.round(Float.valueOf(speedData.getSpeed()) / 10, 1));
            }

        });

        // observeForever keeps this observer registered regardless of this activity's lifecycle
        // state.
        viewModel.getTargetReachedLiveData().observeForever(new CourseVideoTargetObserver(this));
        // All three status streams feed adjustBottomMargin with their own boolean, so whichever
        // emits last sets the margin.
        viewModel.getStartedLiveData().observe(this, this::adjustBottomMargin);
        viewModel.getStoppedLiveData().observe(this, this::adjustBottomMargin);
        viewModel.getPauseLiveData().observe(this, this::adjustBottomMargin);
        // 监听阻力更新
        viewModel.getTargetLiveData().observe(this, slopeData -> {
            // Both branches write the same resistance. The text updates when the device echoes the
            // held value, reports the minimum, or no adjustment is running.
            if (adjustValue == slopeData.getResistance() || slopeData.getResistance() == slopeData.getMinResistance()) {
                binding.courseText18.setText("" + slopeData.getResistance());
            } else if (adjustValue == 0) {
                binding.courseText18.setText("" + slopeData.getResistance());
            }
        });


        // 设置点击事件监听器
        if (gridAdapter != null) {
            // A grid click moves the single selection, saves the selected type and index pair,
            // refreshes the graph list, and shows the clicked item's value and title. This
            // listener exists only when deviceType is non-null, so the equals calls below cannot
            // hit null.
            gridAdapter.setOnItemClickListener(item -> {
                gridItems.forEach(item2 -> item2.setSelected(false));
                item.setSelected(true);
                selectedIndex = item.getIndex(); // 更新选中的索引
                GraphItemProvider2.saveSelection(selectedType, selectedIndex);
                if (deviceType.equals("0") || deviceType.equals("5")) {
                    graphItems = GraphItemProvider2.getSecondaryItems(FSApplication.getAppContext());
                }
                graphItems = GraphItemProvider2.getResistanceSlopeItems(FSApplication.getAppContext());
                if (deviceType != null) {
                    gridAdapter.notifyDataSetChanged();
                    graphAdapter.notifyDataSetChanged();
                }
                binding.courseText11.setText(item.getValue());
                binding.courseText10.setText(item.getTitle());
                binding.courseBlock7.setVisibility(View.GONE);
                binding.courseBlock17.setVisibility(View.VISIBLE);

            });
        }

        if (graphAdapter != null) {
            // The clicked position becomes selectedType, and the item's index picks the matching
            // grid item. gridItems.get throws IndexOutOfBoundsException if that index is not below
            // the grid size.
            graphAdapter.setOnItemClickListener((data, position) -> {
                selectedType = position;
                graphItems.forEach(item2 -> item2.setSelected(false));
                data.setSelected(true);
                binding.courseBlock7.setVisibility(View.VISIBLE);
                binding.courseBlock17.setVisibility(View.GONE);
                selectedIndex = data.getIndex(); // 更新选中的索引
                gridItems.forEach(item2 -> item2.setSelected(false));
                gridItems.get(selectedIndex).setSelected(true);
                gridAdapter.notifyDataSetChanged();
                binding.courseText11.setText(data.getValue());
                binding.courseText10.setText(data.getTitle());

            });
        }
    }


    public int dpToPx(int dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void stopAdjusting(int actionType) {
        switch (actionType) {
            // Speed is sent as adjustValue/10 rounded to one decimal, together with the current
            // slope, so 62 is sent as "6.2". Resistance is sent as the raw integer.
            case R.id.bt_speed_add:
            case R.id.bt_speed_minus:
                // 发送 speedParams指令
                viewModel.sendSpeed("" + MathUtil.round(Float.valueOf(adjustValue) / 10, 1), viewModel.getSpeedLiveData().getValue().getSlope());
                break;
            case R.id.bt_resistance_add:
            case R.id.bt_resistance_minus:
                // 发送 resistanceParams 指令
                viewModel.sendResistance(adjustValue);
                break;
        }
        // adjustValue is reset only when a scheduler existed. shutdownNow also cancels the pending
        // 100 ms ticks.
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
            adjustValue = 0;
        }
    }

    public final void handleRideState(SportData item){
        if (item.isStopping()) {

        }

        if (item.isPause()) {
            // The reset sequence is sent on every update that reports a pause, not only the first
            // one.
            deviceController.sendResetSequence();
        }

        if (specialPauseRequested && item.isSpecialPause()) {
            deviceController.sendResetSequence(); // 发送继续命令
        }

        if (item.isStop()) {
            if (!finishRequested) {
                // A distance greater than 200 opens the result screen directly. A value of 200 or
                // less, for example 150, shows a non-cancelable dialog to save or discard the
                // session.
                if (item.getDistance() > 200) {
                    Intent intent = new Intent(this, SportResultActivity.class);
                    Bundle bundle = new Bundle();
                    // The finished item travels to the result screen as a Serializable extra under
                    // the key "sportResultDataBean".
                    bundle.putSerializable("sportResultDataBean", item);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    bleManager.stopScan();
                } else {
                    bleManager.stopScan();
                    new AlertDialog.Builder(CourseVideoActivity.this)
                            .setTitle(CourseVideoActivity.this.getString(R.string.exercise_less_than_200_meters))
                            .setMessage(CourseVideoActivity.this.getString(R.string.k_less_than))
                            .setPositiveButton(CourseVideoActivity.this.getString(R.string.k_save), (dialog, which) -> {
                                Intent intent = new Intent(this, SportResultActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("sportResultDataBean", item);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            })
                            .setNegativeButton(CourseVideoActivity.this.getString(R.string.cancel), (dialog, which) -> {
                                // Discarding stores "1" under run_record and returns to
                                // MainActivity instead of the result screen.
                                PrefsHelper.putValue("run_record", "1");
                                startActivity(new Intent(this, MainActivity.class));
                                finish();
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }
            } else {
                // 已主动退出，直接关闭页面
                finish();
            }

        } else {
            // 未到达运动停止
            List<?> heartValueList = item.getHeartValueList();//心率集合
            List<?> countValueList = item.getCountValueList();//圈数集合
            List<?> slopeValueList = item.getSlopeValueList();//阻力集合
            List<?> speedValueList = item.getSpeedValueList();//速度集合
            int resultSlope = item.getResultSlope();//结束阻力
        }
        // This check also runs on every update. While isBleEnable() returns false, the alert is requested
        // again with each new item.
        if (!bleManager.isBleEnable()) {
            dialogHelper.showAlert("Bluetooth not Open", new ActionSheetItem(getString(R.string.confirm), new CourseVideoBluetoothOffListener(this)));
        }
    }

    public final void startAdjusting(int actionType) {
        // A fresh single-thread executor is created on each press, and stopAdjusting shuts it down
        // again.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        switch (actionType) {
            case R.id.bt_resistance_add:
            case R.id.bt_resistance_minus:
                // The seed comes from the current LiveData value, so a null value throws
                // NullPointerException here.
                adjustValue = viewModel.getTargetLiveData().getValue().getResistance();
                break;
            case R.id.bt_speed_add:
            case R.id.bt_speed_minus:
                adjustValue = viewModel.getSpeedLiveData().getValue().getSpeed();
                break;
        }
        // Runs on the executor thread with no initial delay and steps by 1 per tick within the min
        // and max limits. It writes into the object held by the LiveData without calling setValue.
        // For example, holding add from 50 with a maximum of 60 reaches 60 after about one second
        // and then stays there.
        scheduler.scheduleWithFixedDelay(() -> {
                    switch (actionType) {
                        case R.id.bt_speed_add:
                            if (touchHeld && adjustValue < viewModel.getSpeedLiveData().getValue().getMaxSpeed()) {
                                adjustValue++;
                                viewModel.getSpeedLiveData().getValue().setSpeed(adjustValue);
                            }
                            break;
                        case R.id.bt_speed_minus:
                            if (touchHeld && adjustValue > viewModel.getSpeedLiveData().getValue().getMinSpeed()) {
                                adjustValue--;
                                viewModel.getSpeedLiveData().getValue().setSpeed(adjustValue);
                            }
                            break;
                        case R.id.bt_resistance_add:
                            if (touchHeld && adjustValue < viewModel.getTargetLiveData().getValue().getMaxResistance()) {
                                adjustValue++;
                                viewModel.getTargetLiveData().getValue().setResistance(adjustValue);
                            }
                            break;
                        case R.id.bt_resistance_minus:
                            if (touchHeld && adjustValue > viewModel.getTargetLiveData().getValue().getMinResistance()) {
                                adjustValue--;
                                viewModel.getTargetLiveData().getValue().setResistance(adjustValue);
                            }
                            break;

                    }
                }, 0, 100
                // 每 100 毫秒执行一次
                , TimeUnit.MILLISECONDS
        );
    }

    // 更新速度图表
    public final void updateSpeedGraph(RunningSportDataBean item) {
        // 更新图表数据
        if (item != null) {
            // gridItems is rebuilt from the incoming item, and the method returns early when the
            // list is null or empty or when no graph adapter exists.
            this.gridItems = GraphItemProvider2.fromSportData(FSApplication.getAppContext(), item);

            if (gridItems == null) return;
            if (gridItems.size() == 0) return;
            if (graphAdapter == null) return;

            // 更新选中状态
            gridItems.get(selectedIndex).setSelected(true);
            // selectedIndex must be below the rebuilt list's size, or get throws
            // IndexOutOfBoundsException.
            GraphItem selectedGraphItem = gridItems.get(selectedIndex);
            // The displayed value is looked up on the item by the selected grid item's own index.
            binding.courseText11.setText(item.getValue(selectedGraphItem.getIndex())); // 更新文本
            // 更新数据源并通知适配器
            GraphItemProvider2.getSecondaryItems(FSApplication.getAppContext());
            graphItems = GraphItemProvider2.getSecondaryItems(FSApplication.getAppContext());
            graphAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Same flow as updateSpeedGraph but with resistance and slope items. It has no null or empty
     * checks before indexing gridItems with selectedIndex.
     */
    public final void updateResistanceGraph(BicycleSportDataBean item) {
        // 更新图表数据
        gridItems = GraphItemProvider2.fromSportData(FSApplication.getAppContext(), item);
        // 更新选中状态
        gridItems.get(selectedIndex).setSelected(true);
        GraphItem selectedGraphItem = gridItems.get(selectedIndex);
        binding.courseText11.setText(item.getValue(selectedGraphItem.getIndex())); // 更新文本
        // 更新数据源并通知适配器
        GraphItemProvider2.getResistanceSlopeItems(FSApplication.getAppContext());
        graphItems = GraphItemProvider2.getResistanceSlopeItems(FSApplication.getAppContext());
        if (graphAdapter != null) graphAdapter.notifyDataSetChanged();

    }

    //根据运动状态调整控制按钮的底部边距
    public final void adjustBottomMargin(Boolean started) {
        // The Boolean parameter is unboxed, so a null value throws NullPointerException. True
        // applies the default margin plus 200. False stores the default plus 50 on the shared
        // params object.
        if (started) {
            controlLayoutParams.bottomMargin = defaultBottomMargin + 200;
            binding.courseBlock17.setLayoutParams(controlLayoutParams);
        } else {
            controlLayoutParams.bottomMargin = defaultBottomMargin + 50;
        }
    }

    /**
     * Returning true consumes every touch event, so the buttons' own click handling is never
     * reached.
     */
    public boolean handleTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchHeld = true;
            startAdjusting(v.getId()); // 按下时开始调整值
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchHeld = false;
            stopAdjusting(v.getId()); // 松开时停止调整值
        }
        return true; // 已消费事件
    }
}
