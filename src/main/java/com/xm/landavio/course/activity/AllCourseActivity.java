/*
 * A screen that lists courses in five tabs, one CourseListFragment per page, shown in a ViewPager
 * linked to a TabLayout, with a back button and an entry to the user's own course records.
 * MyAdapter reads both the fragments list and the tabTitles array by position, so each must keep
 * the five entries that getCount reports.
 */
package com.xm.landavio.course.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.prefs.PrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.course.fragment.CourseListFragment;

import java.util.ArrayList;
import java.util.List;

public class AllCourseActivity extends BaseActivity {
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
    @BindView(R.id.cl_main)
    public ConstraintLayout clParent;

    public List<Fragment> fragments = new ArrayList<>();
    public String[] tabTitles = new String[]{"All", "TreadMill", "Fitness Car", "Elliptical", "Rowers"};

    @Override
    public void initView() {
        // The first page is built with the key "1000", and the loop adds four more with the keys
        // "0" to "3", giving five fragments in tab order.
        fragments.add(new CourseListFragment("1000"));
        for (int i = 0; i < 4; i++) {
            CourseListFragment fragment = new CourseListFragment(i + "");
            fragments.add(fragment);
        }
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        vpCourse.setAdapter(adapter);
        // This uses vpCourse and tlCourse, so the bound views must already be in place when
        // initView runs.
        tlCourse.setupWithViewPager(vpCourse);
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        // Without a stored user id, the course record entry is hidden.
        if (PrefsHelper.isUidEmpty()) {
            llCourseRecord.setVisibility(View.GONE);
        }
        // Replaces the built-in English titles with localized strings in the same tab order;
        // getPageTitle reads the array when asked, so it returns whichever array is set at that
        // moment.
        tabTitles = new String[]{getString(R.string.all_course),
                getString(R.string.treadmill),
                getString(R.string.bicycle),
                getString(R.string.elliptic_machine),
                getString(R.string.rowing_machine)};
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_all_course;
    }

    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }


    /**
     * Back closes this screen, and the record entry opens MyCourseActivity.
     */
    @OnClick({R.id.ll_course_record, R.id.ll_go_back})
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
}
