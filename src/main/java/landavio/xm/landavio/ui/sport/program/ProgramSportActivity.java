/*
 * Runs a guided training program on the fitness machine chosen earlier (treadmill or bicycle),
 * which it reads from the shared device state in AppConstants. onCreate enables notifications,
 * connects, initialises and resets the machine, and starts a one-second connection monitor. After
 * that, every sport data update goes through updateSportData. It refreshes the screen, adds
 * samples to the pace, step, speed, slope, resistance and heart lists, and writes a JSON run
 * record to preferences. It then calls updateStageProgress, which moves through the program stages
 * by cumulative seconds and sends each stage's speed and resistance to the machine. The static
 * bridge methods let the separate callback and listener classes read and change this state, and
 * global AppConstants flags track sporting, pause and stop.
 */
package landavio.xm.landavio.ui.sport.program;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import app.core.BleClient;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;

import app.sport.data.SportData;
import app.ble.device.DeviceCommander;
import com.xm.landavio.common.dao.BicycleDataUtils;
import app.device.ble.BleStateHelper;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import app.sport.core.helper.BleConnectionHelper;
import app.prefs.RequestParams;
import app.prefs.PrefsHelper;
import app.common.core.util.StatusBarUtil;
import common.support.base.util.MathUtil;
import app.core.common.util.AppConstants;
import app.util2.AnimationUtils;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.ui.sport.program.NotifyCallback;
import app.ui.sport.program.ExitCancelListener;
import app.ui.sport.program.ExitSaveListener;
import app.ui.sport.program.DisconnectCancelListener;
import app.ui.sport.program.DisconnectSaveListener;
import app.ui.sport.program.ResetStateRunnable;
import app.ui.sport.program.ResetUiRunnable;
import app.ui.sport.program.BleStateListener;
import app.ui.sport.program.ConnectResultCallback;
import app.ui.sport.program.WriteResultCallback;
import app.ui.sport.program.WearDeviceClickListener;
import app.ui.sport.program.ScanCallback;
import app.ui.sport.program.ConnectCallback;
import app.ui.sport.program.WriteCallback;
import app.ui.sport.program.ApiResponseCallback;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.ScanWearDeviceAdapter;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import app.sport.bean.CountListBean;
import com.xm.landavio.common.bean.DeviceSportDataBean;
import app.sport.bean.HeartListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;
import app.sport.bean.ResistanceListBean;
import app.sport.bean.SlopeListBean;
import landavio.xm.landavio.bean.WearDeviceModel;
import com.xm.landavio.widget.WaveView;

import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 运动页面
 */
public class ProgramSportActivity extends AppCompatActivity implements PopupWindow.OnDismissListener {

    /**
     * ButterKnife.bind in onCreate fills all view fields, so they stay null until setContentView
     * and bind have both run.
     */
    @BindView(R.id.ll_stop)
    public LinearLayout llStop;//停止布局
    @BindView(R.id.ll_continue)
    public LinearLayout llContinue;//继续布局
    @BindView(R.id.tv_indoor_sport_speed)
    public TextView tvIndoorSportSpeed;//公里和里程的速度
    @BindView(R.id.tv_indoor_sport_distance)
    public TextView tvIndoorSportDistance;//公里和里程的距离
    @BindView(R.id.tv_indoor_sport_time)
    public TextView tvIndoorSportTime;//公里和里程的时间
    @BindView(R.id.tv_indoor_sport_calories)
    public TextView tvIndoorSportCalories;//公里和里程的卡路里消耗
    @BindView(R.id.tv_Indoor_sport_label)
    public TextView tvIndoorSportLabel;
    @BindView(R.id.iv_heart)
    public ImageView ivHeart;//心跳图标
    @BindView(R.id.tv_heart_rate)
    public TextView tvHeartRate;//心跳数值
    @BindView(R.id.sv_overview)
    public ScrollView svOverview;//头部数据布局
    @BindView(R.id.ll_detail_sport_data)
    public ConstraintLayout llDetailSportData;//公里和里程内容布局
    @BindView(R.id.ll_treadmill_sport_data)
    public LinearLayout llTreadmillSportData;//跑步机内容布局
    @BindView(R.id.ll_bicycler_sport_data)
    public LinearLayout llBicyclerSportData;//车内容布局
    @BindView(R.id.ll_control)
    public LinearLayout llControl;//结束布局
    @BindView(R.id.ll_sport_view)
    public ConstraintLayout llSportView;//运动界面布局
    @BindView(R.id.iv_overview_close)
    public ImageView ivOverviewClose;//头部数据关闭按钮
    @BindView(R.id.ll_over)
    public LinearLayout llOver;//结束按钮
    @BindView(R.id.ll_overview_item1)
    public LinearLayout llOverviewItem1;//头部数据公里里程第一行数据布局
    @BindView(R.id.ll_overview_item2)
    public LinearLayout llOverviewItem2;//头部数据公里里程第二行数据布局
    @BindView(R.id.linearLayout22)
    public LinearLayout linearLayout22;
    @BindView(R.id.linearLayout24)
    public LinearLayout linearLayout24;
    @BindView(R.id.tv_overview_distance)
    public TextView tvOverviewDistance;//头部数据公里里程距离
    @BindView(R.id.tv_overview_speed)
    public TextView tvOverviewSpeed;//头部数据公里里程速度
    @BindView(R.id.tv_overview_steps)
    public TextView tvOverviewSteps;//头部数据公里里程步数
    @BindView(R.id.tv_overview_time)
    public TextView tvOverviewTime;//头部数据公里里程时间
    @BindView(R.id.tv_overview_pace)
    public TextView tvOverviewPace;//头部数据公里里程配速
    @BindView(R.id.tv_overview_cal)
    public TextView tvOverviewCal;//头部数据公里里程卡路里消耗
    @BindView(R.id.tv_overview_slope)
    public TextView tvOverviewSlope;//头部数据公里里程坡度
    @BindView(R.id.tv_overview_hearrate)
    public TextView tvOverviewHearrate;//头部数据公里里程心率
    @BindView(R.id.tv_bicycler_sport_speed)
    public TextView tvBicyclerSportSpeed;//车速度
    @BindView(R.id.tv_bicycler_sport_count)
    public TextView tvBicyclerSportCount;//车计圈
    @BindView(R.id.tv_bicycler_sport_frequency)
    public TextView tvBicyclerSportFrequency;//车踏频
    @BindView(R.id.tv_bicycler_sport_time)
    public TextView tvBicyclerSportTime;//车时间
    @BindView(R.id.tv_bicycler_sport_watt)
    public TextView tvBicyclerSportWatt;//车功率
    @BindView(R.id.tv_bicycler_sport_calories)
    public TextView tvBicyclerSportCalories;//车卡路里消耗
    @BindView(R.id.tv_overview_count)
    public TextView tvOverviewCount;//头部数据车计圈数
    @BindView(R.id.tv_overview_watt)
    public TextView tvOverviewWatt;//头部数据车功率
    @BindView(R.id.tv_overview_frequency)
    public TextView tvOverviewFrequency;//头部数据车踏频
    @BindView(R.id.tv_overview_resistance)
    public TextView tvOverviewResistance;//头部数据车阻力
    @BindView(R.id.textView11)
    public TextView textView11;//头部数据当前阶段的字
    @BindView(R.id.tv_Stage)
    public TextView tvStage;//头部数据当前阶段的数字
    /**
     * Progress is measured in seconds of device time: the value is lastTime and the maximum is the
     * cumulative end time of the current stage.
     */
    @BindView(R.id.pb_target_progress)
    public ProgressBar pbTargetProgress;

