/*
 * Hosts the sport tab's pager, whose three pages and titles come from the activity-scoped
 * FitIndexModel. bindEvents must assign indexModel before initViews builds the adapter from it. On
 * each rebuild, initViews restores the page from AppConfig.selectedIndex. The listener then writes
 * every newly selected page back there and into selectedPosition.
 */
package com.xm.landavio.main.fragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.util2.AppConfig;
import app.util2.StatusBarUtils;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;
import com.xm.landavio.base.fragment.FitBaseFragment;
import com.xm.landavio.common.model.FitScanModel;
import com.xm.landavio.main.model.FitIndexModel;

/**
 * Sport tab host. It keeps the chosen inner page in AppConfig.selectedIndex so the page
 * survives this fragment being rebuilt.
 */
public class IndexFragment extends FitBaseFragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public int selectedPosition;
    public FitIndexModel indexModel;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void initViews() {
        viewPager = rootView.findViewById(R.id.vp_sport);
        tabLayout = rootView.findViewById(R.id.tl_sport);
        // A limit of 4 is larger than the three pages, so every page stays attached instead of
        // being torn down while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(indexModel.createAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        FitScanModel fitScanModel = ViewModelProviders.of(getActivity()).get(FitScanModel.class);
        // The saved page is restored before the listener is attached, so this restore does not
        // write back through onPageSelected.
        viewPager.setCurrentItem(AppConfig.selectedIndex);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AppConfig.selectedIndex = position;
                // This is a per-instance copy of the position, which is lost when the fragment is
                // rebuilt, unlike the static AppConfig value.
                selectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void bindEvents() {
        indexModel = new ViewModelProvider(getActivity()).get(FitIndexModel.class);
    }

    @Override
    public void initData() {
        // The sport tab uses menu_color for the status bar, where the discover tab uses white.
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.menu_color);
        StatusBarUtils.reapplyStatusBarDarkMode(getActivity().getWindow());
    }
}
