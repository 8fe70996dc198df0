/*
 * Makes each list row slide left to uncover menu buttons. setAdapter wraps the given adapter so
 * every row becomes a horizontal layout: the adapter's view at the list's full width, then one
 * button per item the creator added, placed past the right edge. onTouchEvent measures the
 * horizontal distance between press and release. A long enough left swipe scrolls that row by the
 * buttons' total width, and mOpenRow remembers the row so the next swipe or button tap can scroll
 * it back. Only the row opened last is tracked.
 */
package com.landavio.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A list whose rows slide left to show the menu the creator gives them.
 */
public class SwipeMenuListView extends ListView {
	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private OnSwipeListener mOnSwipeListener;
	/**
	 * X of the last ACTION_DOWN in view pixels, subtracted from the release X to get the swipe
	 * distance.
	 */
	private float mDownX;
	/**
	 * List position under the last press, or -1 (ListView's INVALID_POSITION) when the press hit
	 * no row.
	 */
	private int mTouchPosition = -1;
	/**
	 * The row last scrolled open, or null; closeMenu scrolls it back and clears this.
	 */
	private View mOpenRow;

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		mMenuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		mOnSwipeListener = listener;
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		// Counts, items and ids go straight to the given adapter; only getView differs, adding the
		// menu around each row.
		super.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public Object getItem(int position) {
				return adapter.getItem(position);
			}

			@Override
			public long getItemId(int position) {
				return adapter.getItemId(position);
			}

			// Forwarding observer registration lets notifyDataSetChanged on the given adapter
			// reach the list, because the wrapper itself never notifies.
			@Override
			public void registerDataSetObserver(DataSetObserver observer) {
				adapter.registerDataSetObserver(observer);
			}

			@Override
			public void unregisterDataSetObserver(DataSetObserver observer) {
				adapter.unregisterDataSetObserver(observer);
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// A new row is built on every call and convertView is not passed on, so each
				// position gets its own layout and its own menu instance.
				LinearLayout row = new LinearLayout(getContext());
				// The content gets the list's current width so it fills the visible row, and the
				// buttons added after it sit beyond the right edge until the row is scrolled.
				row.addView(adapter.getView(position, null, row), new LinearLayout.LayoutParams(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
				final SwipeMenu menu = new SwipeMenu(getContext());
				// Without a creator the menu stays empty and the row has no buttons, so a left
				// swipe scrolls it by 0.
				if (mMenuCreator != null) mMenuCreator.create(menu);
				List<SwipeMenuItem> items = menu.getMenuItems();
				for (int i = 0; i < items.size(); i++) {
					// Copied per iteration so each click callback keeps its own button index.
					final int index = i;
					ImageView button = new ImageView(getContext());
					button.setBackground(items.get(i).getBackground());
					button.setImageResource(items.get(i).getIcon());
					button.setScaleType(ImageView.ScaleType.CENTER);
					button.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The listener gets the row position, this row's own menu instance and
							// the button's index; the menu closes afterwards even when no listener
							// is set.
							if (mOnMenuItemClickListener != null) mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
							closeMenu();
						}
					});
					// Each button takes its item's width and the row's full height.
					row.addView(button, new LinearLayout.LayoutParams(items.get(i).getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
				}
				return row;
			}
		});
	}

	/**
	 * Scrolls the tracked row back to its start and forgets it; with no open row it only clears
	 * the field.
	 */
	private void closeMenu() {
		if (mOpenRow != null) mOpenRow.scrollTo(0, 0);
		mOpenRow = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			break;
		case MotionEvent.ACTION_UP:
			// Children are indexed from the first visible position: pressing position 12 while
			// position 10 is at the top gives child 2. With no row pressed the index is negative,
			// getChildAt returns null, and the instanceof check below fails.
			View row = getChildAt(mTouchPosition - getFirstVisiblePosition());
			float dx = ev.getX() - mDownX;
			// Only a move of more than 50 pixels either way counts as a swipe; for example, a
			// press at X 300 and a release at 200 give dx -100, a left swipe. Shorter moves fall
			// through to the list's normal handling.
			if (row instanceof LinearLayout && Math.abs(dx) > 50) {
				if (mOnSwipeListener != null) mOnSwipeListener.onSwipeStart(mTouchPosition);
				// Any open row closes first, so a right swipe (dx > 0) only closes, and a left
				// swipe moves the open menu to the new row.
				closeMenu();
				if (dx < 0) {
					int menuWidth = 0;
					// Child 0 is the content, so widths are summed from child 1: two 180-pixel
					// buttons give a scroll of 360.
					for (int i = 1; i < ((LinearLayout) row).getChildCount(); i++) menuWidth += ((LinearLayout) row).getChildAt(i).getWidth();
					row.scrollTo(menuWidth, 0);
					mOpenRow = row;
				}
				if (mOnSwipeListener != null) mOnSwipeListener.onSwipeEnd(mTouchPosition);
				// Consuming the release keeps the list's own handling of this release from
				// running.
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
