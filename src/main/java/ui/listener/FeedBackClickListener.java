/*
 * Forwards a tap on one feedback row to the adapter's item-click listener, with the row's
 * position. The listener is read through the adapter's static accessor at tap time, and the tap is
 * ignored when none is set.
 */
package ui.listener;

import android.view.View;

import landavio.xm.landavio.adapter.FeedBackItemAdapter;

/**
 * A feedback picture tapped: the list's listener hears which one.
 */
public class FeedBackClickListener implements View.OnClickListener {
    private final FeedBackItemAdapter adapter;
    /**
     * This is the position when the listener was built, so a row view reused for another position
     * needs a new listener.
     */
    private final int position;

    public FeedBackClickListener(FeedBackItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (FeedBackItemAdapter.getOnItemClickListener(adapter) != null) {
            FeedBackItemAdapter.getOnItemClickListener(adapter).onItemClick(position);
        }
    }
}
