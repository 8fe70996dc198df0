// Stand-in for MagicIndicator: a rounded line under the selected tab that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is as wide as the tab. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line is as wide as the tab's content. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line is lineWidth wide, centred on the tab. */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private int color = 0xFFFF0000;
    private List<Rect> tabs = new ArrayList<>();
    private final RectF line = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** Distance of the line from the bottom edge. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    /** Eases the line's leading edge while it moves to the next tab. */
    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator;
    }

    /** The line's colour (the first colour given). */
    public void setColors(Integer... colors) {
        // Only the first colour is kept, whereas the library blends between the colours of
        // neighbouring tabs as the pager scrolls.
        if (colors.length > 0) {
            color = colors[0];
        }
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> tabs) {
        this.tabs = tabs;
    }

    private float[] edges(Rect tab) {
        float center = tab.exactCenterX();
        float half;
        if (mode == MODE_EXACTLY) {
            half = lineWidth / 2;
        } else if (mode == MODE_WRAP_CONTENT) {
            // Takes the content as 70% of the tab width, whereas the library uses the title view's
            // measured content bounds.
            half = tab.width() * 0.35f;
        } else {
            half = tab.width() / 2f;
        }
        return new float[]{center - half, center + half};
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        if (tabs.isEmpty()) {
            return;
        }
        float[] from = edges(tabs.get(Math.max(0, Math.min(position, tabs.size() - 1))));
        float[] to = edges(tabs.get(Math.max(0, Math.min(position + 1, tabs.size() - 1))));
        float left = from[0] + (to[0] - from[0]) * startInterpolator.getInterpolation(positionOffset);
        float right = from[1] + (to[1] - from[1]) * endInterpolator.getInterpolation(positionOffset);
        line.set(left, getHeight() - yOffset - lineHeight, right, getHeight() - yOffset);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(color);
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
