/*
 * Keeps the home screen's tab icons tinted by selection. TabLayout calls onTabSelected and
 * onTabUnselected on each change, and each one recolours that tab's icon with SRC_IN, so the icon
 * keeps its shape and alpha but takes one flat colour.
 */
package base.app.common.ui.index;

import android.graphics.PorterDuff;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.landavio.R;

import landavio.xm.landavio.ui.index.MainActivity;

/**
 * Tints the home screen's tab icons: the chosen tab in the menu colour, the others grey.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final MainActivity activity;

    public TabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getIcon() != null) {
            tab.getIcon().setColorFilter(ContextCompat.getColor(activity, R.color.menu_color), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getIcon() != null) {
            tab.getIcon().setColorFilter(ContextCompat.getColor(activity, R.color.color_c1c1ca), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Tapping the chosen tab again changes nothing, because its tint is already set.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
