/*
 * Home screen pager with three tabs: training, device and outdoor. onCreateView only inflates the
 * root view; onActivityCreated builds the titles and calls initViews, which creates the page
 * fragments, opens the tab given by AppConstants.indexTab and registers a page change listener
 * that receives this fragment. currentTab and deviceVisible are public so that listener and
 * callers can track the selected tab; setDeviceVisible forwards scanning on or off to the device
 * page only while it is selected.
 */
package landavio.xm.landavio.ui.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;

import app.core.common.util.AppConstants;
import app.prefs.PrefsHelper;
import core.app.common.ui.index.IndexPageChangeListener;

import landavio.xm.landavio.ui.sport.SportDeviceFragment;
import landavio.xm.landavio.ui.sport.outDoorSport.GMapSportOutdoorFragment;
import landavio.xm.landavio.ui.sport.outDoorSport.SportOutdoorFragment;
import landavio.xm.landavio.ui.training.SportTrainingFragment;

public class IndexFragment extends Fragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String[] titles;
    private View rootView;

    /**
     * Public and replaced in instantiateItem so it points at the instance the pager actually
     * shows.
     */
    public SportDeviceFragment deviceFragment;//设备
    private GMapSportOutdoorFragment gmapFragment;
    private SportOutdoorFragment outdoorFragment;
    private SportTrainingFragment trainingFragment;

    /**
     * Default is the device tab; initViews overwrites it with the tab the pager opens on.
     */
    public int currentTab = 1;
    public boolean deviceVisible = false;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set up here rather than in onCreateView, so it relies on rootView from onCreateView.
        titles = new String[]{getString(R.string.k_home), getString(R.string.k_device), getString(R.string.k_outdoor)};
        initViews(rootView);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.index_fragment, container, false);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 is the device page, position 2 the outdoor page, and any other position,
            // in practice 0, the training page.
            if (position == 1) {
                return deviceFragment;
            } else if (position == 2) {
                // With language "en" the outdoor tab shows GMapSportOutdoorFragment, with any
                // other value SportOutdoorFragment.
                if (PrefsHelper.getString("lang").equals("en")) {
                    return gmapFragment;
                } else {
                    return outdoorFragment;
                }
            }
            return trainingFragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The base class can return a fragment the manager already holds instead of calling
            // getItem; storing it keeps deviceFragment pointing at the page on screen.
            Object item = super.instantiateItem(container, position);
            if (position == 1) {
                deviceFragment = (SportDeviceFragment) item;
            }
            return item;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    private void initViews(View view) {
        viewPager = view.findViewById(R.id.vp_sport);
        tabLayout = view.findViewById(R.id.tl_sport);
        // With three pages a limit of 4 keeps every page alive.
        viewPager.setOffscreenPageLimit(4);
        deviceFragment = new SportDeviceFragment();
        gmapFragment = new GMapSportOutdoorFragment();
        outdoorFragment = new SportOutdoorFragment();
        trainingFragment = new SportTrainingFragment();
        MyAdapter adapter = new MyAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The pager opens on the tab stored in AppConstants.indexTab.
        viewPager.setCurrentItem(AppConstants.indexTab);//判断首页跳转到哪个界面
        // Read back from the pager, which keeps the selected position within its page count.
        currentTab = viewPager.getCurrentItem();
        viewPager.setOnPageChangeListener(new IndexPageChangeListener(this));

    }

    public void setDeviceVisible(boolean deviceVisible) {
        // Scanning is forwarded only while the device tab is selected; for example, with
        // currentTab 0 the flag is stored and the device page is left unchanged.
        if (currentTab == 1 && deviceFragment != null) {
            deviceFragment.setScanEnabled(deviceVisible);
        }
        this.deviceVisible = deviceVisible;
    }
}
