/*
 * Forwards a tap to the grid adapter's item-click listener with the item at the stored position
 * only. Nothing happens when no listener is set.
 */
package ui.listener;

import android.view.View;

import landavio.xm.landavio.adapter.GridAdapter;

/** A graph item tapped in the grid. */
public class GridClickListener implements View.OnClickListener {
    public final GridAdapter adapter;
    public final int position;

    public GridClickListener(GridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (GridAdapter.getOnItemClickListener(adapter) != null) {
            // The item is read from the adapter's list when tapped, not when bound.
            GridAdapter.getOnItemClickListener(adapter).onItemClick(GridAdapter.getItems(adapter).get(position));
        }
    }
}
