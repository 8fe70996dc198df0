/*
 * Supplies the discover tab's three pages and their titles to FindFragment's pager. The titles are
 * resolved when the model is constructed, and the fragments are created in initData. The adapter
 * reads both by position, so 0 pairs sport, 1 pairs diet and 2 pairs course.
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
import com.xm.landavio.find.fragment.FindCourseFragment;
import com.xm.landavio.find.fragment.FindDietFragment;
import com.xm.landavio.find.fragment.FindSportFragment;

import java.util.ArrayList;
import java.util.List;

public class FitFindModel extends FitBaseViewModel {

    public List<Fragment> fragments;
    /**
     * Field initializers run right after the super constructor returns, so the titles are resolved
     * once per model. Their order must match the fragments added in initData.
     */
    public String[] titles = new String[]{getString(R.string.k_sport),getString(R.string.k_diet),getString(R.string.k_course)};


    public FitFindModel(@NonNull Application application) {
        super(application);

    }

    @Override
    public void initData() {
        // Each call builds a new list of new fragment instances.
        fragments = new ArrayList<>();
        fragments.add(new FindSportFragment());
        fragments.add(new FindDietFragment());
        fragments.add(new FindCourseFragment());
    }

    public MyAdapter createAdapter(FragmentManager fragmentManager) {
        return new MyAdapter(fragmentManager);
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
            // getItem relies on initData having filled the list; until then the field is null.
            return getFragments().get(position);
        }

        @Override
        public int getCount() {
            // The count is fixed at 3, so it must stay in step with both the fragment list and
            // titles, or getItem and getPageTitle index out of bounds.
            return 3;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
