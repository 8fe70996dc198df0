/*
 * Draws a half ring whose centre sits on the view's bottom edge. Both arcs start at 180° (the left
 * end) and sweep clockwise over the top, the grey one fully and the coloured one by the stored
 * share.
 */
package landavio.xm.landavio.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Speed dial of the course video screen: a grey half ring with a coloured arc swept to the given
 * share (0..1) of it.
 */
public class ArcProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float roate;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
    }

    public void setRoate(float roate) {
        // Clamps the value, so 1.3 becomes 1 and -0.2 becomes 0. It does not redraw; the new value
        // shows only after something invalidates the view.
        this.roate = Math.max(0, Math.min(1, roate));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 400×150 view gives min(200, 150) − 8 = 142, which keeps the 12 px stroke
        // inside the bounds.
        float r = Math.min(getWidth() / 2f, getHeight()) - 8;
        oval.set(getWidth() / 2f - r, getHeight() - r, getWidth() / 2f + r, getHeight() + r);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 180, 180, false, paint);
        paint.setColor(Color.rgb(255, 120, 0));
        canvas.drawArc(oval, 180, 180 * roate, false, paint);
    }
}
