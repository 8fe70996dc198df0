/*
 * Shows two tabs of routes, popular routes and the user's own, in a ViewPager driven by a
 * TabLayout. initView builds the tab titles and the two fragments, attaches the adapter and links
 * the tabs to the pager. It also shows the create-route button only while the own-routes tab is
 * selected. A click on the back row closes the screen, and a click on the create-route button
 * opens RoutePlanActivity. initView uses the bound views, so ButterKnife.bind in initData must
 * have run before it.
 */
package com.xm.landavio.sport.mapmode.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.sport.mapmode.fragment.MyRouteFragment;
import com.xm.landavio.sport.mapmode.fragment.PopularRouteFragment;

import java.util.ArrayList;
import java.util.List;

public class MapModeActivity extends BaseActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tl_map_mode_type)
    public TabLayout tlMapModeType;
    @BindView(R.id.vp_mode)
    public ViewPager vpMode;
    /**
     * Index-aligned with fragments: position 0 is popular routes and position 1 is own routes.
     */
    public String[] tabTitles;
    @BindView(R.id.tv_crate_route)
    public TextView tvCrateRoute;
    /**
     * Filled once in initView; the adapter hands out these same instances.
     */
    public List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.cl_top_back)
    public ConstraintLayout clTopBack;

    @Override
    public void initView() {

        tabTitles = new String[]
                {getString(R.string.populay_routes), getString(R.string.my_route)};

        // The order here sets the tab order and must match tabTitles.
        fragments.add(new PopularRouteFragment());
        fragments.add(new MyRouteFragment());

        vpMode.setAdapter(new MyAdapter(getSupportFragmentManager()));


        tlMapModeType.setTabMode(TabLayout.MODE_FIXED);//可以让TabLayout的Tab一样宽

        // Creates the tabs from the adapter's page titles, so the adapter has to be set before
        // this call.
        tlMapModeType.setupWithViewPager(vpMode);


        // Finds the own-routes tab by comparing its text with the my_route string, not by its
        // position. INVISIBLE keeps the button's space in the layout.
        tlMapModeType.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText().toString().equals(getString(R.string.my_route))) {
                    tvCrateRoute.setVisibility(View.VISIBLE);
                } else {
                    tvCrateRoute.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    public void initData() {
        // Fills the @BindView fields and click handlers through the generated
        // MapModeActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_map_mode;
    }


    /**
     * Both views are handled in this one method, chosen by view id.
     */
    @OnClick({R.id.ll_go_back, R.id.tv_crate_route})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;


            case R.id.tv_crate_route:
                startActivity(new Intent(MapModeActivity.this, RoutePlanActivity.class));
                break;
        }
    }

    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at two to match the sizes of fragments and tabTitles; changing either list
            // means changing this count.
            return 2;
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
