/*
 * Hosts the sport, diet and course pages in a ViewPager with tabs. onCreateView colours the status
 * bar white with dark icons, inflates the layout, builds the three titles and calls initViews,
 * which creates the page fragments and links the tabs to the pager. The adapter reads the shared
 * fragments list and titles array by position, so both must stay in the same order.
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
import com.youth.banner.listener.OnPageChangeListener;

import app.common.core.util.StatusBarUtil;

import landavio.xm.landavio.ui.find.FindCourseFragment;
import landavio.xm.landavio.ui.find.FindDietFragment;
import landavio.xm.landavio.ui.find.FindSportFragment;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends Fragment implements OnPageChangeListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String[] titles;

    /**
     * Filled in initViews; the adapter reads entries 0 to 2 by position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.colorWhite);
        StatusBarUtil.setLightStatusBar(getActivity().getWindow());
        View view = inflater.inflate(R.layout.find_fragment, container, false);
        // Title order must match the order pages are added in initViews: sport, diet, course.
        titles = new String[]{getString(R.string.k_sport), getString(R.string.k_diet), getString(R.string.k_course)};
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        fragments.add(new FindSportFragment());
        fragments.add(new FindDietFragment());
        fragments.add(new FindCourseFragment());
        viewPager = view.findViewById(R.id.vp_find);
        tabLayout = view.findViewById(R.id.tl_find);
        // With three pages no page is ever more than two away from the current one, so a limit of
        // 3 keeps all of them alive.
        viewPager.setOffscreenPageLimit(3);
        // The child fragment manager is used because the pages live inside this fragment.
        MyAdapter adapter = new MyAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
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


    private class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Position has to stay below titles.length, which is 3.
            return titles[position];
        }

        @Override
        public int getCount() {
            // Fixed at 3 to match the titles array and the three pages added in initViews.
            return 3;
        }
    }
}
