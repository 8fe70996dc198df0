/*
 * Shows a target-selection screen with five tabbed pages: program list, distance, time, calories
 * and custom program. It also connects to the current device over BLE while the user chooses.
 * onCreate sets up the window, obtains the two view models and binds views. It then observes
 * device state, connects and initializes the inherited connection, and only after that builds the
 * pages. setupPages fills the fragments list, which the inner adapter reads by position, taking
 * each page's title from tabTitles at the same index. onDestroy removes any observers owned by
 * this activity from three of the view model's live data streams.
 */
package landavio.xm.landavio.ui.sport.targetsSport;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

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
import app.core.common.util.AppConstants;
import app.common.core.util.StatusBarUtil;
import fitness.app.core.ui.sport.target.BackClickListener;
import fitness.app.core.ui.sport.target.BleConnectCallback;
import fitness.app.core.ui.sport.target.DeviceStateObserver;
import fitness.app.core.ui.sport.target.WindowInsetsListener;

import landavio.xm.landavio.base.ConnectedBaseActivity;
import landavio.xm.landavio.model.DeviceStateViewModel;
import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.ui.sport.program.CustomProgramFragment;

import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class SetTargetActivity extends ConnectedBaseActivity {
    public SportData goalData;
    public IndoorSportDataModel sportDataModel;
    public DeviceStateViewModel deviceStateModel;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tl_goals)
    public TabLayout tlGoals;
    public List<Fragment> fragments = new ArrayList<>();
    public String[] tabTitles;
    @BindView(R.id.vp_goals)
    public ViewPager vpGoals;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Created along with the activity object, before onCreate runs; this same callback object is
     * the one passed to connect in onCreate.
     */
    public BleNotifyCallback<BleDevice> bleCallback = new BleConnectCallback(this);
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    public BleClient<BleDevice> bleManager = BleClient.getInstance();
    public ToastHelper bleController;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, R.color.colorWhite);
        StatusBarUtil.initWindow(getWindow());
        setContentView(R.layout.activity_set_targets);
        sportDataModel = new ViewModelProvider(this).get(IndoorSportDataModel.class);
        deviceStateModel = new ViewModelProvider(this).get(DeviceStateViewModel.class);
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams attrParams = window.getAttributes();
        // Hides the navigation bar in sticky immersive mode by writing the flags into the window
        // attributes; the attributes must be set back on the window for the change to take effect.
        attrParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(attrParams);
        StatusBarHelper.apply(
                this,
                StatusBarMode.TRANSLUCENT,
                new WindowInsetsListener(this));

        AppConstants.sportMode = "1";
        bleController = new ToastHelper(this);
        // Five titles in tab order; index i must name the fragment added at position i in
        // setupPages.
        tabTitles = new String[]{getString(R.string.program), getString(R.string.k_distance), getString(R.string.time), getString(R.string.k_calories),getString(R.string.k_customize)};
        // Uses this activity as the lifecycle owner, so LiveData stops delivering to the observer
        // once the activity is destroyed.
        deviceStateModel.getState().observe(this, new DeviceStateObserver(this));
        // device and connection come from ConnectedBaseActivity; the connect call happens before
        // any page fragment is created.
        bleManager.connect(device.getBleDevice(), true, bleCallback);
        super.connection.initDevice();
        setupPages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sportDataModel.getSportDataLiveData().removeObservers(this);
        sportDataModel.getResistanceLiveData().removeObservers(this);
        sportDataModel.getSpeedLiveData().removeObservers(this);
    }


    /**
     * Must run after ButterKnife.bind, because llGoBack is used at the end. The order of the add
     * calls sets the tab order and must match tabTitles.
     */
    public final void setupPages() {
        fragments.add(new AllProgramFragment());
        fragments.add(new FixedDistanceFragment());
        fragments.add(new FixedTimeFragment());
        fragments.add(new FixedCalFragment());
        fragments.add(new CustomProgramFragment());
        vpGoals = (ViewPager) findViewById(R.id.vp_goals);
        tlGoals = (TabLayout) findViewById(R.id.tl_goals);
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        vpGoals.setAdapter(adapter);
        tlGoals.setupWithViewPager(vpGoals);
        llGoBack.setOnClickListener(new BackClickListener(this));
    }

    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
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

        @Override
        public int getCount() {
            // Fixed at five, so it must stay equal to fragments.size() and tabTitles.length;
            // getItem and getPageTitle index both by position and would throw for a position
            // beyond either.
            return 5;
        }
    }

}
