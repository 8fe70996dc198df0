/*
 * Draws a 270-degree grey track arc with a gradient-coloured progress arc over it, plus a value
 * string and a unit string below the arc's centre. setValue stores the clamped sweep and the
 * texts, then starts a ValueAnimator from the last animated angle toward a target derived from the
 * value's share of maxAngle. Each animation frame writes currentAngle and invalidates the view, so
 * onDraw runs again. Paints and shaders are rebuilt on every draw, and onMeasure falls back to 200
 * px when the parent sets no size limit.
 */
package com.xm.landavio.sport.device.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.util2.MathUtils;

import com.landavio.R;

import java.text.DecimalFormat;

public class FitArcProgressView extends View {
    /**
     * Written only by the animator's update listener; it starts at 0 and becomes the start point
     * of the next animation.
     */
    public float currentAngle = 0;
    /**
     * Full-scale value: setValue clamps sweepAngle to it and divides by it for the animation
     * target, and onDraw divides stopAngles by it to get gradient positions.
     */
    public float maxAngle = 270;
    public float sweepAngle = 0;
    /**
     * Field initialisers run after the super constructor, so dpToPx can already reach the
     * context's display metrics here.
     */
    public float textSize = dpToPx(15);
    public float centerTextSize = dpToPx(32);
    public float unitTextSize = dpToPx(30);
    public float startAngle = 0;
    public float animationStart = 180;
    public int arcOffset = dpToPx(10);
    /**
     * At least 20 px, or the text size in px if that is larger; it insets the arc's bounding
     * square from the left and top edges.
     */
    public int padding = (int) Math.max(20, textSize);
    public ValueAnimator animator;
    private DecimalFormat format = new DecimalFormat("0.0");
    public int[] gradientColors = {getResources().getColor(R.color.colorAccent5), getResources().getColor(R.color.colorAccent4),getResources().getColor(R.color.colorAccent6),getResources().getColor(R.color.colorAccent6),getResources().getColor(R.color.colorAccent5)};
    public float[] gradientPositions = new float[gradientColors.length];
    /**
     * onDraw turns each stop angle into a gradient position by dividing by maxAngle and passing
     * the result to MathUtils.round with 2, e.g. 90 / 270 ≈ 0.333.
     */
    public float[] stopAngles = {90f, 189.9f, 219.6f, 241.2f, 279.0f};
    public String valueText = "";
    public String unitText = "";
    public int animationDuration = 1000;

    public FitArcProgressView(Context context) {
        super(context);
    }

    public FitArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The first argument uses the same units as maxAngle; the drawn arc uses the clamped value at
     * once, while only currentAngle is animated.
     */
    public void setValue(float currentAngle, String valueString, String unitText) {
        this.sweepAngle = currentAngle > maxAngle ? maxAngle : currentAngle;
        this.valueText = valueString;
        this.unitText = unitText;
        float fildValue = MathUtils.round((currentAngle / maxAngle), 2);
        // For example, with the default maxAngle of 270, a value of 135 gives a fraction of 0.5
        // and a target of 90; any fraction above 1 caps the target at 180.
        float toAngle = fildValue > 1 ? 180 * 1 : 180 * fildValue;
        String dvalue =  currentAngle + "";
        // Starting from the field rather than the parameter lets a new call continue from wherever
        // the previous animation had reached.
        this.animationStart = this.currentAngle;
        animateTo(animationStart, toAngle, animationDuration);
    }

    private void setCurrentAngle(float currentAngle) {
        this.currentAngle = currentAngle;
    }

