/*
 * Implements View.OnClickListener by forwarding each click to one of two receivers, together with
 * the sourceId fixed at construction. Each constructor sets one receiver and leaves the other
 * null.
 */
package com.xm.landavio.generated.callback;

import android.view.View;

/** A data-binding click listener: passes its source id and the clicked view to the binding that made it. */
public final class ClickListenerAdapter implements View.OnClickListener {

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    public interface Listener {
        void onViewClick(int sourceId, View view);
    }

    private final ClickCallback callback;
    private final Listener listener;
    private final int sourceId;

    public ClickListenerAdapter(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.listener = null;
        this.sourceId = sourceId;
    }

    public ClickListenerAdapter(Listener listener, int sourceId) {
        this.callback = null;
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // callback is tried first. With the Listener constructor callback is null, so the click
        // goes to listener.onViewClick with the same sourceId.
        if (callback != null) {
            callback._internalCallbackOnClick(sourceId, view);
        } else {
            listener.onViewClick(sourceId, view);
        }
    }
}
