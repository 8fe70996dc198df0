/*
 * Draws a stadium-shaped running track sized to the view, with a yellow progress line running
 * clockwise from the bottom centre, the user's round icon at the line's head, other users' icons
 * at their own positions, and a lap label. setProgress turns a distance into a pixel offset along
 * the track plus a lap count, mapping maxDistance units to one full lap. drawProgressPath splits
 * the track into five segments (bottom-left straight, left arc, top straight, right arc,
 * bottom-right straight) and picks the one holding the offset; drawIconAt repeats that segment
 * math for other users, whose offsets come from computePathOffset. Width and height come from
 * onSizeChanged, while radius is recomputed on each draw, so offsets computed between draws use
 * the radius from the previous draw.
 */
package com.xm.landavio.sport.device.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.prefs.PrefsHelper;
import app.util.BitmapUtil;

import com.landavio.R;
import com.xm.landavio.sport.device.bean.FitSportRankUser;

import java.util.List;

public class FitRunPathView extends View {
    public Context context;
    public boolean useMiles = false;
    public int width = 0;
    public int height = 0;
    /**
     * Half of the height minus the stroke, recomputed on every draw; setProgress and
     * computePathOffset read whatever value the last draw left, which is 0 before the first draw.
     */
    public int radius;
    public List<FitSportRankUser> users;

    public int totalLength = 0;
    /**
     * Pixels travelled along the track from the bottom centre, already wrapped to a single lap by
     * setProgress.
     */
    public float progress = 100;
    /**
     * The distance that fills exactly one lap; for example, 200 of these units puts the head
     * halfway round.
     */
    public int maxDistance = 400;
    public float unitLength;
    /**
     * Completed laps from the last setProgress call; the label shows this value plus one.
     */
    public int lapCount;
    public Bitmap iconBitmap;

    /**
     * When true, the bitmap passed to setIcon is drawn at the head instead of the bundled logo.
     */
    public boolean hasCustomIcon;

    public FitRunPathView(Context context) {
        super(context);
        this.context = context;
    }

    public FitRunPathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FitRunPathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Skips users without an icon and the current user, whose head is drawn from progress instead.
     * The distance is multiplied by 1000 before conversion, and the unit flag is whatever the last
     * setProgress stored.
     */
    private void drawOtherUser(Paint paint, Canvas canvas, FitSportRankUser user) {
        if (user.getIconBitmap() != null && !user.isMyself()) {
            float offset = computePathOffset(user.getRealDistance() * 1000, useMiles);
            drawIconAt(paint, canvas, user.getIconBitmap(), offset);
        }
    }

    /**
     * Paints in order: the track outline, the covered part with the own icon at its tip, other
     * users' icons, then the lap text, so later items cover earlier ones.
     */
    public final void drawProgressPath(Canvas canvas) {

        int strokeWidth = 80;
        int padding = 40;

        Paint paint = new Paint();
        paint.setColor(Color.GRAY);

        double scale = 2.6;
        float densityScale = PrefsHelper.getFloat2("ScreenDensity");

        // When a screen density is stored, pixel sizes are divided by 2.6 over that density; for
        // example, density 2.0 gives a divisor of 1.3, so a stroke of 80 becomes 61 and padding of
        // 40 becomes 30. A stored 0 leaves them unscaled.
        if (densityScale != 0) {
            radius = (int)(radius / (scale / densityScale));
            strokeWidth = (int)(strokeWidth / (scale / densityScale));
            padding = (int)(padding / (scale / densityScale));
        }

        // The radius follows from the scaled stroke: height 200 with stroke 80 gives 60, the value
        // every segment bound below is built from.
        radius = (height - strokeWidth) / 2;
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#373958"));
        paint.setAntiAlias(true);

        RectF rectf = new RectF(padding, padding,width - strokeWidth / 2, height - strokeWidth / 2);

        // Corner radii of height minus stroke turn both ends into full half circles, which gives
        // the stadium shape.
        canvas.drawRoundRect(rectf, height - strokeWidth,height - strokeWidth,paint);

        // The bundled logo is decoded on every draw and then replaced by the circle-cropped custom
        // icon when hasCustomIcon is set, so iconBitmap must be present in that case.
        Bitmap dieCopy = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);

