/*
 * A vertical LinearLayout that holds only the rows on screen, built from a WheelViewAdapter with
 * the current item in the middle. Each change of adapter, data, visible count, cyclic mode or
 * current item calls rebuildItems, which recreates the rows and passes the old child views back as
 * convert views. onMeasure learns a row's height from the middle child and decides how many rows
 * fit. A drag moves the current item by one for each row height dragged.
 */
package com.custom.wheel.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.custom.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: shows the visible items around the current one, which a drag up or down moves.
 */
public class WheelView extends LinearLayout {
	private WheelViewAdapter viewAdapter;
	private int currentItem;
	/**
	 * Upper limit on the rows shown; onMeasure lowers it to what fits and makes it odd.
	 */
	private int visibleItems = 5;
	/** The rows shown, as many as the wheel's height takes (at most visibleItems, odd so the current one is the middle). */
	private int rows = 1;
	/** One row's height, from the laid-out current row; a drag of this height moves one item. */
	private int itemHeight;
	private boolean cyclic;
	/**
	 * Y position at which the last whole step was counted; the leftover part of the drag carries
	 * over to the next move.
	 */
	private float lastY;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuildItems();
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) viewAdapter.unregisterDataSetObserver(dataObserver);
		viewAdapter = adapter;
		// The adapter must not be null, since it is registered at once.
		viewAdapter.registerDataSetObserver(dataObserver);
		rebuildItems();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuildItems();
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		rebuildItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		if (count == 0) return;
		// With 10 items, cyclic mode maps -3 to 7 and 23 to 3; otherwise the index is clamped to 0
		// to 9.
		index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		int old = currentItem;
		currentItem = index;
		rebuildItems();
		// Listeners hear only real changes, and only after the rows are rebuilt.
		if (old != index) {
			for (OnWheelChangedListener listener : changingListeners) listener.onChanged(this, old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void rebuildItems() {
		List<View> cached = new ArrayList<View>();
		for (int k = 0; k < getChildCount(); k++) cached.add(getChildAt(k));
		removeAllViews();
		if (viewAdapter == null) return;
		int count = viewAdapter.getItemsCount();
		// With 5 rows and current item 2, indices 0 to 4 are shown; at item 0 without cycling, -2
		// and -1 get blank empty items.
		for (int i = currentItem - rows / 2, k = 0; i <= currentItem + rows / 2; i++, k++) {
			int index = cyclic && count > 0 ? (i % count + count) % count : i;
			View convertView = k < cached.size() ? cached.get(k) : null;
			View view = index >= 0 && index < count ? viewAdapter.getItem(index, convertView, this) : viewAdapter.getEmptyItem(convertView, this);
			if (view == null) view = new View(getContext());
			view.setAlpha(i == currentItem ? 1f : 0.4f);
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight > 0 ? itemHeight : LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// rows is odd, so the middle child is the current item; it is measured with unlimited
		// height to learn its natural height.
		View current = getChildAt(getChildCount() / 2);
		if (current != null) {
			current.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), LayoutParams.MATCH_PARENT),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int height = current.getMeasuredHeight();
			// Example: 250 pixels available and 60-pixel rows give 4; the cap of visibleItems 5
			// leaves 4, and making it odd gives 3 rows.
			int fit = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || height == 0 ? visibleItems
					: (MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()) / height;
			int shown = Math.max(1, Math.min(visibleItems, fit));
			if (shown % 2 == 0) shown--;
			if (shown != rows || height != itemHeight) {
				rows = shown;
				itemHeight = height;
				// The rows are rebuilt before super.onMeasure so the new rows are the ones
				// measured.
				rebuildItems();
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			for (OnWheelScrollListener listener : scrollingListeners) listener.onScrollingStarted(this);
			// Returning true on down is needed to receive the move and up events.
			return true;
		case MotionEvent.ACTION_MOVE:
			// Whole rows, truncated: with 60-pixel rows a 130-pixel downward drag gives 2 steps,
			// moving two items earlier and advancing lastY by 120. Before the first measure
			// itemHeight is 0 and nothing moves.
			int steps = itemHeight > 0 ? (int) ((event.getY() - lastY) / itemHeight) : 0;
			if (steps != 0) {
				setCurrentItem(currentItem - steps);
				lastY += steps * itemHeight;
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			for (OnWheelScrollListener listener : scrollingListeners) listener.onScrollingFinished(this);
			return true;
		}
		return super.onTouchEvent(event);
	}
}
