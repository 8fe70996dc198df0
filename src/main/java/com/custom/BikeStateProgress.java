/*
 * Draws columns of stacked horizontal segments; column i shows value.get(i) segments. The width is
 * split into 79 units, and each column takes 3 units plus a 1-unit gap. The height minus 20px is
 * split into 96 units, with segments 6 units apart and 5 units thick. setProgramValue flips
 * isNeedZero on every call, so the column for the current minute of runTime is hidden on every
 * other call.
 */
package com.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BikeStateProgress extends View {
    private List<Integer> value = new ArrayList<Integer>();
    private Paint paint1;
    int color;
    private int mRunTime = 0;
    private boolean isNeedZero = false;

    public BikeStateProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = Color.rgb(222, 222, 222);

        paint1 = new Paint();
        paint1.setColor(color);

        // Starts with 20 columns of one segment each, which matches the modulo-20 column index in
        // onDraw.
        for (int i = 0; i < 20; i++) {
            value.add(1);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        float xy = w / 79f;
        float hy = (h - 20) / 96f;
        paint1.setStrokeWidth(5 * hy);
        for (int i = 0; i < value.size(); i++) {

            // The current minute picks the hidden column. Example: runTime 125 gives (125 / 60) %
            // 20 = 2, so the third column is skipped while isNeedZero is true.
            if (i == (mRunTime / 60) % 20 && isNeedZero) {
                continue;
            }

            for (int j = 0; j < value.get(i); j++) {
                // Segment j is drawn 6 units above segment j - 1, starting 10px above the bottom
                // edge.
                canvas.drawLine(4 * xy * i, h - 6 * hy * j - 10, 4 * xy * (i + 1) - xy,
                        h - 6 * hy * j - 10, paint1);
            }
        }
    }

    public void setProgramValue(ArrayList values, int runTime) {
        // Stores the caller's raw list, so its elements must be Integers or the unboxing in onDraw
        // fails.
        value = values;
        if (isNeedZero) {
            isNeedZero = false;
        } else {
            isNeedZero = true;
        }
        mRunTime = runTime;
        invalidate();
    }
}
