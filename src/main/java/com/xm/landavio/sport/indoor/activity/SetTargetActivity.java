/*
 * Goal-setting screen: shows program, distance, time and calorie tabs, plus a custom tab for
 * treadmills and steppers, and watches live device data so it can jump straight into a workout
 * when the machine starts. initData builds the binding and tab titles; initView reads the binding,
 * so it needs initData to have run first. A treadmill countdown opens the indoor tread screen with
 * the countdown number, and a bicycle state of 2 opens the bicycle halfway screen. countDownArmed
 * lets only one of these jumps happen per activity. Leaving by the back button or back key
 * releases the BLE client.
 */
package com.xm.landavio.sport.indoor.activity;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.core.BleClient;
import app.ble.device.DeviceManager;
import app.ble.device.DeviceType;
import app.util2.AppConfig;
import app.util2.BleInfoLoader;
import app.util2.IntentNavigator;
import app.prefs.PrefsHelper;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.BoatSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;
import com.xm.landavio.common.model.FitDeviceRunningModel;
import com.xm.landavio.databinding.ActivitySetTargetBinding;
import com.xm.landavio.sport.indoor.fragment.AllProgramFragment;
import com.xm.landavio.sport.indoor.fragment.CustomProgramFragment;
import com.xm.landavio.sport.indoor.fragment.FixedCalFragment;
import com.xm.landavio.sport.indoor.fragment.FixedDistanceFragment;
import com.xm.landavio.sport.indoor.fragment.FixedTimeFragment;
import com.xm.landavio.sport.indoor.model.SetTargetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Configure the target page of the sport.
 */
public class SetTargetActivity extends BaseActivity {
    private ActivitySetTargetBinding binding;
    private SetTargetModel model;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Static, so it is shared by all instances; initView resets it each time, and getCount returns
     * it, so it must equal the sizes of fragments and titles.
     */
    public static int tabCount = 4;
    private String[] titles;
    /**
     * One-shot guard shared by the treadmill and bicycle observers; once either clears it, neither
     * starts a workout again from this activity.
     */
    private boolean countDownArmed = true;
    private FitDeviceRunningModel deviceModel;

    @Override
    public void initView() {
        PrefsHelper.putBoolean2("connected", true);
        fragments.add(new AllProgramFragment());
        fragments.add(new FixedDistanceFragment());
        fragments.add(new FixedTimeFragment());
        fragments.add(new FixedCalFragment());
        tabCount = 4;
        // Uses the same test as the titles in initData, so a treadmill ends with five fragments
        // and five titles, and other devices with four of each.
        if (DeviceManager.getInstance().getCurrentDeviceType() == DeviceType.Treadmill ||
                DeviceManager.getInstance().getCurrentDeviceType() == DeviceType.Steppers) {
            fragments.add(new CustomProgramFragment());
            tabCount = 5;
        }
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        binding.vpGoals.setAdapter(adapter);
        binding.tlGoals.setupWithViewPager(binding.vpGoals);
        binding.llGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BleClient.getInstance().release();
                SetTargetActivity.this.finish();
            }
        });
        deviceModel = new ViewModelProvider(this).get(FitDeviceRunningModel.class);
        // Device info is loaded only when a current device exists; notifications are enabled
        // either way.
        if (DeviceManager.getInstance().getCurrentDevice() != null)
            BleInfoLoader.loadDeviceInfo(BleClient.getInstance(), DeviceManager.getInstance().getCurrentDevice().getBleDevice());
        deviceModel.enableNotifyCallBack();
        // Registered with this activity as owner, so delivery follows its lifecycle and the
        // observers are removed when it is destroyed.
        deviceModel.getTreadMillData().observe(this, new Observer<RunningSportDataBean>() {
            @Override
            public void onChanged(RunningSportDataBean data) {
                // The guard is cleared before the sportStarted/sportRunning check, so an early
                // return still uses up the single trigger.
                if (data.isCountDown()&&countDownArmed) {
                    countDownArmed = false;
                    AppConfig.countDownStarted = true;
                    if (AppConfig.sportStarted || AppConfig.sportRunning) return;

                    // Stores free mode as the result mode, with "0" and the current device type's
                    // name, before the workout screen opens.
                    ResultModeBeanDao.setResultModeBean(getApplicationContext(), FitModelType.getType(FitModelType.FreeDom) + "",
                            "0", getString(R.string.mode_free), AppConfig.getDeviceTypeName(SetTargetActivity.this.getApplicationContext(),
                                    DeviceType.getType(DeviceManager.getInstance().getCurrentDeviceType()) + ""));
                    // Setting sportStarted also blocks the bicycle observer, which requires
                    // sportStarted to be false.
                    AppConfig.sportStarted = true;
                    DeviceManager.getInstance().queueEmptyPackets();
                    IntentNavigator.openIndoorTreadWithCountDown(SetTargetActivity.this,data.getCountDownNumber());
                }
            }
        });
        deviceModel.getBoatData().observe(this, new Observer<BoatSportDataBean>() {
            @Override
            public void onChanged(BoatSportDataBean data) {

            }
        });
        deviceModel.getBicycleData().observe(this, new Observer<BicycleSportDataBean>() {
            @Override
            public void onChanged(BicycleSportDataBean data) {
                // Unlike the treadmill path, this one does not check sportRunning and does not set
                // sportStarted.
                if (data.getCurrentState() == 2 && countDownArmed && !AppConfig.sportStarted) {
                    countDownArmed = false;
                    AppConfig.countDownStarted = true;
                    DeviceManager.getInstance().queueEmptyPackets();
                    IntentNavigator.openIndoorBicycleHalfway(SetTargetActivity.this);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The binding has to exist here because initView reads binding.vpGoals, binding.tlGoals
        // and binding.llGoBack.
        binding = (ActivitySetTargetBinding) DataBindingUtil.setContentView(this, R.layout.activity_set_target);
        model = new ViewModelProvider(this).get(SetTargetModel.class);
        binding.setVariable(8, model);
        binding.setLifecycleOwner(this);
        PrefsHelper.putString2("run_record", "1");
        // The title order must match the fragment order in initView: program, distance, time,
        // calories, and then customize.
        titles = new String[]{getString(R.string.program), getString(R.string.k_distance),
                getString(R.string.time), getString(R.string.k_calories)};
        if (DeviceManager.getInstance().getCurrentDeviceType() == DeviceType.Treadmill ||
                DeviceManager.getInstance().getCurrentDeviceType() == DeviceType.Steppers) {
            titles = new String[]{getString(R.string.program), getString(R.string.k_distance),
                    getString(R.string.time), getString(R.string.k_calories),
                    getString(R.string.k_customize)};
        }
        AppConfig.deviceType = 1;
    }

    @Override
    public void onBackPressed() {
        // The BLE client is released on the back key, as it is when finishing through llGoBack.
        BleClient.getInstance().release();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_set_target;
    }

    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instance created in initView for that tab position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed with the same position as the fragments, so on a treadmill position 4 gives
            // the customize title.
            return titles[position];
        }
    }
}
