/*
 * Leaderboard with day, week and month pages under a tab indicator, plus a device spinner.
 * onCreateView inflates the binding and attaches the view model. Each onResume rebuilds the pages,
 * the adapter, the spinner and the indicator, and requests the rank device list again.
 * RankSpinnerListener, RankNavigatorAdapter and RankListResponseHandler all receive this fragment
 * and work through its public fields, such as rankFragments, deviceList, titleList, navTitles,
 * selectedIndex, rankType and binding.
 */
package landavio.xm.landavio.ui.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.landavio.R;
import com.xm.landavio.databinding.FragmentLeaderBoardBinding;

import app.prefs.RequestParams;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import core.app.common.ui.index.RankListResponseHandler;
import core.app.common.ui.index.RankNavigatorAdapter;
import core.app.common.ui.index.RankSpinnerListener;

import landavio.xm.landavio.FSApplication;
import com.xm.landavio.rank.bean.RankDeviceListBean;
import landavio.xm.landavio.model.LeaderBoardModel;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class LeaderBoardFragment extends Fragment {

    public int rankType;
    public String[] titles;
    private int defaultType;
    /**
     * Typed as BaseRankFragment so setType can be called on any page without knowing which one it
     * is.
     */
    public List<BaseRankFragment> rankFragments = new ArrayList<>();
    public List<RankDeviceListBean.DataBean> deviceList = new ArrayList<>();
    private DayRankFragment dayFragment;
    private WeekRankFragment weekFragment;
    private MonthRankFragment monthFragment;
    public List<String> titleList;
    public int selectedIndex;
    /**
     * Created empty in initViews; nothing in this class adds to it.
     */
    public List<String> navTitles;
    public FragmentLeaderBoardBinding binding;
    private LeaderBoardModel model;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLeaderBoardBinding.inflate(inflater);
        model = new ViewModelProvider(this).get(LeaderBoardModel.class);
        // The same variable id 11 is used for the model in LeaderBoardActivity.
        binding.setVariable(11, model);
        binding.setLifecycleOwner(getViewLifecycleOwner());//需要在设置时添加 数据实时刷新才生效
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so pages and adapter are rebuilt each time the fragment comes
        // back.
        initViews();
        fetchDeviceList();
    }

    private void initViews() {
        navTitles = new LinkedList<>();
        defaultType = 0;
        titles = new String[]{getString(R.string.day), getString(R.string.week), getString(R.string.month)};
        titleList = Arrays.asList(titles);
        // Cleared first so repeated resumes keep exactly three pages.
        rankFragments.clear();
        // The offsets 0, 1 and 2 pick day, week and month; the day page sends its offset plus one,
        // so "1".
        dayFragment = new DayRankFragment(0, defaultType);
        weekFragment = new WeekRankFragment(1, defaultType);
        monthFragment = new MonthRankFragment(2, defaultType);
        rankFragments.add(dayFragment);
        rankFragments.add(weekFragment);
        rankFragments.add(monthFragment);
        MyAdapter adapter = new MyAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three rank pages alive.
        binding.viewPager.setOffscreenPageLimit(3);

        binding.tabTop.setBackgroundResource(R.drawable.record_round_indicator_bg);
        // Background and text colours are resolved through the application context.
        binding.spinnerDevice.setBackgroundColor(FSApplication.getAppContext().getColor(R.color.translate));
        binding.spinnerDevice.setTextColor(FSApplication.getAppContext().getColor(R.color.colorWhite));
        binding.spinnerDevice.setTintColor(R.color.color_black);
        binding.spinnerDevice.setOnSpinnerItemSelectedListener(new RankSpinnerListener(this));

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setClickable(true);
        // The navigator's adapter holds this fragment and builds the indicator tabs from it.
        commonNavigator.setAdapter(new RankNavigatorAdapter(this));
        binding.tabTop.setNavigator(commonNavigator);
        // Binding keeps the indicator and the pager in step in both directions.
        ViewPagerHelper.bind(binding.tabTop, binding.viewPager);
    }

    private void fetchDeviceList() {
        // The device list request uses the user parameters; its reply goes to
        // RankListResponseHandler with this fragment.
        ApiClient.getRankDeviceList(RequestParams.getUserParams(), new ApiCallback(new RankListResponseHandler(this)));
    }

    private class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return rankFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // Fixed at 3 to match titles and the three pages added in initViews.
            return 3;
        }
    }
}
