/*
 * Runs an indoor workout screen for a treadmill, rowing machine or bike. It reads the goal, route
 * or program from the launching Intent, picks an animation fragment plus speed and graph fragments
 * for the device type, and shows them as ViewPager pages in that order. It then starts an
 * on-screen 3-2-1-GO countdown and connects the Bluetooth device through the sport-data view
 * model. The back key only shows a toast while backCheckEnabled is true.
 */
package landavio.xm.landavio.ui.newsport;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import cn.com.heaton.blelibrary.ble.Ble;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import app.core.common.util.AppConstants;
import landavio.app.ui.newsport.ConnectStateObserver;

import landavio.xm.landavio.adapter.IndoorDevcieAdapter;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;
import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.model.ProgramPatternModel;
import landavio.xm.landavio.model.base.BaseControlModel;
import landavio.xm.landavio.ui.sport.indoorSport.bicycle.BicycleAnimationFragment;
import landavio.xm.landavio.ui.sport.indoorSport.bicycle.BicycleGraphFragment;
import landavio.xm.landavio.ui.sport.indoorSport.bicycle.BicycleSpeedFragment;
import landavio.xm.landavio.ui.sport.indoorSport.boat.BoatAnimationFragment;
import landavio.xm.landavio.ui.sport.indoorSport.fragment.IndoorDeviceGraphFragment;
import landavio.xm.landavio.ui.sport.indoorSport.fragment.IndoorDeviceSpeedFragment;
import landavio.xm.landavio.ui.sport.indoorSport.tread.TreadAnimationFragment;
import landavio.xm.landavio.ui.sport.indoorSport.tread.TreadGraphFragment;
import landavio.xm.landavio.ui.sport.indoorSport.tread.TreadSpeedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 跑步和骑行模式页
 */
public class IndoorNewDeviceActivity extends AppCompatActivity {

    /**
     * Shows the countdown text and is hidden once the countdown ends.
     */
    public TextView countDownView;//倒计时

    public ViewPager viewPager;

    public String deviceType;

    public String targetDistance;

    /**
     * Page order: animation fragment first, then the speed fragment, then the graph fragment.
     */
    public List<Fragment> mFragments;

    public TreadAnimationFragment treadAnimationFragment;
    public BicycleAnimationFragment bicycleAnimationFragment;
    public BoatAnimationFragment boatAnimationFragment;

    public String targetTime;

    public String targetCalories;

    public IndoorDeviceGraphFragment graphFragment;

    public IndoorDeviceSpeedFragment speedFragment;

    public IndoorSportDataModel sportDataModel;

    /**
     * Set only when a program from the Intent is used as the goal.
     */
    public boolean hasProgram;

    public ProgramPatternModel programPatternModel;

    public Ble<BleDevice> bleManager;
    public ProgramDetailBean.DataBeanX programData;

    /**
     * Starts as true.
     */
    public boolean sportRunning = true;//运动中

    public ProgramDetailBean programDetailBean;

    public int sportType;

    public BaseControlModel controlModel;
    public ArrayList<LatLonPoint> routeLine;
    public PolylineOptions lineOptions;
    public List<LatLng> gRouteLine;
    /**
     * Both back handlers check this flag; until it is cleared, back shows a toast instead of
     * leaving.
     */
    public boolean backCheckEnabled = true;//是否在返回时检查
    public int modelType = 0;
    /**
     * Filled from the int extra "distance", widened to float, and 0 when the extra is absent.
     */
    public float targetDistanceMeters;
    /**
     * Static accessor for the pager of a given activity.
     */
    public static ViewPager getViewPager(IndoorNewDeviceActivity activity){
      return activity.viewPager;
    }

