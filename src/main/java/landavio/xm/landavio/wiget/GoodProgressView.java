/*
 * Draws a horizontal rounded progress bar made of a gray track, a gradient-filled progress segment
 * and a round knob at the progress end, with a small chevron behind the knob and a white dot
 * inside it. Every size comes from a 300 by 30 unit design, scaled by the smaller of width/300 and
 * height/30. Under wrap_content, onMeasure makes the height one tenth of the width so the view
 * keeps that ratio. Colors come from the GoodProgressView styleable attributes or from setColors,
 * and progress is an int percentage set with setProgressValue.
 */
package landavio.xm.landavio.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.landavio.R;

public class GoodProgressView extends View {

    public Paint paint;
    //进度颜色渐变数组
    public int[] colors = {getResources().getColor(R.color.start),getResources().getColor(R.color.over)};


    //进度条背景色
    public int trackColor = Color.GRAY;
    //进度条边框颜色
    public int borderColor = Color.GRAY;
    /**
     * A percentage from 0 to 100; values above 100 are drawn as a full bar.
     */
    public int progressValue = 0;//设置当前进度值

    public GoodProgressView(Context context) {
        this(context, null);
    }

    public GoodProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, com.xm.landavio.R.styleable.GoodProgressView, defStyleAttr, 0);

        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            // Only attributes actually set in XML are visited, so unset ones keep the field
            // defaults. By styleable index, 2 sets the gradient start, 1 the gradient end, 0 the
            // track color and 3 the border color.
            if (index == 2) {
                colors[0] = typedArray.getColor(index, Color.RED);
            } else if (index == 1) {
                colors[1] = typedArray.getColor(index, Color.MAGENTA);
            } else if (index == 0) {
                trackColor = typedArray.getColor(index, Color.GRAY);
            } else if (index == 3) {
                borderColor = typedArray.getColor(index, Color.GRAY);
            }
        }
        // recycle hands the TypedArray back to the framework, so it must not be read after this
        // line.
        typedArray.recycle();
        paint = new Paint();
        //初始化进度
        progressValue = 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float deno=300f;

        // Every size is a design unit times s = min(width/300, height/30). For a 600 by 60 view s
        // is 2, which gives a stroke width of 10, a margin of 12, a center line at y 30 and a
        // track length of 540.
        float mRadius=5f*(Math.min(getMeasuredWidth()/deno,getMeasuredHeight()/30f));

        float mMargin=6f*(Math.min(getMeasuredWidth()/deno,getMeasuredHeight()/30f));
        float heightMidPix=30*(Math.min(getMeasuredWidth()/deno,getMeasuredHeight()/30f));
        float curpos=270*(Math.min(getMeasuredWidth()/deno,getMeasuredHeight()/30f));
        paint.setAntiAlias(true); //抗锯齿

        paint.setStrokeWidth(mRadius); //画笔的宽度

        paint.setStyle(Paint.Style.STROKE);//空心
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.TRANSPARENT);
        //绘制中线
        float ysp = heightMidPix/2f;//中间同一高度
        // The fraction of the track that is filled, capped at 1. With progressValue 50 and the
        // example above, the progress ends at x = 10 + 540 * 0.5 = 280.
        float cwp=progressValue/100.f;
        if(cwp>1){
            cwp=1;
        }
        //拷贝一份颜色数组
        int[] alphaColors=new int[colors.length];
        System.arraycopy(colors, 0, alphaColors, 0, alphaColors.length);
        paint.setShader(null);
        paint.setColor(trackColor);

        // The track is drawn first, from the progress end to the full end, in trackColor with no
        // shader, so the unfilled part never shows the gradient.
        canvas.drawLine(mRadius+curpos * cwp,ysp, mRadius+curpos, ysp, paint);
        // The gradient spans the whole bar rather than just the filled part, so a short bar shows
        // only colors near the start color.
        LinearGradient linearGradient = new LinearGradient(0, 0, mRadius*2+curpos, 0, alphaColors, null, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        //绘制进度
        canvas.drawLine(mRadius, ysp,mRadius+ curpos * cwp, ysp, paint);
        //绘制圆点
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        // The knob has a radius of 5 units, the same as the stroke width, and takes the gradient
        // color at its position because the shader is still set.
        canvas.drawCircle(curpos*cwp+mRadius,ysp, 5*(Math.min(getMeasuredWidth()/deno,getMeasuredHeight()/30f)), paint);



        // progressValue is an int, so the chevron appears from 2 percent upward. Its two lines
        // start 6 units left of the knob center and 1.5 units above and below the line, and end 1
        // unit left of center at 3.8 units off the line.
        if(progressValue>1.8){//针

            paint.setStrokeWidth(2*(Math.min(getMeasuredWidth()/deno,getMeasuredHeight()/30f)));
            float maxHei=1.5f*(Math.min(getMeasuredWidth()/deno,getMeasuredHeight()/30f));
            float max2Hei=3.8f*(Math.min(getMeasuredWidth()/deno,getMeasuredHeight()/30f));
            float wd=1*(Math.min(getMeasuredWidth()/deno,getMeasuredHeight()/30f));
            canvas.drawLine(mRadius+curpos*cwp-mMargin, ysp-maxHei, mRadius+curpos*cwp-wd, ysp-max2Hei, paint);
            canvas.drawLine(mRadius+curpos*cwp-mMargin, ysp+maxHei, mRadius+curpos*cwp-wd, ysp+max2Hei, paint);
        }


            // The shader is cleared so the inner dot is solid white, with a radius of 3 units.
            paint.setShader(null);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(curpos*cwp+mRadius,ysp, mMargin/2f, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from widthMeasureSpec: its size when EXACTLY, only the horizontal
        // padding when AT_MOST, and 0 otherwise.
        int heightMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(widthMeasureSpec);
        int specHeightSize;
        int newH=0;
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                specHeightSize = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                // wrap_content
                specHeightSize = getPaddingLeft() + getPaddingRight();
                break;
            default:
                specHeightSize = 0;
        }

        // The height is taken from heightMeasureSpec: its size when EXACTLY, a tenth of the width
        // when AT_MOST (600 wide gives 60 tall, matching the 300 by 30 design), and 0 when
        // UNSPECIFIED.
        int widthMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                newH=widthSize;

                break;
            case MeasureSpec.AT_MOST:
                // wrap_content
                newH=specHeightSize/10;
                break;



            case MeasureSpec.UNSPECIFIED:
                break;
        }
        setMeasuredDimension(specHeightSize, newH);




    }

    /**
     * 设置进度渐变色
     * @param colors 颜色数组
     */
    public void setColors(int[] colors) {
        // The given array replaces the field directly; onDraw copies it for the gradient on each
        // frame.
        this.colors = colors;
    }
    /**
     * 设置进度值
     * @param progressValue
     */
    public void setProgressValue(int progressValue) {
        // No invalidate is called here, so the bar shows the new value only on its next draw.
        this.progressValue = progressValue;
    }
}
