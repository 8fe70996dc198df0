/*
 * Draws a horizontal pill-shaped progress bar with a rounded background over the whole view and an
 * inner track inset by strokeWidth. A fill covers progress percent of the inner width, and the
 * percentage can be shown in white at the centre. onDraw works out the fill length and picks one
 * of three cases, since a fill ending inside a half-circle end needs a circular segment instead of
 * a rectangle. All steps share one Paint and set their own colour first. The downloading flag
 * chooses between two foreground/background colour pairs.
 */
package landavio.xm.landavio.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.xm.landavio.R;

public class ProgressBarEndCircle extends View {

    public Paint paint;
    public int backgroundColor;        //背景颜色
    public float strokeWidth;          //边框宽度
    public int downloadingColor;      //前景颜色
    public int downloadingBgColor;    //前景背景颜色
    public int progressColor;
    public int progressBgColor;
    public float progress = 0;              //进度百分比（0~100）
    public float textSize; //文字大小
    public boolean showText;          //是否显示文字
    public int width;
    public int height;

    public boolean downloading;

    public ProgressBarEndCircle(Context context) {
        this(context, null);
    }

    public ProgressBarEndCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarEndCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs, defStyleAttr);
    }

    public final void initAttrs(AttributeSet attrs, int defStyle) {
        // The numeric indices are positions in the DownloadProgress styleable array, so they must
        // follow its attribute order; defaults are a 1 px stroke and 30 px text.
        TypedArray array = getContext().obtainStyledAttributes(attrs,
                R.styleable.DownloadProgress, defStyle, 0);
        backgroundColor = array.getColor(0, Color.TRANSPARENT);
        strokeWidth = array.getDimension(1, 1);
        downloadingColor = array.getColor(3, Color.parseColor("#F62839"));
        downloadingBgColor = array.getColor(4, Color.parseColor("#33334c"));
        progressColor = array.getColor(5, Color.parseColor("#F62839"));
        progressBgColor = array.getColor(6, Color.parseColor("#33334c"));
        progress = array.getFloat(7, 0f);
        textSize = array.getDimension(13, 30);
        downloading = array.getBoolean(2, false);
        showText = array.getBoolean(8, false);
        array.recycle();

        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(textSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // height / 2 is integer division, so an odd height of 41 gives a radius of 20.
        final float r = height / 2;                                                 //背景圆角半径
        final float innerWidth = width - 2 * strokeWidth;                           //内部宽度
        final float innerHeight = height - 2 * strokeWidth;                         //内部高度
        final float capR = innerHeight / 2f;                                        //两端半圆半径
        // Example: innerWidth 200 and progress 25 give a fill length of 50 px.
        final float pr = progress * innerWidth / 100;                               //进度长度

        drawBackground(canvas, width, height, r);

        // With capR 20 and innerWidth 200, fills under 20 px take this case, fills over 180 px the
        // right-cap case, and the rest the middle case.
        if (pr < capR) {// 进度仍在左端半圆内

            drawRoundBorder(canvas, innerWidth, innerHeight, capR, downloading ? downloadingBgColor : progressBgColor);

            drawLeftCap(canvas, pr, capR, strokeWidth, strokeWidth);

        } else if (pr > innerWidth - capR) {// 进度已进入右端半圆

            // The whole track is painted in the foreground colour, and drawRightCap paints back
            // the part not yet reached.
            drawRoundBorder(canvas, innerWidth, innerHeight, capR, downloading ? downloadingColor : progressColor);

            drawRightCap(canvas, innerWidth, pr, capR, width - strokeWidth - 2 * capR, strokeWidth);

        } else {// 进度在中间矩形部分

            drawRoundBorder(canvas, innerWidth, innerHeight, capR, downloading ? downloadingBgColor : progressBgColor);

            // The full left half-disc, then a rectangle from the cap's centre to strokeWidth + pr.
            drawLeftCap(canvas, capR, capR, strokeWidth, strokeWidth);

            paint.setColor(downloading ? downloadingColor : progressColor);
            canvas.drawRect(strokeWidth + capR, strokeWidth, pr + strokeWidth, strokeWidth + 2 * capR, paint);

        }

        if (showText) {
            String progressStr = String.format("%.1f", progress) + "%";
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setTextAlign(Paint.Align.LEFT);
            final Rect rect = new Rect();
            paint.getTextBounds(progressStr, 0, progressStr.length(), rect);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // With top -30, bottom 8 and height 60 the baseline is 41, so the glyphs span 11 to
            // 49, centred on 30.
            int baseline = (height - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            canvas.drawText(progressStr, (width / 2) - rect.width() / 2, baseline, paint);
        }
    }

    /**
     * 绘制背景
     */
    public final void drawBackground(Canvas canvas, int width, int height, float r) {
        paint.setColor(backgroundColor);
        paint.setStrokeWidth(strokeWidth);
        Path path = new Path();
        RectF rectF = new RectF(0, 0, width, height);
        path.addRoundRect(rectF, r, r, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制边框内的圆角矩形
     */
    public final void drawRoundBorder(Canvas canvas, float w, float h, float radius, int color) {
        paint.setColor(color);
        paint.setStrokeWidth(1);
        Path path = new Path();
        RectF rectF = new RectF(strokeWidth, strokeWidth, strokeWidth + w, strokeWidth + h);
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制左端半圆内的进度
     *
     * @param pr   进度长度
     * @param capR 半圆半径
     */
    public final void drawLeftCap(Canvas canvas, float pr, float capR, float left, float top) {
        // The paint fills, so an arc with useCenter false fills the segment cut off by its chord.
        // With capR 20 and pr 10, acos(0.5) is 60°, so the arc runs from 120° to 240° around the
        // leftmost point and its chord sits 10 px in from the left edge; pr = capR gives the whole
        // left half.
        float startAngle = (float) (180 - Math.acos((capR - pr) / capR) * 180 / Math.PI);
        float swipeAngle = (float) (Math.acos((capR - pr) / capR) * 180 / Math.PI * 2);
        paint.setColor(downloading ? downloadingColor : progressColor);
        RectF rectF = new RectF(left, top, left + 2 * capR, top + 2 * capR);
        canvas.drawArc(rectF, startAngle, swipeAngle, false, paint);
    }

    /**
     * 用背景色绘制右端半圆内尚未到达的部分
     *
     * @param innerWidth 内部宽度
     */
    public final void drawRightCap(Canvas canvas, float innerWidth, float pr, float capR, float left, float top) {
        // pr - innerWidth + capR is how far the fill has passed the right cap's centre. With capR
        // 20, innerWidth 200 and pr 190 that is 10, so the arc spans -60° to 60° and the 10 px
        // beyond the fill get the background colour; pr = innerWidth gives a zero sweep.
        float startAngle = (float) (0 - Math.acos((pr - innerWidth + capR) / capR) * 180 / Math.PI);
        float swipeAngle = (float) (Math.acos((pr - innerWidth + capR) / capR) * 180 / Math.PI * 2);
        paint.setColor(downloading ? downloadingBgColor : progressBgColor);
        RectF rectF = new RectF(left, top, left + 2 * capR, top + 2 * capR);
        canvas.drawArc(rectF, startAngle, swipeAngle, false, paint);
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
        invalidate();
    }

    /**
     * progress is a percentage from 0 to 100; both setters redraw at once.
     */
    public void setmProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