    public void setImmersiveMode() {
        // API 12 to 18 get hidden navigation and fullscreen; from API 19 the sticky immersive flag
        // is added so the bars hide again after being revealed; API 11 and below get no flags.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onBackPressed() {
        if(backCheckEnabled){
            Toast.makeText(IndoorNewDeviceActivity.this,getString(R.string.k_back_check),Toast.LENGTH_SHORT).show();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //全屏
        setImmersiveMode();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to come before setContentView, or the framework rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_indoor_device);

        // Runs after the layout is set because initData looks up views in it.
        initData(savedInstanceState);

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除数据监听
        sportDataModel.getSportDataLiveData().removeObservers(this);
        sportDataModel.getResistanceLiveData().removeObservers(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key down event while the check is on, so it never reaches the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if(backCheckEnabled){
                Toast.makeText(IndoorNewDeviceActivity.this,getString(R.string.k_back_check),Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化数据
     */
    public void initData(@Nullable Bundle savedInstanceState) {

        Intent intent = getIntent();
        mFragments = new ArrayList<>();

        // The ViewModels are scoped to this activity, so fragments that request the same classes
        // from the activity share these instances.
        sportDataModel = new ViewModelProvider(this).get(IndoorSportDataModel.class);

        programPatternModel = new ViewModelProvider(this).get(ProgramPatternModel.class);

        controlModel = new ViewModelProvider(this).get(BaseControlModel.class);

        if (intent != null) {
            // Local variable that shadows the field; the field is set only if the distance goal
            // wins the choice below.
            String targetDistance = intent.getStringExtra("targetDistance");
            deviceType = intent.getStringExtra("deviceType");
            String targetTime = intent.getStringExtra("targetTime");
            String targetCalories = intent.getStringExtra("targetCal");
            sportType = intent.getIntExtra("sportType", -1);

            programDetailBean = (ProgramDetailBean) intent.getSerializableExtra("programDetailBean");
            routeLine = getIntent().getParcelableArrayListExtra("routeLine");
            modelType = getIntent().getIntExtra("ModelTypeKey", 0);
            lineOptions = intent.getParcelableExtra("lineOptions");
            //google
            List<LatLng> routeLine = getIntent().getParcelableArrayListExtra("gRouteLine");
            this.gRouteLine = routeLine;
            PolylineOptions polylineOptions = lineOptions;

            // Read with getIntExtra, so the extra must be put as an int.
            targetDistanceMeters = getIntent().getIntExtra("distance", 0);

            // Only one goal is kept, in this priority: distance, time, calories, route, program.
            // For example, an Intent with both targetTime and targetCal stores only targetTime,
            // and a program is used only when none of the others is present.
            if (targetDistance != null) {
                this.targetDistance = targetDistance;
            } else if (targetTime != null) {
                this.targetTime = targetTime;
            } else if (targetCalories != null) {
                this.targetCalories = targetCalories;
            }else if(this.routeLine != null ){

            }else if (programDetailBean != null) {
                programData = programDetailBean.getData();

                List<ProgramDetailBean.DataBeanX.DataBean> patternData = programData.getData();

                // Hands the program's steps to the shared pattern model.
                programPatternModel.setDataBeans(patternData);

                hasProgram = true;
            }

        }


        countDownView = findViewById(R.id.tv_count_down);
        viewPager = findViewById(R.id.vp_indoor_device);

        if (deviceType != null) {
            boolean hasSportType = sportType != -1;
            // "0" and "5" use the treadmill fragments, "3" uses the rowing animation with the
            // bicycle speed and graph fragments, and any other value uses the bicycle fragments.
            if (deviceType.equals("0") ||
                    deviceType.equals("5")) {
                speedFragment = new TreadSpeedFragment();
                graphFragment = new TreadGraphFragment();
                // 跑步动画
                if (routeLine != null) {
                    treadAnimationFragment = new TreadAnimationFragment(routeLine);
                } else if (lineOptions != null && gRouteLine != null) {
                    treadAnimationFragment = new TreadAnimationFragment(gRouteLine, lineOptions);
                } else {
                    treadAnimationFragment = new TreadAnimationFragment(targetDistance, targetTime, targetCalories, hasProgram, hasSportType);
                }
                mFragments.add(treadAnimationFragment);


            } else if (deviceType.equals("3")) {
                // 划船机动画
                if (routeLine != null) {
                    boatAnimationFragment = new BoatAnimationFragment(routeLine);
                } else if (gRouteLine != null && lineOptions != null) {
                    boatAnimationFragment = new BoatAnimationFragment(gRouteLine, lineOptions);
                } else {
                    boatAnimationFragment = new BoatAnimationFragment(targetDistance, targetTime, targetCalories, hasProgram, hasSportType);
                }
                mFragments.add(boatAnimationFragment);

                speedFragment = new BicycleSpeedFragment();
                graphFragment = new BicycleGraphFragment();

            } else {
                if (routeLine != null) {
                    bicycleAnimationFragment = new BicycleAnimationFragment(routeLine);
                } else if (gRouteLine != null && lineOptions != null) {
                    bicycleAnimationFragment = new BicycleAnimationFragment(gRouteLine, lineOptions);
                } else {
                    bicycleAnimationFragment = new BicycleAnimationFragment(targetDistance, targetTime, targetCalories, hasProgram, hasSportType);
                }
                mFragments.add(bicycleAnimationFragment);

                speedFragment = new BicycleSpeedFragment();
                graphFragment = new BicycleGraphFragment();
            }
            // The goal's title and unit, as the goal screen names them (e.g. "Distance: 0.35 km").
            ((IndoorNewDeviceMainFragment) mFragments.get(0)).setTitleAndUnit(getIntent().getStringExtra("title"), getIntent().getStringExtra("unit"));
        }

        mFragments.add(speedFragment);
        mFragments.add(graphFragment);

        // A limit of 3 covers both other pages from any position, so all three fragments stay
        // alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new IndoorDevcieAdapter(getSupportFragmentManager(), mFragments));

        // The countdown starts before the Bluetooth connection is requested.
        startCountDown();

        initBleDevice();
    }



    /**
     * 初始化蓝牙设备
     */
    public final void initBleDevice() {

        bleManager = Ble.getInstance();
        // The device type passed here is parsed from the shared AppConstants.currentDevice, not
        // from the Intent's deviceType, and it must be a numeric string.
        sportDataModel.connectDevice(bleManager, Integer.parseInt(AppConstants.currentDevice.getDeviceType()) );

        // Tied to this activity's lifecycle, so the observer stops when the activity is destroyed.
        controlModel.getIndoorPageLiveData().observe(IndoorNewDeviceActivity.this, new ConnectStateObserver(IndoorNewDeviceActivity.this));

    }

    /**
     * 启动3秒倒计时
     */
    public final void startCountDown() {
        // The Handler is created on the calling thread's Looper, which is the main thread here
        // because onCreate calls this method.
        CountDownHandler countDownHandler = new CountDownHandler();
        Message msg = countDownHandler.obtainMessage();
        msg.what = 1;
        // The first message carries 3 and arrives after one second.
        msg.obj = 3;
        countDownHandler.sendMessageDelayed(msg, 1000);
    }

    private class CountDownHandler extends Handler {

        /**
         * Each message shows its value and queues the next value one second later. The trace runs
         * 3, 2, 1, then "GO" at 0; the message with -1 sets "GO" again and hides the view, and no
         * further message is sent.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {

                // Unboxes the Integer that startCountDown and this method store in obj.
                int time = (int) msg.obj;

                if (time > 0) {
                    countDownView.setText(time + "");
                } else {
                    countDownView.setText("GO");
                }

                if (time >= 0) {
                    Message message = obtainMessage();
                    message.what = 1;
                    message.obj = time - 1;
                    sendMessageDelayed(message, 1000);
                } else {
                    countDownView.setVisibility(View.GONE);
                }
            }
        }
    }
}