        if (hasCustomIcon) {
            dieCopy = BitmapUtil.toCircle(iconBitmap);
        } else {
            dieCopy = BitmapUtil.toCircle(dieCopy);
        }

        final int cacheWidth = dieCopy.getWidth();
        final int cacheHeight = dieCopy.getHeight();

        int centerY = getHeight() / 2;
        float fontY = centerY - (paint.ascent() + paint.descent()) / 2;

        // Despite its name, this is the source rectangle covering the whole bitmap, which
        // drawBitmap scales into a square destination one stroke wide.
        Rect dieDst = new Rect( 0, 0, cacheWidth , cacheHeight );

        /**
         *     总长度 - radius * 2  上下两条非实体长度
         *     实体长度 -- radius * (2 * pi)    圆弧长度
         */
        double realLineLength = Math.pow(radius * 1.0, 2);
        double fontSize = Math.pow(radius - 50, 2);

        paint.setStrokeWidth(10);
        paint.setColor(Color.YELLOW);

        // Track length is two straights of width minus the diameter plus one full circle; width
        // 1000 and radius 60 give 880 * 2 + 120π, about 2137.
        this.totalLength = (int) ((this.width - radius * 2)* 2 + radius * 2 * Math.PI);

        //圆点最初为圆点左边界
        if (progress <=  width / 2 - radius)  {
            // Segment 1, the bottom straight left of centre: the line runs leftward from the
            // centre by progress, and the icon is centred on its end within the bottom band.
            canvas.drawLine(width / 2 , height - strokeWidth / 2, width / 2 - progress, height - strokeWidth / 2, paint);

            Rect realDst = new Rect((int) (width / 2 - progress - strokeWidth / 2), height - strokeWidth, (int) (width / 2 - progress - strokeWidth / 2 + strokeWidth), height - strokeWidth + strokeWidth);

            //如果只在左边行走
            canvas.drawBitmap(dieCopy, dieDst, realDst, paint);
        }
        //当处于左圆弧的时候
        else if(progress > width / 2 - radius && progress < width / 2 - radius + (radius * 2 * Math.PI / 2)) {
            //绘制左边直线
            canvas.drawLine(width / 2, height - strokeWidth / 2, radius, height - strokeWidth / 2, paint);
            //绘制圆弧取小数位
            float radian = ((float) ((progress - (width / 2 - radius)) / (radius * Math.PI * 2))) * 360;

            // Segment 2, the left arc: the arc length past the straight is converted to degrees.
            // With width 1000 and radius 60 the straight ends at 440, so progress 534.2 gives
            // about 94.2 / 377 * 360 ≈ 90 degrees, a quarter turn from the bottom.
            paint.setStyle(Paint.Style.STROKE);

            RectF oval = new RectF(strokeWidth / 2 , strokeWidth / 2, strokeWidth / 2 + radius * 2 , height - strokeWidth / 2);
            // Android measures arc angles clockwise from three o'clock, so starting at 90 and
            // sweeping positively climbs from the bottom up the left side.
            canvas.drawArc(oval,90,radian,false,paint);

            // Icon position on the left circle; at 90 degrees x is 0 and y1 is 60, so with height
            // 200 and stroke 80 the icon spans 60 to 140 vertically, at the far left and middle
            // height.
            float x = (float) radius - (float) (radius * Math.sin((radian * 2 * Math.PI) / 360 ));
            float y1 = (float) radius - (float) (radius * Math.cos((radian * 2 * Math.PI) / 360));

            Rect realDst = new Rect( (int) x , height - strokeWidth - (int) y1, (int) x + strokeWidth, height - (int) y1);
            canvas.drawBitmap(dieCopy, dieDst, realDst, paint);
        }
        //当处于顶部直线的时候
        else if(progress > width / 2 - radius + (radius * 2 * Math.PI / 2) && progress <= (width / 2) - radius + (width - radius * 2) + (radius * 2 * Math.PI / 2)) {

            // Segment 3, the top straight: the bottom-left line and the whole left half circle are
            // drawn complete, and x is how far the head has moved along the top past the arc's
            // end.
            canvas.drawLine(width / 2, height - strokeWidth / 2, radius, height - strokeWidth / 2, paint);
            RectF oval = new RectF(strokeWidth / 2 , strokeWidth / 2, strokeWidth / 2 + radius * 2 , height - strokeWidth / 2);
            canvas.drawArc(oval, 90, 180, false, paint);

            float x = (float) (progress - (width / 2 - radius + (radius * 2 * Math.PI / 2)));

            canvas.drawLine(radius, padding ,radius + x, padding, paint);
            Rect realDst = new Rect( (int) (radius + x) - strokeWidth / 2, 0, (int) (radius + x) - strokeWidth / 2 + strokeWidth, strokeWidth);

            canvas.drawBitmap(dieCopy, dieDst, realDst, paint );

        }

