// Stand-in for XPopup: a popup drawn as a bubble, with its arrow up, just under the builder's atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

public class BubbleAttachPopupView extends BasePopupView {
    private int arrowOffset;
    private int arrowWidth;
    private int bubbleColor = 0xFFFFFFFF;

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
        if (popupInfo.atView != null) {
            int[] at = new int[2];
            popupInfo.atView.getLocationInWindow(at);
            params.leftMargin = Math.max(0, at[0] + popupInfo.offsetX);
            params.topMargin = at[1] + popupInfo.atView.getHeight() + popupInfo.offsetY;
        }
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
                RectF body = new RectF(getBounds().left, getBounds().top + arrowHeight, getBounds().right, getBounds().bottom);
                canvas.drawRoundRect(body, arrowHeight, arrowHeight, paint);
                float tip = Math.max(arrowWidth / 2f, Math.min(body.right - arrowWidth / 2f, body.centerX() + arrowOffset));
                Path arrow = new Path();
                arrow.moveTo(tip - arrowWidth / 2f, body.top);
                arrow.lineTo(tip, getBounds().top);
                arrow.lineTo(tip + arrowWidth / 2f, body.top);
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
