/*
 * Hosts four record tabs (week, month, year and all) in a ViewPager with an indicator strip, and
 * asks the server for the user's record count. onCreate styles the status bar and hides the
 * navigation bar in sticky immersive mode. It then builds the tabs for sport type 1000 and starts
 * the count request. updateFragment makes only the fragment at tabIndex reload. The other
 * fragments see the new shared static sport type but do not request again. The lists fragments and
 * titles, and getCount, must keep the same order and size, because the pager indexes all of them
 * by position.
 */
package landavio.xm.landavio.ui.record;

import android.os.Bundle;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.landavio.R;
import com.xm.landavio.databinding.ActivitySportRecordBinding;

import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.common.core.ui.record.RecordCountCallback;
import app.common.core.ui.record.TabTitleAdapter;
import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;

import landavio.xm.landavio.model.record.SportRecordModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

//运动记录
public class SportRecordActivity extends AppCompatActivity {

    public ActivitySportRecordBinding binding;
    public SportRecordModel model;
    public List<String> recordList;
    public String[] titles;

    /**
     * Order must match titles: week, month, year, all.
     */
    public List<RecordBaseFragment> fragments = new ArrayList<>();

    public WeekRecordDataFragment weekFragment;
    public MonthRecordDataFragment monthFragment;
    public YearRecordDataFragment yearFragment;
    public AllRecordDataFragment allFragment;

    public int sportType;
    public List<String> titleList;
    /**
     * Position in fragments that updateFragment sends a new sport type to. It starts at the week
     * tab.
     */
    public int tabIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, R.color.colorWhite);
        StatusBarUtil.setWindowStyle(getWindow());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sport_record);
        //隐藏导航栏, 粘性沉浸模式.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sticky immersive mode keeps the navigation bar hidden. It reappears briefly on a swipe
        // from the edge, then hides again.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(lp);

        model = new ViewModelProvider(this).get(SportRecordModel.class);
        recordList = new LinkedList<>();
        initTabs(1000);
        initData();
        binding.setVariable(19, model);
        binding.setLifecycleOwner(this);
    }

    public final void initData() {
        // The count request goes out after the tabs exist, and RecordCountCallback receives this
        // activity.
        ApiClient.getRecordCount(RequestParams.getUserParams(), new ApiCallback(new RecordCountCallback(this)));
        binding.llGoBack.setOnClickListener(v -> {
            finish();
        });
    }


    public final void updateFragment(int type) {
        sportType = type;
        // Only the fragment at tabIndex resets and re-requests its data.
        fragments.get(tabIndex).switchSportType(type);
    }

    public final void initTabs(int sportType) {
        this.sportType = sportType;
        titles = new String[]{getString(R.string.week), getString(R.string.month), getString(R.string.year), getString(R.string.total)};
        titleList = Arrays.asList(titles);
        // Clearing first stops a repeated call from appending a second set of four fragments,
        // which would make eight.
        fragments.clear();
        // Each constructor writes the shared static sport type, all with the same value.
        weekFragment = new WeekRecordDataFragment(sportType);
        monthFragment = new MonthRecordDataFragment(sportType);
        yearFragment = new YearRecordDataFragment(sportType);
        allFragment = new AllRecordDataFragment(sportType);

        fragments.add(weekFragment);
        fragments.add(monthFragment);
        fragments.add(yearFragment);
        fragments.add(allFragment);
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        binding.vpRecord.setAdapter(adapter);
        // A limit of 4 is at least the page count, so all four fragments stay created and none is
        // rebuilt when the user switches tabs.
        binding.vpRecord.setOffscreenPageLimit(4);
        binding.tabTop.setBackgroundResource(R.drawable.record_round_indicator_bg);
        binding.spinnerDevice.setBackgroundColor(getColor(R.color.translate));
        binding.spinnerDevice.setTextColor(getColor(R.color.color_black));
        binding.spinnerDevice.setTintColor(R.color.color_black);
        CommonNavigator cn = new CommonNavigator(this);
        cn.setAdjustMode(true);
        cn.setClickable(true);
        cn.setAdapter(new TabTitleAdapter(this));
        binding.tabTop.setNavigator(cn);
        // Links the indicator and the pager so that swiping pages and tapping titles stay in step.
        ViewPagerHelper.bind(binding.tabTop, binding.vpRecord);
    }

    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            // Fixed at 4, so it must match the size of fragments and titles, or getItem and
            // getPageTitle index past their ends.
            return 4;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
