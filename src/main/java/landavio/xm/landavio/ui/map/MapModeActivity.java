/*
 * Presents two route lists as swipeable tabs: popular routes and the user's own routes. onCreate
 * binds the views and applies full-screen flags, then setupViews fills the title and fragment
 * arrays and connects a ViewPager adapter to the TabLayout. The back row finishes the activity.
 * The create-route text opens RoutePlanActivity and finishes, but only when the stored language is
 * not "en" and the IS_USE_A_MAP flag is set; otherwise the tap does nothing.
 */
package landavio.xm.landavio.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;

import app.prefs.PrefsHelper;
import app.common.core.util.StatusBarUtil;
import app.common.core.ui.map.TabSelectedListener;

import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.RoutePlanActivity;

import java.util.ArrayList;
import java.util.List;

public class MapModeActivity extends AppCompatActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tl_map_mode_type)
    public TabLayout tlMapModeType;
    @BindView(R.id.vp_mode)
    public ViewPager vpMode;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    @BindView(R.id.tv_crate_route)
    public TextView tvCrateRoute;

    /**
     * Titles and fragments share indices: position 0 is popular routes and position 1 is the
     * user's routes.
     */
    public String[] titles;
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Returns the raw list held by the activity, so changes made through it affect what the
     * adapter serves.
     */
    public static List getFragments(MapModeActivity vpp) {
        return vpp.fragments;
    }

    public static String[] getTitles(MapModeActivity vpp) {
        return vpp.titles;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.applyWindowStyle(getWindow());
        setContentView(R.layout.activity_map_mode);
        ButterKnife.bind(this);
       /*设置全屏*/
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(params);
        setupViews();
    }

    /**
     * Meant to run once per onCreate; a second call would append two more fragments while the
     * adapter still reports a count of 2.
     */
    public final void setupViews() {
        titles = new String[]{getString(R.string.populay_routes), getString(R.string.my_route)};
        fragments.add(new PopularRouteFragment());
        fragments.add(new MyRouteFragment());
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        vpMode.setAdapter(myAdapter);
        tlMapModeType.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the adapter's page titles, so titles must be
        // filled before this line.
        tlMapModeType.setupWithViewPager(vpMode);
        tlMapModeType.setOnTabSelectedListener(new TabSelectedListener(this));
    }

    @OnClick({R.id.ll_go_back, R.id.tv_crate_route})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.tv_crate_route:
                // For example, lang "zh" with IS_USE_A_MAP true opens route planning. Lang "en",
                // or the flag false, leaves the screen unchanged.
                if (!PrefsHelper.getString("lang").equals("en") && PrefsHelper.getBoolean2("IS_USE_A_MAP")) {
                    startActivity(new Intent(MapModeActivity.this, RoutePlanActivity.class));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter asks for an item only when no fragment is attached for that
            // position yet. It then reuses the instance taken from the list.
            return fragments.get(i);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // Fixed at 2 to match the two titles and two fragments; a third tab needs this, both
            // arrays, and setupViews changed together.
            return 2;
        }
    }
}
