/*
 * Gives every record row, whatever its position, one red "k_delete" item in the right-hand menu
 * and leaves the left menu empty. SportDataMenuClickListener handles the tap.
 */
package app.core.common.ui.listener;

import android.graphics.Color;
import android.view.ViewGroup;

import com.landavio.R;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import base.app.common.util.ScreenUtils;
import landavio.xm.landavio.ui.mine.SportDataActivity;

/**
 * Each record row's swipe menu: a "delete" item on the right.
 */
public class SportDataSwipeMenuCreator implements SwipeMenuCreator {
    private final SportDataActivity activity;

    public SportDataSwipeMenuCreator(SportDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // The width is 70 dp converted to pixels for this screen; MATCH_PARENT makes the item as
        // tall as the row.
        rightMenu.addMenuItem(new SwipeMenuItem(activity).setText(activity.getString(R.string.k_delete))
                .setBackgroundColor(Color.RED).setTextColor(Color.WHITE)
                .setWidth(ScreenUtils.dpToPx(activity, 70)).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
