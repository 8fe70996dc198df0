/*
 * Shows the course catalogue as five swipeable tabs, each backed by a course fragment held in the
 * fragments list. The tab titles come from one of two parallel arrays, chosen by the stored "lang"
 * preference. ButterKnife fills the view fields and routes clicks on the back and record views to
 * onViewClicked. The record entry is hidden when no "uid" is stored, and the window is set to hide
 * the navigation bar in sticky immersive mode.
 */
package landavio.xm.landavio.ui.course;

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

import c.p.a.a.b_2;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;

import core.fitness.app.ui.course.AllCourseScreenCallback;
import app.prefs.PrefsHelper;
import app.common.core.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AllCourseActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tl_course)
    public TabLayout tlCourse;
    @BindView(R.id.vp_course)
    public ViewPager vpCourse;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tv_course_title)
    public TextView tvCourseTitle;
    @BindView(R.id.ll_course_record)
    public LinearLayout llCourseRecord;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    /**
     * The adapter reads pages from this list by position, so the order entries are added in fixes
     * which fragment sits under which title.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public IndexCourseFragment indexFragment;
    public TreadmillCourseFragment treadmillFragment;
    public BicyclerCourseFragment bicyclerFragment;
    public EllipticMachineCourseFragment ellipticFragment;
    public RowingMachineFragment rowingFragment;
    /**
     * Index i here and in chineseTitles names the fragment at index i of fragments; for example,
     * position 3 gives "Elliptical" and the elliptical fragment, which is added fourth.
     */
    public String[] englishTitles = {"All", "TreadMill", "Fitness Car", "Elliptical", "Rowers"};
    public String[] chineseTitles = {"全部", "跑步机", "健身车", "椭圆机", "划船器"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setupWindow(getWindow());
        setContentView(R.layout.activity_all_course);
        ButterKnife.bind(this);
        // An empty stored user id hides the course-record entry, so MyCourseActivity can't be
        // opened from here.
        if (PrefsHelper.getString("uid").equals("")) {
            llCourseRecord.setVisibility(View.GONE);
        }
        // This must follow ButterKnife.bind, because vpCourse and tlCourse are only assigned
        // during binding.
        setupViewPager();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Hides the navigation bar; with sticky immersive mode, a swipe shows it only for a
        // moment.
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(attributes);

        c.p.a.b_2.a(this, b_2.TRANSLUCENT, new AllCourseScreenCallback(this));
    }

    /**
     * This runs once from onCreate. A second call would append five more entries to fragments
     * while getCount stays 5.
     */
    public final void setupViewPager() {

        indexFragment = new IndexCourseFragment();
        treadmillFragment = new TreadmillCourseFragment();
        bicyclerFragment = new BicyclerCourseFragment();
        rowingFragment = new RowingMachineFragment();
        ellipticFragment = new EllipticMachineCourseFragment();


        // The add order, not the creation order above, sets tab positions: rowing is created
        // before elliptical but added last.
        fragments.add(indexFragment);
        fragments.add(treadmillFragment);
        fragments.add(bicyclerFragment);
        fragments.add(ellipticFragment);
        fragments.add(rowingFragment);

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        vpCourse.setAdapter(adapter);
        // Creates one tab per adapter page and takes each tab's text from MyAdapter.getPageTitle.
        tlCourse.setupWithViewPager(vpCourse);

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

    /**
     * One handler serves both bound views and tells them apart by view id.
     */
    @OnClick({R.id.ll_go_back, R.id.ll_course_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.ll_course_record:
                startActivity(new Intent(this, MyCourseActivity.class));
                break;
        }
    }

    /**
     * Hands the prebuilt fragments to the pager instead of creating new ones per position.
     */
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
            // Only the exact value "en" selects English; any other stored value, including an
            // empty one, selects the Chinese titles.
            if (PrefsHelper.getString("lang").equals("en")) {
                return englishTitles[position];
            } else {
                return chineseTitles[position];
            }
        }

        @Override
        public int getCount() {
            // This must match the size of fragments and of both title arrays; a larger value would
            // index past their ends.
            return 5;
        }
    }

}