        //当处于右圆弧的时候
        else if(progress > (width / 2) - radius + (width - radius * 2) + (radius * 2 * Math.PI / 2) && progress <= (width - radius * 2) + (radius * 2 * Math.PI) + (width * 0.5 - radius)) {

            // Segment 4, the right arc: everything before it is drawn in full, and the sweep
            // starts at 270 (the top) and grows clockwise down the right side.
            canvas.drawLine(width / 2, height - strokeWidth / 2, radius, height - strokeWidth / 2, paint);
            RectF oval = new RectF(strokeWidth / 2 , strokeWidth / 2, strokeWidth / 2 + radius * 2 , height - strokeWidth / 2);
            canvas.drawArc(oval, 90, 180, false, paint);
            canvas.drawLine(radius, padding ,width - radius, padding, paint);

            // The subtracted value is where the right arc begins: half the bottom straight, one
            // top straight and half a circle.
            float radian = ((float) ((progress - (float)((width - radius * 2) + (radius * Math.PI) + (width * 0.5 - radius)))/ (radius * Math.PI * 2))) * 360;

            paint.setStyle(Paint.Style.STROKE);
            RectF ovalRect = new RectF(width - strokeWidth / 2 - radius * 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2);
            canvas.drawArc(ovalRect,270, radian, false,paint);

            float x = (float) radius - (float) (radius * Math.sin((radian * 2 * Math.PI) / 360));
            float y1 = (float) radius - (float) (radius * Math.cos(((radian * 2 * Math.PI) / 360)));

            Rect realDst = new Rect( (int) (width - x - strokeWidth), (int) y1, (int) (width - x), (int) y1 + strokeWidth);
            canvas.drawBitmap(dieCopy, dieDst, realDst, paint);
        }
        //处于最后一段走到圆弧时返回到左
        else {
            // Segment 5, the bottom straight right of centre: everything else is drawn complete,
            // and x measures leftward from the end of the right arc until the head returns to the
            // centre.
            canvas.drawLine(width / 2 , height - strokeWidth / 2, radius, height - strokeWidth / 2,  paint);
            RectF oval = new RectF(strokeWidth / 2 , strokeWidth / 2, strokeWidth / 2 + radius * 2 , height - strokeWidth / 2);

            canvas.drawArc(oval, 90, 180, false, paint);
            canvas.drawLine(radius, padding , width - radius, padding,  paint);

            float x = (float)progress - (float)((width / 2 - radius) + (width - radius * 2) + radius * Math.PI * 2);
            RectF ovalRect = new RectF(width - strokeWidth / 2 - radius * 2, + strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2);

            canvas.drawArc(ovalRect, 270,180, false, paint);
            canvas.drawLine(width - radius, height - strokeWidth / 2, width - radius - x, height - strokeWidth / 2,  paint);

            Rect realDst = new Rect( (int) (width - radius - x) - strokeWidth / 2, height - strokeWidth, (int) (width - radius - x) - strokeWidth / 2 + strokeWidth, height);
            canvas.drawBitmap(dieCopy, dieDst, realDst, paint );
        }

