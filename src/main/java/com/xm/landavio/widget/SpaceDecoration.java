package com.xm.landavio.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Adds spacing around RecyclerView items for linear, grid and staggered-grid layouts. Headers and
 * footers of a BaseQuickAdapter are kept out of the item spacing.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private int headerCount = -1;
    private int footerCount = Integer.MAX_VALUE;
    private int space;
    private boolean mPaddingEdgeSide = true;
    private boolean mPaddingStart = true;
    private boolean mPaddingHeaderFooter = false;
    private boolean paddingTopBottom = true;
    private boolean mPaddingEnd = true;

    public SpaceDecoration(int space) {
        this.space = space;
        this.headerCount = 0;
        this.footerCount = 0;
    }

    public SpaceDecoration setPaddingEdgeSide(boolean paddingEdgeSide) {
        mPaddingEdgeSide = paddingEdgeSide;
        return this;
    }

    public SpaceDecoration setPaddingStart(boolean paddingStart) {
        mPaddingStart = paddingStart;
        return this;
    }

    public SpaceDecoration setPaddingEnd(boolean paddingEnd) {
        mPaddingEnd = paddingEnd;
        return this;
    }

    public SpaceDecoration setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        mPaddingHeaderFooter = paddingHeaderFooter;
        return this;
    }

    public SpaceDecoration setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
        return this;
    }

    public SpaceDecoration setFooterCount(int footerCount) {
        this.footerCount = footerCount;
        return this;
    }

    public SpaceDecoration setPaddingTopBottom(boolean paddingTopBottom) {
        this.paddingTopBottom = paddingTopBottom;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // Only a BaseQuickAdapter supplies header and footer counts. With any other adapter, every
        // position is treated as an item.
        int headerCount = 0;
        int footerCount = 0;
        if (parent.getAdapter() instanceof BaseQuickAdapter) {
            headerCount = ((BaseQuickAdapter) parent.getAdapter()).getHeaderLayoutCount();
            footerCount = ((BaseQuickAdapter) parent.getAdapter()).getFooterLayoutCount();
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = 0;
        int orientation = 0;
        int spanIndex = 0;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
            orientation = gridLayoutManager.getOrientation();
            spanCount = gridLayoutManager.getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            orientation = gridLayoutManager.getOrientation();
            spanCount = gridLayoutManager.getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager gridLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
            orientation = gridLayoutManager.getOrientation();
            spanCount = 1;
            spanIndex = 0;
        }
        // Items are positions in [headerCount, itemCount - footerCount). NO_POSITION (-1) is below
        // this range, so it takes the header/footer branch.
        if (itemPosition >= headerCount && itemPosition < (parent.getAdapter().getItemCount() - footerCount)) {
            if (orientation == RecyclerView.VERTICAL) {
                // All columns must come out equally wide, so each cell's left plus right must
                // equal averageWidth - columnWidth. Example: width 1000, space 20, 3 spans, edge
                // on: columnWidth 306.67, averageWidth 333.33. Lefts are 20, 13 and 6, and rights
                // are 6, 13 and 20, so every gap is about 20.
                float columnWidth = (parent.getWidth() - space * ((mPaddingEdgeSide ? 1 : -1) + spanCount)) / ((float) spanCount);
                float averageWidth = parent.getWidth() / ((float) spanCount);
                float startSpace = mPaddingEdgeSide ? space : 0;
                outRect.left = (int) (startSpace + (space + columnWidth) * spanIndex - spanIndex * averageWidth);
                // Right is computed from the already truncated int left, so rounding loses at most
                // a pixel per gap.
                outRect.right = (int) (averageWidth - outRect.left - columnWidth);
                if (paddingTopBottom) {
                    // Only the first spanCount items after the headers get top space, and only
                    // when mPaddingStart is set. Every item gets bottom space, so rows stay
                    // separated.
                    if (itemPosition - headerCount < spanCount && mPaddingStart) {
                        outRect.top = space;
                    }
                    outRect.bottom = space;
                } else {
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            } else {
                float rowHeight = (parent.getHeight() - space * ((mPaddingEdgeSide ? 1 : -1) + spanCount)) / ((float) spanCount);
                float averageHeight = parent.getHeight() / ((float) spanCount);
                float startSpace = mPaddingEdgeSide ? space : 0;
                float top = startSpace + (space + rowHeight) * spanIndex - spanIndex * averageHeight;
                if (paddingTopBottom) {
                    // The same split along the height. Here the leading share goes to bottom and
                    // the remainder to top.
                    outRect.bottom = (int) top;
                    outRect.top = (int) (averageHeight - outRect.bottom - rowHeight);
                } else {
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
                if (itemPosition - headerCount < spanCount && mPaddingStart) {
                    outRect.left = space;
                }
                // The last adapter position is counted including footers, so with footers present,
                // every item gets right space.
                if (itemPosition != (parent.getAdapter().getItemCount() - 1)) {
                    outRect.right = space;
                }
            }
        } else {
            // Without mPaddingHeaderFooter, headers and footers keep the zero offsets RecyclerView
            // passes in.
            if (mPaddingHeaderFooter) {
                if (orientation == RecyclerView.VERTICAL) {
                    outRect.left = mPaddingEdgeSide ? space : 0;
                    outRect.right = mPaddingEdgeSide ? space : 0;
                    outRect.top = mPaddingStart ? space : 0;
                } else {
                    outRect.bottom = mPaddingEdgeSide ? space : 0;
                    outRect.top = mPaddingEdgeSide ? space : 0;
                    outRect.left = mPaddingStart ? space : 0;
                }
            }
        }

    }
}
