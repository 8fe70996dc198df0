/*
 * Draws a 270-degree arc gauge: a grey track, a gradient-coloured arc of sweepAngle degrees on top
 * of it, and two lines of centred text. setProgress sets the sweep (capped at maxValue), sets both
 * texts, and starts an animation from pointerAngle to 180 times the progress fraction. The
 * animation's update listener is given this view. Paints and shaders are rebuilt on every draw.
 * onMeasure takes the spec size, falling back to at most 200 when the size is unspecified.
 */
package landavio.xm.landavio.ui.newsport.widget;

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

import com.landavio.R;

import core.sport.lib.ui.sport.widget.SweepUpdateListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 弧形进度条
 */
public class FitArcProgressView extends View {

    /**
     * These initializers run after the View super constructor, so getResources already works. Each
     * colour pairs by index with gradientPositions.
     */
    public int[] gradientColors = {
            getResources().getColor(R.color.colorAccent5),
            getResources().getColor(R.color.colorAccent4),
            getResources().getColor(R.color.colorAccent6),
            getResources().getColor(R.color.colorAccent6),
            getResources().getColor(R.color.colorAccent5)
    };//渐变色

    public float pointerAngle = 0;
    public String centerText = "";
    public String bottomText = "";

    public float smallTextSize = dpToPx(15.0f);
    public float valueTextSize = dpToPx(32.0f);
    public float unitTextSize = dpToPx(30.0f);
    public int gradientOffset = dpToPx(10.0f);
    /**
     * For example, at density 2 smallTextSize is 30 px, so the inset is 30 px; the inset never
     * drops below 20 px.
     */
    public int arcInset = (int) Math.max(20, smallTextSize);

    /**
     * Filled in onDraw from thresholds, and filled before the SweepGradient that uses it is built.
     */
    public float[] gradientPositions = new float[gradientColors.length];

    public String valueText = "";

    //范围
    public float maxValue = 270.0f;
    public float sweepAngle = 0.0f;
    public float startAngle = 0.0f;
    public float targetSweep = 180.0f;
    public int animDuration = 1000;

    /**
     * English symbols make format always produce a '.' decimal separator, so Float.parseFloat does
     * not fail under locales that use a comma.
     */
    public DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

    /**
     * Each value divided by maxValue and rounded to one decimal gives a colour stop: 90 gives 0.3,
     * 189.9 gives 0.7, 219.6 gives 0.8, 241.2 gives 0.9 and 279 gives 1.0.
     */
    public double[] thresholds = {90,189.9,219.6,241.2,279};  // 每个值的比例
    public FitArcProgressView(Context context) {
        super(context);
    }

