/*
 * Reports a tapped search result to the item listener set on the PositionListAdapter, passing the
 * row position fixed when this listener was built.
 */
package app.common.core.listener;

import android.view.View;

import landavio.xm.landavio.adapter.PositionListAdapter;

/**
 * A place tapped in the search results: the list's listener hears which one.
 */
public class PositionClickListener implements View.OnClickListener {
    private final PositionListAdapter adapter;
    private final int position;

    public PositionClickListener(PositionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read at click time, not at construction; if none is set, the
        // tap does nothing.
        if (PositionListAdapter.getItemClickListener(adapter) != null) {
            PositionListAdapter.getItemClickListener(adapter).onItemClick(position);
        }
    }
}
