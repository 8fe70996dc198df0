/*
 * Paints a band with a flat top and an arc below, rebuilt from the current size on each draw.
 */
package com.xm.landavio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.xm.landavio.R;

/**
 * The sport home's header background: a band in the menu colour whose lower edge bows down in an
 * arc.
 */
public class FSArcBgView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path path = new Path();

    public FSArcBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.menu_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        path.reset();
        path.lineTo(width, 0);
        path.lineTo(width, height / 2);
        // The control point lies below the view, but a quadratic curve's midpoint is a quarter of
        // each end plus half the control: at height 100 that is 12.5 + 75 + 12.5 = 100, so the arc
        // just touches the bottom edge.
        path.quadTo(width / 2, height * 1.5f, 0, height / 2);
        path.close();
        canvas.drawPath(path, paint);
    }
}