    public FitArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static float setPointerAngle(FitArcProgressView view, float angle) {
        view.pointerAngle = angle;
        return angle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Math.min(this.getHeight() / 2, this.getWidth() / 2);
        // getHeight and arcInset are ints, so the radius is truncated. For example, height 300 and
        // inset 30 give (300 - 60) / 2 = 120.
        final float mRadius = (this.getHeight() - (this.arcInset * 2)) / 2;
        Paint bgpaint = new Paint();
        bgpaint.setColor(getResources().getColor(R.color.colordefault));
        bgpaint.setStrokeCap(Paint.Cap.ROUND);
        // The square is sized from the height alone and starts at the inset on the left.
        RectF rect = new RectF(this.arcInset, this.arcInset,
                ((this.getHeight() - (this.arcInset * 2))/2 * 2) + this.arcInset,
                ((this.getHeight() - (this.arcInset * 2))/2 * 2) + this.arcInset);
        bgpaint.setStyle(Paint.Style.STROKE);
        bgpaint.setAntiAlias(true);
        bgpaint.setStrokeWidth((float)20.0);
        // Android angles run clockwise from 3 o'clock, so starting at 135 degrees and sweeping 270
        // runs from lower left over the top to lower right at 45 degrees.
        canvas.drawArc(rect, 135, 270, false, bgpaint);

        Paint valuepaint = new Paint();
        valuepaint.setStyle(Paint.Style.STROKE);
        valuepaint.setAntiAlias(true);
        valuepaint.setStrokeWidth((float)20.0);
        valuepaint.setStrokeCap(Paint.Cap.ROUND);

        LinearGradient linearGradient=new LinearGradient(0,0,getWidth(),getWidth(), gradientColors, gradientPositions, Shader.TileMode.MIRROR);


        gradientPositions[0] = Float.parseFloat(df.format(thresholds[0]/maxValue));
        gradientPositions[1] = Float.parseFloat(df.format(thresholds[1]/maxValue));
        gradientPositions[2] = Float.parseFloat(df.format(thresholds[2]/maxValue));
        gradientPositions[3] = Float.parseFloat(df.format(thresholds[3]/maxValue));
        gradientPositions[4] = Float.parseFloat(df.format(thresholds[4]/maxValue));


        SweepGradient sweepGradient = new SweepGradient(mRadius +gradientOffset,mRadius + gradientOffset, gradientColors, gradientPositions);


        Matrix m = new Matrix();//控制颜色偏转
        // Rotates the gradient's colour start around (radius, radius).
        m.setRotate(270,mRadius,mRadius);
        sweepGradient.setLocalMatrix(m);
        valuepaint.setShader(sweepGradient);

        // Shares the track's 135-degree start, so the value arc grows along the track from its
        // lower-left end.
        canvas.drawArc(rect, startAngle+135, sweepAngle, false, valuepaint);

        Paint textPaint = new  Paint();
        textPaint.setTextSize(this.smallTextSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(this.valueTextSize);
        // Concatenating with an empty string turns a null centerText into the text "null".
        String valueStr = this.centerText+"";
        float valueX = this.getWidth()/2;
        // For example, radius 120, inset 30 and small text 30 px give 150 / 3 * 1.5 + 30 = 105, so
        // the text sits at y = 60 + 105 = 165.
        int heightOffset = (int)((arcInset + mRadius) / 3f * 1.5 + 1.0f * smallTextSize);
        float valueY = mRadius/2f+heightOffset;
        canvas.drawText(valueStr, valueX, valueY, textPaint);

        textPaint.setTextSize(dpToPx(10));
        textPaint.setTextSize(unitTextSize/2);
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        textPaint.setTextSize(smallTextSize*0.8f);
        if (this.bottomText!=null){
            // With the same numbers this is 150 / 3 * 2.5 + 30 = 155, so the bottom text sits at y
            // = 215.
            int bottomHeightOffset = (int)((arcInset + mRadius) / 3f * 2.5 + 1.0f * smallTextSize);
            canvas.drawText(this.bottomText, this.getWidth()/2, mRadius/2f+bottomHeightOffset, textPaint);
        }
        canvas.translate(this.getWidth() / 2, this.getHeight() / 2);
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        p.setColor(Color.WHITE);
        canvas.rotate(pointerAngle);
        canvas.rotate(-pointerAngle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureDimension(widthMeasureSpec, true), measureDimension(heightMeasureSpec, false));
    }

    public final int measureDimension(int measureSpec, boolean isWidth) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        //未限定尺寸时最多取200
        if (mode != MeasureSpec.AT_MOST && mode != MeasureSpec.EXACTLY) {
            size = Math.min(200, size);
            if (size == 0) {
                size = 200;
            }
        }
        return size;
    }

    public final int dpToPx(float dp) {
        float densityDpi = getContext()
                .getResources()
                .getDisplayMetrics()
                .density;

        // Rounds half away from zero. For example, 15 dp at density 2.625 gives 39.375 + 0.5,
        // which truncates to 39.
        return (int) (densityDpi * dp + ((dp >= 0) ? .5f : -.5f));
    }

    /**
     * The sweep is capped at maxValue but has no lower bound. For example, progress 135 animates
     * to 90 degrees, while progress 300 sets a 270 sweep and animates to 180 degrees.
     */
    public void setProgress(float progress,String startTxt,String endTxt){
        this.sweepAngle = progress > this.maxValue ? this.maxValue : progress;
        this.centerText = startTxt;
        this.bottomText = endTxt;
        float endProportion = Float.parseFloat(df.format(progress/maxValue));
        endProportion = endProportion>1?1:endProportion;
        float endAngleAnim = 180*endProportion;

        this.valueText = progress+"";
        // The animation starts from the pointer's current angle, so a new value continues from
        // where the pointer is.
        this.targetSweep = this.pointerAngle;
        animateSweep(this.targetSweep, endAngleAnim, animDuration);
    }

    public final void animateSweep(float start, float end, int duration){
        // Cancels any previous animation so that only one drives the view at a time.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new SweepUpdateListener(this));
        animator.start();
    }

    public ValueAnimator animator;
}
