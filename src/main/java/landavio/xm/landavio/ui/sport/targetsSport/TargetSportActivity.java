/*
 * Runs the targeted workout screen, which shows a countdown overlay, a data page and, when
 * AppConstants holds a positive maximum speed or incline, a control page. Throughout, it connects
 * over BLE to the device stored in AppConstants.currentDevice. onCreate keeps the screen on, binds
 * views, starts the countdown and calls initSession, which connects and builds the pages. The
 * countdown handler reposts itself every second until the label is hidden. The back key is
 * swallowed, and onDestroy cancels pending countdown messages and calls connect again with the
 * flag false.
 */
package landavio.xm.landavio.ui.sport.targetsSport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.core.BleClient;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;

import app.sport.data.SportData;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import com.xm.landavio.common.dao.BicycleDataUtils;
import app.core.common.util.AppConstants;
import app.sport.core.helper.BleConnectionHelper;
import app.common.core.util.StatusBarUtil;
import fitness.app.core.ui.sport.target.BleSportCallback;
import fitness.app.core.ui.sport.target.TargetStatusListener;

import landavio.xm.landavio.bean.BluetoothDeviceBean;
import com.xm.landavio.common.bean.DeviceSportDataBean;
import landavio.xm.landavio.wiget.NoScrollViewPage;

import java.util.ArrayList;
import java.util.List;

public class TargetSportActivity extends AppCompatActivity {


    @BindView(R.id.tl_indoor_sport)
    public TabLayout tlIndoorSport;
    @BindView(R.id.vp_indoor_sport)
    public NoScrollViewPage vpIndoorSport;
    @BindView(R.id.tv_count_down)
    public TextView tvCountDown;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    public BluetoothDeviceBean device;
    public List<Fragment> fragments = new ArrayList<>();
    public TreadmillDataUtils bleController;
    public BicycleDataUtils connectionHelper;
    public BleClient<BleDevice> bleManager;
    public DeviceSportDataBean sportData;
    public CountdownHandler countdownHandler = new CountdownHandler();
    /**
     * Tab count read by the adapter; initSession sets it to 1 or 2 to match fragments and
     * tabTitles.
     */
    public int fragmentCount = 2;
    public SportData goalData;
    public String[] tabTitles;
    public BleNotifyCallback<BleDevice> bleCallback = new BleSportCallback(this);

    // Counts down once per second, shows "GO" at zero and hides the label afterwards.
    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // obj carries the remaining count as a boxed int. Tracing from onCreate's 3: shows
                // 3 at 1 s, 2 at 2 s, 1 at 3 s and GO at 4 s; at 5 s the value -1 fails the check
                // below and the label is hidden.
                int countDown = (int) msg.obj;
                if (countDown != 0) {
                    tvCountDown.setText("" + countDown);
                } else {
                    tvCountDown.setText("GO");
                }
                if (countDown >= 0) {
                    Message message = obtainMessage();
                    message.what = 1;
                    message.obj = countDown - 1;
                    sendMessageDelayed(message, 1000);
                } else {
                    tvCountDown.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back key event, so the hardware back button cannot leave the screen; all
        // other keys get the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else
            return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setColor(this, R.color.menu_color);
        StatusBarUtil.initWindow(getWindow());
        setContentView(R.layout.activity_target_sport);
        ButterKnife.bind(this);
        StatusBarHelper.apply(
                this,
                StatusBarMode.TRANSLUCENT,
                new TargetStatusListener(this));
        // Replaced in initSession by an array of one or two titles.
        tabTitles = new String[]{getString(R.string.k_sport), getString(R.string.control)};
        Message message = countdownHandler.obtainMessage();
        // what = 1 is the only code CountdownHandler acts on; any other message is ignored.
        message.what = 1;
        message.obj = 3;
        countdownHandler.sendMessageDelayed(message, 1000);
        initSession();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending countdown messages keeps the handler from touching tvCountDown after
        // the activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        // Relies on initSession having already set bleManager and device.
        bleManager.connect(device.getBleDevice(), false, bleCallback);
    }

    public final void initSession() {
        bleManager = BleClient.getInstance();
        // Must be non-null when the activity starts, since getBleDevice is called on it straight
        // away.
        device = AppConstants.currentDevice;
        bleController = TreadmillDataUtils.getInstance(this);
        connectionHelper = BicycleDataUtils.getInstance(this);
        bleManager.connect(device.getBleDevice(), true, bleCallback);
        BleConnectionHelper.connect(bleManager, device.getBleDevice());
        fragments.add(new TargetSportDataFragment());

        // The control page is added only when one of the two limits is positive.
        if (AppConstants.maxSpeed <= 0 && AppConstants.maxIncline <= 0) {
            fragmentCount = 1;
            tabTitles = new String[]{getString(R.string.k_sport)};
        } else {
            fragments.add(new TargetSportControlFragment());
            fragmentCount = 2;
            tabTitles = new String[]{getString(R.string.k_sport), getString(R.string.control)};
        }

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        vpIndoorSport.setAdapter(adapter);
        tlIndoorSport.setupWithViewPager(vpIndoorSport);
        // Set after setupWithViewPager, so the one or two tabs built from the adapter titles are
        // all shown at once without scrolling.
        tlIndoorSport.setTabMode(TabLayout.MODE_FIXED);
    }

    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            // Must equal fragments.size() and tabTitles.length, since getItem and getPageTitle
            // index both by position.
            return fragmentCount;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }


    }
}
