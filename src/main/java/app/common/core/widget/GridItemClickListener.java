/*
 * Makes a tapped grid item the only selected one in FitGraphDataView, fills the page value and
 * title from it, redraws the grid and then tells the view's own listener, if one is set.
 */
package app.common.core.widget;

import com.xm.landavio.sport.device.bean.GraphItem;
import landavio.xm.landavio.adapter.GridAdapter;
import landavio.xm.landavio.wiget.FitGraphDataView;

/** A tapped grid item becomes the one selected item; its value and title head the page. */
public class GridItemClickListener implements GridAdapter.OnItemClickListener {
    public final FitGraphDataView view;

    public GridItemClickListener(FitGraphDataView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(GraphItem item) {
        for (GraphItem other : view.graphItems) {
            other.setSelected(false);
        }
        item.setSelected(true);
        view.setPageValue(item);
        view.setPageTitle(item);
        // Redraws every cell, because the item that lost its selection may be anywhere in the
        // grid.
        view.gridAdapter.notifyDataSetChanged();
        if (view.clickListener != null) {
            view.clickListener.onItemClick(item);
        }
    }
}
