/*
 * Keeps MapModeActivity's pager in step with its tabs: the selected tab's index is used as the
 * page index, so tab order has to match page order.
 */
package app.common.core.ui.map;

import com.google.android.material.tabs.TabLayout;
import landavio.xm.landavio.ui.map.MapModeActivity;

/** A route tab is picked: its page is shown. */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MapModeActivity activity;

    public TabSelectedListener(MapModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.vpMode.setCurrentItem(tab.getPosition());
    }

    /**
     * Leaving a tab or tapping it again does nothing.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
