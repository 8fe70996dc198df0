/*
 * Extends ListView with a pinned header and swipe-to-delete rows. The header set by
 * setPinnedHeader is measured and laid out here but never added as a child; dispatchDraw paints it
 * over the rows, and controlPinnedHeader asks a PinnedHeaderAdapter where to place it for the
 * first visible row. When deleting is on, swipes scroll a row's content sideways to reveal an area
 * at its right edge, and only one row stays open at a time.
 */
package com.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The record lists: a section header that stays pinned at the top, and rows that slide left to
 * show their delete area (getRightViewWidth wide) when deleting is on.
 */
public class HistoryListView extends ListView {
	/**
	 * An adapter implements this to say whether the header for a position is hidden, fully shown,
	 * or pushed up as its row scrolls away.
	 */
	public interface PinnedHeaderAdapter {
		int PINNED_HEADER_GONE = 0;
		int PINNED_HEADER_VISIBLE = 1;
		int PINNED_HEADER_PUSHED_UP = 2;

		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
	}

	private View mHeaderView;
	private boolean mHeaderViewVisible;
	private int mRightViewWidth;
	private boolean deleteItem;
	private float mDownX;
	/**
	 * The row left open by the last left swipe; it is closed when a touch starts on another row.
	 */
	public View mPreItemView;
	private View mCurrentItemView;

	public HistoryListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 80 dp in pixels, for example 160 at density 2.
		mRightViewWidth = (int) (80 * context.getResources().getDisplayMetrics().density);
	}

	public int getRightViewWidth() {
		return mRightViewWidth;
	}

	public void setDeleteItem(boolean deleteItem) {
		this.deleteItem = deleteItem;
	}

	public void setPinnedHeader(View view) {
		mHeaderView = view;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
			controlPinnedHeader(getFirstVisiblePosition());
		}
	}

	/** Shows, pushes up or hides the pinned header for the first visible row. */
	public void controlPinnedHeader(int position) {
		// Does nothing until both a header view and a PinnedHeaderAdapter are present.
		if (mHeaderView == null || !(getAdapter() instanceof PinnedHeaderAdapter)) return;
		PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) getAdapter();
		switch (adapter.getPinnedHeaderState(position)) {
		case PinnedHeaderAdapter.PINNED_HEADER_GONE:
			mHeaderViewVisible = false;
			break;
		case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
			adapter.configurePinnedHeader(mHeaderView, position, 255);
			// The header is laid out at the top again only if an earlier push-up moved it.
			if (mHeaderView.getTop() != 0) mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
			mHeaderViewVisible = true;
			break;
		case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
			View firstView = getChildAt(0);
			int height = mHeaderView.getHeight();
			// Example: header 60 tall, first row's bottom at 45, gives y = -15, so the header's
			// bottom meets that row's bottom.
			int y = firstView == null || firstView.getBottom() >= height ? 0 : firstView.getBottom() - height;
			adapter.configurePinnedHeader(mHeaderView, position, 255);
			mHeaderView.layout(0, y, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight() + y);
			mHeaderViewVisible = true;
			break;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The header is drawn after the rows so it covers them.
		if (mHeaderViewVisible) drawChild(canvas, mHeaderView, getDrawingTime());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!deleteItem) return super.onTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			// pointToPosition gives -1 off any row, and getChildAt returns null for an
			// out-of-range index, so mCurrentItemView can be null.
			mCurrentItemView = getChildAt(pointToPosition((int) ev.getX(), (int) ev.getY()) - getFirstVisiblePosition());
			if (mPreItemView != null && mPreItemView != mCurrentItemView) hiddenRight(mPreItemView);
			break;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - mDownX;
			// A swipe must exceed half the delete width, 80 pixels when it is 160; shorter moves
			// fall through to the list as normal clicks or scrolls. Returning true consumes the
			// release.
			if (mCurrentItemView != null && Math.abs(dx) > mRightViewWidth / 2) {
				if (dx < 0) {
					mCurrentItemView.scrollTo(mRightViewWidth, 0);
					mPreItemView = mCurrentItemView;
				} else {
					hiddenRight(mCurrentItemView);
				}
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** Slides a row back so its delete area is hidden. */
	public void hiddenRight(View view) {
		if (view != null) view.scrollTo(0, 0);
	}
}
