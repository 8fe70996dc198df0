/*
 * Runs an indoor workout screen for the device stored in AppConstants.currentDevice. onCreate
 * reads the speed and resistance limits from the intent and starts a three-second countdown
 * overlay. initData then turns on BLE notifications, connects, and builds one or two tab pages.
 * The tabs and the pager share the fragments, titles and pageCount fields, and initData must fill
 * these before it attaches the adapter. The countdown runs on a Handler created on the main
 * thread, which posts itself a new message each second until the overlay is hidden.
 */
package landavio.xm.landavio.ui.sport.indoorSport;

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
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import app.sport.data.SportData;
import app.ble.device.DeviceCommander;
import app.core.base.device.handler.DeviceDataReceiver;
import app.core.base.ui.sport.indoor.IndoorSportConnectCallback;
import app.core.base.ui.sport.indoor.IndoorSportWindowCallback;
import app.core.common.util.AppConstants;
import app.sport.core.helper.BleConnectionHelper;
import app.common.core.util.StatusBarUtil;

import cn.com.heaton.blelibrary.ble.Ble;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.p.a.a.b_2;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;
import com.xm.landavio.databinding.ActivityIndoorSportBinding;

import landavio.xm.landavio.bean.BluetoothDeviceBean;
import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.wiget.NoScrollViewPage;

import java.util.ArrayList;
import java.util.List;

public class IndoorSportActivity extends AppCompatActivity {
    public List<Fragment> fragments = new ArrayList<>();
    public String[] titles;
    /**
     * The default of 2 is replaced in initData. The adapter reports this as its page count, so it
     * must equal the size of fragments and the length of titles.
     */
    public int pageCount = 2;
    public BluetoothDeviceBean deviceBean;
    public Ble<BleDevice> ble;
    public DeviceDataReceiver dataReceiver;
    public DeviceCommander deviceController;
    public DeviceCommander commandSender;
    public SportData deviceStatus;
    public int maxSpeed;
    public int maxResistance;
    public ActivityIndoorSportBinding binding;
    public IndoorSportDataModel dataModel;
    @BindView(R.id.tl_indoor_sport)
    public TabLayout tlIndoorSport;
    @BindView(R.id.vp_indoor_sport)
    public NoScrollViewPage vpIndoorSport;
    @BindView(R.id.tv_count_down)
    public TextView tvCountDown;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    /**
     * Registered for the device's notifications in initData.
     */
    public BleNotifyCallback<BleDevice> connectCallback = new IndoorSportConnectCallback(this);
    public boolean firstConnect = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, R.color.menu_color);
        StatusBarUtil.applyStyle(getWindow());
        // The layout is set first, so the views that ButterKnife binds and that initData uses
        // already exist.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_indoor_sport);
        dataModel = new ViewModelProvider(this).get(IndoorSportDataModel.class);
        // A missing extra yields 0, and with both limits at 0 initData offers only the data page.
        maxResistance = getIntent().getIntExtra("maxResistance", 0);
        maxSpeed = getIntent().getIntExtra("maxSpeed", 0);
        // Reads AppConstants.currentDevice, which must be set before this activity starts;
        // initData reads it again.
        commandSender = new DeviceCommander(AppConstants.currentDevice.getBleDevice(), AppConstants.currentDevice.getDeviceType());
        c.p.a.b_2.a(this, b_2.TRANSLUCENT, new IndoorSportWindowCallback(this));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run before initData, which uses the pager and tab views bound here. It must also
        // run before the first countdown tick writes to tvCountDown.
        ButterKnife.bind(this);
        startCountDown();
        binding.setVariable(3, dataModel);
        binding.setLifecycleOwner(this);
        initData();
    }

    public final void initData() {
        ble = Ble.getInstance();
        deviceBean = AppConstants.currentDevice;
        dataReceiver = new DeviceDataReceiver(this);
        deviceController = new DeviceCommander(deviceBean.getBleDevice(), deviceBean.getDeviceType());
        // Notifications are requested before the connect call; both use the same BleDevice from
        // the current device bean.
        ble.enableNotify(deviceBean.getBleDevice(), true, connectCallback);
        BleConnectionHelper.connect(ble,deviceBean.getBleDevice());
        fragments.add(new IndoorSportDataFragment());
        // The control page is only offered when the device reports a speed or resistance range
        if (maxSpeed > 0 || maxResistance > 0) {
            fragments.add(new IndoorSportControlFragment());
            pageCount = 2;
            titles = new String[]{getString(R.string.k_sport), getString(R.string.control)};
        } else {
            pageCount = 1;
            titles = new String[]{getString(R.string.k_sport)};
        }
        // The adapter is created only after pageCount and titles are set, because getCount and
        // getPageTitle read those fields directly.
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        vpIndoorSport.setAdapter(adapter);
        tlIndoorSport.setTabMode(TabLayout.MODE_FIXED);
        // Links the tabs to the pager, so tab labels come from getPageTitle and there is one tab
        // per page.
        tlIndoorSport.setupWithViewPager(vpIndoorSport);
    }

    public final void startCountDown() {
        Handler handler = new CountDownHandler();
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = 3;
        // The first tick arrives after one second and shows 3.
        handler.sendMessageDelayed(message, 1000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    // The back key is swallowed while the workout is running
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the press and the release of the back key are consumed, so the back key never
        // reaches the activity's default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // position stays below getCount, which equals the size of fragments as long as
            // pageCount matches it.
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    // Shows 3, 2, 1, GO once per second and then hides the countdown
    private class CountDownHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Starting from 3, the view shows 3, 2 and 1 at 1 s, 2 s and 3 s, and GO at 4 s. The
            // message with -1 at 5 s sets GO again and hides the view, and sends no further
            // message, so the chain ends.
            if (msg.what == 1) {
                int time = (int) msg.obj;
                if (time > 0) {
                    tvCountDown.setText(time + "");
                } else {
                    tvCountDown.setText("GO");
                }
                if (time >= 0) {
                    Message message = this.obtainMessage();
                    message.what = 1;
                    message.obj = time - 1;
                    this.sendMessageDelayed(message, 1000);
                } else {
                    tvCountDown.setVisibility(View.GONE);
                }
            }
        }
    }
}
