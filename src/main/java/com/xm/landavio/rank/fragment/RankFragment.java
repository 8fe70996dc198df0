/*
 * Hosts the day, week and month leaderboard tabs in a ViewPager with an indicator bar and a device
 * spinner. Each resume rebuilds the three tab fragments and the pager adapter in initTabs, then
 * loadDevices fetches device types and adds the open ones to the spinner. Picking a spinner item
 * or tapping a tab calls setRankType on the current tab's fragment, using the spinner position as
 * the rank type. MyAdapter swaps entries of the fragments list for the instances the fragment
 * manager actually shows, so those calls reach the visible pages.
 */
package com.xm.landavio.rank.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util.JsonUtil;
import app.util2.StatusBarUtils;
import app.prefs.RequestParams;

import com.landavio.R;
import com.xm.landavio.FsApplication;
import com.xm.landavio.databinding.FragmentRankBinding;
import com.xm.landavio.rank.bean.RankDeviceListBean;
import com.xm.landavio.rank.model.LeaderBoardModel;

import org.angmarch.views.OnSpinnerItemSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.angmarch.views.NiceSpinner;

public class RankFragment extends Fragment {

    public FragmentRankBinding binding;
    public LeaderBoardModel model;

    /**
     * Reset to 0 by initTabs and passed to every new tab fragment.
     */
    public int rankType;
    public String[] titles;
    /**
     * Recreated by initTabs, then filled by loadDevices; a spinner position is therefore an index
     * into the open devices only.
     */
    public List<String> spinnerTitles;
    public List<String> titleList;
    /**
     * tabIndex picks the fragment to reload; spinnerIndex keeps the last spinner choice so a tab
     * tap can apply it to the new tab.
     */
    public int tabIndex, spinnerIndex;
    /**
     * Ordered by pager position: 0 day, 1 week, 2 month.
     */
    public List<BaseRankFragment> fragments = new ArrayList<>();
    public DayRankFragment dayFragment;
    public WeekRankFragment weekFragment;
    public MonthRankFragment monthFragment;

    /**
     * Replaced by the server's list on success, including entries that are not open.
     */
    public List<RankDeviceListBean.DataBean> devices = new ArrayList<>();

    public final void loadDevices() {
        ApiHelper.getDeviceType(RequestParams.getLangParams(), new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                RankDeviceListBean rankDeviceListBean = JsonUtil.fromJson(result, RankDeviceListBean.class);
                if (rankDeviceListBean != null) {
                    devices = rankDeviceListBean.getData();
                    if (devices != null && devices.size() > 0) {
                        for (int i = 0; i < devices.size(); i++) {
                            // Only entries with isOpen equal to 1 get a spinner title.
                            if (devices.get(i).getIsOpen() == 1) {
                                spinnerTitles.add(devices.get(i).getTitle());
                                // Reattached after each added title, so the spinner is refreshed
                                // once per open device.
                                binding.spinnerDevice.attachDataSource(spinnerTitles);
                            }
                        }
                    }

                }
            }

            @Override
            public void onError(String msg) {

            }
        }));

    }

    public final void initTabs() {
        // Created before loadDevices runs, because its callback appends to this list.
        spinnerTitles = new LinkedList<>();
        rankType = 0;
        titles = new String[]{getString(R.string.day), getString(R.string.week), getString(R.string.month)};
        titleList = Arrays.asList(titles);
        // Cleared before refilling, since initTabs runs on every resume and the list would
        // otherwise grow past three.
        fragments.clear();
        dayFragment = new DayRankFragment(0, rankType);
        weekFragment = new WeekRankFragment(1, rankType);
        monthFragment = new MonthRankFragment(2, rankType);

        fragments.add(dayFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);


        // Uses the child fragment manager, so tab fragments follow this fragment's lifecycle.
        MyAdapter adapter = new MyAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);


        // A limit of 3 covers the two neighbours of any page, so all three tabs stay alive and
        // keep their loaded data.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.magicIndicator.setBackgroundResource(R.drawable.record_round_indicator_bg);
        binding.spinnerDevice.setBackgroundColor(FsApplication.a().getColor(R.color.translate));
        binding.spinnerDevice.setTextColor(FsApplication.a().getColor(R.color.colorWhite));
        binding.spinnerDevice.setTintColor(R.color.color_black);
        binding.spinnerDevice.setArrowTintColor(R.color.colorWhite);
        //rank type 监听
        binding.spinnerDevice.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                spinnerIndex = position;
                // Reads the pager's current page instead of trusting tabIndex, so swiping without
                // tapping still reloads the visible tab.
                tabIndex = binding.viewPager.getCurrentItem();
                // The spinner position is used directly as the rank type, so the first open device
                // maps to type 0.
                fragments.get(tabIndex).setRankType(position);
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setClickable(true);
        commonNavigator.setBackground(FsApplication.a().getDrawable(R.drawable.red_round_indicator_bg));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The three period titles from initTabs, or 0 before they exist.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //设置指示线的高度
                float lineHeight = context.getResources().getDimension(R.dimen.tab_height);
                float yOffset = UIUtil.dip2px(context, 1.0);
                // The line fills the tab height minus yOffset above and below: with a 40 px tab
                // and a 3 px offset it is 34 px high.
                indicator.setLineHeight(lineHeight - yOffset * 2);
                //设置指示线的圆角
                indicator.setRoundRadius((lineHeight - yOffset * 2) / 2);
                //设置指示线移动的偏移
                indicator.setYOffset(yOffset);
                indicator.setColors(context.getColor(R.color.colorWhite));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titleList.get(index));
                clipPagerTitleView.setTextColor(Color.WHITE);
                clipPagerTitleView.setClipColor(context.getColor(R.color.color_EE3040));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // tabIndex is set here and from the current page in the spinner listener,
                        // which uses it to pick which fragment to reload.
                        tabIndex = index;
                        binding.viewPager.setCurrentItem(index);
                        // Applies the current spinner choice to the tab just opened, reloading it
                        // from page 0.
                        fragments.get(tabIndex).setRankType(spinnerIndex);
                    }
                });

                return clipPagerTitleView;
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this.getActivity(), R.color.menu_color);
        // Runs after the colour is set so the status bar icon mode is applied again.
        StatusBarUtils.reapplyStatusBarDarkMode(getActivity().getWindow());
        binding = FragmentRankBinding.inflate(inflater);
        // Scoped to this fragment and separate from the models the tab fragments create for
        // themselves.
        model = new ViewModelProvider(this).get(LeaderBoardModel.class);

        // binding variable id of the view model
        binding.setVariable(5, model);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so tabs, pager adapter and spinner titles are rebuilt each time
        // the page comes back.
        initTabs();
        // Called after initTabs because it appends to the spinnerTitles list that initTabs
        // creates.
        loadDevices();
    }

    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The manager may return a fragment it already holds instead of the one getItem would
            // build, so the list is pointed at the one actually shown.
            BaseRankFragment fragment = (BaseRankFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from initTabs, so this needs initTabs to have run.
            return titles[position];
        }

        @Override
        public int getCount() {
            // Fixed at three, matching the three fragments initTabs adds.
            return 3;
        }
    }

}
