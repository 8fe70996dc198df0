/*
 * Shows the user's sport records in four swipeable pages (week, month, year, total) under a tab
 * strip, with a spinner that filters them by sport type. initView first builds the pages with type
 * 1000, the all-types code, and then asks the server for the user's sport type codes. It turns
 * those codes into spinner labels, and a spinner selection goes through changeSportType to the
 * page on screen. The fields sportType, currentIndex and fragments are shared by the spinner
 * listener, the tab title clicks and the pager adapter. initView reads binding, so initData must
 * run before it.
 */
package com.xm.landavio.recordlist.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util.JsonUtil;
import app.prefs.RequestParams;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.databinding.ActivitySportRecordBinding;
import com.xm.landavio.recordlist.bean.SportTypeBean;
import com.xm.landavio.recordlist.fragment.AllRecordDataFragment;
import com.xm.landavio.recordlist.fragment.MonthRecordDataFragment;
import com.xm.landavio.recordlist.fragment.RecordBaseFragment;
import com.xm.landavio.recordlist.fragment.WeekRecordDataFragment;
import com.xm.landavio.recordlist.fragment.YearRecordDataFragment;
import com.xm.landavio.recordlist.model.SportRecordModel;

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

//运动记录
public class SportRecordActivity extends BaseActivity {
    /**
     * Created in initData by DataBindingUtil.setContentView, which both sets the content view and
     * returns this binding.
     */
    public ActivitySportRecordBinding binding;
    /**
     * Index into fragments of the page that changeSportType updates; a tab title click sets it and
     * changeSportType refreshes it from the pager's current item.
     */
    public int currentIndex = 0;
    /**
     * A fixed-size list view over titleArray: the tab navigator reads this list, while the pager
     * adapter reads titleArray directly.
     */
    public List<String> tabTitles;
    public String[] titleArray;
    //fragments
    public List<RecordBaseFragment> fragments = new ArrayList<>();
    /**
     * The four pages, added to fragments in the order week, month, year, total, so their index
     * equals both the pager position and the tab title index.
     */
    public WeekRecordDataFragment weekFragment;
    public MonthRecordDataFragment monthFragment;
    public YearRecordDataFragment yearFragment;
    public AllRecordDataFragment allFragment;
    public SportRecordModel viewModel;
    /**
     * Spinner labels. After filtering in initView, the label at position i names the code at index
     * i of the server's type list.
     */
    public List<String> spinnerItems;
    /**
     * Code of the chosen sport type, with 1000 meaning all types. New pages receive it in their
     * constructor, and tab clicks pass it on to the page they open.
     */
    public int sportType;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sport_record;
    }

    @Override
    public void initData() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sport_record);
        viewModel = new ViewModelProvider(this).get(SportRecordModel.class);
        spinnerItems = new LinkedList<>();
        // binding variable id of the view model
        binding.setVariable(20, viewModel);
        // Lets LiveData used in the layout's binding expressions update the views while this
        // activity is active.
        binding.setLifecycleOwner(this);
    }

    @Override
    public void initView() {
        // The pages exist before the server answers, showing all types. Until the callback runs
        // the spinner has no items, and onError leaves it that way.
        initTabs(1000);
        ApiHelper.getSportsType(RequestParams.getUserParams(), new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String path) {
                SportTypeBean sportTypeBean = JsonUtil.fromJson(path, SportTypeBean.class);
                // 1000 is the extra entry standing for all sport types
                sportTypeBean.getData().add(0, 1000);
                // The listener maps a spinner position back into getData() by index, so a code not
                // listed below is taken out of getData() to keep the two lists lined up.
                for (int i = 0; i < sportTypeBean.getData().size(); i++) {
                    int sportStatus = sportTypeBean.getData().get(i);
                    if (sportStatus == 1000) {
                        spinnerItems.add(getString(R.string.all_sport_records));
                    } else if (sportStatus == 0) {
                        spinnerItems.add(getString(R.string.treadmill));
                    } else if (sportStatus == 1) {
                        spinnerItems.add(getString(R.string.elliptic_machine));
                    } else if (sportStatus == 2) {
                        spinnerItems.add(getString(R.string.bicycle));
                    } else if (sportStatus == 3) {
                        spinnerItems.add(getString(R.string.rowing_machine));
                    } else if (sportStatus == 6) {
                        spinnerItems.add(getString(R.string.rope_skipping));
                    } else if (sportStatus == 4) {
                        spinnerItems.add(getString(R.string.spinning));
                    } else if (sportStatus == 21) {
                        spinnerItems.add(getString(R.string.running));
                    } else if (sportStatus == 22) {
                        spinnerItems.add(getString(R.string.cycling));
                    } else if (sportStatus == 23) {
                        spinnerItems.add(getString(R.string.k_healty_walk));
                    } else if (sportStatus == 24) {
                        spinnerItems.add(getString(R.string.mountaineering));
                    } else {
                        // remove(i--) drops index i and steps back, so the loop's i++ looks at the
                        // same index again, where the next code now sits. Example: server data [0,
                        // 5, 21] becomes [1000, 0, 5, 21]; at i=2 code 5 is removed and i becomes
                        // 1, then i=2 reads 21. The result is [1000, 0, 21] with labels all
                        // records, treadmill, running.
                        sportTypeBean.getData().remove(i--);
                    }
                }
                // Attached only after the loop, once labels and codes are lined up one to one.
                binding.spinnerDevice.attachDataSource(spinnerItems);
                binding.spinnerDevice.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        // Spinner position 0 maps to 1000, so choosing the first entry resets the
                        // page to all types.
                        changeSportType(sportTypeBean.getData().get(position));
                    }
                });
            }

            @Override
            public void onError(String msg) {

            }
        }));
        binding.llGoBack.setOnClickListener(v -> onBackClicked(v));
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Only the page currently shown is told the new type. The other pages receive sportType when
     * their tab title is clicked.
     */
    public final void changeSportType(int sportTypeBeanData) {
        sportType = sportTypeBeanData;
        // Read from the pager instead of trusting currentIndex, because swiping pages changes the
        // current item without updating that field.
        currentIndex = binding.vpRecord.getCurrentItem();
        fragments.get(currentIndex).setRecordType(sportType);
    }

    /**
     * Rebuilds the four pages and the tab strip around the given type code. fragments is cleared
     * first so a repeated call does not leave more than the four entries the adapter counts.
     */
    public final void initTabs(int sportTypeBeanData) {
        //初始化指示器
        sportType = sportTypeBeanData;
        // Title order must match the order in which the fragments are added below.
        titleArray = new String[]{getString(R.string.week), getString(R.string.month), getString(R.string.year), getString(R.string.total)};
        tabTitles = Arrays.asList(titleArray);
        fragments.clear();
        weekFragment = new WeekRecordDataFragment(sportType);
        monthFragment = new MonthRecordDataFragment(sportType);
        yearFragment = new YearRecordDataFragment(sportType);
        allFragment = new AllRecordDataFragment(sportType);

        fragments.add(weekFragment);
        fragments.add(monthFragment);
        fragments.add(yearFragment);
        fragments.add(allFragment);

        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        binding.vpRecord.setAdapter(myAdapter);
        // With four pages, a limit of 4 covers all three pages beside the current one, so swiping
        // does not destroy any page.
        binding.vpRecord.setOffscreenPageLimit(4);
        binding.tabTop.setBackgroundResource(R.drawable.record_round_indicator_bg);
        binding.spinnerDevice.setBackgroundColor(getColor(R.color.translate));
        binding.spinnerDevice.setTextColor(getColor(R.color.color_black));
        binding.spinnerDevice.setTintColor(R.color.color_black);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setClickable(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The pill is the tab height minus 1dp at top and bottom. For example, a 40px tab
                // at density 2 gives padding 2px, line height 36px, radius 18px (fully rounded
                // ends) and a 2px Y offset.
                float mToolbarHeight = context.getResources().getDimension(R.dimen.tab_height);
                float padding = UIUtil.dip2px(context, 1.0);
                float mIndicatorHeight = mToolbarHeight - 2 * padding;
                indicator.setLineHeight(mIndicatorHeight);
                indicator.setRoundRadius(mIndicatorHeight / 2);
                indicator.setYOffset(padding);
                indicator.setColors(context.getColor(R.color.colorWhite));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(tabTitles.get(index));
                clipPagerTitleView.setTextColor(context.getColor(R.color.color_black));
                clipPagerTitleView.setClipColor(context.getColor(R.color.color_black));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching by title click also pushes the current sportType, so a page
                        // that was off screen when the spinner changed catches up here.
                        currentIndex = index;
                        binding.vpRecord.setCurrentItem(index);
                        fragments.get(currentIndex).setRecordType(sportType);
                    }
                });
                return clipPagerTitleView;
            }
        });
        binding.tabTop.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the tab strip so the pill follows
        // swipes.
        ViewPagerHelper.bind(binding.tabTop, binding.vpRecord);
    }

    /**
     * Serves the shared fragments list by position. The count is fixed at 4 to match the four
     * pages that initTabs adds.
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
            return titleArray[position];
        }

        @Override
        public int getCount() {
            return 4;
        }
    }
}
