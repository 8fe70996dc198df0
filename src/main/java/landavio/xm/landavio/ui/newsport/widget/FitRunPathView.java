/*
 * Draws a stadium-shaped running track with a yellow progress trace and a foot marker at the
 * trace's tip, plus the current lap number in the middle. The trace starts at the bottom centre,
 * runs left along the bottom, round the left bend, along the top, round the right bend and back
 * along the bottom. onSizeChanged stores the size, onDraw derives pathRadius from the height and
 * picks one of five segments by progress, and setLength turns a distance into progress and
 * lapCount. setLength reads pathRadius, which only onDraw assigns, so it should run after the
 * first draw.
 */
package landavio.xm.landavio.ui.newsport.widget;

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

import com.landavio.R;

public class FitRunPathView extends View {


    public FitRunPathView(Context cxt) {
        super(cxt);
        context = cxt;
    }

    public FitRunPathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FitRunPathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public FitRunPathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public Context context;
    public int viewWidth  = 0;
    public int viewHeight = 0;
    public int lapCount;
    public int totalLength= 0;
    public int pathRadius;
    /**
     * progress is in pixels along the track from the bottom centre, and lapCount counts completed
     * laps.
     */
    public float progress=100;

    public int getTotalLength() {
        return totalLength;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        Paint p = new Paint();
        p.setColor(Color.GRAY);

        int padding = 40;
        // For a 1000x400 view, pathRadius = (400-80)/2 = 160, so each bend is a half circle
        // spanning the height inside the padding.
        pathRadius=(viewHeight-padding*2)/2;
        int pathWidth=80;
        p.setStrokeWidth(pathWidth);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.LTGRAY);
        p.setAntiAlias(true);
        RectF rectFb = new RectF(padding,padding,viewWidth-padding,viewHeight-padding);
        canvas.drawRoundRect(rectFb,viewHeight-padding*2,viewHeight-padding*2,p);

        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),R.mipmap.graph_av_foot_selected);
        int bitmapWidth =bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int mid = getHeight()/2;
        float fontHeight = p.ascent() + p.descent();
        float textV = mid -fontHeight/2;
        Rect mSrcRect = new Rect(0, 0, bitmapWidth, bitmapHeight);

        int startX = getWidth()/2 - bitmapWidth/2;
        int startY = getHeight()/2 - bitmapHeight/2;

        double h = Math.sqrt(Math.pow(pathRadius*1.0,2) - Math.pow(pathRadius-padding-10,2));


        p.setStrokeWidth(10);
        p.setColor(Color.YELLOW);

        // 跑道中心线的底边
        int bottom = viewHeight-padding;

        // Two half-bend circles plus two straights. For 1000x400 that is 2π·160 + 680·2 ≈ 2365.
        totalLength = (int) (2*Math.PI*pathRadius + (viewWidth-2*pathRadius)*2);

        // Segment ends for 1000x400: the bottom-left straight runs to 340, the left bend to about
        // 843 (+π·160), the top straight to about 1523 (+680) and the right bend to about 2025,
        // and the bottom-right straight takes the rest.
        if(progress<=(viewWidth/2-pathRadius)){
            canvas.drawLine(viewWidth/2,bottom,viewWidth/2-progress,bottom,p);
            Rect mDestRect = new Rect(
                    (int) (viewWidth/2-progress - padding),
                    viewHeight-padding*2,
                    (int) (viewWidth/2-progress - padding + pathWidth),
                    viewHeight-padding*2+pathWidth);
            canvas.drawBitmap(bitmap,mSrcRect,mDestRect,p);
        }else if((progress>(viewWidth/2-pathRadius))&&(progress<(viewWidth/2-pathRadius+2*Math.PI*pathRadius/2))) {

                canvas.drawLine(viewWidth / 2, bottom, pathRadius, bottom, p);

                // Converts arc length to degrees as s/(2πr)·360. At progress 591 with r 160, s is
                // 251 and the sweep is about 90°. Android angles run clockwise from three o'clock,
                // so starting at 90 begins at the bottom and climbs the left side.
                float angle = (float) ((progress-(viewWidth/2-pathRadius)) / (2 * Math.PI * pathRadius)) * 360;

                p.setStyle(Paint.Style.STROKE);
                RectF rectF = new RectF(padding, padding, padding + pathRadius*2, bottom);
                canvas.drawArc(rectF, 90, angle, false, p);

                float leftX = pathRadius - (float) (pathRadius * Math.sin(angle * 2 * Math.PI / 360));
                float topY = pathRadius - (float) (pathRadius * Math.cos(angle * 2 * Math.PI / 360));

                Rect mDestRect = new Rect(
                        (int) leftX ,
                        viewHeight - padding*2 - (int)topY,
                        (int) leftX  + pathWidth,
                        viewHeight - (int) topY);
                canvas.drawBitmap(bitmap,mSrcRect,mDestRect,p);

        }else if (progress>(viewWidth/2-pathRadius+2*Math.PI*pathRadius/2)&&(progress<=(viewWidth/2-pathRadius+(viewWidth-2*pathRadius)+2*Math.PI*pathRadius/2))){
            //上面中间
            canvas.drawLine(viewWidth/2,bottom,pathRadius,bottom,p);

            RectF rectfTop = new RectF(padding, padding, padding + pathRadius*2, bottom);
            canvas.drawArc(rectfTop, 90, 180, false, p);

            // Distance already covered on the top straight, which begins at x = pathRadius.
            float moveTop = (float) (progress - (viewWidth/2-pathRadius+2*Math.PI*pathRadius/2));
            canvas.drawLine(pathRadius ,padding,pathRadius+moveTop,padding,p);

            Rect mTopRect = new Rect(
                    (int) (pathRadius+moveTop) -pathWidth/2,
                    0,
                    (int) (pathRadius+moveTop) -pathWidth/2 + pathWidth,
                    pathWidth);
            canvas.drawBitmap(bitmap,mSrcRect,mTopRect,p);


        }else if(progress>(viewWidth/2-pathRadius+(viewWidth-2*pathRadius)+2*Math.PI*pathRadius/2)&&
                (progress<=(viewWidth-2*pathRadius+2*Math.PI*pathRadius+(viewWidth*0.5-pathRadius)))) {
            //右侧
            canvas.drawLine(viewWidth / 2, bottom, pathRadius, bottom, p);
            RectF rectfTop = new RectF(padding, padding, padding + pathRadius*2, bottom);
            canvas.drawArc(rectfTop, 90, 180, false, p);

            canvas.drawLine(pathRadius, padding, viewWidth-pathRadius, padding, p);

            // Subtracts the length before the right bend, which is half a straight plus a straight
            // plus half a circle. Starting at 270 puts the arc at the top, so a positive sweep
            // goes down the right side.
            float angleRight = (float) ((progress-((float)(viewWidth-2*pathRadius+pathRadius*Math.PI+(viewWidth*0.5-pathRadius)))) / (2 * Math.PI * pathRadius)) * 360;
            p.setStyle(Paint.Style.STROKE);
            RectF rectRight = new RectF(viewWidth-padding-pathRadius*2, padding, viewWidth-padding, bottom);
            canvas.drawArc(rectRight, 270, angleRight, false, p);

            float leftXRight = pathRadius - (float) (pathRadius * Math.sin(angleRight * 2 * Math.PI / 360));
            float topYRight = pathRadius - (float) (pathRadius * Math.cos(angleRight * 2 * Math.PI / 360));

            Rect mRight = new Rect(
                    (int) (viewWidth - leftXRight - pathWidth),
                    (int) topYRight,
                    (int) (viewWidth - leftXRight),
                    (int) topYRight + pathWidth);
            canvas.drawBitmap(bitmap,mSrcRect,mRight,p);

        }else{
            canvas.drawLine(viewWidth / 2, bottom, pathRadius, bottom, p);
            RectF rectfTop = new RectF(padding, padding, padding + pathRadius*2, bottom);
            canvas.drawArc(rectfTop, 90, 180, false, p);

            canvas.drawLine(pathRadius, padding, viewWidth-pathRadius, padding, p);

            // Distance past the end of the right bend, drawn leftward from x = viewWidth -
            // pathRadius toward the start.
            float moveRight = progress-(float) (viewWidth/2-pathRadius+(viewWidth-2*pathRadius)+2*Math.PI*pathRadius);
            RectF rectRight = new RectF(viewWidth-padding-pathRadius*2, padding, viewWidth-padding, bottom);
            canvas.drawArc(rectRight, 270, 180, false, p);

            canvas.drawLine(viewWidth-pathRadius,bottom,viewWidth-pathRadius-moveRight,bottom,p);

            Rect mMove = new Rect( (int) (viewWidth-pathRadius -moveRight)-pathWidth/2,
                    viewHeight-pathWidth,
                    (int) (viewWidth-pathRadius -moveRight)-pathWidth/2+pathWidth,
                    viewHeight);
            canvas.drawBitmap(bitmap,mSrcRect,mMove,p);
        }


        p.setColor(Color.YELLOW);
        p.setTextSize(250);
        p.setStyle(Paint.Style.FILL);
        // Shows lapCount + 1, so the label reads 1 while no lap is complete.
        canvas.drawText((lapCount+1)+ context.getString(R.string.k_run_cicle),(int) (viewWidth*0.35),(int)(viewHeight*0.65),p);
    }

    @Override
    public void onSizeChanged(int w,int h,int oldw,int oldh){
        super.onSizeChanged(w,h,oldw,oldh);
        // Stored because onDraw and setLength use these fields rather than querying the size.
        viewWidth  = w;
        viewHeight = h;
    }

    /**
     * 设置跑步距离，超过一圈时计算圈数
     * @param stepCount 距离
     */
    public void setLength(float stepCount){

        // Same formula as totalLength. While pathRadius is still 0 it equals 2·viewWidth.
        float length = (float) (2*Math.PI*pathRadius + (viewWidth-2*pathRadius)*2);
        // A stepCount of 400 equals one lap. On a track of about 2365 px, 1000 gives progress ≈
        // 5913 and lapCount 2, leaving ≈ 1183, which falls on the top straight.
        progress = stepCount*(length/400);
        lapCount = (int) (progress /length);
        // When progress equals length exactly, it is kept with lapCount 1, so the trace is drawn
        // as a closed lap while the label already reads 2.
        if(progress >length){
            progress = (progress -lapCount*length);
        }

    }
}
