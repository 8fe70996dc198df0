/*
 * Adds paging to the swipe-to-refresh layout. On first layout it finds its ListView child and
 * listens to its scrolling. When the last row is fully on screen it sets the loading flag and
 * calls the load listener once. The caller clears the flag with setLoading(false) when the page
 * arrives, which allows the next load.
 */
package com.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Pull down to refresh, and loads the next page when its list is scrolled to the end.
 */
public class MyRefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
	private ListView mListView;
	private OnLoadListener mOnLoadListener;
	private boolean isLoading;

	public interface OnLoadListener {
		void onLoad();
	}

	public MyRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The ListView is looked up only once; if there are several ListView children, the last
		// one found is kept.
		if (mListView == null && getChildCount() > 0) {
			for (int i = 0; i < getChildCount(); i++) {
				if (getChildAt(i) instanceof ListView) {
					mListView = (ListView) getChildAt(i);
					mListView.setOnScrollListener(this);
				}
			}
		}
	}

	public void setOnLoadListener(OnLoadListener loadListener) {
		mOnLoadListener = loadListener;
	}

	public void setLoading(boolean loading) {
		isLoading = loading;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: 20 rows with rows 15 to 19 shown gives 15 + 5 = 20, and the last child's bottom
		// must also lie within the list. firstVisibleItem > 0 keeps a list that fits on one screen
		// from loading.
		if (mOnLoadListener != null && !isLoading && !isRefreshing() && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount == totalItemCount && view.getChildAt(visibleItemCount - 1) != null
				&& view.getChildAt(visibleItemCount - 1).getBottom() <= view.getHeight() && firstVisibleItem > 0) {
			// The flag is set before onLoad so the scroll events that follow don't trigger a
			// second load.
			setLoading(true);
			mOnLoadListener.onLoad();
		}
	}
}
