/*
 * Forwards a tap to the adapter's item-click listener with both the item at the stored position
 * and that position. Nothing happens when no listener is set.
 */
package ui.listener;

import android.view.View;

import landavio.xm.landavio.adapter.GraphItemAdapter;

/** A graph item tapped in the list. */
public class GraphItemClickListener implements View.OnClickListener {
    public final GraphItemAdapter adapter;
    public final int position;

    public GraphItemClickListener(GraphItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (GraphItemAdapter.getOnItemClickListener(adapter) != null) {
            // The item is looked up in the adapter's current list at tap time. A list that has
            // shrunk below the position since binding throws IndexOutOfBoundsException.
            GraphItemAdapter.getOnItemClickListener(adapter).onItemClick(GraphItemAdapter.getItems(adapter).get(position), position);
        }
    }
}
