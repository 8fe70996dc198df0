/*
 * Shows live data from a connected treadmill or bike against a calorie, distance or time target,
 * and asks the machine for its status once the target is reached. onCreateView reads the chosen
 * device and target from AppConstants, sizes the progress bar, registers with EventBus and starts
 * a Bluetooth state monitor. Each SportDataEvent runs updateSportData, checkTarget and
 * checkConnectionState in that order on the main thread. updateSportData fills the screen and the
 * per-minute, per-kilometre and per-change lists, then saves the workout as JSON under
 * "run_record" in PrefsHelper. The flow depends on flags in AppConstants that other classes also
 * set, and parseScanRecord gathers nearby wearables into a list that it hands to FSApplication.
 */
package landavio.xm.landavio.ui.sport.targetsSport;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import cn.com.heaton.blelibrary.ble.Ble;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;

import app.sport.data.SportData;
import app.ble.device.DeviceCommander;
import fitness.app.core.device.control.SportDataEvent;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import com.xm.landavio.common.dao.BicycleDataUtils;
import app.device.ble.BleStateHelper;
import app.util2.AnimationUtils;
import app.core.common.util.AppConstants;
import common.support.base.util.MathUtil;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;
import fitness.app.core.ui.sport.target.BicycleFinishCallback;
import fitness.app.core.ui.sport.target.BluetoothOffConfirmListener;
import fitness.app.core.ui.sport.target.ContinueConfirmListener;
import fitness.app.core.ui.sport.target.DeviceDisconnectedRunnable;
import fitness.app.core.ui.sport.target.DisconnectCancelListener;
import fitness.app.core.ui.sport.target.DisconnectSaveListener;
import fitness.app.core.ui.sport.target.TargetBleStateListener;
import fitness.app.core.ui.sport.target.TargetConnectCallback;
import fitness.app.core.ui.sport.target.TargetDisconnectCallback;
import fitness.app.core.ui.sport.target.TargetScanCallback;
import fitness.app.core.ui.sport.target.TreadmillDisconnectCancelListener;
import fitness.app.core.ui.sport.target.TreadmillDisconnectSaveListener;
import fitness.app.core.ui.sport.target.TreadmillFinishCallback;
import fitness.app.core.ui.sport.target.WearConnectedRunnable;
import fitness.app.core.ui.sport.target.WearDeviceClickListener;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.ScanWearDeviceAdapter;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import app.sport.bean.CountListBean;
import com.xm.landavio.common.bean.DeviceSportDataBean;
import app.sport.bean.HeartListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import app.sport.bean.ResistanceListBean;
import app.sport.bean.SlopeListBean;
import landavio.xm.landavio.bean.WearDeviceModel;
import com.xm.landavio.widget.WaveView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//目标运动
public class TargetSportDataFragment extends Fragment implements PopupWindow.OnDismissListener {

    /**
     * ButterKnife assigns these view fields in onCreateView through ButterKnife.bind, so they stay
     * null until that call has run.
     */
    @BindView(R.id.tv_value)
    public TextView tvValue;
    @BindView(R.id.tv_Indoor_sport_label)
    public TextView tvIndoorSportLabel;
    @BindView(R.id.iv_heart)
    public ImageView ivHeart;
    @BindView(R.id.cl_heart_rate)
    public ConstraintLayout clHeartRate;
    @BindView(R.id.wv_heart_rate)
    public WaveView wvHeartRate;
    @BindView(R.id.ll_detail_sport_data)
    public ConstraintLayout llDetailSportData;
    @BindView(R.id.ll_sport_view)
    public ConstraintLayout llSportView;
    @BindView(R.id.pb_target_progress)
    public ProgressBar pbTargetProgress;
    @BindView(R.id.tv_target_type)
    public TextView tvTargetType;
    @BindView(R.id.textView11)
    public TextView textView11;
    @BindView(R.id.ll_continue)
    public LinearLayout llContinue;
    @BindView(R.id.ll_over)
    public LinearLayout llOver;
    @BindView(R.id.ll_control)
    public LinearLayout llControl;
    @BindView(R.id.tv_heart_rate)
    public TextView tvHeartRate;
    @BindView(R.id.ll_stop)
    public LinearLayout llStop;
    @BindView(R.id.iv_overview_close)
    public ImageView ivOverviewClose;
    @BindView(R.id.tv_overview_cal)
    public TextView tvOverviewCal;
    @BindView(R.id.tv_overview_slope)
    public TextView tvOverviewSlope;
    @BindView(R.id.tv_overview_steps)
    public TextView tvOverviewSteps;
    @BindView(R.id.tv_overview_distance)
    public TextView tvOverviewDistance;
    @BindView(R.id.tv_overview_time)
    public TextView tvOverviewTime;
    @BindView(R.id.tv_overview_frequency)
    public TextView tvOverviewFrequency;
    @BindView(R.id.tv_overview_hearrate)
    public TextView tvOverviewHearrate;
    @BindView(R.id.tv_overview_pace)
    public TextView tvOverviewPace;
    @BindView(R.id.tv_overview_speed)
    public TextView tvOverviewSpeed;
    @BindView(R.id.tv_overview_watt)
    public TextView tvOverviewWatt;
    @BindView(R.id.tv_overview_resistance)
    public TextView tvOverviewResistance;
    @BindView(R.id.tv_overview_count)
    public TextView tvOverviewCount;
    @BindView(R.id.linearLayout22)
    public LinearLayout linearLayout22;
    @BindView(R.id.ll_overview_item1)
    public LinearLayout llOverviewItem1;
    @BindView(R.id.ll_overview_item2)
    public LinearLayout llOverviewItem2;
    @BindView(R.id.sv_overview)
    public ScrollView svOverview;
    @BindView(R.id.tv_bicycler_sport_time)
    public TextView tvBicyclerSportTime;
    @BindView(R.id.tv_bicycler_sport_speed)
    public TextView tvBicyclerSportSpeed;
    @BindView(R.id.tv_bicycler_sport_watt)
    public TextView tvBicyclerSportWatt;
    @BindView(R.id.tv_bicycler_sport_count)
    public TextView tvBicyclerSportCount;
    @BindView(R.id.tv_bicycler_sport_calories)
    public TextView tvBicyclerSportCalories;
    @BindView(R.id.tv_bicycler_sport_frequency)
    public TextView tvBicyclerSportFrequency;
    @BindView(R.id.ll_bicycler_sport_data)
    public LinearLayout llBicyclerSportData;
    @BindView(R.id.ll_treadmill_sport_data)
    public LinearLayout llTreadmillSportData;
    @BindView(R.id.tv_indoor_sport_time)
    public TextView tvIndoorSportTime;
    @BindView(R.id.tv_indoor_sport_calories)
    public TextView tvIndoorSportCalories;
    @BindView(R.id.tv_indoor_sport_speed)
    public TextView tvIndoorSportSpeed;
    @BindView(R.id.tv_indoor_sport_distance)
    public TextView tvIndoorSportDistance;

