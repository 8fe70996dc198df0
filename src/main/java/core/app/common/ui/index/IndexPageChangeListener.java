package core.app.common.ui.index;

import androidx.viewpager.widget.ViewPager;

import landavio.xm.landavio.ui.index.IndexFragment;

/**
 * Follows the home tab's pages: the device page scans for machines only while it is the one shown.
 */
public class IndexPageChangeListener implements ViewPager.OnPageChangeListener {
    private final IndexFragment fragment;

    public IndexPageChangeListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentTab = position;
        fragment.deviceFragment.setScanEnabled(position == 1 && fragment.deviceVisible);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
