// Stand-in for XPopup: a popup drawn as a bubble by the builder's atView, its arrow pointing at it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class BubbleAttachPopupView extends BasePopupView {
    private int arrowOffset;
    private int arrowWidth;
    private int bubbleColor = 0xFFFFFFFF;
    /** Where the arrow is: at the top (the bubble under its view) or the bottom, this far from the bubble's left. */
    private boolean arrowUp = true;
    private int arrowAt;

    public BubbleAttachPopupView(Context context) {
        super(context);
        arrowWidth = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    /** Shift of the arrow from the bubble's middle, in px. */
    public BubbleAttachPopupView setArrowOffset(int offset) {
        arrowOffset = offset;
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        arrowWidth = width;
        return this;
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleColor = color;
        return this;
    }

    @Override
    protected void placeContent(LayoutParams params) {
        params.gravity = Gravity.TOP | Gravity.START;
    }

    /**
     * As the library places it once the screen is laid out: under the atView, or over it when there is no room below
     * (10dp kept free), lined up with its left edge when it lies on the left half, else with its right edge; the arrow
     * points at the atView's middle.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getContainer();
        View at = popupInfo.atView;
        if (content == null || at == null || !at.isAttachedToWindow()) return;
        int[] mine = new int[2], its = new int[2];
        getLocationInWindow(mine);
        at.getLocationInWindow(its);
        Rect rect = new Rect(its[0] - mine[0], its[1] - mine[1], its[0] - mine[0] + at.getWidth(), its[1] - mine[1] + at.getHeight());
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        boolean up = rect.bottom + h > getHeight() - 10 * getResources().getDisplayMetrics().density;
        int x = rect.centerX() < getWidth() / 2 ? rect.left + popupInfo.offsetX : rect.right - w + popupInfo.offsetX;
        int y = up ? rect.top - h - popupInfo.offsetY : rect.bottom + popupInfo.offsetY;
        arrowUp = !up;
        arrowAt = rect.centerX() - x;
        int arrowHeight = arrowWidth / 2;
        content.setPadding(arrowHeight, arrowHeight * (up ? 1 : 2), arrowHeight, arrowHeight * (up ? 2 : 1));
        content.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        content.layout(x, y, x + w, y + h);
    }

    @Override
    protected void onCreate() {
        int arrowHeight = arrowWidth / 2;
        getContainer().setPadding(arrowHeight, arrowHeight * 2, arrowHeight, arrowHeight);
        getContainer().setBackground(new Drawable() {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(Canvas canvas) {
                paint.setColor(bubbleColor);
                Rect b = getBounds();
                RectF body = new RectF(b.left, b.top + (arrowUp ? arrowHeight : 0), b.right, b.bottom - (arrowUp ? 0 : arrowHeight));
                canvas.drawRoundRect(body, arrowHeight, arrowHeight, paint);
                float tip = Math.max(arrowWidth / 2f, Math.min(body.right - arrowWidth / 2f, arrowAt + arrowOffset));
                float base = arrowUp ? body.top : body.bottom;
                Path arrow = new Path();
                arrow.moveTo(tip - arrowWidth / 2f, base);
                arrow.lineTo(tip, arrowUp ? b.top : b.bottom);
                arrow.lineTo(tip + arrowWidth / 2f, base);
                arrow.close();
                canvas.drawPath(arrow, paint);
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        });
    }
}
