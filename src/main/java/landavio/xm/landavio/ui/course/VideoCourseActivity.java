/*
 * Plays a course video while linking to one picked Bluetooth fitness device, showing its live
 * figures over the video and sending it speed, slope or resistance changes. The scan button starts
 * a scan whose callback decodes each advertisement in parseDeviceFrame and lists it. Picking a row
 * in the side popup builds the DeviceCommander, DeviceProtocol and DeviceDataParser for that
 * device, and the start button then connects. Once connectCallback reports ready, notifications
 * reach notifyCallback, which parses each frame into sportData and runs updateSportData on the UI
 * thread. That method updates the labels and fills the pace, step, speed and slope lists, and when
 * SportConstants.isRunning turns false it disconnects and opens ResultActivity with those lists.
 * Session flags live in SportConstants; deviceType "0" selects the treadmill path and any other
 * value takes the else path.
 */
package landavio.xm.landavio.ui.course;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.BleClient;
import app.sport.core.helper.BleConnectionHelper;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;

import app.ble.device.DeviceCommander;
import device.app.core.bluetooth.protocol.DeviceDataParser;
import device.app.core.bluetooth.protocol.DeviceProtocol;
import app.util2.Validator;
import common.support.base.util.MathUtil;
import device.app.core.common.SportConstants;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.ScanBluetoothDeviceAdapter;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import com.xm.landavio.common.bean.DeviceSportDataBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import app.sport.bean.SlopeListBean;
import landavio.xm.landavio.bean.StepListBean;
import landavio.xm.landavio.ui.sport.ResultActivity;

import widget.dialog.loading.ConfirmDialogInfo;
import widget.dialog.loading.ConfirmListener;
import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the dismiss listener of every popup it opens, so onDismiss can undo the dimming
 * those popups apply.
 */
public class VideoCourseActivity extends Activity implements PopupWindow.OnDismissListener{