    /**
     * The wave animation uses the connected style (menu colour, heart icon) or the grey
     * not-connected style, chosen in onCreate and switched on when a device heart rate is first
     * seen.
     */
    @BindView(R.id.wv_heart_rate)
    public WaveView wvHeartRate;//心跳动画
    @BindView(R.id.cl_heart_rate)
    public ConstraintLayout clHeartRate;//心跳界面布局
    @BindView(R.id.tv_count_down)
    public TextView tvCountDown;//倒计时

    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;//父布局

    /**
     * When a popup that uses this activity as its dismiss listener closes, onDismiss sets the
     * window alpha back to 1.0.
     */
    public PopupWindow popupWindow;
    /**
     * Read from the intent extra "sportType" with a default of 0; only the value 1 makes
     * completing the final stage post a finish record.
     */
    public int sportType;
    /**
     * Deserialised from the intent extra "programDetailBean"; if it is null, dataList stays empty
     * and no stage is ever started.
     */
    public ProgramDetailBean programDetail;
    public ToastHelper toastHelper;
    /**
     * One entry per program stage: getP is resistance, getV is speed as a decimal string, getT is
     * the stage length in whole minutes.
     */
    public List<ProgramDetailBean.DataBeanX.DataBean> dataList = new ArrayList<>();
    /**
     * Cleared once the first stage's parameters have been sent; it stays true while deviceCode is
     * 2030, because that branch is skipped.
     */
    public boolean needsStageInit = true;//阶段数据

    /**
     * Device time in seconds from the previous update. The treadmill path formats this value
     * before refreshing it, so its shown time trails by one update; the stage check runs after it
     * is refreshed.
     */
    public int lastTime;//上一次时间
    public float distanceKm;//公里
    public float avgSpeed;//平均速度
    public float avgPace;//平均配速
    public float calories;//卡路里
    public int steps;//步数
    public int stepBaseline = 0;
    /**
     * Step or count total at the last whole-minute mark; subtracting it from the current total
     * gives that minute's steps.
     */
    public int lastStepCount = 0;//上一次步数
    public int avgStep;//平均步数
    public int avgHeartRate;//平均心率
    /**
     * This list and the five below are serialised into the array fields of the run record.
     */
    public ArrayList<CountListBean> stepList = new ArrayList<>();//步数数组
    public ArrayList<PaceListBean> paceList = new ArrayList<>();//配速数组
    public ArrayList<KmSpeedListBean> speedList = new ArrayList<>();//速度数组
    public ArrayList<SlopeListBean> slopeList = new ArrayList<>();//坡度数组
    public ArrayList<ResistanceListBean> resistanceList = new ArrayList<>();//阻力数组
    public ArrayList<HeartListBean> heartList = new ArrayList<>();//心率数组
    /**
     * Zero-based stage index; it ends equal to stageCount after the last stage, which stops
     * further advancing.
     */
    public int stageIndex = 0;//阶段索引
    public int stageCount;//阶段总数
    public int stageOffset = 0;
    /**
     * Stage speed scaled by 10 and truncated, so a getV of "6.5" becomes 65 before it is sent.
     */
    public int speedValue;//速度数据
    public int power = 0;//阻力
    /**
     * Starts at 1 and only rises with bicycle resistance readings; saveRunRecordFull stores it
     * under the key maxSlope.
     */
    public int maxResistance = 1;//最大阻力
    public int maxSlope = 0;//最大坡度
    /**
     * Cumulative seconds at which the current stage ends; stages of 2 and 3 minutes give 120 and
     * then 300.
     */
    public int stageTarget;
    /**
     * Limits the partial-kilometre pace entry on stop or pause to a single entry per session.
     */
    public boolean firstPaceFlag = true;
    /**
     * Limits the partial-minute step entry on stop or pause to a single entry per session.
     */
    public boolean firstStepFlag = true;
    public int lastSlope = 0;
    private int lastResistance = 0;
    public int lastSpeed = 0;
    /**
     * Next whole-minute mark in seconds (60, 120, ...); nextMinute / 60 is the minute number
     * stored with each step sample.
     */
    public int nextMinute = 60;
    /**
     * Next whole-kilometre mark in metres; each crossing adds one pace entry and moves the mark
     * forward by 1000.
     */
    public int nextDistanceMark = 1000;
    /**
     * Running count of pace entries, stored with each entry as a 1-based index.
     */
    public int paceIndex = 0;
    /**
     * Heart-rate wear devices found while scanning, at most one per BLE address; onScanResult
     * shares the list with FSApplication.
     */
    public List<WearDeviceModel> wearDevices = new ArrayList<>();
    public BleDevice bleDevice;
    public String slopeText;
    public String speedText;
    /**
     * 设备mac地址
     */
    public String macAddress;
    /**
     * Set from outside through setSelectedMac.
     */
    public String selectedMac;
    /**
     * Heart readings at or below this value (10) are shown but never added to heartList.
     */
    public int heartThreshold = 10;
    /**
     * Built in onCreate from the device and its type; it sends stage speed and resistance as well
     * as status queries.
     */
    public DeviceCommander deviceController;//设备控制器
    public String createTime;            //时间戳
    public BluetoothDeviceBean bluetoothDevice;
    public BleStateHelper bleStateHelper;//连接状态监听
    /**
     * Singleton helpers obtained in onCreate; the static setters let the callback classes replace
     * them.
     */
    public TreadmillDataUtils bleCommander;
    public BicycleDataUtils bleController;
    /**
     * Type string from the current device bean; "0" and "5" choose the exit listeners in the
     * disconnect dialog.
     */
    public String deviceType;//运动类型
    /**
     * updateSportData does nothing while this is null; its own integer device type, where 0 means
     * treadmill, chooses the update branch.
     */
    public DeviceSportDataBean sportData;//运动数据
    public SportData sportRecord;
    public BleClient<BleDevice> bleManager;
    /**
     * Next bicycle speed-sample time in seconds, moved forward by 10 after each sample.
     */
    public int speedMark = 10;

    /**
     * Static bridges for the separate callback and listener classes, which hold a reference to
     * this activity and use these to reach its fields and methods.
     */
    public static void callShowDisconnectDialog(ProgramSportActivity activity) {
        activity.showDisconnectDialog();
    }

    public static DeviceSportDataBean getSportData(ProgramSportActivity activity) {
        return activity.sportData;
    }

    public static BleClient getBleManager(ProgramSportActivity activity) {
        return activity.bleManager;
    }

    public static int getMaxResistance(ProgramSportActivity activity) {
        return activity.maxResistance;
    }

    public static ArrayList getResistanceList(ProgramSportActivity activity) {
        return activity.resistanceList;
    }

    public static WearDeviceModel getWearDevice(ProgramSportActivity activity) {
        return activity.wearDevice;
    }

    public static BleConnectCallback getConnectListener(ProgramSportActivity activity) {
        return activity.connectListener;
    }

    public static TreadmillDataUtils getBleCommander(ProgramSportActivity activity) {
        return activity.bleCommander;
    }

    public static BicycleDataUtils getBleController(ProgramSportActivity activity) {
        return activity.bleController;
    }

