/*
 * Builds the swipe menu for each row of the user's route list: a single delete item on the right,
 * and an empty left menu.
 */
package app.shared.core.viewmodel.route;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.landavio.R;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import landavio.xm.landavio.model.maproute.MyRouteViewModel;

/** Each of the user's routes gets a delete item on the right. */
public class MyRouteSwipeMenuCreator implements SwipeMenuCreator {
    public final MyRouteViewModel model;
    public final Activity activity;

    public MyRouteSwipeMenuCreator(MyRouteViewModel model, Activity activity) {
        this.model = model;
        this.activity = activity;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // Every position gets the same item: the delete label in white on the menu colour, a fixed
        // width from the 80 dimension resource, and MATCH_PARENT height so it fills the row's
        // height. Being the only item, its index is 0.
        rightMenu.addMenuItem(new SwipeMenuItem(activity).setText(activity.getString(R.string.k_delete))
                .setBackgroundColor(activity.getColor(R.color.menu_color)).setTextColor(Color.WHITE)
                .setWidth(activity.getResources().getDimensionPixelSize(R.dimen.margin_edge_80)).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
