package landavio.xm.landavio.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages map one to one onto the fragment list. Position n shows fragments.get(n).
 */
public class IndoorDevcieAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments; //子fragment集合

    public IndoorDevcieAdapter(FragmentManager fm, @Nullable List<Fragment> fragments) {
        super(fm);
        // The list is held by reference, so the page count follows its current size.
        this.fragments = fragments;
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * Return the Fragment associated with a specified position.
     *
     * @param position
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