    /**
     * Set in onAttach. The rest of the code calls getActivity() instead of reading this field.
     */
    public Activity activity;
    public Ble<BleDevice> bleManager;
    public TreadmillDataUtils bleScanner;
    public BleDevice bleDevice;
    public BicycleDataUtils deviceController;
    /**
     * Built in onCreateView from the current device and its type string. checkTarget and the
     * ll_over button call sendStatusQuery on it, and ll_continue calls sendResetSequence on it
     * while the workout is paused.
     */
    public DeviceCommander sportController;
    public BluetoothDeviceBean bluetoothDevice;
    /**
     * The latest snapshot taken from a SportDataEvent, and null until the first event arrives. The
     * save methods dereference it, and they are reached only from updateSportData after its null
     * check.
     */
    public DeviceSportDataBean sportData;
    public List<WearDeviceModel> wearDevices = new ArrayList<>();
    public WearDeviceModel wearDevice;
    public BleStateHelper bleHelper;
    public String deviceType;
    public String mac;
    public String deviceName;
    public me.leefeng.promptlibrary.PromptDialog dialogHelper;
    public String targetType;
    public String targetValue;
    public SportData scanCallback;


    /**
     * Displayed totals derived from sportData. calories is in whole kcal after dividing the raw
     * reading by 10, elapsedTime is in seconds, and distanceKm is metres divided by 1000 and
     * rounded to 2 decimals.
     */
    public float calories;
    public int elapsedTime;
    public int stepCount;
    public float distanceKm;
    public int maxSlope = 0;
    public float averageSpeed;
    public float averagePace;
    public int averageStep;
    public String slopeText;
    public String speedText;
    public int heartRateValue;
    public String createTime;
    /**
     * Scratch flags that parseScanRecord resets at the start of each call and fills while it walks
     * one scan record.
     */
    public boolean deviceFound = false,heartRateSupported = false;
    public PopupWindow popupWindow;
    /**
     * parseOffset is the read cursor into the scan record. The four sensor fields are summed into
     * the serial given to each new wear device.
     */
    public int parseOffset, sensorA, sensorB, sensorC;
    public long sensorD;
    public int bootTime, idleTime, warmupTime;
    public long sessionTime, pauseTime;
    public String overseasFlag;
    /**
     * nextCountMark is the next elapsed-second boundary for a per-minute step bucket: it starts at
     * 60 and grows by 60. nextDistanceMark is the next metre boundary for a pace entry: it starts
     * at 1000 and grows by 1000.
     */
    public int nextCountMark = 60, nextDistanceMark = 1000;
    /**
     * The step total at the last minute boundary. Each new bucket is the current total minus this
     * value.
     */
    public int lastStepCount = 0;
    public int spareCounter = 0;
    public int lastSlope = 0;//上次坡度
    /**
     * The bike resistance last seen. A new resistanceList entry is made only when the reading
     * differs from this value.
     */
    private int lastResistance = 0;
    /**
     * Starts at 1, so a bike that never reports more than 1 still saves 1.
     */
    public int maxResistance = 1;
    /**
     * The raw treadmill speed last added to speedList. A new entry is made only when the speed
     * changes.
     */
    public int lastSpeed = 0;
    /**
     * The 1-based kilometre number given to the next PaceListBean. It is incremented before each
     * add.
     */
    public int paceIndex = 0;
    /**
     * These flags allow one extra pace entry and one extra step bucket for the partial final
     * kilometre or minute, and that entry is added only after the workout has stopped.
     */
    public boolean firstPaceFlag = true;
    public boolean firstCountFlag = true;
    /**
     * Chart series that build up over the workout and are serialised into the saved record.
     * Nothing in this class clears them.
     */
    public ArrayList<CountListBean> stepList = new ArrayList<>();
    public ArrayList<PaceListBean> paceList = new ArrayList<>();
    public ArrayList<KmSpeedListBean> speedList = new ArrayList<>();
    public ArrayList<SlopeListBean> slopeList = new ArrayList<>();
    public ArrayList<HeartListBean> heartList = new ArrayList<>();
    public ArrayList<ResistanceListBean> resistanceList = new ArrayList<>();
    /**
     * Heart readings at or below this value are not put into heartList.
     */
    public int heartThreshold = 10;//心跳阈值
    /**
     * Bike only. A speed sample is taken each time elapsedTime reaches this mark, and the mark
     * then grows by 10 seconds.
     */
    public int nextSpeedMark = 10;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_target_sport_data, container, false);
        // Paired with the unregister call in onDestroy. Events are delivered on the main thread
        // because onEvent asks for ThreadMode.MAIN.
        EventBus.getDefault().register(this);
        // Must run before any view field is touched below, because the fields are null until bind
        // assigns them.
        ButterKnife.bind(this, view);
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.colorWhite);
        StatusBarUtil.setLightStatusBar(getActivity().getWindow());
        bleManager = Ble.getInstance();
        // Sets the heart icon from whether a heart-rate source was already connected before this
        // screen opened. updateSportData can switch it on later.
        if (AppConstants.heartRateConnected) {
            wvHeartRate.setDuration(6000);
            ivHeart.setImageResource(R.mipmap.heart);
            tvHeartRate.setVisibility(View.VISIBLE);
        } else {
            ivHeart.setImageResource(R.mipmap.heart_not_connect);
            tvHeartRate.setVisibility(View.GONE);
        }
        // AppConstants.currentDevice is dereferenced here without a check, so a device has to be
        // set before this fragment's view is created.
        bluetoothDevice = AppConstants.currentDevice;
        bleDevice = bluetoothDevice.getBleDevice();
        deviceType = bluetoothDevice.getDeviceType();
        mac = bluetoothDevice.getMac();
        // Type strings "0" and "5" keep the treadmill panel, and any other type switches to the
        // bike panel. updateSportData makes its own choice from the integer
        // sportData.getDeviceType(), where 0 means the treadmill branch.
        if (!deviceType.equals("0") && !deviceType.equals("5")) {
            llTreadmillSportData.setVisibility(View.GONE);
            llBicyclerSportData.setVisibility(View.VISIBLE);

        }
        // These are singletons fetched with the activity as context.
        bleScanner = TreadmillDataUtils.getInstance(getActivity());
        deviceController = BicycleDataUtils.getInstance(getActivity());
        sportController = new DeviceCommander(bleDevice, deviceType);

        targetType = AppConstants.targetType;
        targetValue = AppConstants.targetValue;

        // The progress bar max is set in the same units that checkTarget later feeds it. For
        // FixedCal the max is kcal times 10, so 300 kcal gives 3000. For FixedDistance it is km
        // converted to metres, so 2.5 km gives 2500. Every other target type is read as minutes
        // and converted to seconds, so 45 gives 2700. Integer.parseInt throws on a decimal value
        // such as "2.5" for calorie or time targets.
        if (targetType.equals("FixedCal")) {
            int fixedCalorie = Integer.parseInt(targetValue);
            pbTargetProgress.setMax(fixedCalorie * 10);
            tvValue.setText(targetValue);
            tvTargetType.setText(getString(R.string.kCal));
        } else if (targetType.equals("FixedDistance")) {
            float fixedKm = Float.parseFloat(targetValue);
            int fixedM = (int) (fixedKm * 1000);
            tvValue.setText(targetValue);
            tvTargetType.setText(getString(R.string.kilometers));
            pbTargetProgress.setMax(fixedM);
        } else {
            int fixedS = Integer.parseInt(targetValue) * 60;
            tvValue.setText(targetValue);
            tvTargetType.setText(getString(R.string.minutes));
            pbTargetProgress.setMax(fixedS);
        }

        dialogHelper = new me.leefeng.promptlibrary.PromptDialog(getActivity());
        // The monitor runs until onDestroyView or showDisconnectDialog calls stopMonitor on it.
        // State changes go to TargetBleStateListener, which holds this fragment.
        bleHelper = new BleStateHelper();
        bleHelper.startMonitor(1000);
        bleHelper.setOnBleStateListener(new TargetBleStateListener(this));

        // A metric_mile preference of "2" switches the distance label to miles. updateSportData
        // then converts the distance value to match.
        if (PrefsHelper.getString("metric_mile").equals("2")) {
            tvIndoorSportLabel.setText(getString(R.string.mile));
        }

        if (PrefsHelper.getString("metric_mile").equals("2")) {
            tvIndoorSportLabel.setText(getString(R.string.mile));
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the monitor started in onCreateView so it does not keep reporting after the views
        // are gone.
        bleHelper.stopMonitor();
    }

    @Override
    public void onDismiss() {
        // Restores full window opacity, undoing any dimming set through setBackgroundAlpha.
        setBackgroundAlpha(1f);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SportDataEvent event) {
        // The order matters here: updateSportData refreshes calories, distanceKm and elapsedTime
        // before checkTarget compares them with the target. The Bluetooth-off warning is shown
        // again on every event while the adapter stays off.
        sportData = event.getSportData();
        updateSportData();
        checkTarget();
        checkConnectionState();
        if (!bleManager.isBleEnable()) {
            dialogHelper.showWarnAlert("Bluetooth not Open", new me.leefeng.promptlibrary.PromptButton(getString(R.string.confirm), new BluetoothOffConfirmListener(this)));
        }

    }

    @OnClick({R.id.ll_continue, R.id.ll_over, R.id.ll_stop, R.id.iv_overview_close, R.id.ll_bicycler_sport_data, R.id.ll_treadmill_sport_data,
            R.id.ll_overview_item1, R.id.ll_overview_item2, R.id.ll_control, R.id.ll_detail_sport_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_continue:

                // continueRequested is set first and then cleared when the treadmill is idle, so
                // an idle treadmill shows a prompt instead of keeping the request.
                AppConstants.continueRequested = true;
                if (AppConstants.treadmillIdle) {
                    AppConstants.continueRequested = false;
                    dialogHelper.showWarnAlert(getString(R.string.continue_on_the_treadmill), new me.leefeng.promptlibrary.PromptButton(getString(R.string.confirm),
                            new ContinueConfirmListener(this)));
                }
                // When the workout is paused, the device is sent the reset sequence. Otherwise
                // only the control bar is swapped back to the running layout, with the heart panel
                // and stop button visible.
                if (AppConstants.sportPaused) {
                    sportController.sendResetSequence();
                } else {
                    clHeartRate.setVisibility(View.VISIBLE);
                    llStop.setVisibility(View.VISIBLE);
                    llControl.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_over:
                // This sends the same status query that checkTarget sends when the target is
                // reached.
                sportController.sendStatusQuery();
                break;
            case R.id.ll_stop:
                clHeartRate.setVisibility(View.GONE);
                llStop.setVisibility(View.GONE);
                llControl.setVisibility(View.VISIBLE);
                break;

            // The overview scroll panel is hidden by the close icon and opened by tapping either
            // data panel. The other ids listed in @OnClick fall through to default and do nothing.
            case R.id.iv_overview_close:
                svOverview.setVisibility(View.GONE);
                svOverview.setAnimation(AnimationUtils.hideAnimation());
                break;

            case R.id.ll_bicycler_sport_data:
                svOverview.setVisibility(View.VISIBLE);
                svOverview.setAnimation(AnimationUtils.showAnimation());
                break;

            case R.id.ll_treadmill_sport_data:
                svOverview.setVisibility(View.VISIBLE);
                svOverview.setAnimation(AnimationUtils.showAnimation());
                break;

            default:
                break;

        }
    }

    public final void setBackgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window, where 1f is fully opaque and lower
        // values dim it.
        final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    public final void checkTarget(){
        // Runs only while sporting and neither stopped nor finished. After the target is met, the
        // status query is sent on every event until the flags change.
        if (AppConstants.sporting&&(!AppConstants.sportStopped&&!AppConstants.sportFinished)){
            if (targetType.equals("FixedCal")) {
                float fixedCalorie = Float.parseFloat(targetValue);
                // The cast binds before the multiply, so 12.7 kcal gives (int) 12.7 * 10 = 120,
                // and the bar moves in steps of 10 out of kcal * 10.
                pbTargetProgress.setProgress((int) calories * 10);
                if (calories >= fixedCalorie) {
                    sportController.sendStatusQuery();
                }
            } else if (targetType.equals("FixedDistance")) {
                float fixedKm = Float.parseFloat(targetValue);
                // Progress uses the raw distance in metres, from getCurrentDistance on treadmills
                // (type 0) and getDistance otherwise. The target check compares distanceKm against
                // the target in km.
                pbTargetProgress.setProgress(sportData.getDeviceType() == 0 ? sportData.getCurrentDistance() : sportData.getDistance());
                if (distanceKm >= fixedKm) {
                    sportController.sendStatusQuery();
                }
            } else {
                // The time target stops once elapsedTime reaches the target in seconds. For
                // example, 30 minutes stops at 1800.
                int fixedS = Integer.parseInt(targetValue) * 60;
                pbTargetProgress.setProgress(elapsedTime);
                if (elapsedTime >= fixedS) {
                    sportController.sendStatusQuery();
                }
            }
        }
    }

    /**
     * The BLE connect callback wrapping this fragment. It can route disconnects to
     * showDisconnectDialog.
     */
    public BleConnectCallback<BleDevice> AppDisconnectListener = new TargetDisconnectCallback(this);

    //断开连接回调
    public final void showDisconnectDialog(){
        // Shown only while sporting with disconnect alerts enabled. The state monitor is stopped
        // first, and the dialog cannot be cancelled, so the user has to pick save or cancel. The
        // listener pair is chosen from AppConstants.currentDevice's type, where "0" means
        // treadmill, not from the deviceType field.
        if(AppConstants.sporting&&AppConstants.disconnectAlertEnabled){
            bleHelper.stopMonitor();
                if (AppConstants.currentDevice.getDeviceType().equals("0")) {
                    new AlertDialog.Builder(
                            getActivity()).setTitle(getString(R.string.device_disconnected)).
                            setMessage(getString(R.string.device_disconnected_msg)).
                            setPositiveButton(getString(R.string.k_save), new TreadmillDisconnectSaveListener(this)).
                            setNegativeButton(getString(R.string.cancel), new TreadmillDisconnectCancelListener(this)).
                            setCancelable(false).create().show();
                } else {
                    new AlertDialog.Builder(
                            getActivity()).setTitle(getString(R.string.device_disconnected)).
                            setMessage(getString(R.string.device_disconnected_msg)).
                            setPositiveButton(getString(R.string.k_save), new DisconnectSaveListener(this)).
                            setNegativeButton(getString(R.string.cancel), new DisconnectCancelListener(this)).
                            setCancelable(false).create().show();
                }
        }
    }

    public final void stopWearScan(){
        // Stops the BLE scan, then posts WearConnectedRunnable to the UI thread so its view work
        // runs on the main thread whichever thread calls this.
        bleManager.stopScan();
        getActivity().runOnUiThread(new WearConnectedRunnable(this));
    }



    public final void checkConnectionState(){
        // A wear connection state from 1 to 12 stops the wearable scan. A state of 0 or 13 and
        // above leaves it running.
        if (AppConstants.wearConnectState > 0 && AppConstants.wearConnectState < 13) {
            stopWearScan();
        }
        // On a device disconnect, the pause, stop, finish and start flags are cleared and the
        // heart-rate source is marked disconnected. deviceDisconnected itself is not cleared here,
        // so this block runs again on each event while it stays set.
        if (AppConstants.deviceDisconnected) {
            AppConstants.sportFinished = false;
            AppConstants.sportStopped = false;
            AppConstants.sportPaused = false;
            AppConstants.deviceStarted = false;
            if (AppConstants.heartRateConnected) {
                AppConstants.heartRateConnected = false;
            }

            getActivity().runOnUiThread(new DeviceDisconnectedRunnable(this));
        }
    }

    public BleScanCallback<BleDevice> connectListener = new TargetConnectCallback(this);

    /**
     * Integer mean of the recorded heart rates, truncated, so 120 and 121 give 120. An empty list
     * leaves heartRateValue as it was. In the treadmill path that is the current reading just
     * copied from sportData.
     */
    public final void calculateAverageHeartRate(){

        if (heartList != null) {
            if (heartList.size() > 0) {
                int lh = heartList.size();
                int sl = 0;
                for (int lhi = 0; lhi < lh; lhi++) {
                    sl += heartList.get(lhi).getHeart();
                }
                heartRateValue = sl / lh;
            }
        }
    }

    /**
     * Integer mean of the per-minute step buckets, so buckets of 100, 110 and 95 give 101. An
     * empty list keeps the previous averageStep.
     */
    public final void calculateAverageStep(){
        if (stepList != null) {
            if (stepList.size() > 0) {
                int lh = stepList.size();
                int sl = 0;
                for (int lhi = 0; lhi < lh; lhi++) {
                    sl += stepList.get(lhi).getStep();
                }
                averageStep = sl / lh;
            }
        }
    }

    /**
     * Float mean of the pace entries, rounded to 2 decimals, so 6.0 and 6.5 give 6.25. An empty
     * list keeps the previous averagePace.
     */
    public final void calculateAveragePace() {
        if (paceList != null) {
            if (paceList.size() > 0) {
                float sl = 0;
                int lp = paceList.size();
                for (int lpi = 0; lpi < lp; lpi++) {
                    sl += paceList.get(lpi).getPace();
                }

                averagePace = MathUtil.round(sl / (float) lp, 2);
            }
        }
    }

    public final void updateSportData() {

        if (sportData != null) {
            // Device type 0 reads the treadmill getters (getCurrent*), whose speed is in tenths.
            // Every other type reads the bike getters, whose speed is in hundredths. Both read
            // distance in metres.
            if (sportData.getDeviceType() == 0) {
                float temp_distance = sportData.getCurrentDistance();
                // Metres to kilometres with 2 decimals, so 1534 m gives 1.53.
                distanceKm = MathUtil.round(MathUtil.round(temp_distance, 3) / 1000, 2);
                //pace
                if (sportData.getCurrentDistance() >= 0) {
                    // A partial-kilometre pace is added only once the workout has ended, and
                    // firstPaceFlag limits it to one entry. A distance exactly on the next mark is
                    // skipped because that kilometre is recorded below. For example, 720 s over
                    // 1534 m gives 12.0 / 1.534 = 7.82 minutes per km.
                    if (!AppConstants.sporting) {
                        if (AppConstants.sportStopped || AppConstants.sportFinished) {
                            if (Math.abs(sportData.getCurrentDistance() - nextDistanceMark) != 0) {
                                if (firstPaceFlag) {
                                    float ld = MathUtil.round(MathUtil.round(MathUtil.round(temp_distance, 3) / 1000, 3), 3);
                                    float lPace = MathUtil.round((MathUtil.round((float) sportData.getCurrentTime() / 60, 3)) / ld, 2);
                                    paceIndex++;
                                    paceList.add(new PaceListBean(lPace, paceIndex));
                                    firstPaceFlag = false;
                                }
                            }
                        }
                    }
                    // Each kilometre crossing records the running average pace, which is total
                    // minutes over total km, not the time for that kilometre alone. For example,
                    // 660 s at 2003 m gives 11.0 / 2.0 = 5.5. Only one mark is advanced per event,
                    // so a jump over two marks is caught up on the next event.
                    if (sportData.getCurrentDistance() >= nextDistanceMark) {
                        float ld = MathUtil.round(MathUtil.round(temp_distance, 3) / 1000, 2);
                        float lPace = MathUtil.round(MathUtil.round((float) sportData.getCurrentTime() / 60, 3) / ld, 2);
                        if (lPace > 0) {
                            paceIndex++;
                            paceList.add(new PaceListBean(lPace, paceIndex));
                        }

                        nextDistanceMark += 1000;
                    }
                }
                //distance
                if (PrefsHelper.getString("metric_mile").equals("2")) {
                    float mile_distance = MathUtil.round(distanceKm * 0.621f, 3);
                    tvIndoorSportDistance.setText(mile_distance + "");
                } else {
                    if (PrefsHelper.getString("metric_mile").equals("2")) {
                        float mile_distance = MathUtil.round(distanceKm * 0.621f, 3);
                        tvIndoorSportDistance.setText(mile_distance + "");
                    } else {
                        tvIndoorSportDistance.setText(distanceKm + "");
                    }
                }
                //calculating speed-short
                speedText = (MathUtil.round(sportData.getCurrentSpeed(), 1) / 10) + "";

                tvIndoorSportSpeed.setText(speedText);

                // Control Data calories
                if (sportData.getCurrentCal() >= 0) {
                    // Raw calories are in tenths, so 1234 gives 123.4. A negative reading leaves
                    // the previous value and display unchanged.
                    calories = MathUtil.round(sportData.getCurrentCal(), 1) / 10;
                    tvIndoorSportCalories.setText(calories + "");
                }

                // After the workout stops, one last step bucket holds the steps taken since the
                // last minute boundary. It is labelled with the minute number nextCountMark / 60.
                if (!AppConstants.sporting) {
                    if (nextCountMark / 60 != 0) {
                        if (firstCountFlag) {
                            int lc = Math.abs(sportData.getCurrentSteps() - lastStepCount);
                            stepList.add(new CountListBean(lc, nextCountMark / 60));
                            firstCountFlag = false;
                        }
                    }
                }

                // Uses elapsedTime from the previous event, because elapsedTime is reassigned
                // further down. For example, at 60 s with 95 total steps and lastStepCount 0, the
                // bucket holds 95 for minute 1 and the next mark becomes 120. Buckets of zero or
                // fewer steps are dropped, but the mark still advances.
                if (elapsedTime >= nextCountMark) {
                    int lc = sportData.getCurrentSteps() - lastStepCount;
                    if (lc > 0) {
                        stepList.add(new CountListBean(lc, nextCountMark / 60));
                    }
                    nextCountMark += 60;
                    lastStepCount = sportData.getCurrentSteps();
                }

                // A slope entry is made only when the slope changes, tagged with the distance in
                // km at that moment. A change down to 0 updates lastSlope but adds no entry.
                if (sportData.getCurrentSlope() != lastSlope) {
                    float ld = MathUtil.round(MathUtil.round((float) sportData.getCurrentDistance(), 2) / 1000, 2);
                    if (sportData.getCurrentSlope() > 0) {
                        slopeList.add(new SlopeListBean(sportData.getCurrentSlope(), ld));
                    }
                    lastSlope = sportData.getCurrentSlope();
                }

                if (sportData.getCurrentSlope() > maxSlope) {
                    maxSlope = sportData.getCurrentSlope();
                }

                float temp_time = (float) sportData.getCurrentTime();
                float hh = MathUtil.round(temp_time/3600,4);
                // Elapsed minutes to 3 decimals. This is the x value for heart samples and the
                // numerator of the overview pace.
                float time = MathUtil.round(temp_time/60,3);
                float ld = MathUtil.round(MathUtil.round((float) sportData.getCurrentDistance(), 3) / 1000, 2);
                // A speed entry, in km/h from the tenths reading, is added on each change of raw
                // speed and tagged with the km at that point.
                if (sportData.getCurrentSpeed() != lastSpeed) {
                    float lp = sportData.getCurrentSpeed();
                    speedList.add(new KmSpeedListBean(MathUtil.round(lp/10, 2), ld));
                    lastSpeed = sportData.getCurrentSpeed();
                }

                // A wearable heart rate takes priority over the machine's own reading. A non-zero
                // machine reading marks heart rate as connected and restarts the wave animation on
                // every such event.
                if (sportData.getWearHeartRate() != 0) {
                    tvOverviewHearrate.setText(sportData.getWearHeartRate() + "");
                    tvHeartRate.setText(sportData.getWearHeartRate() + "");
                } else {
                    tvOverviewHearrate.setText(sportData.getHeart() + "");
                    tvHeartRate.setText(sportData.getHeart() + "");
                    if (sportData.getHeart() != 0) {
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

                // A sample is stored only when a reading is above heartThreshold, using the
                // wearable value when present and otherwise the machine's value.
                if (sportData.getHeart() > heartThreshold || sportData.getWearHeartRate() > heartThreshold) {
                    if (sportData.getWearHeartRate() != 0) {
                        heartList.add(new HeartListBean(sportData.getWearHeartRate(), time));
                    } else {
                        if (sportData.getHeart() != 0) {
                            heartList.add(new HeartListBean(sportData.getHeart(), time));
                        }
                    }
                }

                float speed = MathUtil.round(MathUtil.round((float)sportData.getCurrentSpeed(),2)/10,2);
                // Overview pace is elapsed minutes over km, for example 12.0 / 2.0 = 6.0.
                float pace = MathUtil.round(time / ld,2);
                String timer = MathUtil.formatTime(elapsedTime);
                slopeText = String.valueOf(sportData.getCurrentSlope());
                // A zero step reading keeps the last non-zero count on screen.
                if (sportData.getCurrentSteps() != 0) {
                    stepCount = sportData.getCurrentSteps();
                }
                elapsedTime = sportData.getCurrentTime();
                heartRateValue = sportData.getHeart();
                tvOverviewCal.setText(calories + "");
                tvOverviewSlope.setText(slopeText);
                tvOverviewSteps.setText(stepCount + "");
                tvOverviewDistance.setText(distanceKm + "");
                tvOverviewTime.setText(timer);
                tvOverviewSpeed.setText(speed + "");
                tvOverviewPace.setText(pace + "");
                // These two overview rows are hidden in the treadmill layout.
                llOverviewItem1.setVisibility(View.GONE);
                llOverviewItem2.setVisibility(View.GONE);


                tvIndoorSportTime.setText(timer);

                // While sporting, treadmillIdle follows whether the belt speed is zero. The
                // ll_continue handler reads it.
                if (AppConstants.sporting && sportData.getCurrentSpeed() != 0) {
                    AppConstants.treadmillIdle = false;
                }
                if (AppConstants.sporting && sportData.getCurrentSpeed() == 0) {
                    AppConstants.treadmillIdle = true;
                }
                // sportResumed is consumed here: the control bar returns to the running layout and
                // both the resume and pause flags are cleared.
                if (AppConstants.sportResumed) {
                    llControl.setVisibility(View.GONE);
                    llStop.setVisibility(View.VISIBLE);
                    AppConstants.sportPaused = false;
                    AppConstants.sportResumed = false;
                }

                // The record is rewritten on every event, so "run_record" always holds the latest
                // totals.
                saveTreadmillRecord();


                    // The stopping flow shows a loading dialog until the machine reports a pause.
                    // On a stop or finish, stopPending and sportStopped are cleared and the device
                    // is disconnected with TreadmillFinishCallback.
                    if (!AppConstants.sporting || AppConstants.stopPending) {

                        if (!AppConstants.sportPaused) {
                            dialogHelper.showLoading(getString(R.string.stopping));
                        }

                        if (AppConstants.sportPaused) {
                            dialogHelper.dismiss();
                            AppConstants.stopPending = false;
                        }

                        if (AppConstants.sportStopped || AppConstants.sportFinished) {
                            AppConstants.stopPending = false;
                            AppConstants.sportStopped = false;
                            bleManager.disconnect(bleDevice, new TreadmillFinishCallback(this));
                        }
                    }

            } else {
                if (sportData.getDistance() >= 0) {
                    float temp_distance = sportData.getDistance();
                    distanceKm = MathUtil.round(MathUtil.round(temp_distance, 3) / 1000, 2);
                    if (!AppConstants.sporting) {
                        if (AppConstants.sportStopped || AppConstants.sportFinished) {
                            if (Math.abs(sportData.getDistance() - nextDistanceMark) != 0) {
                                if (firstPaceFlag) {
                                    float ld = MathUtil.round(MathUtil.round(MathUtil.round(temp_distance, 3) / 1000, 3), 3);
                                    float lPace = MathUtil.round((MathUtil.round((float) sportData.getTime() / 60, 3)) / ld, 2);
                                    paceIndex++;
                                    paceList.add(new PaceListBean(lPace, paceIndex));
                                    firstPaceFlag = false;
                                }
                            }
                        }
                    }
                    if (sportData.getDistance() >= nextDistanceMark) {
                        float ld = MathUtil.round(MathUtil.round(temp_distance, 3) / 1000, 2);
                        float lPace = MathUtil.round(MathUtil.round((float) sportData.getTime() / 60, 3) / ld, 2);
                        if (lPace > 0) {
                            paceIndex++;
                            paceList.add(new PaceListBean(lPace, paceIndex));
                        }
                        nextDistanceMark += 1000;
                    }
                    if (PrefsHelper.getString("metric_mile").equals("2")) {
                        float mile_distance = MathUtil.round(distanceKm * 0.621f, 3);
                        tvIndoorSportDistance.setText(mile_distance + "");
                    } else {
                        tvIndoorSportDistance.setText(distanceKm + "");
                    }
                }
                if (sportData.getSpeed() >= 0) {
                    // Bike speed is in hundredths, so 2550 shows 25.5.
                    float temp_speed = MathUtil.round((float) sportData.getSpeed() / 100, 2);
                    speedText = temp_speed + "";
                    tvBicyclerSportSpeed.setText(speedText);
                }
                if (sportData.getCalories() >= 0) {
                    // Bike calories are in tenths, so 987 gives 98.7.
                    calories = MathUtil.round(sportData.getCalories() / 10f, 1);
                    tvBicyclerSportCalories.setText(calories + "");
                }
                if (sportData.getResistance() > maxResistance) {
                    maxResistance = sportData.getResistance();
                }
                float time = MathUtil.round(((float) sportData.getTime() / 60), 3);
                if (sportData.getWearHeartRate() != 0) {
                    tvOverviewHearrate.setText(sportData.getWearHeartRate() + "");
                    tvHeartRate.setText(sportData.getWearHeartRate() + "");
                } else {
                    tvOverviewHearrate.setText(sportData.getHeart() + "");
                    tvHeartRate.setText(sportData.getHeart() + "");
                    if (sportData.getHeart() != 0) {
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

                if (sportData.getHeart() > heartThreshold || sportData.getWearHeartRate() > heartThreshold) {
                    if (sportData.getWearHeartRate() != 0) {
                        heartList.add(new HeartListBean(sportData.getWearHeartRate(), time));
                    } else {
                        if (sportData.getHeart() != 0) {
                            heartList.add(new HeartListBean(sportData.getHeart(), time));
                        }
                    }
                }
                //step
                if (elapsedTime >= nextCountMark) {
                    int lc = sportData.getCount() - lastStepCount;
                    if (lc > 0) {
                        stepList.add(new CountListBean(lc, nextCountMark / 60));
                    }
                    nextCountMark += 60;
                    lastStepCount = sportData.getCount();
                }
                //resist
                if (sportData.getResistance() != lastResistance) {
                    float ld = MathUtil.round(MathUtil.round((float) sportData.getDistance(), 2) / 1000, 2);
                    if (sportData.getResistance() > 0) {
                        resistanceList.add(new ResistanceListBean(sportData.getResistance(), ld));
                    }
                    lastResistance = sportData.getResistance();
                }
                //slope

                if (sportData.getSlope() != lastSlope) {
                    float ld = MathUtil.round(MathUtil.round((float) sportData.getDistance(), 2) / 1000, 2);
                    if (sportData.getSlope() > 0) {
                        slopeList.add(new SlopeListBean(sportData.getSlope(), ld));
                    }
                    lastSlope = sportData.getSlope();
                }

                //multiple 10
                if (elapsedTime >= nextSpeedMark) {
                    float ld = MathUtil.round(MathUtil.round((float) sportData.getDistance(), 2) / 1000, 2);
                    float lk = MathUtil.round(MathUtil.round((float) sportData.getSpeed(), 2) / 100, 2);
                    if (lk > 0) {
                        speedList.add(new KmSpeedListBean(lk, ld));
                    }
                    nextSpeedMark += 10;
                }


                tvBicyclerSportCount.setText(sportData.getCount() + "");
                tvBicyclerSportFrequency.setText(sportData.getFrequency() + "");
                tvBicyclerSportWatt.setText(sportData.getWatt() + "");

                // elapsedTime is updated after the minute and speed-mark checks above, as in the
                // treadmill branch.
                elapsedTime = sportData.getTime();
                String timer = MathUtil.formatTime(elapsedTime);
                float speed = MathUtil.round(MathUtil.round((float) sportData.getSpeed(), 2) / 100, 2);

                tvOverviewCal.setText(calories + "");
                // Fields that only apply to treadmills are shown as 0 for bikes.
                tvOverviewSlope.setText("0");
                tvOverviewSteps.setText("0");
                tvOverviewDistance.setText(distanceKm + "");
                tvOverviewTime.setText(timer);
                tvOverviewSpeed.setText(speed + "");
                tvOverviewPace.setText("0");

                tvOverviewCount.setText(sportData.getCount() + "");
                tvOverviewWatt.setText(sportData.getWatt() + "");
                tvOverviewFrequency.setText(sportData.getFrequency() + "");
                tvOverviewResistance.setText(sportData.getResistance() + "");

                tvBicyclerSportTime.setText(timer);
                saveBikeRecord();

                // When the bike workout has ended, it is disconnected with BicycleFinishCallback.
                // No loading dialog is shown.
                if (!AppConstants.sporting) {
                    if (AppConstants.sportStopped || AppConstants.sportFinished) {
                        bleManager.disconnect(bleDevice, new BicycleFinishCallback(this));
                    }
                }
            }
        }
    }


    public void saveBikeRecord() {
        // Unix time in seconds at the moment of saving.
        createTime = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        // Average speed is km over hours, so 5000 m in 1800 s gives 5.0 / 0.5 = 10.0.
        averageSpeed = MathUtil.round(MathUtil.round((float) sportData.getDistance() / 1000, 3) / MathUtil.round(((float) sportData.getTime() / 3600), 4), 2);
        calculateAverageHeartRate();
        calculateAverageStep();
        // The pace average is recomputed from paceList on every save.
        calculateAveragePace();
        Map<String,Object>map = new HashMap<>();
        // uid is added only when a non-empty value is stored.
        if (!PrefsHelper.getString("uid").equals("")){
            map.put("uid",PrefsHelper.getString("uid"));
        }
        // An English language setting saves lang "en" and overseas "1". Any other setting saves
        // "cn" and "0".
        if (PrefsHelper.getString("lang").equals("en")) {
            map.put("lang", "en");
            overseasFlag = "1";
        } else {
            map.put("lang", "cn");
            overseasFlag = "0";
        }
        map.put("distance",sportData.getDistance());
        map.put("runtime",sportData.getTime());
        map.put("calories",sportData.getCalories());
        map.put("freetime","0");
        map.put("stepcount",sportData.getCount()+"");
        map.put("sportstype",deviceType);
        map.put("device",bluetoothDevice.getDeviceModel());
        map.put("serial",bluetoothDevice.getDeviceSerial());
        map.put("create_time",createTime);
        map.put("m_name",AppConstants.machineName);
        map.put("mid","0");
        map.put("gid","0");
        map.put("overseas",overseasFlag);
        map.put("m_manufacturer","");
        map.put("m_version","");
        map.put("heartRare",heartRateValue+"");
        map.put("slowestPace","0");
        map.put("fastestPace","0");
        map.put("averageSpeed",averageSpeed+"");
        map.put("averagePace",averagePace+"");
        map.put("averageStep",averageStep+"");
        // In the bike record the maxSlope key carries maxResistance.
        map.put("maxSlope",maxResistance+"");
        // fastjson turns each list of beans into a JSON array inside the record.
        map.put("speedArr",JSON.toJSON(speedList));
        map.put("paceArr",JSON.toJSON(paceList));
        map.put("slopeArr",JSON.toJSON(slopeList));
        map.put("stepArr",JSON.toJSON(stepList));
        map.put("heartRateArr",JSON.toJSON(heartList));
        map.put("distancePosition",JSON.parse("[]"));
        map.put("lineArr",JSON.parse("[]"));
        map.put("timeDiff",AppConstants.timeDiff);
        // Overwrites any earlier record stored under the same key.
        PrefsHelper.putString("run_record",new JSONObject(map).toJSONString());


    }

    /**
     * The treadmill record starts from buildRunRecord. Calories and the derived
     * fields are then put on top, replacing any same-named keys it returned.
     */
    public void saveTreadmillRecord(){
        // createTime must be set before buildRunRecord, which copies it into the map.
        createTime = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        calculateAverageHeartRate();
        calculateAverageStep();
        // Same km-over-hours formula as the bike record, but rounded to 3 decimals.
        averageSpeed = MathUtil.round(MathUtil.round((float)sportData.getCurrentDistance()/1000,3) / MathUtil.round(((float)sportData.getCurrentTime()/3600),4),3);
        // The pace average is recomputed only on Android 10 (API 29) and newer. Older releases
        // keep averagePace at its previous value, which starts at 0.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            calculateAveragePace();
        }
        Map<String,Object>map = buildRunRecord(bluetoothDevice,sportData);
        // The treadmill record saves calories already scaled to kcal, while the bike record saves
        // the raw reading.
        map.put("calories",calories);
        map.put("sportstype",deviceType);
        map.put("heartRare",heartRateValue+"");
        map.put("averageSpeed",averageSpeed+"");
        map.put("averagePace",averagePace+"");
        map.put("averageStep",averageStep+"");
        map.put("maxSlope",maxSlope+"");
        map.put("speedArr",JSON.toJSON(speedList));
        map.put("paceArr",JSON.toJSON(paceList));
        map.put("slopeArr",JSON.toJSON(slopeList));
        map.put("stepArr",JSON.toJSON(stepList));
        map.put("heartRateArr",JSON.toJSON(heartList));

        PrefsHelper.putString("run_record",new JSONObject(map).toJSONString());
    }


    /** The treadmill's record as the server takes it: the machine, the user and the workout's totals. */
    public Map<String,Object> buildRunRecord(BluetoothDeviceBean device, DeviceSportDataBean data) {
        // uid is added only when a non-empty value is stored.
        Map<String,Object> map = new HashMap<>();
        if (!PrefsHelper.getString("uid").equals("")) {
            map.put("uid", PrefsHelper.getString("uid"));
        }
        // Also sets the overseasFlag field as a side effect. "en" gives "1", and anything else
        // gives "0" with lang "cn".
        overseasFlag = PrefsHelper.getString("lang").equals("en") ? "1" : "0";
        map.put("lang", overseasFlag.equals("1") ? "en" : "cn");
        // Distance is saved in raw metres and runtime in seconds.
        map.put("distance", data.getCurrentDistance());
        map.put("runtime", data.getCurrentTime());
        map.put("freetime", "0");
        map.put("stepcount", data.getCurrentSteps() + "");
        map.put("device", device.getDeviceModel());
        map.put("serial", device.getDeviceSerial());
        map.put("create_time", createTime);
        map.put("m_name", AppConstants.machineName);
        map.put("mid", "0");
        map.put("gid", "0");
        map.put("overseas", overseasFlag);
        map.put("m_manufacturer", "");
        map.put("m_version", "");
        map.put("slowestPace", "0");
        map.put("fastestPace", "0");
        // Location fields are saved as empty JSON arrays.
        map.put("distancePosition", JSON.parse("[]"));
        map.put("lineArr", JSON.parse("[]"));
        map.put("timeDiff", AppConstants.timeDiff);
        return map;
    }

    /**
     * Notify callback wrapping this fragment.
     */
    public BleNotifyCallback<BleDevice> scanListener = new TargetScanCallback(this);

    /**
     * 设备选择监听
     */
    public ScanWearDeviceAdapter.OnWearDeviceClickListener deviceClickListener = new WearDeviceClickListener(this);

    // Walks the advertising structures of a scan record and remembers devices that list a matching 16-bit service UUID
    public final void parseScanRecord(BleDevice bleDevice, int rssi, byte[] scanRecord) {
        // All three values are reset so that nothing from a previous record carries over.
        parseOffset = 0;
        heartRateSupported = false;
        deviceFound = false;
        // A zero length byte ends the meaningful part of a BLE advertising payload, so the loop
        // stops there or at the end of the array.
        while (parseOffset < scanRecord.length && scanRecord[parseOffset] != 0) {
            // Masking with 0xFF keeps lengths above 127 positive.
            int fieldLength = (int) scanRecord[parseOffset] & 0xFF;
            // parseOffset + fieldLength is the index of the structure's last byte, so a structure
            // that would run past the array ends the walk.
            if (parseOffset + fieldLength >= scanRecord.length) {
                break;
            }

            // AD types 0x02 and 0x03 are the incomplete and complete lists of 16-bit service UUIDs
            // in the Bluetooth advertising format.
            if ((((int) scanRecord[parseOffset + 1] & 0xFF) == 2
                    || ((int) scanRecord[parseOffset + 1] & 0xFF) == 3)) {
                // The data part is fieldLength - 1 bytes starting after the type byte. Each byte
                // is appended as two hex digits, with a space after each 16-bit UUID.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < fieldLength - 1; i++) {
                    sb.append(String.format(i % 2 == 0 ? "%02x" : "%02x ", scanRecord[parseOffset + 2 + i] & 0xFF));
                }
                // The device counts as supported when one UUID is 0x180D (0d 18).
                if (sb.toString().contains("0d18 ")) {
                    heartRateSupported = true;
                }
            }
            // The next structure starts after this structure's length byte plus its fieldLength
            // bytes. For example, the structure [03 03 0d 18] moves the offset by 4.
            parseOffset += (fieldLength + 1);
        }

        sessionTime = idleTime + pauseTime + (bootTime + warmupTime);
        // The sum of the four sensor fields, used as the serial string of a newly added wear
        // device.
        long csGlobalID = sensorA + sensorB + sensorC + sensorD;
        // A device already in the list, matched through getBleAddress(), only gets its rssi refreshed.
        for (int i = 0; i < wearDevices.size(); i++) {
            if (wearDevices.get(i).getDevice().getBleAddress().equals(bleDevice.getBleAddress())) {
                wearDevices.get(i).setRssi(rssi);
                deviceFound = true;
            }
        }
        // A new device is added only when it is not already listed and advertises the matching
        // UUID. The updated list is then handed to FSApplication.
        if (!deviceFound && heartRateSupported) {
            wearDevice = new WearDeviceModel(bleDevice, rssi);
            wearDevice.setSerial(""+csGlobalID);
            wearDevices.add(wearDevice);
            FSApplication.setWearDevices(wearDevices);
        }
    }


}
