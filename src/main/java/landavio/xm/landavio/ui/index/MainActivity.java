/*
 * Hosts the app's four-tab main screen: onCreate seeds first-run preferences, applies window and
 * status-bar styling, stores language and time-zone offset in shared settings, picks a map
 * provider from the last known location, then builds a ViewPager whose pages come from fragments
 * and whose tab labels come from titles. The adapter reads both by index, so the two must stay in
 * the same order and fragments must hold an entry for every title. Each resume uploads a locally
 * stored run record and syncs user info using the timeDiff computed in onCreate.
 */
package landavio.xm.landavio.ui.index;

import android.annotation.SuppressLint;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;
import vendor.statusbar.core.util.StatusBarHeight;

import com.alibaba.fastjson.JSON;
import com.landavio.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.listener.OnPageChangeListener;

import app.common.core.constants.AxisLabels;
import base.app.common.map.MapRegion;
import app.core.common.util.AppConstants;
import base.app.common.util.LocationHelper;
import app.prefs.PrefsHelper;
import base.app.common.util.ScreenUtils;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import base.app.common.ui.index.RecordUploadCallback;
import base.app.common.ui.index.TabSelectedListener;
import base.app.common.ui.index.UserSyncCallback;

import landavio.xm.landavio.FSApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class MainActivity extends AppCompatActivity implements OnPageChangeListener {

    public ConstraintLayout clMain;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Pages in tab order; filled only by setupTabs and read by MyAdapter.getItem.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels in the same order as fragments; its length is the page count the adapter reports.
     */
    public String[] titles;
    public FSApplication app;
    public String language;
    /**
     * Kept separately so onResume can call setDeviceVisible on the first page; null until
     * setupTabs runs.
     */
    public IndexFragment indexFragment;

    /**
     * Offset of the default time zone now in milliseconds, daylight saving included. For example,
     * UTC+8 gives 28,800,000 and UTC-5 gives -18,000,000.
     */
    public int getTimeZoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getOffset(System.currentTimeMillis());
        return offset;
    }

    @Override
    public void onBackPressed() {
        // Finishes every activity the application object tracks before the default back handling
        // finishes this one.
        app = (FSApplication) getApplication();
        app.finishAllActivities();
        super.onBackPressed();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tabLayout = (TabLayout) findViewById(R.id.tl_main);
        clMain = (ConstraintLayout) findViewById(R.id.cl_main);
        viewPager = (ViewPager) findViewById(R.id.vp_main);

        // The marker key makes this default apply only on the first launch, so a later change to
        // SportScreenSetting is not overwritten.
        if(!PrefsHelper.contains("SportScreenSettingFirst")) {
            PrefsHelper.putValue("SportScreenSetting", true);
            PrefsHelper.putValue("SportScreenSettingFirst", true);
        }

        // Defaults the unit system to the kilometer string only when nothing is stored yet.
        if(PrefsHelper.getString("metric_mile") == null)
            PrefsHelper.putValue("metric_mile", getString(R.string.kilometer_system));

        titles = new String[]{getString(R.string.k_sport), getString(R.string.k_active), getString(R.string.k_find), getString(R.string.k_me)};
        MobclickAgent.onEvent(FSApplication.getAppContext(), "SportResult");

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hides the navigation bar; with IMMERSIVE_STICKY a swipe shows it briefly and it hides
        // again without the app resetting the flags.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(params);

        window.setStatusBarColor(getResources().getColor(R.color.menu_color));
        // Pushes the root layout below the status bar by setting its top margin to the bar height;
        // requestLayout is needed because editing the layout params in place does not trigger a
        // new layout pass.
        if (ScreenUtils.needsStatusBarPadding(this)) {
            StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, info -> {
                // Uses the height reported by the helper when it detects a status bar, otherwise
                // the fallback measurement.
                int height = info.hasStatusBar() ? info.getStatusBarHeight() : StatusBarHeight.getHeight(this);
                ((ViewGroup.MarginLayoutParams) clMain.getLayoutParams()).topMargin = height;
                clMain.requestLayout();
            });
        }

        FSApplication.initBluetooth();
        AxisLabels.init(this);

        // Any language other than Chinese is stored as en, so the lang setting only ever holds cn
        // or en.
        language = Locale.getDefault().getLanguage();
        if (language.equals("zh")) {//表示获取前两位，如果是zh-CN则是zh，如果是en-US，则为en
            PrefsHelper.putValue("lang","cn");
        }
        else PrefsHelper.putValue("lang","en");

        int offset = getTimeZoneOffset();
        // Stored as whole seconds in a string: 28,800,000 ms becomes "28800" and -18,000,000
        // becomes "-18000"; onResume sends this value as timeDiff.
        AppConstants.timeDiff = "" + (offset / 1000);

        LocationHelper locationHelper = LocationHelper.getInstance(this);
        // With no last known location the geocoding step is skipped and IS_USE_A_MAP keeps
        // whatever was stored before.
        Location location = locationHelper.getLastLocation();
        if (location != null) {
            Geocoder gcd = new Geocoder(this, Locale.getDefault());
            try {
                // Asks for at most one address; if more came back, the last one written would win.
                // Geocoder failures land in the empty catch, which also leaves the stored flag
                // unchanged.
                List<Address> list = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list.size() > 0){
                    for(int i = 0;i < list.size();i++) {
                        Address address = list.get(i);
                        String state = address.getAdminArea();
                        // The admin area of the address alone decides the map flag.
                        PrefsHelper.putValue("IS_USE_A_MAP", MapRegion.shouldUseAMap(state));
                    }
                }
            } catch (Exception e) {
            }
        }

        setupTabs();
    }

    public final void setupTabs() {
        Fragment find = new FindFragment();
        // Order here sets page order: index, leaderboard, find, mine, matched to the four titles
        // by position.
        indexFragment = IndexFragment.newInstance();
        Fragment mine = new MineFragment();
        Fragment leaderboard = new LeaderBoardFragment();
        fragments.add(indexFragment);
        fragments.add(leaderboard);
        fragments.add(find);
        fragments.add(mine);

        Date date = new Date();

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // A limit of 4 exceeds the three other pages, so every fragment stays alive while
        // switching tabs.
        viewPager.setOffscreenPageLimit(4);

        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the icons must
        // be set after it or they would be lost.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));

        // Tab 0 gets the selected icon because page 0 is current; the other tabs start with their
        // unselected icons.
        tabLayout.getTabAt(0).setIcon(R.mipmap.sport_sel);
        tabLayout.getTabAt(1).setIcon(R.mipmap.leaderboard_unselect);
        tabLayout.getTabAt(2).setIcon(R.mipmap.find);
        tabLayout.getTabAt(3).setIcon(R.mipmap.mine);
    }

    /**
     * Pages and titles come straight from the outer activity's fields, so the adapter holds no
     * state of its own.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) { return fragments.get(position); }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) { return titles[position]; }

        @Override
        public int getCount() { return titles.length; }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        AppConstants.needsRefresh = false;
        AppConstants.needsRecordRefresh = false;
        // Runs before the user-info sync; each request has its own callback and neither waits for
        // the other.
        uploadRecords();

        Map<String, String> obj = new HashMap<String, String>();
        obj.put("uid",PrefsHelper.getString("uid"));
        // Any stored lang other than en is sent as cn.
        if(PrefsHelper.getString("lang").equals("en"))
            obj.put("lang","en");
        else obj.put("lang","cn");
        // Relies on onCreate having set timeDiff first, which the activity lifecycle ensures.
        obj.put("timeDiff",AppConstants.timeDiff);
        ApiClient.syncUserInfo(obj, new ApiCallback(new UserSyncCallback(this)));

        // Guarded because indexFragment is assigned only in setupTabs.
        if (indexFragment != null) indexFragment.setDeviceVisible(true);
    }

    public final void uploadRecords() { // uploads a run record that is still stored locally
        // The string "1" and the empty string both mean no pending record; anything else is parsed
        // as a JSON object, given the current uid, and sent.
        String record = PrefsHelper.getString("run_record");
        String uid = PrefsHelper.getString("uid");
        if(!record.equals("1") && !record.equals("")) {
            Map<String, Object> obj = (Map<String, Object>) JSON.parseObject(record);
            obj.put("uid",uid);
            ApiClient.uploadRunRecord(obj,new ApiCallback(new RecordUploadCallback(this)));
        }
    }
}
