/*
 * Draws a circular progress indicator from two bitmaps. It draws progress1 centred horizontally at
 * the top, then clips to a wedge that starts at 105 degrees and sweeps offset degrees, and draws
 * progress2 through that clip. setBitmap must supply both bitmaps before anything is drawn.
 * setBitmap does not invalidate, so a later setProgress or layout pass triggers the first draw.
 */
package com.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleBar extends View{
    private Bitmap progress1,progress2;
    private Paint paint = new Paint();
    private RectF oval = new RectF();
    private float offset;

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = canvas.getWidth();
        if(progress1 != null && progress2 != null){
            int width1 = progress1.getWidth();
            int height1 = progress1.getHeight();

            canvas.drawBitmap(progress1, w/2-width1/2, 0, paint);
            Path path = new Path();
            // The oval is 5% taller than the bitmap, so the wedge centre sits slightly below the
            // bitmap's middle.
            oval.set(w/2-width1/2, 0, w/2+width1/2, height1*1.05f);
            path.addArc(oval,105,offset);
            // Drawing to the centre closes the arc into a pie slice, and only the part of
            // progress2 inside it shows.
            path.lineTo(w/2,height1*1.05f/2);
            canvas.clipPath(path);
            canvas.drawBitmap(progress2,w/2-width1/2, 0, paint);
        }

    }
    public void setProgress(int progress){
        // Maps 0 to 100 onto a 0 to 330 degree sweep with integer arithmetic. Example: 33 gives
        // 10890 / 100 = 108 degrees, and 100 gives 330.
        offset = progress*330/100;
        invalidate();
    }
    public void setBitmap(Bitmap bt1,Bitmap bt2){
        this.progress1 = bt1;
        this.progress2 = bt2;
    }
}