        // Other users are drawn after the own line and icon, so their icons cover it.
        if (users!=null) {
            users.stream().forEach(e -> drawOtherUser(paint, canvas, e));
        }

        // Text size uses the same density divisor, or 1 when no density is stored; a divisor of
        // 1.3 gives 250 / 1.82, about 137.
        double textRatio = densityScale != 0 ? scale / densityScale : 1;
        paint.setTextSize((int) (250 / (textRatio * 1.4)));
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
        String run_cicle = context.getString(R.string.k_run_cicle);

        // Shows completed laps plus one, so the label counts the lap currently under way.
        canvas.drawText((lapCount + 1) + run_cicle, (int) (width * 0.35), (int) (height * 0.65) , paint);

        paint.setTextSize((int) (250 / (textRatio * 1.4)) * 0.2f);
    }

    /**
     * Places a bitmap at a track offset using the same five-segment math as drawProgressPath, but
     * draws no lines. It relies on the width, height and radius of the current draw; a null bitmap
     * draws nothing.
     */
    public final void drawIconAt(Paint paint, Canvas canvas, Bitmap bitmap, float offset) {
        paint.setAntiAlias(true);

        if (bitmap == null) {
            return;
        }
        int cacheWidth = bitmap.getWidth();
        int cacheHeight = bitmap.getHeight();

        double scale = 2.6;
        float densityScale = PrefsHelper.getFloat2("ScreenDensity");
        int strokeWidth = 80;
        if (densityScale != 0) {
            strokeWidth = (int)(strokeWidth / (scale / densityScale));
        }
        paint.setStrokeWidth(strokeWidth);

        Rect dieDst = new Rect( 0, 0, cacheWidth, cacheHeight);

        this.totalLength = (int) ((this.width - radius * 2)* 2 + radius * 2 * Math.PI);

        //圆点最初为圆点左边界
        if (offset <=  width / 2 - radius)  {

            Rect realDst = new Rect((int) (width / 2 - offset - strokeWidth / 2), height - strokeWidth, (int) (width / 2 - offset - strokeWidth / 2 + strokeWidth), height - strokeWidth + strokeWidth);

            //如果只在左边行走
            canvas.drawBitmap(bitmap, dieDst, realDst, paint);
        }
        //当处于左圆弧的时候
        else if(offset > width / 2 - radius && offset < width / 2 - radius + (radius * 2 * Math.PI / 2)) {
            //绘制圆弧取小数位
            float radian = ((float) ((offset - (width / 2 - radius)) / (radius * Math.PI * 2))) * 360;

            paint.setStyle(Paint.Style.STROKE);

            float x = (float) radius - (float) (radius * Math.sin((radian * 2 * Math.PI) / 360 ));
            float y1 = (float) radius - (float) (radius * Math.cos((radian * 2 * Math.PI) / 360));

            Rect realDst = new Rect( (int) x , height - strokeWidth - (int) y1, (int) x + strokeWidth, height - (int) y1);
            canvas.drawBitmap(bitmap, dieDst, realDst, paint);
        }
        //当处于顶部直线的时候
        else if(offset > width / 2 - radius + (radius * 2 * Math.PI / 2) && offset <= (width / 2) - radius + (width - radius * 2) + (radius * 2 * Math.PI / 2)) {

            float x = (float) (offset - (width / 2 - radius + (radius * 2 * Math.PI / 2)));

            Rect realDst = new Rect( (int) (radius + x) - strokeWidth / 2, 0, (int) (radius + x) - strokeWidth / 2 + strokeWidth, strokeWidth);

            canvas.drawBitmap(bitmap, dieDst, realDst, paint);

        }

        //当处于右圆弧的时候
        else if(offset > (width / 2) - radius + (width - radius * 2) + (radius * 2 * Math.PI / 2) && offset <= (width - radius * 2) + (radius * 2 * Math.PI) + (width * 0.5 - radius)) {

            float radian = ((float) ((offset - (float)((width - radius * 2) + (radius * Math.PI) + (width * 0.5 - radius)))/ (radius * Math.PI * 2))) * 360;

            double v = (radian * 2 * Math.PI) / 360;
            float x = (float) radius - (float) (radius * Math.sin(v));
            float y1 = (float) radius - (float) (radius * Math.cos(v));

            Rect realDst = new Rect( (int) (width - x - strokeWidth), (int) y1, (int) (width - x), (int) y1 + strokeWidth);
            canvas.drawBitmap(bitmap, dieDst, realDst, paint);
        }
        //处于最后一段走到圆弧时返回到左
        else {

            float x = (float)offset - (float)((width / 2 - radius) + (width - radius * 2) + radius * Math.PI * 2);

            Rect realDst = new Rect( (int) (width - radius - x) - strokeWidth / 2, height - strokeWidth, (int) (width - radius - x) - strokeWidth / 2 + strokeWidth, height);
            canvas.drawBitmap(bitmap, dieDst, realDst, paint );
        }
    }

    /**
     * Converts a distance to a track offset the same way setProgress does, but changes no fields
     * and keeps no lap count; the 0.621 factor is applied when useMiles is set.
     */
    public float computePathOffset(float distance, boolean useMiles) {

        if (useMiles) {
            distance = distance * 0.621f;
        }

        float totalLength = (float) ((this.width - radius * 2)* 2 + radius * 2 * Math.PI);
        float unitLength = totalLength * 1.0f / maxDistance;

        float run = unitLength * distance;

        // Whole laps are dropped: with a track of 2137, a run of 5000 loses two laps and leaves
        // 726. A run exactly one lap long is kept as is, which places the icon at the end of
        // segment 5.
        if (run > totalLength) {
            int count = (int) (run / totalLength);

            run -= count * totalLength;
        }
        return run;
    }

    public void setIcon(Bitmap bitmap, boolean hasCustomIcon){
        this.iconBitmap = bitmap;
        this.hasCustomIcon = hasCustomIcon;
    }

    /**
     * Stores the unit flag for drawOtherUser too, and does not invalidate, so the change shows at
     * the next draw. With a track of 2137 and maxDistance 400, distance 100 gives progress ≈
     * 534.2, which falls in the left arc.
     */
    public void setProgress(float distance, boolean useMiles) {
        this.useMiles = useMiles;

        if (useMiles) {
            distance = distance * 0.621f;
        }
        float totalLength = (float) ((this.width - radius * 2)* 2 + radius * 2 * Math.PI);
        unitLength = totalLength * 1.0f / maxDistance;

        this.progress = unitLength * distance;

        // Laps are counted before wrapping, and progress is reduced only when it exceeds a lap, so
        // an exact lap keeps progress at full length while lapCount becomes 1.
        lapCount = (int) (this.progress / totalLength);
        if (this.progress > totalLength) {
            this.progress -= lapCount * totalLength;
        }

    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public List<FitSportRankUser> getUsers() {
        return users;
    }

    /**
     * Each frame redraws the whole track from the current field values.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgressPath(canvas);
    }

    /**
     * Width and height are set only here, so they stay 0 until the first layout.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    public void setUsers(List<FitSportRankUser> users) {
        this.users = users;
    }
}
