/*
 * Draws a static chart background: six dashed horizontal grid lines, five time labels up the left
 * side and five distance labels along the bottom. The label scales are picked from how many
 * entries the pace list holds; only its size is read, not its values. A pre-draw listener keeps
 * the view size and proportional margins current. draw hands its canvas to drawLine through a
 * field, and drawLine rebuilds the paints before every pass.
 */
package com.dravitro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SportLinePace extends View {


    private float height;
    private float width;
    private float marginTop;
    private float marginBottom;
    private float marginLeft;
    private float marginRight;

    private Paint bgLinePaint;
    private Paint leftDataPaint;
    private Paint bottomDataPaint;
    private Paint circlePaint;
    private Paint dataLinePaint;
    Canvas canvas;

    /**
     * Read only through size() in drawLine, so a null list passed to the setter makes the next
     * draw throw NullPointerException.
     */
    private List<Integer> paceSecond = new ArrayList<>();

    public void setPaceSecond(List<Integer> paceSecond) {
        // Keeps the caller's list itself and invalidates, so the labels rescale on the next draw.
        this.paceSecond = paceSecond;
        invalidate();
    }

    public SportLinePace(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizeData();
        initData();
    }

    private void initData() {
        bgLinePaint = new Paint();
        bgLinePaint.setStyle(Paint.Style.STROKE);
        bgLinePaint.setAntiAlias(true);
        bgLinePaint.setColor(Color.parseColor("#D5D5D5"));
        leftDataPaint = new Paint();
        leftDataPaint.setAntiAlias(true);
        leftDataPaint.setColor(Color.BLACK);
        bottomDataPaint = new Paint();
        bottomDataPaint.setAntiAlias(true);
        bottomDataPaint.setColor(Color.BLACK);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // setFlags replaces all flags, so this paint ends up with dither only and without
        // anti-aliasing.
        circlePaint.setFlags(Paint.DITHER_FLAG);
        dataLinePaint = new Paint();
        dataLinePaint.setColor(Color.argb(255, 243, 128, 27));
    }

    /**
     * 初始化视图尺寸
     */
    private void initSizeData() {
        ViewTreeObserver observer = getViewTreeObserver();
        // Runs before each frame and recomputes the margins: 3% of width left and right, 10% of
        // height top and bottom.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            boolean resh = false;

            @Override
            public boolean onPreDraw() {
                height = getMeasuredHeight();
                width = getMeasuredWidth();
                marginLeft = width * .03f;
                marginRight = marginLeft;
                marginTop = height * .1f;
                marginBottom = height * .1f;
                // Sizes are first known here, so that first frame is cancelled and redrawn with
                // the margins set.
                if (!resh) {
                    resh = true;
                    invalidate();
                    return false;
                }
                return true;
            }
        });
    }

    private void drawLine() {
        // Recreated every pass, so the dash effect below is set on fresh paints.
        initData();

        Path pathAll = new Path();
        float[] rhythm = {3, 3, 3, 3};
        PathEffect pathEffect = new DashPathEffect(rhythm, 3);
        bgLinePaint.setPathEffect(pathEffect);
        for (int i = 5; i >= 0; i--) {
            // Plot height is split into six steps; with height 600 the margins are 60 and the step
            // is 80, giving lines at y 460, 380 and so on up to 60.
            pathAll.moveTo(marginLeft, (height - marginTop - marginBottom)
                    / 1f / 6 * i + marginTop);
            pathAll.lineTo(width - marginRight, (height - marginTop
                    - marginBottom) / 1f / 6 * i
                    + marginTop);
            canvas.drawPath(pathAll, bgLinePaint);
            pathAll.reset();

        }

        // 左边显示数据
        String NewformatTime;
        for (int i = 0; i < 5; i++) {
            // Time step per label is 150, 200 or 300 times 1000 for fewer than 5, 5 to 9, or at
            // least 10 entries; seven entries give 0, 200000 and so on up to 800000.
            if (paceSecond.size() >= 5 && paceSecond.size() < 10) {
                NewformatTime = DateTimeUtils.NewformatTime(200 * i * 1000);
                // Label i sits at step 6 - i, so with height 600 the labels run from y 540 up to
                // 220.
                canvas.drawText(NewformatTime, marginLeft + width * 0.01f,
                        (height - marginTop - marginBottom)
                            / 6 * (6 - i) + marginTop, leftDataPaint);
            } else if (paceSecond.size() >= 10) {
                NewformatTime = DateTimeUtils.NewformatTime(300 * i * 1000);
                canvas.drawText(NewformatTime, marginLeft + width * 0.01f,
                        (height - marginTop - marginBottom)
                            / 6 * (6 - i) + marginTop, leftDataPaint);
            } else {
                NewformatTime = DateTimeUtils.NewformatTime(150 * i * 1000);
                canvas.drawText(NewformatTime, marginLeft + width * 0.01f,
                        (height - marginTop - marginBottom)
                            / 6 * (6 - i) + marginTop, leftDataPaint);
            }
        }
        // 底部显示数据
        for (int i = 0; i < 5; i++) {
            // Distance step is 1, 5 or 10 km for fewer than 5, 5 to 29, or at least 30 entries.
            if (paceSecond.size() >= 5 && paceSecond.size() < 30) {
                // Labels are a fifth of the width apart; width 1000 puts them at x 30, 230 and so
                // on up to 830, on the baseline at height minus marginTop.
                canvas.drawText(i * 5 + "km", marginLeft
                                + i * width * 0.2f,
                        height - marginTop,
                        bottomDataPaint);
            } else if (paceSecond.size() >= 30) {
                canvas.drawText(i * 10 + "km", marginLeft
                                + i * width * 0.2f,
                        height - marginTop,
                        bottomDataPaint);
            } else {
                canvas.drawText(i  + "km", marginLeft
                                + i * width * 0.2f,
                        height - marginTop,
                        bottomDataPaint);
            }

        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // drawLine paints through this field, so it holds a usable canvas only while draw runs.
        this.canvas = canvas;
        drawLine();
    }
}