    @BindView(R.id.video_course)
    public VideoView videoCourse;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.ll_heart)
    public LinearLayout llHeart;
    @BindView(R.id.ll_slope)
    public LinearLayout llSlope;
    @BindView(R.id.ll_resistance)
    public LinearLayout llResistance;
    @BindView(R.id.ll_speed)
    public LinearLayout llSpeed;
    @BindView(R.id.ll_video_scan_device)
    public LinearLayout llVideoScanDevice;
    @BindView(R.id.tv_video_title)
    public TextView tvVideoTitle;

    /**
     * Live figure labels over the video; updateSportData rewrites them from each parsed frame, and
     * each keeps its last text when a frame's value is too small to show.
     */
    @BindView(R.id.ll_video_sport_data)
    public LinearLayout llVideoSportData;
    @BindView(R.id.tv_video_sport_time)
    public TextView tvIndoorSportTime;
    @BindView(R.id.tv_video_sport_distance)
    public TextView tvIndoorSportDistance;
    @BindView(R.id.tv_video_sport_calories)
    public TextView tvIndoorSportCalories;
    @BindView(R.id.tv_video_sport_slope)
    public TextView tvVideoSportSlope;
    @BindView(R.id.tv_video_sport_speed)
    public TextView tvIndoorSportSpeed;
    @BindView(R.id.tv_video_sport_resistance)
    public TextView tvVideoSportResistance;

    /**
     * Connection badge; deviceClickListener switches it to the linked look as soon as a row is
     * picked, before any connect attempt.
     */
    @BindView(R.id.ll_connect_status)
    public LinearLayout llConnectStatus;
    @BindView(R.id.iv_connect_status)
    public ImageView ivConnectStatus;
    @BindView(R.id.tv_device_connect_status)
    public TextView tvDeviceConnectStatus;

    /**
     * Made visible by the completion listener when the video ends; replay and finish both hide it
     * again.
     */
    @BindView(R.id.ll_video_control)
    public LinearLayout llVideoControl;
    @BindView(R.id.ll_replay)
    public LinearLayout llReplay;
    @BindView(R.id.ll_over)
    public LinearLayout llOver;

    /**
     * Start and stop swap places: deviceClickListener shows start, and onReady hides it and shows
     * stop.
     */
    @BindView(R.id.ll_start)
    public LinearLayout llStart;
    @BindView(R.id.ll_stop)
    public LinearLayout llStop;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.relativeLayout)
    public RelativeLayout relativeLayout;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;

    /**
     * Built per picked device in deviceClickListener and null until then; every command path
     * (popup buttons, stop taps, onReady, the stop sequence, the start check in notifyCallback)
     * goes through it.
     */
    public DeviceCommander controller;
    /**
     * UI
     */
    public ScanBluetoothDeviceAdapter deviceAdapter;
    /**
     * Shared by all four show methods: each returns early while this one is showing and otherwise
     * replaces it, so only one popup is open at a time.
     */
    public PopupWindow popupWindow;
    //扫描到的设备
    public List<BluetoothDeviceBean> scannedDevices = new ArrayList<>();
    /**
     * Loading, message and confirm dialogs all go through this one helper, created in onCreate
     * before initVideoPlayer shows its first loading dialog.
     */
    public ToastHelper loadingDialog;
    /**
     * The BleDevice taken from the picked list row; used for connect, notify, the stop-time
     * disconnect and the cleanup in onDestroy.
     */
    public BleDevice connectedDevice;
    public BluetoothDeviceBean scannedDevice;
    /**
     * Parser for treadmill frames (deviceType "0"); frames from any other type go to dataParser
     * instead.
     */
    public DeviceProtocol protocol;
    public DeviceDataParser dataParser;
    /**
     * Set when the slope popup binds, so each treadmill frame can mirror the live slope into it;
     * it keeps pointing at the old view after the popup closes.
     */
    public TextView currentSlopeView;
    /**
     * Shared by the speed and resistance popups: the treadmill path writes speed into it, the
     * other path writes resistance.
     */
    public TextView currentSpeedView;
    public String videoUrl;
    public String videoTitle;
    /**
     * Names already listed in the current scan; parseDeviceFrame skips any device whose name is
     * here, so two devices with one name show once. Null until startDeviceScan first runs.
     */
    public List<String> deviceNames;
    public BleClient<BleDevice> bleManager = BleClient.getInstance();
    /**
     * Latest parsed frame, replaced on every notification; null until the first frame, yet the
     * slope tap and all popups read it, so they need at least one frame first.
     */
    public DeviceSportDataBean sportData;
    public int maxSlope;
    public int minSpeed;
    /**
     * Reloaded by each popup bind: max speed for the speed popup, max resistance for the
     * resistance popup.
     */
    public int maxLimit;
    /**
     * Highest resistance seen on the non-treadmill path, passed to the results under
     * maxResistance.
     */
    public int maxResistance = 0;
    /**
     * Previous slope (treadmill) or resistance (other path); a change against it appends to
     * slopeList.
     */
    public int lastSlope = 0;
    public int maxSlopeValue = 0;
    /**
     * Step count at the last per-minute record; each new record stores the difference from it.
     */
    public int lastSteps = 0;
    /**
     * Last non-zero treadmill step count, so a final frame reading zero cannot wipe it before the
     * results open.
     */
    public int resultSteps;
    /**
     * Device time in seconds from the previous frame; compared with nextTimeMark and
     * nextResistanceMark before being replaced.
     */
    public int lastTime = 0;
    /**
     * Heart value of the previous frame, added to HeartValueList when heartRateText is empty and
     * the current frame's heart value is non-zero.
     */
    public int lastHeartRate;
    public String heartRateText;
    public String speedText;
    public String slopeText;
    public String deviceName;
    public String deviceMac;
    public String deviceNetName;
    public String deviceType;
    public String deviceSerial;
    public String scanDeviceName;
    public String scanDeviceAddress;
    public float distanceValue = 0;
    public float calorieValue = 0;
    /**
     * Seconds at which the next per-minute step record is due: 60, then 120, 180 and so on.
     */
    public int nextTimeMark = 60;
    /**
     * Metres at which the next pace record is due: 100 first, then 1100, 2100, each record adding
     * 1000.
     */
    public int nextDistanceMark = 100;
    public int lastSpeed=0;
    /**
     * Pace entry index, raised before each add so entries are numbered from 1.
     */
    public int paceCount = 0;
    /**
     * Seconds of the next ten-second speed sample on the non-treadmill path: 10, 20, 30 and so on.
     */
    public int nextResistanceMark = 10;

    /**
     * These four series go to ResultActivity inside the results bundle.
     */
    public ArrayList<StepListBean> stepList = new ArrayList<>();
    public ArrayList<PaceListBean> paceList = new ArrayList<>();
    public ArrayList<KmSpeedListBean> speedList = new ArrayList<>();
    public ArrayList<SlopeListBean> slopeList = new ArrayList<>();
    private List<BluetoothDeviceBean> deviceBeans = new ArrayList<>();
    public ArrayList<Integer>HeartValueList = new ArrayList<>();

    /**
     * Each allows its single extra record on stop: set false after the first such record and never
     * set back in this class.
     */
    public boolean paceSemaphore = true;
    public boolean stepsSemaphore = true;
    /**
     * Guards the treadmill stop so the stop command and disconnect go out once, even though frames
     * keep arriving until the link drops.
     */
    private boolean stopSequenceSent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_video);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The URL is parsed straight into the player by initVideoPlayer, so it must be passed by
        // the caller.
        videoUrl = intent.getStringExtra("videoUrl");
        String videoImage = intent.getStringExtra("videoImage");
        videoTitle = getIntent().getStringExtra("videoTitle");
        tvVideoTitle.setText(videoTitle);

        // Must exist before initVideoPlayer, which shows the loading dialog at once.
        loadingDialog = new ToastHelper(this);
        initVideoPlayer();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // Drops connectCallback from bleManager before the link is torn down, so connect events
        // stop reaching this activity's views.
        bleManager.cancelCallback(connectCallback);
        // Nothing to close if no device was picked; a pending attempt is cancelled, an open link
        // disconnected.
        if(connectedDevice!=null){
        if(connectedDevice.isConnecting()){
            bleManager.cancelConnecting(connectedDevice);
          }else if(connectedDevice.isConnected()){
            bleManager.disconnect(connectedDevice);
          }
        }
    }

    @Override
    public void onDismiss() {
        // Every show method dims the window to 0.5; closing a popup by its close button or an
        // outside tap brings the window back to full.
        setWindowAlpha(1.0f);
    }

    @OnClick({R.id.ll_go_back, R.id.ll_slope, R.id.ll_resistance, R.id.ll_heart, R.id.ll_speed, R.id.ll_video_scan_device, R.id.ll_over, R.id.ll_replay, R.id.ll_stop, R.id.ll_start})
    public void onViewClicked(View view) {
        // Each control tap is routed here; the heart entry does nothing.
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.ll_heart:
                break;
            case R.id.ll_speed:
                //速度按钮
                showSpeedPopup(view);
                break;
            case R.id.ll_resistance:
                showSpeedPopupDefault(view);
                break;
            case R.id.ll_slope:
                // Needs sportData from at least one frame; a reported max slope of 0 gets the
                // toast instead of the popup.
                if (sportData.getMaxSlope() == 0) {
                    Toast.makeText(this, "Current Treadmill Can't Control Slope", Toast.LENGTH_SHORT).show();
                } else {
                    showSlopePopup(view);
                }
                break;
            case R.id.ll_video_scan_device:
                //设备扫描按钮
                startDeviceScan();
                showDevicePopup(view);
                break;
            case R.id.ll_over:
                // Stop commands go out only when Validator is not busy. Otherwise the tap is
                // ignored.
                if (!Validator.isBusy()) {
                    // Hiding the control area here keeps the finish and replay buttons from
                    // staying on screen after the query goes out.
                    controller.sendStatusQuery();
                    llVideoControl.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_replay:
                //视频区域显示
                videoCourse.resume();
                llVideoControl.setVisibility(View.GONE);
                loadingDialog.showLoading(getString(R.string.loading));
                break;
            case R.id.ll_stop:
                // Same query as the finish button, but the control area is left as it is.
                if (!Validator.isBusy()) {
                    controller.sendStatusQuery();
                }
                break;
            case R.id.ll_start:
                //连接设备
                if (!Validator.isBusy()) {
                    // Closed by the next connectCallback event, either a state change or a
                    // timeout.
                    loadingDialog.showLoading(getString(R.string.connecting));
                    bleManager.connect(connectedDevice, connectCallback);
                }
                break;
            default:
                break;
        }
    }


    public final void initVideoPlayer() {
        // Stays up until the prepared listener runs, so the user sees loading while the stream
        // opens.
        loadingDialog.showLoading(getString(R.string.loading));
        videoCourse.setVideoURI(Uri.parse(videoUrl));
        // VideoView accepts start before preparation and begins once prepared; the prepared
        // listener starts the player as well.
        videoCourse.start();
        videoCourse.setOnPreparedListener(mediaPlayer -> {
            loadingDialog.dismiss();
            mediaPlayer.start();
            // Looping off, so playback ends and the completion listener can show the control area.
            mediaPlayer.setLooping(false);

        });
        videoCourse.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                //视频播放完成之后，显示控制区域
                llVideoControl.setVisibility(View.VISIBLE);
            }
        });
    }

    // 显示速度的PopupWindow
    public final void showSpeedPopup(View view) {
        // Returns early while any popup is open, since popupWindow is shared by every show method.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Inflated with no parent, so the PopupWindow sizes set below decide its width and height.
        View contentView = LayoutInflater.from(FSApplication.getContext()).inflate(R.layout.control_speed_layout, null);
        //配置 PopupWindow

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background and outside touch enabled, a tap outside closes the popup, which
        // reaches onDismiss and restores the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(this);
        // Binds the treadmill speed handlers; the resistance popup reuses the same layout through
        // bindSpeedPopup.
        bindSpeedAdjustPopup(contentView);
        setWindowAlpha(0.5f);
    }


    /**
     * Binds the shared speed layout for resistance control: the title is relabelled and every
     * button sends resistance values while keeping the slope. Labels are updated per frame through
     * currentSpeedView.
     */
    public final void bindSpeedPopup(View contentView) {
        //关闭按钮
        ImageView ivClosePopup = contentView.findViewById(R.id.iv_close_popup);
        //阻力显示TextView
        this.currentSpeedView = contentView.findViewById(R.id.tv_current_speed);
        TextView tvSpeedDistance = contentView.findViewById(R.id.tv_popup_speed);
        //加减阻力按钮
        Button btAdd = contentView.findViewById(R.id.bt_speed_add);
        Button btMinus = contentView.findViewById(R.id.bt_speed_minus);
        //4个设定值按钮
        Button bt1 = contentView.findViewById(R.id.bt_speed_1);
        Button bt2 = contentView.findViewById(R.id.bt_speed_2);
        Button bt3 = contentView.findViewById(R.id.bt_speed_3);
        Button bt4 = contentView.findViewById(R.id.bt_speed_4);
        // Relabels the popup so the speed layout reads as resistance control.
        tvSpeedDistance.setText(getString(R.string.resista_control));
        maxLimit = sportData.getMaxResistance();
        ivClosePopup.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        btAdd.setOnClickListener(v -> {
            //增加阻力
            controller.sendParamsForType(deviceType, sportData.getResistance() + 1, sportData.getSlope());
            // Add gets the full red and minus the faded red, marking the last direction used; the
            // minus handler swaps them.
            btAdd.setBackgroundColor(getResources().getColor(R.color.color_F62839));
            btMinus.setBackgroundColor(getResources().getColor(R.color.color_F62839_60));
        });
        btMinus.setOnClickListener(v -> {
            //减小阻力
            controller.sendParamsForType(deviceType, sportData.getResistance() - 1, sportData.getSlope());
            btAdd.setBackgroundColor(getResources().getColor(R.color.color_F62839_60));
            btMinus.setBackgroundColor(getResources().getColor(R.color.color_F62839));
        });
        bt1.setOnClickListener(v -> {
            //设定阻力
            int speed = Integer.parseInt(bt1.getText().toString());
            controller.sendParamsForType(deviceType, speed, sportData.getCurrentSlope());
            // The tapped preset gets the lighter translate_white_10 and the other three
            // translate_white_20, so one preset looks selected at a time.
            bt3.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt4.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt1.setBackgroundColor(getResources().getColor(R.color.translate_white_10));
            bt2.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
        });
        bt2.setOnClickListener(v -> {
            //设定阻力
            int speed = Integer.parseInt(bt2.getText().toString());
            controller.sendParamsForType(deviceType, speed, sportData.getCurrentSlope());
            bt3.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt4.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt1.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt2.setBackgroundColor(getResources().getColor(R.color.translate_white_10));
        });
        bt3.setOnClickListener(v -> {
            //设定阻力
            int speed = Integer.parseInt(bt3.getText().toString());
            controller.sendParamsForType(deviceType, speed, sportData.getCurrentSlope());
            bt3.setBackgroundColor(getResources().getColor(R.color.translate_white_10));
            bt4.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt1.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt2.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
        });
        bt4.setOnClickListener(v -> {
            //设定阻力
            int speed = Integer.parseInt(bt4.getText().toString());
            controller.sendParamsForType(deviceType, speed, sportData.getCurrentSlope());
            bt4.setBackgroundColor(getResources().getColor(R.color.translate_white_10));
            bt1.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt2.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt3.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
        });

    }

    /**
     * Binds the treadmill speed popup. Speeds travel in tenths of the shown unit, so steps of 2
     * and presets times 10 both convert display values to device values.
     */
    public final void bindSpeedAdjustPopup(View contentView) {
        //关闭按钮
        ImageView ivClosePopup = contentView.findViewById(R.id.iv_close_popup);
        //速度显示TextView
        this.currentSpeedView = contentView.findViewById(R.id.tv_current_speed);
        //加减速度按钮
        Button btAdd = contentView.findViewById(R.id.bt_speed_add);
        Button btMinus = contentView.findViewById(R.id.bt_speed_minus);
        //4个设定值按钮
        Button bt1 = contentView.findViewById(R.id.bt_speed_1);
        Button bt2 = contentView.findViewById(R.id.bt_speed_2);
        Button bt3 = contentView.findViewById(R.id.bt_speed_3);
        Button bt4 = contentView.findViewById(R.id.bt_speed_4);
        // Read once at bind; the limit checks below compare this snapshot, while the value sent is
        // built from the live speed. Bound at 60 with max 120, every add tap passes the check
        // while the popup stays open.
        int currentSpeed = sportData.getCurrentSpeed();
        maxLimit = sportData.getMaxSpeed();
        // Min speed comes as a non-integer and is cut to int for the comparison below.
        minSpeed = (int) sportData.getMinSpeed();
        ivClosePopup.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        btAdd.setOnClickListener(v -> {
            //跑步机加速
            if (currentSpeed < maxLimit) {
                // Speed is in tenths, so +2 raises the shown speed by 0.2: a live 65 becomes 67,
                // displayed as 6.7. The slope is kept as the live value.
                controller.sendParamsForType(deviceType, sportData.getCurrentSpeed() + 2, sportData.getCurrentSlope());
                btAdd.setBackgroundColor(getResources().getColor(R.color.color_F62839));
                btMinus.setBackgroundColor(getResources().getColor(R.color.color_F62839_60));
            }
        });
        btMinus.setOnClickListener(v -> {
            //跑步机减速
            if (currentSpeed > minSpeed) {
                // Mirror of add: a live 65 becomes 63, displayed as 6.3.
                controller.sendParamsForType(deviceType, sportData.getCurrentSpeed() - 2, sportData.getCurrentSlope());
                btAdd.setBackgroundColor(getResources().getColor(R.color.color_F62839_60));
                btMinus.setBackgroundColor(getResources().getColor(R.color.color_F62839));
            }
        });
        bt1.setOnClickListener(v -> {
            //设定速度
            int speed = Integer.parseInt(bt1.getText().toString()) * 10;
            controller.sendParamsForType(deviceType, speed, sportData.getCurrentSlope());
            bt3.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt4.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt1.setBackgroundColor(getResources().getColor(R.color.translate_white_10));
            bt2.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
        });
        bt2.setOnClickListener(v -> {
            //设定速度
            int speed = Integer.parseInt(bt2.getText().toString()) * 10;
            controller.sendParamsForType(deviceType, speed, sportData.getCurrentSlope());
            bt3.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt4.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt1.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt2.setBackgroundColor(getResources().getColor(R.color.translate_white_10));
        });
        bt3.setOnClickListener(v -> {
            //设定速度
            int speed = Integer.parseInt(bt3.getText().toString()) * 10;
            controller.sendParamsForType(deviceType, speed, sportData.getCurrentSlope());
            bt3.setBackgroundColor(getResources().getColor(R.color.translate_white_10));
            bt4.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt1.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt2.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
        });
        bt4.setOnClickListener(v -> {
            //设定速度
            int speed = Integer.parseInt(bt4.getText().toString()) * 10;
            controller.sendParamsForType(deviceType, speed, sportData.getCurrentSlope());
            bt4.setBackgroundColor(getResources().getColor(R.color.translate_white_10));
            bt1.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt2.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt3.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
        });
    }

    /**
     * Same popup setup as showSpeedPopup but bound for resistance through bindSpeedPopup; opened
     * by the resistance entry on the non-treadmill path.
     */
    public final void showSpeedPopupDefault(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(FSApplication.getContext()).inflate(R.layout.control_speed_layout, null);
        //配置 PopupWindow
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(this);
        bindSpeedPopup(contentView);
        setWindowAlpha(0.5f);
    }

    // 显示坡度的PopupWindow
    public final void showSlopePopup(View view) {
        // Single-popup guard, as in the other show methods.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Uses its own slope layout with separate button ids from the speed layout.
        View contentView = LayoutInflater.from(FSApplication.getContext()).inflate(R.layout.control_slope_layout, null);
        //配置 PopupWindow
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(this);
        // Binding sets currentSlopeView, which each treadmill frame then updates.
        bindSlopePopup(contentView);
        setWindowAlpha(0.5f);
    }

    public final void bindSlopePopup(View contentView) {
        ImageView ivClosePopup = contentView.findViewById(R.id.iv_close_popup);
        this.currentSlopeView = contentView.findViewById(R.id.tv_current_slope);
        Button btAdd = contentView.findViewById(R.id.bt_slope_add);
        Button btMinus = contentView.findViewById(R.id.bt_slope_minus);
        Button bt1 = contentView.findViewById(R.id.bt_slope_1);
        Button bt2 = contentView.findViewById(R.id.bt_slope_2);
        Button bt3 = contentView.findViewById(R.id.bt_slope_3);
        Button bt4 = contentView.findViewById(R.id.bt_slope_4);
        // Slope steps by whole units (±1), and presets send the label value unscaled together with
        // the live speed.
        int currentSlope = sportData.getCurrentSlope();
        maxSlope = sportData.getMaxSlope();
        int minSlope = sportData.getMinSlope();
        // Hides the slope entry button when the device reports a max of 0; this runs on every bind
        // of the popup.
        if (maxSlope == 0) {
            llSlope.setVisibility(View.GONE);
        }
        ivClosePopup.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        // The limit checks use the slope read at bind time, against maxSlope and minSlope.
        btAdd.setOnClickListener(v -> {
            //增加坡度
            if (currentSlope < maxSlope) {
                controller.sendParamsForType(deviceType, sportData.getCurrentSpeed(), sportData.getCurrentSlope() + 1);
                btAdd.setBackgroundColor(getResources().getColor(R.color.color_F62839));
                btMinus.setBackgroundColor(getResources().getColor(R.color.color_F62839_60));
            }
        });
        btMinus.setOnClickListener(v -> {
            //减小坡度
            if (currentSlope > minSlope) {
                controller.sendParamsForType(deviceType, sportData.getCurrentSpeed(), sportData.getCurrentSlope() - 1);
                btAdd.setBackgroundColor(getResources().getColor(R.color.color_F62839_60));
                btMinus.setBackgroundColor(getResources().getColor(R.color.color_F62839));
            }
        });
        // Keeps the live speed so only the slope changes; a label of 5 sends slope 5.
        bt1.setOnClickListener(v -> {
            //设定坡度
            int slope = Integer.parseInt(bt1.getText().toString());
            controller.sendParamsForType(deviceType, sportData.getCurrentSpeed(), slope);
            bt4.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt2.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt1.setBackgroundColor(getResources().getColor(R.color.translate_white_10));
            bt3.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
        });
        bt2.setOnClickListener(v -> {
            //设定坡度
            int slope = Integer.parseInt(bt2.getText().toString());
            controller.sendParamsForType(deviceType, sportData.getCurrentSpeed(), slope);
            bt2.setBackgroundColor(getResources().getColor(R.color.translate_white_10));
            bt1.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt3.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt4.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
        });
        bt3.setOnClickListener(v -> {
            //设定坡度
            int slope = Integer.parseInt(bt3.getText().toString());
            controller.sendParamsForType(deviceType, sportData.getCurrentSpeed(), slope);
            bt4.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt2.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt1.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt3.setBackgroundColor(getResources().getColor(R.color.translate_white_10));
        });
        bt4.setOnClickListener(v -> {
            //设定坡度
            int slope = Integer.parseInt(bt4.getText().toString());
            controller.sendParamsForType(deviceType, sportData.getCurrentSpeed(), slope);
            bt4.setBackgroundColor(getResources().getColor(R.color.translate_white_10));
            bt2.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt1.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
            bt3.setBackgroundColor(getResources().getColor(R.color.translate_white_20));
        });
    }

    public final void showDevicePopup(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // The popup width is computed from the display size so it covers half the screen.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        View contentView = LayoutInflater.from(FSApplication.getContext()).inflate(R.layout.video_device_popup_view, null);
        //配置 PopupWindow
        popupWindow = new PopupWindow(contentView, screenWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.rightPopupWindow);
        popupWindow.showAtLocation(view, Gravity.RIGHT, 0, 0);
        popupWindow.setOnDismissListener(this);
        // Builds a fresh list view and adapter each time the popup opens.
        bindDevicePopup(contentView);
        setWindowAlpha(0.5f);
    }

    // 设备列表点击
    public ScanBluetoothDeviceAdapter.OnDeviceClickListener deviceClickListener = new ScanBluetoothDeviceAdapter.OnDeviceClickListener() {
        // Picking a row only records the device and builds its helpers; the link itself is opened
        // later by the start button.
        @Override
        public void onDeviceClick(View view, int position, BluetoothDeviceBean deviceBean) {
            //选中设备
            tvDeviceConnectStatus.setText(getResources().getString(R.string.already_connected));
            ivConnectStatus.setImageResource(R.mipmap.hook);
            llConnectStatus.setBackground(getResources().getDrawable(R.drawable.green_radius_translate30_50));
            llStart.setVisibility(View.VISIBLE);
            // Address, name, serial, type and net name come from the scanned row.
            deviceMac = deviceBean.getMac();
            deviceName = deviceBean.getName();
            deviceSerial = deviceBean.getDeviceSerial();
            deviceType = deviceBean.getDeviceType();
            deviceNetName = deviceBean.getDeviceNetName();
            connectedDevice = deviceBean.getBleDevice();
            // Controller, protocol and parser are rebuilt on each pick, so commands and parsing
            // follow the latest choice.
            controller = new DeviceCommander(connectedDevice, deviceType);
            protocol = new DeviceProtocol(VideoCourseActivity.this);
            dataParser = new DeviceDataParser(connectedDevice, deviceType);
            // Stored in SportConstants, state shared beyond this activity.
            SportConstants.selectedDeviceType = deviceType;
            // Closing the popup also restores the window through onDismiss.
            popupWindow.dismiss();

        }
    };

    public final void bindDevicePopup(View contentView) {
        TextView tvSearch = contentView.findViewById(R.id.tv_search_device);
        RecyclerView rvDevices = contentView.findViewById(R.id.rv_right_popup_device_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FSApplication.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDevices.setLayoutManager(layoutManager);
        // A new adapter over FSApplication's device list each time the popup opens;
        // parseDeviceFrame fills that list through setDeviceList.
        deviceAdapter = new ScanBluetoothDeviceAdapter(FSApplication.getBluetoothDevices());
        rvDevices.setAdapter(deviceAdapter);
        deviceAdapter.setOnDeviceClickListener(deviceClickListener);
        // Search restarts the scan, which swaps in new device and name lists first.
        tvSearch.setOnClickListener(view -> {
            startDeviceScan();
        });
    }

    // 收到结束请求时断开并退出
    public final void updateVideoSportBar() {
        // Runs after each treadmill frame; exitRequested is cleared after handling, so one request
        // leads to one exit.
        if (SportConstants.exitRequested) {
            SportConstants.sportStarted = false;
            SportConstants.startPending = false;
            SportConstants.sportContinued = false;
            if (SportConstants.reconnecting) {
                SportConstants.reconnecting = false;
            }
            // Releases the Bluetooth client before the activity closes.
            bleManager.release();
            SportConstants.exitRequested = false;
            finish();
            // The exit message is shown through loadingDialog right after finish is called.
            loadingDialog.showMessage(SportConstants.exitMessage);
        }
    }

    /**
     * Runs on the UI thread after each parsed frame and does nothing until the first frame sets
     * sportData. Both paths keep per-session cursors in fields (next marks, last values), so every
     * frame must pass through here in order.
     */
    public final void updateSportData() {
        if (sportData != null) {
            // deviceType is set when a row is picked, so frames must not arrive before a pick; "0"
            // is the treadmill path and any other value the else branch.
            if (deviceType.equals("0")) {
                //跑步机播放器逻辑
                llSpeed.setClickable(true);
                llSlope.setClickable(true);
                // Distance is in metres; up to 10 m the distance label keeps its previous text.
                if (sportData.getCurrentDistance() > 10) {
                    float distance = sportData.getCurrentDistance();
                    //距离超过10米后刷新显示
                    distanceValue = MathUtil.round(MathUtil.round(distance, 3) / 1000.0F, 2);
                    //补充记录一次配速数据
                    if (!SportConstants.isRunning && (SportConstants.startPending || SportConstants.sportStarted) && Math.abs(sportData.getCurrentDistance() - nextDistanceMark) != 0 && paceSemaphore) {
                        float tempPace = MathUtil.round(MathUtil.round(MathUtil.round(distance, 3) / 1000.0F, 3), 3);
                        // Pace is minutes per km: 600 s over 1500 m gives 10.0 / 1.5 = 6.67.
                        float pace = MathUtil.round(MathUtil.round(sportData.getCurrentTime() / 60.0F, 3) / tempPace, 2);
                        paceCount++;
                        paceList.add(new PaceListBean(pace, paceCount));
                        paceSemaphore = false;
                        Log.e("FSpace", "" + pace);
                        Log.e("FSpaceDistance", "" + paceCount);
                    }
                    //每公里配速数据记录
                    if (sportData.getCurrentDistance() >= nextDistanceMark) {
                        float tempPace = MathUtil.round(MathUtil.round(distance, 3) / 1000.0F, 2);
                        float pace = MathUtil.round(MathUtil.round(sportData.getCurrentTime() / 60.0F, 3) / tempPace, 2);
                        // A pace of 0 (time still 0) is not stored, but the mark still advances.
                        if (pace > 0) {
                            paceCount++;
                            paceList.add(new PaceListBean(pace, paceCount));
                        }
                        Log.e("FSpace", "" + pace);
                        Log.e("FSpaceDistance", "" + paceCount);
                        nextDistanceMark += 1000;
                    }
                    tvIndoorSportDistance.setText("" + distanceValue);
                }
                // Speed in tenths: 65 shows as 6.5; at 0 or 1 the label keeps its last text.
                if (sportData.getCurrentSpeed() > 1) {
                    float tempSpeed = sportData.getCurrentSpeed();
                    tempSpeed = MathUtil.round(tempSpeed / 10.0F, 2);
                    speedText = "" + tempSpeed;
                    tvIndoorSportSpeed.setText(speedText);
                }
                if (sportData.getCurrentCal() > 1) {
                    float cal = sportData.getCurrentCal();
                    // Calories in tenths: 123 shows as 12.3.
                    calorieValue = MathUtil.round(cal, 1) / 10.0F;
                    tvIndoorSportCalories.setText("" + calorieValue);
                }
                //补充记录一次步频数据
                if (!SportConstants.isRunning && nextTimeMark / 60 != 0 && stepsSemaphore) {
                    int stepsValue = Math.abs(sportData.getCurrentSteps() - lastSteps);
                    stepList.add(new StepListBean(stepsValue, nextTimeMark / 60));
                    stepsSemaphore = false;
                    Log.e("FSstepsTime_last", "" + nextTimeMark);
                    Log.e("FSsteps_last", "" + stepsValue);
                }
                //每分钟步频数据显示
                if (lastTime == nextTimeMark) {
                    int stepsValue = sportData.getCurrentSteps() - lastSteps;
                    //避免添加重复数据
                    if (stepsValue > 0) {
                        stepList.add(new StepListBean(stepsValue, nextTimeMark / 60));
                    }
                    nextTimeMark += 60;
                    Log.e("FSstepsTime", "" + nextTimeMark);
                    Log.e("FSsteps", "" + stepsValue);
                    lastSteps = sportData.getCurrentSteps();
                }
                //坡度变化时记录里程和坡度数据
                if (sportData.getCurrentSlope() != lastSlope) {
                    float distanceValue = MathUtil.round(MathUtil.round(sportData.getCurrentDistance(), 2) / 1000.0F, 2);
                    if (sportData.getCurrentSlope() > 0) {
                        slopeList.add(new SlopeListBean(sportData.getCurrentSlope(), distanceValue));
                    }
                    lastSlope = sportData.getCurrentSlope();
                    Log.e("FSrecodeSlope", "" + sportData.getCurrentSlope());
                    Log.e("FSslopeDistance", "" + distanceValue);
                }
                //最大坡度数值记录
                if (sportData.getCurrentSlope() > maxSlopeValue) {
                    maxSlopeValue = sportData.getCurrentSlope();
                    Log.e("FSmaxSlope", "" + maxSlopeValue);
                }
                //追加的心率项数据记录
                if(heartRateText != null && !heartRateText.equals("")){
                    this.HeartValueList.add(Integer.valueOf(heartRateText));
                }else {
                    if (sportData.getHeart() != 0){
                        this.HeartValueList.add(Integer.valueOf(this.lastHeartRate));
                        Log.e("heart_indoor",""+this.lastHeartRate);
                    }
                }
                //速度变化时记录里程和速度数据
                float tempSpeed = sportData.getCurrentSpeed();
                // Display speed for the open popup, using the same tenths scaling as the speed
                // label.
                tempSpeed = MathUtil.round(MathUtil.round(tempSpeed, 2) / 10.0F, 2);

                float seconds = sportData.getCurrentTime();
                MathUtil.round(seconds / 3600.0F, 4);
                float minutes = MathUtil.round(seconds / 60.0F, 3);
                float distanceS = sportData.getCurrentDistance();
                float distanceKM = MathUtil.round(MathUtil.round(distanceS, 3) / 1000.0F, 2);

                // speedList gets a (speed, km) pair only when speed changes; a change to 0 is not
                // stored but still updates lastSpeed.
                if (sportData.getCurrentSpeed() != lastSpeed) {
                    if (sportData.getCurrentSpeed() > 0) {
                        float tempSpeedValue = sportData.getCurrentSpeed();
                        tempSpeedValue = MathUtil.round(tempSpeedValue / 10.0F, 2);
                        speedList.add(new KmSpeedListBean(tempSpeedValue, distanceKM));
                    }
                    lastSpeed = sportData.getCurrentSpeed();
                }
                //实时追加心率项数据
                if(heartRateText != null && !heartRateText.equals("")){
                    this.HeartValueList.add(Integer.valueOf(heartRateText));
                }
               //判断跑步机的记步数据
                if(sportData.getCurrentSteps() != 0){
                    this.resultSteps = sportData.getCurrentSteps();
                }
                //配速计算
                MathUtil.round(minutes / distanceKM, 2);
                //跑步机时间走表换算
                String perPace = MathUtil.formatTime(lastTime);
                //坡度
                slopeText = String.valueOf(sportData.getCurrentSlope());
                //下位机累加的运动时间

                lastTime = sportData.getCurrentTime();
                this.lastHeartRate = sportData.getHeart();
                // The slope label and an open slope popup both show the raw slope value, with no
                // scaling.
                tvVideoSportSlope.setText(slopeText);
                if (this.currentSlopeView != null) {
                    currentSlopeView.setText(slopeText);
                }
                if (this.currentSpeedView != null) {
                    currentSpeedView.setText("" + tempSpeed);
                }
                //跑步时间走表换算
                tvIndoorSportTime.setText(perPace);
                // When running has stopped, the loading text shows. If a session was flagged, the
                // app stops the device, disconnects, and opens the results screen. The stop
                // sequence runs once; later frames only show the loading text.
                if (!SportConstants.isRunning) {
                    runOnUiThread(() -> {
                        loadingDialog.showLoading(getString(R.string.stopping));
                    });
                    if (!stopSequenceSent && (SportConstants.startPending || SportConstants.sportStarted || SportConstants.sportContinued)) {
                        stopSequenceSent = true;
                        //跑步机退出运动
                        controller.sendStatusQuery();
                        // The results open from the disconnect callback, and only once
                        // bleDevice.isDisconnected() holds. Until then the activity stays showing the stopping
                        // dialog.
                        bleManager.disconnect(connectedDevice, new BleConnectCallback<BleDevice>() {

                            @Override
                            public void onConnectionChanged(BleDevice bleDevice) {
                                // Only the disconnected state acts; other state changes reported
                                // to this callback are ignored.
                                if(bleDevice.isDisconnected()){
                                    //停止蓝牙运动
                                    SportConstants.sportStarted = false;
                                    SportConstants.startPending = false;
                                    SportConstants.sportContinued = false;
                                    Intent intent = new Intent(VideoCourseActivity.this, ResultActivity.class);
                                    Bundle bundle = new Bundle();
                                    // Keys must match what ResultActivity reads; this path adds
                                    // resultSlope and resultSteps, the other path maxResistance.
                                    bundle.putSerializable("sportResultDataBean", sportData);
                                    bundle.putSerializable("paceValueList",paceList);
                                    bundle.putSerializable("stepValueList",stepList);
                                    bundle.putSerializable("speedValueList",speedList);
                                    bundle.putSerializable("slopeValueList",slopeList);
                                    bundle.putInt("resultSlope",maxSlopeValue);
                                    bundle.putInt("resultSteps",resultSteps);

                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    // The activity closes only after the results screen has been
                                    // started.
                                    finish();
                                }
                            }
                        });
                    }
                }
            } else {
                //椭圆机播放器逻辑
                llResistance.setClickable(true);
                // Same distance and pace handling as the treadmill path, using getDistance and
                // getTime.
                if (sportData.getDistance() > 10) {
                    float distance = sportData.getDistance();
                    //距离超过10米后刷新显示
                    distanceValue = MathUtil.round(MathUtil.round(distance, 3) / 1000.0F, 2);
                    //补充记录一次配速数据
                    if (!SportConstants.isRunning && (SportConstants.startPending || SportConstants.sportStarted) && Math.abs(sportData.getDistance() - nextDistanceMark) != 0 && paceSemaphore) {
                        float tempPace = MathUtil.round(MathUtil.round(MathUtil.round(distance, 3) / 1000.0F, 3), 3);
                        float pace = MathUtil.round(MathUtil.round(sportData.getTime() / 60.0F, 3) / tempPace, 2);
                        paceCount++;
                        paceList.add(new PaceListBean(pace, paceCount));
                        paceSemaphore = false;
                        Log.e("FSpace", "" + pace);
                        Log.e("FSpaceDistance", "" + paceCount);
                    }
                    //每公里配速数据记录
                    if (sportData.getDistance() >= nextDistanceMark) {
                        float tempPace = MathUtil.round(MathUtil.round(distance, 3) / 1000.0F, 2);
                        float pace = MathUtil.round(MathUtil.round(sportData.getTime() / 60.0F, 3) / tempPace, 2);
                        if (pace > 0){
                            paceCount++;
                            paceList.add(new PaceListBean(pace, paceCount));
                        }
                        Log.e("FSpace", "" + pace);
                        Log.e("FSpaceDistance", "" + paceCount);
                        nextDistanceMark += 1000;
                    }
                    tvIndoorSportDistance.setText("" + distanceValue);
                }
                // Speed here is in hundredths: 1250 shows as 12.5.
                if (sportData.getSpeed() > 1) {
                    float speed = sportData.getSpeed();
                    speed = MathUtil.round(speed / 100.0F, 2);
                    speedText = "" + speed;
                    tvIndoorSportSpeed.setText(speedText);
                }
                if (sportData.getCalories() > 1) {
                    // Calories in tenths, rounded to one place: 123 shows as 12.3.
                    float calories = sportData.getCalories() / 10f;
                    calorieValue = MathUtil.round(calories, 1);
                    tvIndoorSportCalories.setText("" + calorieValue);
                }
                //每分钟步频數據顯示
                if (lastTime == nextTimeMark) {
                    int stepsValue = sportData.getCount() - lastSteps;
                    //避免添加重复数据
                    if (stepsValue > 0) {
                        stepList.add(new StepListBean(stepsValue, nextTimeMark / 60));
                    }
                    nextTimeMark += 60;
                    Log.e("FSstepsTime", "" + nextTimeMark);
                    Log.e("FSsteps", "" + stepsValue);
                    lastSteps = sportData.getCount();
                }
                //阻力最大值記錄
                if(sportData.getResistance() > maxResistance){
                    maxResistance = sportData.getResistance();
                }

                //追加的心率项数据记录
                if(heartRateText != null && !heartRateText.equals("")){
                    this.HeartValueList.add(Integer.valueOf(heartRateText));
                }
                //显示阻力
                if (this.currentSpeedView != null) {
                    currentSpeedView.setText("" + sportData.getResistance());
                }
                //每分钟步频数据显示
                if (lastTime == nextTimeMark) {
                    int stepsValue = sportData.getCount() - lastSteps;
                    //避免添加重复数据
                    if (stepsValue > 0) {
                        stepList.add(new StepListBean(stepsValue, nextTimeMark / 60));
                    }
                    nextTimeMark += 60;
                    Log.e("FSstepsTime", "" + nextTimeMark);
                    Log.e("FSsteps", "" + stepsValue);
                    lastSteps = sportData.getCount();
                }
                //阻力变化时记录里程和阻力数据
                if (sportData.getResistance() != lastSlope) {
                    float distanceValue = MathUtil.round(MathUtil.round(sportData.getDistance(), 2) / 1000.0F, 2);
                    if (sportData.getResistance() > 0) {
                        slopeList.add(new SlopeListBean(sportData.getResistance(), distanceValue));
                    }
                    lastSlope = sportData.getResistance();
                }

                //每隔10秒记录
                if (lastTime == nextResistanceMark) {
                    float distanceValue = MathUtil.round(MathUtil.round(sportData.getDistance(), 2) / 1000.0F, 2);

                    float speedValue = MathUtil.round(MathUtil.round(sportData.getSpeed(), 2) / 100.0F, 2);

                    if (speedValue > 0){
                        speedList.add(new KmSpeedListBean(speedValue, distanceValue));
                    }

                    nextResistanceMark += 10;
                }
                //跑步时间走表换算
                lastTime = sportData.getTime();
                String perPace = MathUtil.formatTime(lastTime);
                // The resistance label shows the raw value from the frame.
                tvVideoSportResistance.setText(""+sportData.getResistance());
                tvIndoorSportTime.setText(perPace);
                // On this path the stop only disconnects; no stop command is sent first.
                if (!SportConstants.isRunning) {
                    runOnUiThread(() -> {
                        loadingDialog.showLoading(getString(R.string.stopping));
                    });
                    if (SportConstants.startPending || SportConstants.sportStarted) {
                        bleManager.disconnect(connectedDevice, new BleConnectCallback<BleDevice>() {

                            @Override
                            public void onConnectionChanged(BleDevice bleDevice) {
                                if(bleDevice.isDisconnected()){
                                    //停止蓝牙运动
                                    SportConstants.sportStarted = false;
                                    SportConstants.startPending = false;
                                    // The frame is also stored in FSApplication before the results
                                    // open.
                                    FSApplication.setSportData(sportData);

                                    Intent intent = new Intent(VideoCourseActivity.this, ResultActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("sportResultDataBean", sportData);
                                    bundle.putSerializable("slopeValueList",slopeList);
                                    bundle.putSerializable("stepValueList",stepList);
                                    bundle.putSerializable("speedValueList",speedList);
                                    bundle.putSerializable("paceValueList",paceList);
                                    bundle.putInt("maxResistance",maxResistance);

                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                    //清除结束项
                                    bleManager.release();

                                    finish();
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Handles the connect started by the start button; onDestroy drops it from bleManager.
     */
    public BleConnectCallback<BleDevice> connectCallback = new BleConnectCallback<BleDevice>() {
        @Override
        public void onConnectCancel(BleDevice bleDevice) {
            super.onConnectCancel(bleDevice);
            Log.e("TAG", "onConnectCancel: " + bleDevice.getBleName());
        }

        @Override
        public void onConnectTimeOut(BleDevice bleDevice) {
            super.onConnectTimeOut(bleDevice);
            // A timeout replaces the connecting dialog with a not-connected message.
            Log.e("TAG", "onConnectTimeOut: " + bleDevice.getBleAddress());
            loadingDialog.dismiss();
            loadingDialog.showMessage(getString(R.string.not_connected));
        }

        @Override
        public void onConnectException(BleDevice bleDevice, int exception) {
            super.onConnectException(bleDevice, exception);
            runOnUiThread(() -> {
                // Only this exception code sets the shared connectFailed flag; any other code is
                // ignored here.
                if (exception == 2033) {
                    SportConstants.connectFailed = true;
                }
            });
        }

        @Override
        public void onConnectionChanged(BleDevice bleDevice) {
            Log.e("TAG", "onConnectionChanged: " + bleDevice.getConnectionState());
            // Any state change closes the connecting dialog.
            loadingDialog.dismiss();
            // In the bleDevice.isConnected() state the scan button stops taking taps.
            if (bleDevice.isConnected()) {
                llVideoScanDevice.setClickable(false);
            } else if (bleDevice.isConnecting()) {
                Log.e("TAG", "连接中... ");
            } else if (bleDevice.isDisconnected()) {
                Log.e("TAG", "未连接 ");
                loadingDialog.dismiss();
                // A disconnect closes any dialog and shows the not-connected message.
                loadingDialog.showMessage(getString(R.string.not_connected));

            }
        }

        @Override
        public void onServicesDiscovered(BleDevice bleDevice, BluetoothGatt gatt) {
            super.onServicesDiscovered(bleDevice, gatt);
        }

        @Override
        public void onReady(BleDevice bleDevice) {
            super.onReady(bleDevice);

            bleManager.enableNotify(connectedDevice, true, notifyCallback);
            BleConnectionHelper.connect(bleManager, connectedDevice);
            controller.initDevice();
            controller.initDevice();
            controller.sendResetSequence();
            runOnUiThread(()->{
                llStart.setVisibility(View.GONE);
                llStop.setVisibility(View.VISIBLE);
                //跑步机开始
                if(deviceType.equals("0")){
                    SportConstants.sportDeviceType = "0";
                    llSlope.setVisibility(View.VISIBLE);
                    llSpeed.setVisibility(View.VISIBLE);
                }else {
                    //椭圆机开始
                    SportConstants.sportDeviceType = deviceType;
                    llResistance.setVisibility(View.VISIBLE);
                }
            });
        }


    };

    /**
     * Called for each notification; the frame is parsed on the callback's thread and the UI work
     * is posted to the main thread.
     */
    public BleNotifyCallback<BleDevice> notifyCallback = new BleNotifyCallback<BleDevice>() {
        @Override
        public void onChanged(BleDevice bleDevice, BluetoothGattCharacteristic characteristic) {
            // On the first frame while a start is pending and the device is neither paused nor
            // running, the reset sequence goes out again and the pending flag is cleared, so it
            // fires once per pending start.
            if (SportConstants.startPending && !SportConstants.isPaused && !SportConstants.isRunning) {
                controller.sendResetSequence();
                SportConstants.startPending = false;
            }
            if (deviceType.equals("0")) {
                //跑步机数据解析
                sportData = protocol.parse(characteristic.getValue(), characteristic.getValue().length);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateSportData();
                        updateVideoSportBar();
                        // The treadmill path also checks exit requests and whether Bluetooth is
                        // on, offering a confirm whose button closes the screen.
                        if (!bleManager.isBluetoothEnabled()) {
                            //蓝牙是否打开
                            loadingDialog.showConfirm("Bluetooth not Open", new ConfirmDialogInfo(getString(R.string.confirm),
                                    new ConfirmListener() {

                                        @Override
                                        public void onConfirm(ConfirmDialogInfo confirmDialogInfo) {
                                            finish();
                                        }
                                    }));
                        }
                    }
                });

            } else {
                //椭圆机数据解析
                sportData = dataParser.parse(characteristic.getValue(), characteristic.getValue().length);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateSportData();
                    }
                });
            }
        }

        @Override
        public void onNotifySuccess(BleDevice bleDevice) {
            super.onNotifySuccess(bleDevice);
        }

    };

    /**
     * Top four bits of the last decoded 32-bit speed value; static, so shared by every instance of
     * this activity.
     */
    public static int categoryCount3;
    /**
     * Byte parts of the last decoded advertisement, already shifted into place: the four parts
     * from bytes +2..+5 make the speed value, those from +6..+9 the distance.
     */
    public int rawByte2;
    public int rawLow;
    public int rawMid;
    public long rawExtraHigh;
    public long sCurrentSpeed;
    public int rawHigh;
    public int rawTail;
    public int rawExtraMid;
    public long rawExtraTop;
    /**
     * Read cursor into the scan record, reset at the start of each parse.
     */
    public int parsePosition;
    /**
     * Checksum result of the last parse, reset at the start of each call.
     */
    public boolean frameValid = false;

    public final void startDeviceScan() {
        //重置查找
        scannedDevices = new ArrayList<>();
        deviceNames = new ArrayList<>();
        // Also sets deviceNames, which parseDeviceFrame needs non-null, so this must run before
        // any scan result arrives.
        checkLocationAndScan();
    }

    /**
     * Dims the whole activity window: 0.5 while a popup shows, 1.0 on dismiss.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }


    public final void checkLocationAndScan() {
        // From API 23 scanning waits for location to be on; below that it scans straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Utils.isGpsOpen(VideoCourseActivity.this)) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.tips))
                        .setMessage(getString(R.string.gps_tips))
                        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Opens the location settings under request code 4; choosing
                                // cancel in the dialog starts no scan.
                                startActivityForResult(intent, 4);
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), null)
                        .create()
                        .show();
            } else {
                bleManager.startScan(scanCallback);
            }
        } else {
            bleManager.startScan(scanCallback);
        }
    }

    /**
     * Decodes one scan result into a BluetoothDeviceBean and adds it to the scan lists. Callers
     * hold bleManager's lock, since the cursor, parts and lists are all fields.
     */
    public void parseDeviceFrame(BleDevice bleDevice, int rssi, byte[] scanRecord) {

        parsePosition = 0;
        frameValid = false;

        // Only names containing FS are decoded and listed; every other device is dropped.
        if (bleDevice.getBleName().contains("FS")) {
            // Walks length-prefixed fields: each starts with a length byte counting the bytes
            // after it, then a type byte; a zero length byte ends the walk.
            while (parsePosition + 1 < scanRecord.length && scanRecord[parsePosition] != 0x00 /* end of data */) {
                int fieldLength = scanRecord[parsePosition] & 0xFF;
                // Skips fields whose type byte is not 0xFF, that are shorter than 13, or whose
                // bytes would run past the record; a field [0x02, 0x01, 0x06] moves the cursor by
                // 3.
                if ((scanRecord[parsePosition + 1] & 0xFF) != 0xFF || fieldLength < 13
                        || parsePosition + 13 >= scanRecord.length) {
                    parsePosition += (fieldLength + 1);
                    continue;
                }
                //获取原始数据
                rawByte2 = scanRecord[parsePosition + 2] & 0xFF;
                rawLow =  (scanRecord[parsePosition + 3] & 0xFF) << 8;
                rawMid = (scanRecord[parsePosition + 4] & 0xFF) << 16;
                // Cast to long before shifting so a top byte of 0x80 or more stays positive: 0x80
                // << 24 as a long is 2147483648.
                rawExtraHigh =(long) (scanRecord[parsePosition + 5] & 0xFF) << 24;
                // Bytes +6..+9 form the distance value in the same order.
                rawHigh = scanRecord[parsePosition + 6] & 0xFF;
                rawTail = (scanRecord[parsePosition + 7] & 0xFF) << 8;
                rawExtraMid = (scanRecord[parsePosition + 8] & 0xFF) << 16;
                rawExtraTop = (long) (scanRecord[parsePosition + 9] & 0xFF) << 24;

                // Checksum: the XOR of bytes +2 through +13 must be zero; if bytes +2..+12 XOR to
                // 0x5A, byte +13 must be 0x5A.
                int cksu = scanRecord[parsePosition + 2] & 0xFF;
                //检验逻辑
                for (int i = 0; i < 11; i++) {
                    cksu ^= (scanRecord[parsePosition + 3 + i] & 0xFF);

                }

                if(cksu == 0){
                    frameValid = true;
                }
                // Only the first matching field is used, whether its checksum passes or fails.
                break;

            }

            // When no field matched or the checksum failed, all eight parts are zeroed.
            if (!frameValid) {
                // The device is still listed with zero values when no field matched or the
                // checksum failed.
                frameValid = true;
                rawByte2 = 0;
                rawLow = 0;
                rawMid = 0;
                rawExtraHigh = 0;
                rawHigh = 0;
                rawTail = 0;
                rawExtraMid = 0;
                rawExtraTop = 0;
            }
            // Added together, which equals OR here since the shifted parts never overlap.
            sCurrentSpeed = rawByte2 + rawLow + rawMid + rawExtraHigh;
            long sTotalDistance = rawHigh + rawTail + rawExtraMid + rawExtraTop;
            // Dividing by 0x10000000 keeps bits 28 to 31: 0x30000010 gives 3.
            categoryCount3 = (int) (sCurrentSpeed / 0x10000000L);

            scanDeviceAddress = bleDevice.getBleAddress();
            scanDeviceName = bleDevice.getBleName();
            // Speed, distance and category travel as strings; the last three slots get the text
            // "null".
            scannedDevice = new BluetoothDeviceBean(bleDevice, scanDeviceAddress, scanDeviceName
                    , rssi
                    , ""+ sCurrentSpeed
                    , ""+ sTotalDistance
                    , ""+ categoryCount3
                    , ""+ "null"
                    , ""+ "null"
                    , ""+ "null");

            // The first device seen under a name wins; both branches add it and publish the whole
            // list through setDeviceList.
            if (deviceNames.size() != 0) {
                if (!deviceNames.contains(scanDeviceName)) {
                    deviceNames.add(scanDeviceName);
                    scannedDevices.add(scannedDevice);
                    FSApplication.setDeviceList(scannedDevices);

                }
            } else {
                deviceNames.add(scanDeviceName);
                scannedDevices.add(scannedDevice);
                FSApplication.setDeviceList(scannedDevices);
            }
        }
    }

    public BleScanCallback<BleDevice> scanCallback = new BleScanCallback<BleDevice>() {
        @Override
        public void onLeScan(BleDevice bleDevice, int rssi, byte[] scanRecord) {
            // Nameless results are skipped before decoding, since parseDeviceFrame calls contains
            // on the name.
            if (TextUtils.isEmpty(bleDevice.getBleName())) {
                return;
            }
            // Held across decoding and the list update, since parseDeviceFrame writes shared
            // fields and lists.
            synchronized (bleManager.getLocker()) {
                parseDeviceFrame(bleDevice, rssi, scanRecord);
            }
        }

    };
}
