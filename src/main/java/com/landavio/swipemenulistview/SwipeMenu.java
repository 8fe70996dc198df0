/*
 * Holds the buttons for one row's menu in the order they are added; the list's adapter fills a
 * fresh one through the creator each time it builds a row.
 */
package com.landavio.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a row shows when swiped left.
 */
public class SwipeMenu {
	private Context mContext;
	/**
	 * The order of this list is the order the buttons appear after the row's content, and each
	 * button's position in it is the index passed to the click listener.
	 */
	private List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

	public SwipeMenu(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public void addMenuItem(SwipeMenuItem item) {
		mItems.add(item);
	}

	/**
	 * Returns the list itself rather than a copy, so adding to it also adds buttons.
	 */
	public List<SwipeMenuItem> getMenuItems() {
		return mItems;
	}
}