    public static BleDevice getBleDevice(ProgramSportActivity activity) {
        return activity.bleDevice;
    }

    public static String getDeviceType(ProgramSportActivity activity) {
        return activity.deviceType;
    }

    public static ToastHelper getToastHelper(ProgramSportActivity activity) {
        return activity.toastHelper;
    }

    public static PopupWindow getPopupWindow(ProgramSportActivity activity) {
        return activity.popupWindow;
    }

    public static BleNotifyCallback getWriteListener(ProgramSportActivity activity) {
        return activity.writeListener;
    }

    public static String getSelectedMac(ProgramSportActivity activity) {
        return activity.selectedMac;
    }

    public static void callUpdateSportData(ProgramSportActivity activity) {
        activity.updateSportData();
    }

    public static BluetoothDeviceBean getBluetoothDevice(ProgramSportActivity activity) {
        return activity.bluetoothDevice;
    }

    public static void callCheckSportFinish(ProgramSportActivity activity) {
        activity.checkSportFinish();
    }

    public static ArrayList getHeartList(ProgramSportActivity activity) {
        return activity.heartList;
    }

    public static ArrayList getPaceList(ProgramSportActivity activity) {
        return activity.paceList;
    }

    public static ArrayList getStepList(ProgramSportActivity activity) {
        return activity.stepList;
    }

    public static ArrayList getSpeedList(ProgramSportActivity activity) {
        return activity.speedList;
    }

    public static ArrayList getSlopeList(ProgramSportActivity activity) {
        return activity.slopeList;
    }

    public static int getMaxSlope(ProgramSportActivity activity) {
        return activity.maxSlope;
    }

    public static int getSteps(ProgramSportActivity activity) {
        return activity.steps;
    }

    /**
     * Each static setter assigns the field and returns the same value, so callers can use the
     * assignment inline.
     */
    public static WearDeviceModel setWearDevice(ProgramSportActivity activity, WearDeviceModel wearDevice) {
        activity.wearDevice = wearDevice;
        return wearDevice;
    }

    /**
     * Forwards a scan result from the scan callback class to onScanResult.
     */
    public static void callOnScanResult(ProgramSportActivity activity, BleDevice device, int rssi, byte[] scanRecord) {
        activity.onScanResult(device, rssi, scanRecord);
    }

    public static TreadmillDataUtils setBleCommander(ProgramSportActivity activity, TreadmillDataUtils bleCommander) {
        activity.bleCommander = bleCommander;
        return bleCommander;
    }

    public static BicycleDataUtils setBleController(ProgramSportActivity activity, BicycleDataUtils bleController) {
        activity.bleController = bleController;
        return bleController;
    }

    public static String setSelectedMac(ProgramSportActivity activity, String mac) {
        activity.selectedMac = mac;
        return mac;
    }

    public static SportData setSportRecord(ProgramSportActivity activity, SportData sportRecord) {
        activity.sportRecord = sportRecord;
        return sportRecord;
    }

