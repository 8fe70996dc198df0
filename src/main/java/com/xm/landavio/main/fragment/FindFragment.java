/*
 * Hosts the discover tab: a ViewPager whose pages and titles come from the activity-scoped
 * FitFindModel, with a TabLayout that mirrors those pages. bindEvents fetches the model and
 * initViews builds the adapter from it. So bindEvents has to run before initViews, or initViews
 * dereferences a null model. initData only restyles the status bar, and the page-change callbacks
 * do nothing.
 */
package com.xm.landavio.main.fragment;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.util2.StatusBarUtils;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;
import com.xm.landavio.base.fragment.FitBaseFragment;
import com.xm.landavio.main.model.FitFindModel;
import com.youth.banner.listener.OnPageChangeListener;

public class FindFragment extends FitBaseFragment implements OnPageChangeListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public FitFindModel findModel;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initViews() {
        viewPager = rootView.findViewById(R.id.vp_find);
        tabLayout = rootView.findViewById(R.id.tl_find);
        ConstraintLayout mainCl = rootView.findViewById(R.id.cl_main);
        // A limit of 3 keeps the pages next to the visible one alive in the child fragment
        // manager, so their views are not destroyed while swiping.
        viewPager.setOffscreenPageLimit(3);
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(findModel.createAdapter(getChildFragmentManager()));
        // setupWithViewPager creates one tab per adapter page, and each tab takes its text from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void bindEvents() {
        // The model is scoped to the activity, so the same instance and its page list outlive
        // recreation of this fragment.
        findModel = new ViewModelProvider(getActivity()).get(FitFindModel.class);
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.white);
        // The dark-mode styling is reapplied after the colour change.
        StatusBarUtils.reapplyStatusBarDarkMode(getActivity().getWindow());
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
}
