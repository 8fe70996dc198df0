/*
 * Draws a horizontal progress bar: a flat background rectangle, then a gradient-filled rectangle
 * spanning currentCount/maxCount of the width, then a white 5-pixel marker at targetValue when it
 * is positive. onMeasure stores mWidth and mHeight, which onDraw uses for every rectangle.
 * setCurrentCount clamps to maxCount and requests a redraw, so setMaxCount must come first for the
 * clamp to use the new limit.
 */
package com.xm.landavio.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.xm.landavio.R;

/**
 * 包含渐变颜色的进度条
 */
public class FSTargetGradientPGBar extends View {

    private float maxCount = 100; //最大进度
    public int bgColor = Color.parseColor("#31333E"); //底色
    private Context mContext;
    private float currentCount; //当前进度
    private int mWidth; //宽
    private int mHeight; //高
    public int lineStartColor = Color.parseColor("#676BFF");//开始颜色
    public int lineEndColor = Color.parseColor("#3AE5F4");  //结束颜色

    public float targetValue;       //目标值
    private LinearGradient linearGradient;

    public FSTargetGradientPGBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Only this constructor reads a styled attribute; the other two keep the field's default
        // background colour.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        // When the attribute is absent, the background becomes opaque white rather than the
        // field's default.
        bgColor = typedArray.getColor(4, 0xFFFFFFFF);
        typedArray.recycle();
    }

    public FSTargetGradientPGBar(Context context) {
        super(context);
        initView(context);
    }

    public FSTargetGradientPGBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint roundPaint = new Paint();
        roundPaint.setAntiAlias(true);  //抗锯齿
        roundPaint.setColor(bgColor);
        RectF rectFBg = new RectF(0, 0, mWidth, mHeight);
        canvas.drawRoundRect(rectFBg, 0, 0, roundPaint);//矩形形式  ,椭圆度
        // For example, currentCount 30, maxCount 100 and mWidth 200 give a percent of 0.3, so the
        // filled rectangle spans 0 to 60 px.
        float percent = (float) currentCount / maxCount;
        final RectF rectF = new RectF(0, 0, mWidth * percent, mHeight);
        // With a shader set, the paint colour only supplies alpha, so opaque white leaves the
        // gradient fully visible.
        roundPaint.setColor(0xFFFFFFFF);
        roundPaint.setShader(getLinearGradient());
        canvas.drawRoundRect(rectF, 0, 0, roundPaint);//矩形形式  ,椭圆度


        //画目标值
        if (targetValue > 0) {
            // For example, targetValue 80 of 100 on a 200 px bar places the marker from 160 to 165
            // px.
            float targetPercent = targetValue / maxCount;
            final RectF rectF1 = new RectF(mWidth * targetPercent - 0, 0, mWidth * targetPercent - 0 + 5, mHeight);
            final Paint rectfPaint = new Paint();
            rectfPaint.setColor(Color.WHITE);
            canvas.drawRoundRect(rectF1, 0, 0, rectfPaint);
        }

        if (maxCount != currentCount) {
            RectF rectF2 = new RectF(mWidth * percent - 0, 0, mWidth * percent, mHeight);
            roundPaint.setShader(getLinearGradient());
            canvas.drawRect(rectF2, roundPaint);
        }
    }

    private Shader getLinearGradient() {
        // The shader is created once with the width at first draw; later size or colour changes do
        // not rebuild it.
        if (linearGradient == null) {
            linearGradient = new LinearGradient(0, 0, getWidth(), mHeight, new int[]{lineStartColor, lineEndColor}, null, Shader.TileMode.CLAMP);
        }
        return linearGradient;
    }


    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The ±0.5 rounds half away from zero, so 18 dip at density 2.75 gives 49.5 + 0.5, which
        // becomes 50 px.
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }


    public void setMaxCount(float maxCount) {
        // This neither redraws nor re-clamps an existing currentCount.
        this.maxCount = maxCount;
    }

    public void setCurrentCount(float currentCount) {
        this.currentCount = currentCount > this.maxCount ? this.maxCount : currentCount;
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    public float getCurrentCount() {
        return currentCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width yields zero, leaving nothing visible.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }

        // If the parent does not fix the height, it defaults to 18 dip.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(18);
        } else {
            mHeight = heightSize;
        }

        setMeasuredDimension(mWidth, mHeight);
    }

}