    public final void animateTo(float from, float to, int duration) {
        if (animator != null) {
            // Cancelling first keeps two animators from writing currentAngle at the same time.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                FitArcProgressView.this.setCurrentAngle((Float) animation.getAnimatedValue());
                FitArcProgressView.this.invalidate();
            }
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int radius = (Math.min(getHeight() / 2, getWidth() / 2));

        //画底部灰色弧
        Paint arcPaint = new Paint();
        arcPaint.setColor(getResources().getColor(R.color.colordefault));
        arcPaint.setStrokeCap(Paint.Cap.ROUND);


        // The arc's square depends on the height only. For example, a height of 300 with padding
        // 40 gives a 220 px square spanning 40 to 260, so rfill is 110 and the centre is (150,
        // 150).
        int outWidth = getHeight() - 2 * padding;   // 外圈宽度
        float left,top,right,bottom,strokeWidth;
        left = padding;
        top = padding;
        // Integer division drops an odd pixel, so an outWidth of 221 gives a 220 px side.
        right = left + outWidth / 2 * 2;
        bottom = top + outWidth / 2 * 2;
        int rfill = outWidth / 2;   // 弧半径
            RectF oval=new RectF(left, top, right, bottom);
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setAntiAlias(true);// 设置画笔的锯齿效果;
            strokeWidth = 20;
            arcPaint.setStrokeWidth(strokeWidth);
            // Android angles run clockwise from 3 o'clock, so this starts at the lower left and
            // sweeps 270 degrees to the lower right, leaving a gap at the bottom.
            canvas.drawArc(oval,135, 270, false, arcPaint);


            // 画内圈弧，这里设置填充值
            Paint arcPaint2 = new Paint();
            arcPaint2.setStyle(Paint.Style.STROKE);
            arcPaint2.setAntiAlias(true);// 设置画笔的锯齿效果;
            strokeWidth = 20;
            arcPaint2.setStrokeWidth(strokeWidth);
            arcPaint2.setStrokeCap(Paint.Cap.ROUND);

            LinearGradient gradient = new LinearGradient(0, 0, getWidth(), getWidth(),
                    gradientColors, gradientPositions, Shader.TileMode.MIRROR);
            gradientPositions[0] = MathUtils.round(stopAngles[0] / maxAngle, 2);
            gradientPositions[1] = MathUtils.round(stopAngles[1] / maxAngle, 2);
            gradientPositions[2] = MathUtils.round(stopAngles[2] / maxAngle, 2);
            gradientPositions[3] = MathUtils.round(stopAngles[3] / maxAngle, 2);
            gradientPositions[4] = MathUtils.round(stopAngles[4] / maxAngle, 2);

            // The sweep gradient is centred on the arc centre; its zero position sits at 3
            // o'clock, and the 270-degree rotation moves it to 12 o'clock.
            SweepGradient sweepGradient = new SweepGradient(padding + rfill, padding + rfill, gradientColors, gradientPositions);
            Matrix matrix = new Matrix();
            matrix.setRotate(270, padding + rfill, padding + rfill);
            sweepGradient.setLocalMatrix(matrix);
            arcPaint2.setShader(sweepGradient);

            // The start angle matches the grey track (135 plus startAngle), and the length is
            // sweepAngle rather than the animated currentAngle.
            canvas.drawArc(oval, 135 + startAngle, sweepAngle, false, arcPaint2);

            Paint paint = new Paint();
            paint.setTextSize(textSize);
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(centerTextSize);
            String showText = valueText + "";
            // Text is centred on the view width, not on the arc centre. With rfill 110, padding 40
            // and textSize 40, the baseline is 150 / 3 × 1.5 + 40 = 115, plus 55, giving 170.
            canvas.drawText(showText, getWidth() / 2, (int) ((rfill + padding) / 3f * 1.5 + textSize) + rfill / 2f, paint);
            paint.setTextSize(dpToPx(10));
            paint.setTextSize(unitTextSize / 2);
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            // Only the last setTextSize call takes effect, so the unit is drawn in bold sans-serif
            // at 0.8 × textSize.
            paint.setTextSize(textSize * 0.8f);
            if (unitText != null) {
                // Using the same numbers as above, the baseline is 150 / 3 × 2.5 + 40 = 165, plus
                // 55, giving 220, which sits below the value text.
                canvas.drawText(unitText, getWidth() / 2, (int) ((rfill + padding) / 3f * 2.5 + textSize) + rfill / 2f, paint);
            }

            canvas.translate(getWidth()/2,getHeight()/2);
            Paint thumbPaint1 = new Paint();
            thumbPaint1.setStyle(Paint.Style.FILL);
            thumbPaint1.setAntiAlias(true);
            thumbPaint1.setColor(Color.WHITE);
            canvas.rotate(currentAngle);
            canvas.rotate(currentAngle * (-1));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width and height are resolved independently; the isWidth flag does not change the
        // result.
        setMeasuredDimension(measureSize(widthMeasureSpec, true),
                measureSize(heightMeasureSpec, false));
    }

    public final int measureSize(int widthMeasureSpec, boolean isWidth) {
        int result = 0;
        int specSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int specMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // UNSPECIFIED is the only mode that reaches this branch. It takes the smaller of 200 and
        // the spec size, and a spec size of 0 gives 200.
        if (specMode != MeasureSpec.AT_MOST && specMode != MeasureSpec.EXACTLY) {
            result = Math.min(200, specSize);
            if(result==0) {
                result=200;
            }
        } else {
            result = specSize;
        }
        return result;
    }

    /**
     * dp转pixel
     */
    public final int dpToPx(float dp) {
        final float scale = this.getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: at density 2.75, 15 dp gives 41.25 + 0.5 = 41.75, which
        // truncates to 41.
        return (int) (scale * dp + (dp >= 0 ? 1 : -1) * 0.5f);
    }

}