    /**
     * The key action is not checked, so both the press and the release of back are consumed; the
     * activity can only be left through its own dialogs and callbacks.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {//屏蔽返回键
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * The order matters: bind must run before any view field is used, and
     * AppConstants.currentDevice must already be set, since its getters are called without a null
     * check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //高亮显示，屏幕长期开启
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setColor(this, R.color.colorWhite);
        StatusBarUtil.setLightMode(getWindow());
        setContentView(R.layout.activity_program_sport);
        ButterKnife.bind(this);
        sportType = getIntent().getIntExtra("sportType", 0);
        toastHelper = new ToastHelper(this);
        programDetail = (ProgramDetailBean) getIntent().getSerializableExtra("programDetailBean");
        // Without a program bean, dataList stays the empty list created at field initialisation.
        if (programDetail!=null){
            dataList = programDetail.getData().getData();
        }
        // Both branches start a 6-second wave; only the icon, the colour and the visibility of the
        // heart value differ.
        if (AppConstants.heartRateConnected) {
            wvHeartRate.setDuration(6000);
            ivHeart.setImageResource(R.mipmap.heart);
            tvHeartRate.setVisibility(View.VISIBLE);
            wvHeartRate.setStyle(Paint.Style.FILL);
            wvHeartRate.setColor(getResources().getColor(R.color.menu_color));
            wvHeartRate.setInterpolator(new LinearOutSlowInInterpolator());
            wvHeartRate.start();
        } else {
            ivHeart.setImageResource(R.mipmap.heart_not_connect);
            tvHeartRate.setVisibility(View.GONE);
            wvHeartRate.setDuration(6000);
            wvHeartRate.setStyle(Paint.Style.FILL);
            wvHeartRate.setColor(getResources().getColor(R.color.color_E5E5E5));
            wvHeartRate.setInterpolator(new LinearOutSlowInInterpolator());
            wvHeartRate.start();
        }
        bleManager = BleClient.getInstance();//获取蓝牙管理对象
        bluetoothDevice = AppConstants.currentDevice;
        bleDevice = bluetoothDevice.getBleDevice();
        deviceType = bluetoothDevice.getDeviceType();
        macAddress = bluetoothDevice.getMac();
        deviceController = new DeviceCommander(bleDevice, deviceType);
        bleCommander = TreadmillDataUtils.getInstance(ProgramSportActivity.this);
        bleController = BicycleDataUtils.getInstance(this);
        // Notifications go to notifyListener, which is assigned in a field initialiser and so
        // already exists when onCreate runs.
        bleManager.enableNotify(bluetoothDevice.getBleDevice(), true, notifyListener);//开启数据通知
        BleConnectionHelper.connect(bleManager, bluetoothDevice.getBleDevice());
        deviceController.initDevice();
        deviceController.sendResetSequence();
        bleStateHelper = new BleStateHelper();
        // The monitor checks every 1000 ms and reports to BleStateListener; onDestroy stops it.
        bleStateHelper.startMonitor(1000);//开启1秒监听设备的连接状态
        bleStateHelper.setOnBleStateListener(new BleStateListener(this));
        // The preference value "2" selects miles; updateSportData converts the distance text using
        // the same preference.
        if (PrefsHelper.getString("metric_mile").equals("2")) {
            tvIndoorSportLabel.setText(getString(R.string.mile));
        }
    }

    @Override
    public void onDestroy() {
        // Stops the monitor so it does not keep running after this activity is destroyed.
        bleStateHelper.stopMonitor();
        super.onDestroy();
    }

    /**
     * Stop and continue swap the heart section and the control bar. Over asks the machine for its
     * status. The detail area and the close icon show or hide the overview with an animation. The
     * ll_control case does nothing.
     */
    @OnClick({R.id.ll_stop, R.id.ll_continue, R.id.ll_over, R.id.ll_detail_sport_data, R.id.iv_overview_close, R.id.ll_control})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_stop://运动界面中停止按钮
                clHeartRate.setVisibility(View.GONE);
                llStop.setVisibility(View.GONE);
                llControl.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_continue://运动界面中继续按钮
                clHeartRate.setVisibility(View.VISIBLE);
                llStop.setVisibility(View.VISIBLE);
                llControl.setVisibility(View.GONE);
                break;
            case R.id.ll_over://运动界面中结束按钮
                deviceController.sendStatusQuery();
                break;
            case R.id.ll_detail_sport_data://运动界面中公里和里程头部数据
                svOverview.setVisibility(View.VISIBLE);
                svOverview.setAnimation(AnimationUtils.showAnimation());
                break;
            case R.id.iv_overview_close://头部数据关闭按钮
                svOverview.setVisibility(View.GONE);
                svOverview.setAnimation(AnimationUtils.hideAnimation());
                break;
            case R.id.ll_control:
        }
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1.0f);
    }

    //阶段进度效果以及控制器
    public final void updateStageProgress() {
        if (AppConstants.isSporting) {
            //横向的阶段跑动进度条
            pbTargetProgress.setProgress(lastTime);
            // The first stage is set up on the first sporting call where dataList has entries, and
            // its parameters are sent right away.
            if (needsStageInit && dataList != null && dataList.size() > 0) {
                stageCount = dataList.size();
                if (AppConstants.deviceCode != 2030) {
                    if (stageIndex == 0) {
                        power = Integer.parseInt(dataList.get(0).getP());//得到阻力
                        speedValue = (int) (Float.parseFloat(dataList.get(0).getV()) * 10);//得到速度
                        stageTarget = Integer.parseInt(dataList.get(0).getT()) * 60;//得到时间
                        tvStage.setText(stageIndex + 1 + "");
                        pbTargetProgress.setMax(stageTarget);
                        deviceController.sendParamsForType(deviceType, speedValue, power);
                        needsStageInit = false;
                    }
                }
            }

            // Stage boundaries are cumulative seconds, and a stage advances once the reported
            // time reaches or passes stageTarget, so a time that skips past the boundary still
            // advances the stage.
            if (lastTime >= stageTarget && stageIndex < stageCount) {
                // Incremented before the bound check, so after the last stage it equals stageCount
                // and the outer condition is false from then on.
                stageIndex++;
                if (stageIndex < stageCount) {
                    // 跑完一个阶段
                    int stageSurplusTime = Integer.parseInt(dataList.get(stageIndex).getT());
                    // Both the zero progress and the stage-length maximum are replaced:
                    // setMax(stageTarget) runs next, and the next call sets the progress to
                    // lastTime, so the bar compares cumulative time with the cumulative target.
                    pbTargetProgress.setProgress(0);
                    pbTargetProgress.setMax(stageSurplusTime * 60);
                    stageTarget += stageSurplusTime * 60;
                    tvStage.setText(stageIndex + 1 + "");
                    pbTargetProgress.setMax(stageTarget);
                    power = Integer.parseInt(dataList.get(stageIndex).getP());
                    speedValue = (int) (Float.parseFloat(dataList.get(stageIndex).getV()) * 10);
                    // Sends the new stage's speed times 10 and its resistance, using the same call
                    // as the first stage.
                    deviceController.sendParamsForType(deviceType, speedValue, power);
                } else {
                    //发送结束命令
                    deviceController.sendStatusQuery();
                    //程训保存完成记录
                    if (sportType == 1) {
                        // Only sportType 1 posts the finish record; the request runs through
                        // ApiResponseCallback bound to this activity.
                        ApiClient.saveFinishRecord(RequestParams.getOptionalParams(null, null), new ApiCallback(new ApiResponseCallback(this)));
                    }
                }
            }
        }
    }

    //断开连接弹窗
    public final void showDisconnectDialog() {
        // Shows the dialog only when a session is in progress and disconnect alerts are enabled,
        // and stops the one-second monitor before showing it.
        if (AppConstants.isSporting && AppConstants.alertOnDisconnect) {
            bleStateHelper.stopMonitor();
            // Device types "0" and "5" get the exit save and cancel listeners; every other type
            // gets the disconnect listeners. Both dialogs cannot be cancelled, so the user has to
            // pick a button.
            if (AppConstants.currentDevice.getDeviceType().equals("0") || AppConstants.currentDevice.getDeviceType().equals("5")) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.device_disconnected)).setMessage(getString(R.string.device_disconnected_msg))
                        .setPositiveButton(getString(R.string.k_save), new ExitSaveListener(ProgramSportActivity.this))
                        .setNegativeButton(getString(R.string.cancel), new ExitCancelListener(ProgramSportActivity.this))
                        .setCancelable(false).create().show();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.device_disconnected)).setMessage(getString(R.string.device_disconnected_msg))
                        .setPositiveButton(getString(R.string.k_save), new DisconnectSaveListener(ProgramSportActivity.this))
                        .setNegativeButton(getString(R.string.cancel), new DisconnectCancelListener(ProgramSportActivity.this))
                        .setCancelable(false).create().show();

            }

        }
    }

    //释放蓝牙
    public final void releaseDevice() {
        // Releases the BLE client first, then posts the UI reset to the main thread, so this can
        // be called from a BLE callback thread.
        bleManager.release();
        runOnUiThread(new ResetUiRunnable(ProgramSportActivity.this));
    }

    //运动结束
    public final void checkSportFinish() {
        // A switch device type from 1 to 12 releases the BLE client before any state reset.
        int switchType = AppConstants.switchDeviceType;
        if (switchType > 0 && switchType < 13) {
            releaseDevice();
        }

        // When a reset is requested, the pause, stop, confirm and start flags and the heart
        // connection flag are cleared before the reset runnable is posted to the UI thread.
        if (AppConstants.needReset) {
            AppConstants.isPaused = false;
            AppConstants.isStopped = false;
            AppConstants.stopConfirmed = false;
            AppConstants.isStarting = false;
            if (AppConstants.heartRateConnected) {
                AppConstants.heartRateConnected = false;
            }
            runOnUiThread(new ResetStateRunnable(ProgramSportActivity.this));
        }
    }

    /**
     * 计算平均心率
     */
    public final void calcHeartRateAverage() {
        if (heartList != null && heartList.size() > 0) {
            int heartListSize = heartList.size();
            int heartSum = 0;
            for (int n = 0; n < heartListSize; n++) {
                heartSum += heartList.get(n).getHeart();
            }
            // 取平均值
            avgHeartRate = heartSum / heartListSize;
        }
    }

    /**
     * 计算平均步数
     */
    public final void calcStepAverage() {
        if (stepList != null && stepList.size() > 0) {
            int stepListSize = stepList.size();
            int stepSum = 0;
            for (int n = 0; n < stepListSize; n++) {
                stepSum += stepList.get(n).getStep();
            }
            avgStep = stepSum / stepListSize;
        }
    }

    /**
     * 计算平均配速
     */
    public final void calcPaceAverage() {
        if (paceList != null && paceList.size() > 0) {
            float paceSum = 0;
            int paceArrSize = paceList.size();
            for (int n = 0; n < paceArrSize; n++) {
                paceSum += paceList.get(n).getPace();
            }
            avgPace = MathUtil.round(paceSum / paceArrSize, 2);
        }
    }

    /**
     * Builds the bicycle run record from the total getters. It is called on every bicycle update
     * and overwrites the "run_record" preference each time.
     */
    public void saveRunRecordFull() {
        HashMap<String, Object> saveRunRecord = new HashMap<>();
        createTime = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        // Average speed in km/h from metres and seconds: 1500 m in 600 s gives 1.5 / 0.1667, which
        // rounds to 9.0. With a time of 0 the float division gives Infinity or NaN instead of
        // throwing.
        avgSpeed = MathUtil.round(MathUtil.round(this.sportData.getDistance() / 1000f, 3) / MathUtil.round(this.sportData.getTime() / 3600f, 4), 2);

        // Both averages are recalculated here, just before they are written, so the record holds
        // averages over the lists and not the last reading.
        calcHeartRateAverage();
        calcStepAverage();
        if (Build.VERSION.SDK_INT >= 29) {
            calcPaceAverage();
        }

        // The uid key is added only when a uid is stored.
        if (!PrefsHelper.getString("uid").equals("")) {
            saveRunRecord.put("uid", PrefsHelper.getString("uid"));
        }
        // The language preference "en" sets overseas to "1"; every other value records "cn" and
        // "0".
        if (PrefsHelper.getString("lang").equals("en")) {
            saveRunRecord.put("lang", "en");
            overseasFlag = "1";
        } else {
            saveRunRecord.put("lang", "cn");
            overseasFlag = "0";
        }
        saveRunRecord.put("distance", this.sportData.getDistance());
        saveRunRecord.put("runtime", this.sportData.getTime());
        saveRunRecord.put("calories", this.sportData.getCalories());
        saveRunRecord.put("freetime", "0");
        saveRunRecord.put("stepcount", this.sportData.getCount() + "");
        saveRunRecord.put("sportstype", deviceType);
        saveRunRecord.put("device", bluetoothDevice.getDeviceModel());
        saveRunRecord.put("serial", bluetoothDevice.getDeviceSerial());
        saveRunRecord.put("create_time", createTime);
        saveRunRecord.put("m_name", AppConstants.mobileName);
        saveRunRecord.put("mid", "0");
        saveRunRecord.put("gid", "0");
        saveRunRecord.put("overseas", overseasFlag);
        saveRunRecord.put("m_manufacturer", "");
        saveRunRecord.put("m_version", "");
        saveRunRecord.put("heartRare", "" + avgHeartRate);
        saveRunRecord.put("slowestPace", "0");
        saveRunRecord.put("fastestPace", "0");
        saveRunRecord.put("averageSpeed", "" + avgSpeed);
        saveRunRecord.put("averagePace", "" + avgPace);
        saveRunRecord.put("averageStep", "" + avgStep);
        // The maximum bicycle resistance is stored under the key maxSlope.
        saveRunRecord.put("maxSlope", "" + maxResistance);

        saveRunRecord.put("speedArr", JSON.toJSON(speedList));
        saveRunRecord.put("paceArr", JSON.toJSON(paceList));
        saveRunRecord.put("slopeArr", JSON.toJSON(slopeList));
        saveRunRecord.put("stepArr", JSON.toJSON(stepList));
        saveRunRecord.put("heartRateArr", JSON.toJSON(heartList));
        // The two location arrays are always stored as empty JSON arrays.
        saveRunRecord.put("distancePosition", JSON.parse("[]"));
        saveRunRecord.put("lineArr", JSON.parse("[]"));
        saveRunRecord.put("timeDiff", AppConstants.timeDiff);

        // The map is wrapped in a fastjson object and saved as one JSON string under "run_record".
        JSONObject responseObject = new JSONObject(saveRunRecord);
        String responseString = responseObject.toJSONString();
        PrefsHelper.putString("run_record", responseString);
    }

    /**
     * Set by both save methods just before it is put into the record map.
     */
    public String overseasFlag;

    /**
     * Builds the treadmill run record from the current-value getters and calories from
     * updateSportData. It writes to the same "run_record" key as saveRunRecordFull, and
     * updateSportData calls it on every treadmill update.
     */
    public void saveRunRecord() {
        HashMap<String, Object> saveRunRecord = new HashMap<>();

        createTime = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        calcHeartRateAverage();
        calcStepAverage();
        // Same km/h formula as the bicycle record but rounded to 3 places: 1000 m in 300 s gives
        // 1.0 / 0.0833, about 12.005.
        avgSpeed = MathUtil.round(MathUtil.round(this.sportData.getCurrentDistance() / 1000f, 3) / MathUtil.round(this.sportData.getCurrentTime() / 3600f, 4), 3);
        if (Build.VERSION.SDK_INT >= 29) {
            calcPaceAverage();
        }
        if (!PrefsHelper.getString("uid").equals("")) {
            saveRunRecord.put("uid", PrefsHelper.getString("uid"));
        }

        if (PrefsHelper.getString("lang").equals("en")) {
            saveRunRecord.put("lang", "en");
            overseasFlag = "1";
        } else {
            saveRunRecord.put("lang", "cn");
            overseasFlag = "0";
        }
        // Distance, runtime and step count are stored here as strings, while calories is stored as
        // a float.
        saveRunRecord.put("distance", "" + this.sportData.getCurrentDistance());
        saveRunRecord.put("runtime", "" + this.sportData.getCurrentTime());
        saveRunRecord.put("calories", calories);
        saveRunRecord.put("stepcount", "" + this.sportData.getCurrentSteps());
        saveRunRecord.put("sportstype", deviceType);
        saveRunRecord.put("device", bluetoothDevice.getDeviceModel());
        saveRunRecord.put("serial", bluetoothDevice.getDeviceSerial());
        saveRunRecord.put("mid", "0");
        saveRunRecord.put("gid", "0");
        saveRunRecord.put("create_time", createTime);
        saveRunRecord.put("overseas", overseasFlag);
        saveRunRecord.put("m_name", AppConstants.mobileName);
        saveRunRecord.put("m_manufacturer", "");
        saveRunRecord.put("m_version", "");
        saveRunRecord.put("heartRare", "" + avgHeartRate);
        saveRunRecord.put("slowestPace", "0");
        saveRunRecord.put("fastestPace", "0");
        saveRunRecord.put("averageSpeed", "" + avgSpeed);
        saveRunRecord.put("averagePace", "" + avgPace);
        saveRunRecord.put("averageStep", "" + avgStep);
        saveRunRecord.put("maxSlope", "" + maxSlope);

        saveRunRecord.put("speedArr", JSON.toJSON(speedList));
        saveRunRecord.put("paceArr", JSON.toJSON(paceList));
        saveRunRecord.put("slopeArr", JSON.toJSON(slopeList));
        saveRunRecord.put("stepArr", JSON.toJSON(stepList));
        saveRunRecord.put("heartRateArr", JSON.toJSON(heartList));
        saveRunRecord.put("distancePosition", JSON.parse("[]"));
        saveRunRecord.put("lineArr", JSON.parse("[]"));
        saveRunRecord.put("timeDiff", AppConstants.timeDiff);

        JSONObject responseObject = new JSONObject(saveRunRecord);
        String responseString = responseObject.toJSONString();
        PrefsHelper.putString("run_record", responseString);
    }

    /**
     * A sportData device type of 0 takes the treadmill branch, which uses the current-value
     * getters; any other type takes the bicycle branch, which uses the totals. Both end by saving
     * a run record and checking stage progress.
     */
    public final void updateSportData() {
        if (this.sportData != null) {
            if (this.sportData.getDeviceType() == 0) {
                if (this.sportData.getCurrentDistance() >= 0) {
                    // The variable named time holds distance in metres here; 1234 m gives
                    // distanceKm 1.23.
                    float time = this.sportData.getCurrentDistance();
                    this.distanceKm = MathUtil.round(MathUtil.round(time, 3) / 1000f, 2);
                    if (!AppConstants.isSporting) {
                        // On stop or pause, one pace entry is added for the distance covered so
                        // far. For example, 450 s over 1500 m gives 7.5 / 1.5 = 5.0 minutes per
                        // kilometre. The entry is skipped when the distance rounds to zero
                        // kilometres.
                        if ((AppConstants.isStopped || AppConstants.isPaused) && Math.abs(this.sportData.getCurrentDistance() - nextDistanceMark) != 0.0F) {
                            if (firstPaceFlag) {
                                float mKmValue = MathUtil.round(MathUtil.round(MathUtil.round(time, 3) / 1000f, 3), 3);
                                if (mKmValue > 0) {
                                    float paceValue = MathUtil.round(MathUtil.round(this.sportData.getCurrentTime() / 60f, 3) / mKmValue, 2);
                                    paceIndex += 1;
                                    paceList.add(new PaceListBean(paceValue, paceIndex));
                                }
                                firstPaceFlag = false;
                            }
                        }
                    }
                    // Pace at each kilometre mark is cumulative time divided by cumulative
                    // distance, so at 1000 m after 330 s it is 5.5. The mark advances only 1000
                    // per update, so passing two marks in one update records one entry now and the
                    // other on a later update.
                    if (this.sportData.getCurrentDistance() >= nextDistanceMark) {
                        float mKmValue = MathUtil.round(MathUtil.round(time, 3) / 1000f, 2);
                        float paceValue = MathUtil.round(MathUtil.round(this.sportData.getCurrentTime() / 60f, 3) / mKmValue, 2);
                        if (paceValue > 0) {
                            paceIndex += 1;
                            paceList.add(new PaceListBean(paceValue, paceIndex));
                        }
                        nextDistanceMark += 1000;
                    }

                    // Miles are shown as kilometres times 0.621, rounded to 3 places.
                    if (PrefsHelper.getString("metric_mile").equals("2")) {
                        float ps = MathUtil.round(distanceKm * 0.621F, 3);
                        tvIndoorSportDistance.setText("" + ps);
                    } else {
                        tvIndoorSportDistance.setText("" + distanceKm);
                    }
                }
                // Speed and calories from the treadmill are scaled down by 10 for display.
                if (this.sportData.getCurrentSpeed() >= 0) {
                    this.speedText = MathUtil.round(this.sportData.getCurrentSpeed(), 1) / 10 + "";
                    tvIndoorSportSpeed.setText(speedText);
                }
                if (this.sportData.getCurrentCal() >= 0) {
                    calories = MathUtil.round(this.sportData.getCurrentCal(), 1) / 10;
                    tvIndoorSportCalories.setText(calories + "");
                }
                // 记录运动每分钟，步数变化情况
                if (!AppConstants.isSporting) {
                    // On stop or pause, one step entry is added for the current partial minute,
                    // labelled with the upcoming minute number.
                    if (nextMinute / 60 != 0 && firstStepFlag) {
                        // 本个步数 - 上个总数，得到这1分钟内的步数
                        int step = Math.abs(this.sportData.getCurrentSteps() - lastStepCount);
                        stepList.add(new CountListBean(step, nextMinute / 60));
                        firstStepFlag = false;
                    }
                }
                // Step counts are sampled once a whole-minute mark is reached, as the difference
                // from the previous minute's total. Only positive differences are kept, and the baseline
                // moves forward either way.
                if (lastTime >= nextMinute) {
                    // Example: totals of 150 at the first mark and 290 at the second give entries
                    // (150, 1) and (140, 2), with nextMinute moving to 120 and then 180.
                    int stepDiff = this.sportData.getCurrentSteps() - lastStepCount;
                    if (stepDiff > 0) {
                        stepList.add(new CountListBean(stepDiff, nextMinute / 60));
                    }
                    nextMinute += 60;
                    lastStepCount = this.sportData.getCurrentSteps();
                }

                // A slope change records the new slope and the distance in km, and only
                // non-negative slopes are kept. lastSlope is updated either way, so each new value
                // is seen once.
                if (this.sportData.getCurrentSlope() != lastSlope) {
                    float pi = this.sportData.getCurrentDistance();
                    float mKmValue = MathUtil.round(MathUtil.round(pi, 2) / 1000f, 2);
                    if (this.sportData.getCurrentSlope() >= 0) {
                        slopeList.add(new SlopeListBean(this.sportData.getCurrentSlope(), mKmValue));
                    }
                    lastSlope = this.sportData.getCurrentSlope();
                }
                // maxSlope only rises, so it keeps the highest treadmill slope of the session.
                if (this.sportData.getCurrentSlope() > maxSlope) {
                    maxSlope = this.sportData.getCurrentSlope();
                }
                // Overview speed is the raw speed divided by 10, to 2 places.
                float paceKm = MathUtil.round(MathUtil.round(this.sportData.getCurrentSpeed(), 2) / 10f, 2);

                float paceTime = this.sportData.getCurrentTime();
                float paceH = MathUtil.round(paceTime / 3600f, 4);
                float paceM = MathUtil.round(paceTime / 60f, 3);
                float paceDistance = MathUtil.round(MathUtil.round(this.sportData.getCurrentDistance(), 3) / 1000f, 2);


                // Minutes per kilometre for the overview; with zero distance the float division
                // gives Infinity or NaN, which is shown as text.
                float pace = MathUtil.round(paceM / paceDistance, 2);

                // Speed samples are taken only when the speed changes, each paired with the
                // current distance in km.
                if (this.sportData.getCurrentSpeed() != lastSpeed) {
                    float supeedMeter = this.sportData.getCurrentSpeed();
                    float speedKilo = MathUtil.round(supeedMeter / 10f, 2);
                    speedList.add(new KmSpeedListBean(speedKilo, paceDistance));

                    lastSpeed = this.sportData.getCurrentSpeed();
                }

                // A wear-device heart rate is preferred. Otherwise the machine's heart rate is
                // shown, and any non-zero reading sets the global connected flag and restarts the
                // wave in the connected style on every such update.
                if (this.sportData.getWearHeartRate() != 0) {
                    tvOverviewHearrate.setText("" + this.sportData.getWearHeartRate());
                    tvHeartRate.setText(this.sportData.getWearHeartRate() + "");
                } else {
                    tvOverviewHearrate.setText("" + this.sportData.getHeart());
                    tvHeartRate.setText(this.sportData.getHeart() + "");
                    if (this.sportData.getHeart() != 0) {
                        AppConstants.heartRateConnected = true;
                        wvHeartRate.setDuration(6000);
                        tvHeartRate.setVisibility(View.VISIBLE);
                        ivHeart.setImageResource(R.mipmap.heart);
                        wvHeartRate.setStyle(Paint.Style.FILL);
                        wvHeartRate.setColor(getResources().getColor(R.color.menu_color));
                        wvHeartRate.setInterpolator(new LinearOutSlowInInterpolator());
                        wvHeartRate.start();
                    }
                }
                // A sample is added when either reading is above heartThreshold; the wear value is
                // used when it is non-zero, and otherwise the machine value, time-stamped in
                // minutes.
                if (this.sportData.getHeart() > heartThreshold || this.sportData.getWearHeartRate() > heartThreshold) {
                    if (this.sportData.getWearHeartRate() != 0) {
                        heartList.add(new HeartListBean(this.sportData.getWearHeartRate(), paceM));
                    } else {
                        heartList.add(new HeartListBean(this.sportData.getHeart(), paceM));
                    }
                }
                // 显示的是上一次记录的时间
                String runTime = MathUtil.formatTime(lastTime);
                this.slopeText = this.sportData.getCurrentSlope() + "";
                if (this.sportData.getCurrentSteps() != 0) {
                    steps = this.sportData.getCurrentSteps();
                }
                lastTime = this.sportData.getCurrentTime();
                // This reading is replaced by the list average inside saveRunRecord whenever
                // heartList has entries.
                avgHeartRate = this.sportData.getHeart();

                // These two overview rows are hidden for the treadmill.
                llOverviewItem1.setVisibility(View.GONE);
                llOverviewItem2.setVisibility(View.GONE);
                tvOverviewCal.setText(calories + "");
                tvOverviewSlope.setText(slopeText);
                tvOverviewSteps.setText(steps + "");
                tvOverviewDistance.setText(distanceKm + "");
                tvOverviewTime.setText(runTime);
                tvOverviewSpeed.setText(paceKm + "");
                tvOverviewPace.setText(pace + "");
                tvIndoorSportTime.setText(runTime);
                // While sporting, isSpeedZero follows whether the reported speed is zero.
                if (AppConstants.isSporting && this.sportData.getCurrentSpeed() != 0) {
                    AppConstants.isSpeedZero = false;
                }

                if (AppConstants.isSporting && this.sportData.getCurrentSpeed() == 0) {
                    AppConstants.isSpeedZero = true;
                }
                // A pending resume restores the stop button, and both flags are cleared so this
                // runs once.
                if (AppConstants.isResumed) {
                    llControl.setVisibility(View.GONE);
                    llStop.setVisibility(View.VISIBLE);
                    AppConstants.stopConfirmed = false;
                    AppConstants.isResumed = false;
                }
                // Saving on every update keeps the stored record at the latest snapshot.
                saveRunRecord();
                // While a stop is in progress, a stopping toast shows until stopConfirmed is set
                // and then closes. If stopped or paused, the flags are cleared and the device is
                // disconnected with ConnectResultCallback.
                if (!AppConstants.isSporting || AppConstants.stopPending) {
                    if (!AppConstants.stopConfirmed) {
                        toastHelper.show(getString(R.string.stopping));
                    }
                    if (AppConstants.stopConfirmed) {
                        this.toastHelper.dismiss();
                        AppConstants.stopPending = false;
                    }
                    if (AppConstants.isStopped || AppConstants.isPaused) {
                        AppConstants.stopPending = false;
                        AppConstants.isStopped = false;
                        bleManager.disconnect(bleDevice, new ConnectResultCallback(this));
                    }
                }
            } else {
                // Bicycle branch: same distance and pace handling as the treadmill, but with the
                // total getters getDistance and getTime.
                if (this.sportData.getDistance() >= 0) {
                    float time = this.sportData.getDistance();
                    this.distanceKm = MathUtil.round(MathUtil.round(time, 3) / 1000f, 2);
                    if (!AppConstants.isSporting) {
                        if ((AppConstants.isStopped || AppConstants.isPaused) && Math.abs(this.sportData.getDistance() - nextDistanceMark) != 0.0F) {
                            if (firstPaceFlag) {
                                float mKmValue = MathUtil.round(MathUtil.round(MathUtil.round(time, 3) / 1000f, 3), 3);
                                float paceValue = MathUtil.round(MathUtil.round(this.sportData.getTime() / 60f, 3) / mKmValue, 2);
                                paceIndex += 1;
                                paceList.add(new PaceListBean(paceValue, paceIndex));
                                firstPaceFlag = false;
                            }
                        }
                    }
                    if (this.sportData.getDistance() >= nextDistanceMark) {
                        float mKmValue = MathUtil.round(MathUtil.round(time, 3) / 1000f, 2);
                        float paceValue = MathUtil.round(MathUtil.round(this.sportData.getTime() / 60f, 3) / mKmValue, 2);
                        if (paceValue > 0) {
                            paceIndex += 1;
                            paceList.add(new PaceListBean(paceValue, paceIndex));
                        }
                        nextDistanceMark += 1000;
                    }
                    if (PrefsHelper.getString("metric_mile").equals("2")) {
                        float ps = MathUtil.round(distanceKm * 0.621F, 3);
                        tvIndoorSportDistance.setText("" + ps);
                    } else {
                        tvIndoorSportDistance.setText("" + distanceKm);
                    }
                }
                if (this.sportData.getSpeed() >= 0) {
                    // Bicycle speed is in hundredths, so 1250 shows as 12.5.
                    this.speedText = MathUtil.round(this.sportData.getSpeed() / 100f, 2) + "";
                    tvBicyclerSportSpeed.setText(speedText);
                }
                if (this.sportData.getCalories() >= 0) {
                    // Calories are divided by 10 and rounded to one place, so 456 gives 45.6.
                    calories = MathUtil.round(this.sportData.getCalories() / 10F, 1);
                    tvBicyclerSportCalories.setText(calories + "");
                }
                // Keeps the highest resistance of the session for the record.
                if (this.sportData.getResistance() > maxResistance) {
                    maxResistance = this.sportData.getResistance();
                }
                // Elapsed minutes, used as the time stamp of the heart samples in this branch.
                float paceM = MathUtil.round(this.sportData.getTime() / 60f, 3);
                if (this.sportData.getWearHeartRate() != 0) {
                    tvOverviewHearrate.setText("" + this.sportData.getWearHeartRate());
                    tvHeartRate.setText(this.sportData.getWearHeartRate() + "");
                } else {
                    tvOverviewHearrate.setText("" + this.sportData.getHeart());
                    tvHeartRate.setText(this.sportData.getHeart() + "");
                    if (this.sportData.getHeart() != 0) {
                        AppConstants.heartRateConnected = true;
                        wvHeartRate.setDuration(6000);
                        tvHeartRate.setVisibility(View.VISIBLE);
                        ivHeart.setImageResource(R.mipmap.heart);
                        wvHeartRate.setStyle(Paint.Style.FILL);
                        wvHeartRate.setColor(getResources().getColor(R.color.menu_color));
                        wvHeartRate.setInterpolator(new LinearOutSlowInInterpolator());
                        wvHeartRate.start();
                    }
                }
                // Same selection as the treadmill, but a zero machine reading is never stored when
                // no wear value is present.
                if (this.sportData.getHeart() > heartThreshold || this.sportData.getWearHeartRate() > heartThreshold) {
                    if (this.sportData.getWearHeartRate() != 0) {
                        heartList.add(new HeartListBean(this.sportData.getWearHeartRate(), paceM));
                    } else {
                        if (this.sportData.getHeart() != 0) {
                            heartList.add(new HeartListBean(this.sportData.getHeart(), paceM));
                        }
                    }
                }
                // Per-minute samples use getCount in place of steps. lastTime still holds the
                // previous update's time here, since it is refreshed further down.
                if (lastTime >= nextMinute) {
                    int stepDiff = this.sportData.getCount() - lastStepCount;
                    if (stepDiff > 0) {
                        stepList.add(new CountListBean(stepDiff, nextMinute / 60));
                    }
                    nextMinute += 60;
                    lastStepCount = this.sportData.getCount();
                }

                // Resistance changes record the new value with the distance in km; only positive
                // values are kept, and lastResistance is updated either way.
                if (this.sportData.getResistance() != lastResistance) {
                    float pi = this.sportData.getDistance();
                    float curDistance = MathUtil.round(MathUtil.round(pi, 2) / 1000f, 2);
                    if (this.sportData.getResistance() > 0) {
                        resistanceList.add(new ResistanceListBean(this.sportData.getResistance(), curDistance));
                    }


                    lastResistance = this.sportData.getResistance();
                }
                // Bicycle slope changes are recorded only when positive, while the treadmill keeps
                // zero as well.
                if (this.sportData.getSlope() != lastSlope) {
                    float pi = this.sportData.getDistance();
                    float curDistance = MathUtil.round(MathUtil.round(pi, 2) / 1000f, 2);
                    if (this.sportData.getSlope() > 0) {
                        slopeList.add(new SlopeListBean(this.sportData.getSlope(), curDistance));
                    }


                    lastSlope = this.sportData.getSlope();
                }
                // Bicycle speed is sampled every 10 seconds once the mark is reached, and only
                // positive speeds are kept.
                if (lastTime >= speedMark) {
                    // If time jumps from 10 to 35 s, one sample is added per update, at marks 20
                    // and then 30, until speedMark catches up.
                    float curDistance = MathUtil.round(MathUtil.round(this.sportData.getDistance(), 2) / 1000f, 2);
                    float speedValue = MathUtil.round(MathUtil.round(this.sportData.getSpeed(), 2) / 100f, 2);
                    if (speedValue > 0) {
                        speedList.add(new KmSpeedListBean(speedValue, curDistance));
                    }
                    speedMark += 10;
                }
                tvBicyclerSportCount.setText("" + this.sportData.getCount());
                tvBicyclerSportFrequency.setText("" + this.sportData.getFrequency());
                tvBicyclerSportWatt.setText("" + this.sportData.getWatt());
                // Refreshed before formatting, so the bicycle screen shows the current time, not
                // the previous one.
                lastTime = this.sportData.getTime();
                String runTime = MathUtil.formatTime(lastTime);
                float paceKm = MathUtil.round(MathUtil.round(this.sportData.getSpeed(), 2) / 100f, 2);

                // Slope, steps and pace have no bicycle value and are shown as 0.
                tvOverviewCal.setText(calories + "");
                tvOverviewSlope.setText("0");
                tvOverviewSteps.setText("0");
                tvOverviewDistance.setText(distanceKm + "");
                tvOverviewTime.setText(runTime);
                tvOverviewSpeed.setText(paceKm + "");
                tvOverviewPace.setText("0");
                tvOverviewCount.setText(this.sportData.getCount() + "");
                tvOverviewWatt.setText(this.sportData.getWatt() + "");
                tvOverviewFrequency.setText(this.sportData.getFrequency() + "");
                tvOverviewResistance.setText(this.sportData.getResistance() + "");
                tvBicyclerSportTime.setText(runTime);
                saveRunRecordFull();
                // When the session is no longer sporting and is stopped or paused, the device is
                // disconnected, with WriteResultCallback handling the result.
                if (!AppConstants.isSporting && (AppConstants.isStopped || AppConstants.isPaused)) {
                    bleManager.disconnect(bleDevice, new WriteResultCallback(this));
                }
            }
            // Runs after either branch, so the stage check uses the lastTime just refreshed.
            updateStageProgress();
        }
    }

    /**
     * 穿戴式设备监听
     *
     * @param bleDevice 扫描到的设备
     * @param rssi      信号强度
     * @param scanRecord 广播数据
     */
    public final void onScanResult(BleDevice bleDevice, int rssi, byte[] scanRecord) {
        // The parse cursor and both result flags are shared fields, so they are reset at the start
        // of each scan result.
        byteIndex = 0;
        hasWearDeviceFlag = false;
        foundWear = false;

        // 按长度-类型结构遍历广播数据，查找 0x180D 服务 UUID
        while (byteIndex < scanRecord.length) {
            // Masked with 255 to read the length byte as unsigned, 0 to 255.
            int fieldLength = scanRecord[byteIndex] & 255;
            // A zero length marks the end of meaningful data, so parsing stops.
            if (fieldLength != 0) {
                // The field's last byte sits at byteIndex + fieldLength, so a field that would run
                // past the array ends the loop.
                if (byteIndex + fieldLength >= scanRecord.length) {
                    break;
                }
                // Example: bytes 03 03 0d 18 are length 3 and type 3 with data 0d 18, which builds
                // "0d18 " and matches.
                if ((scanRecord[byteIndex + 1] & 255) == 2 || (scanRecord[byteIndex + 1] & 255) == 3) {
                    StringBuffer sb = new StringBuffer();
                    for (int n = 0; n < fieldLength - 1; n++) {
                        // Each byte is two hex digits, with a space after each 16-bit UUID, so the
                        // marker check matches a whole UUID: 0x180D arrives as 0d 18.
                        sb.append(String.format(n % 2 == 0 ? "%02x" : "%02x ", scanRecord[byteIndex + 2 + n] & 255));
                    }
                    if (sb.toString().contains("0d18 ")) {
                        hasWearDeviceFlag = true;
                    }
                }
                // Skips the length byte plus fieldLength bytes to reach the next field.
                byteIndex += (fieldLength + 1);
            } else {
                break;
            }
        }
        int sumA = offsetA + offsetB;
        sessionCode = codeA + unitA + sumA;

        // This sum of four fields becomes the serial string of a newly added wear device.
        long sumB = codeB + unitB + timeA + timeB;

        // Devices are matched by getBleAddress(). A device seen again only gets its signal strength updated,
        // so the list holds each device at most once.
        for (int n = 0; n < this.wearDevices.size(); n++) {
            if (wearDevices.get(n).getDevice().getBleAddress().equals(bleDevice.getBleAddress())) {
                this.wearDevices.get(n).setRssi(rssi);
                foundWear = true;
            }
        }

        // A new entry is made only for an address not already listed that advertises the
        // heart-rate UUID; the whole list is then handed to FSApplication.
        if (!this.foundWear && hasWearDeviceFlag) {
            this.wearDevice = new WearDeviceModel(bleDevice, rssi);
            this.wearDevice.setSerial(sumB + "");
            this.wearDevices.add(this.wearDevice);
            FSApplication.setWearDevices(this.wearDevices);
        }
    }

    /**
     * 1.0 is fully opaque; onDismiss uses this to restore the window after a popup.
     */
    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    //可穿戴设备点击事件
    public ScanWearDeviceAdapter.OnWearDeviceClickListener wearDeviceClickListener = new WearDeviceClickListener(this);

    //扫描监听
    public BleScanCallback<BleDevice> scanListener = new ScanCallback(this);

    //连接监听
    public BleConnectCallback<BleDevice> connectListener = new ConnectCallback(this);

    //写入监听
    public BleNotifyCallback<BleDevice> writeListener = new WriteCallback(this);

    //连接成功后的通道监听
    public BleNotifyCallback<BleDevice> notifyListener = new NotifyCallback(this);
    public boolean hasWearDeviceFlag;
    public int offsetA;
    public int offsetB;
    /**
     * Parse cursor into scanRecord, used only inside onScanResult and reset at its start.
     */
    public int byteIndex;
    public int codeA;
    public long unitA;
    public int codeB;
    public int unitB;
    public int timeA;
    public long timeB;
    public long sessionCode;
    /**
     * The wear device most recently added by onScanResult; setWearDevice can also replace it.
     */
    public WearDeviceModel wearDevice;
    public boolean foundWear;

}
