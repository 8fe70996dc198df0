/*
 * Supplies the sport tab's three pages and titles to IndexFragment's pager. initData builds the
 * titles and the fragments together and keeps a named reference to each page. createAdapter stores
 * the adapter it returns. The adapter reads the list and titles by position, so both must keep the
 * same order and length.
 */
package com.xm.landavio.main.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.landavio.R;
import com.xm.landavio.base.model.FitBaseViewModel;
import com.xm.landavio.index.fragment.SportDeviceFragment;
import com.xm.landavio.index.fragment.SportOutdoorFragment;
import com.xm.landavio.index.fragment.SportTrainingFragment;

import java.util.ArrayList;
import java.util.List;

public class FitIndexModel extends FitBaseViewModel {

    public List<Fragment> fragments;
    public SportDeviceFragment deviceFragment;
    public SportOutdoorFragment outdoorFragment;
    public SportTrainingFragment trainingFragment;
    public MyAdapter adapter;
    public String[] titles;


    public FitIndexModel(@NonNull Application application) {
        super(application);

    }

    @Override
    public void initData() {
        // Titles pair by position with the fragments below: k_home with training, k_device with
        // device, and k_outdoor with outdoor.
        titles = new String[]{getString(R.string.k_home),getString(R.string.k_device),getString(R.string.k_outdoor)};
        fragments = new ArrayList<>();
        deviceFragment = new SportDeviceFragment();
        outdoorFragment = new SportOutdoorFragment();
        trainingFragment = new SportTrainingFragment();
        // The add order fixes the pager positions, so training is page 0 even though it is created
        // last.
        fragments.add(trainingFragment);
        fragments.add(deviceFragment);
        fragments.add(outdoorFragment);
    }

    public MyAdapter createAdapter(FragmentManager fragmentManager) {
        // Each call replaces the stored adapter, so the field holds only the most recent one.
        adapter = new MyAdapter(fragmentManager);
        return adapter;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // This reads the list filled by initData, which must have run before the pager asks
            // for pages.
            return getFragments().get(position);
        }

        @Override
        public int getCount() {
            // The count is fixed at 3 and must match both the fragment list and titles.
            return 3;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
