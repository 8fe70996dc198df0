package com.xm.landavio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.xm.landavio.R;

/**
 * shapeType 1 draws the normal image with a rectangular border and 2 draws a circle; any other
 * value draws a rounded rectangle. Shapes 2 and 4 are also forced square in onMeasure.
 */
public class RoundImageView extends AppCompatImageView {
    public int shapeType = 1;

    public float roundRadius = 0;

    public float borderWidth = 0;
    public int borderColor = 0;
    public Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            shapeType = typedArray.getInt(3, 1);
            borderWidth = typedArray.getDimension(5, 0);
            roundRadius = typedArray.getDimension(2, 0);
            borderColor = typedArray.getColor(4, 0);
            typedArray.recycle();
        }

        //边框画笔
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Strokes are centered on the path, so shapes are inset by half the border width to keep
        // the whole border inside. Example: borderWidth 4 insets by 2.
        float viewHalfBorderWidth = borderWidth / 2;
        if (shapeType == 1) {//矩形
            super.onDraw(canvas);
            rect.left = getPaddingLeft() + getCropScroll(true) + viewHalfBorderWidth;
            rect.top = getPaddingTop() + getCropScroll(false) + viewHalfBorderWidth;
            rect.right = getCropScroll(true) + getRight() - getLeft() - getPaddingRight() - viewHalfBorderWidth;
            rect.bottom = getCropScroll(false) + getBottom() - getTop() - getPaddingBottom() - viewHalfBorderWidth;
            canvas.drawRect(rect, borderPaint);
        } else {
            // Re-renders the drawable into a bitmap shader on every draw. The round shapes are
            // filled only through that shader, since super.onDraw is not called in this branch.
            updateShader();
            Drawable drawable = this.getDrawable();
            Matrix imageMatrix = this.getImageMatrix();
            if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)
                return;

            final int viewWidth = getMeasuredWidth();
            final int viewHeight = getMeasuredHeight();
            if (imageMatrix != null || getPaddingTop() != 0 || getPaddingLeft() != 0) {
                // The count is taken before save(), so restoreToCount below also undoes the clip
                // and the translate.
                final int saveCount = canvas.getSaveCount();
                int cropScrollX = 0;
                int cropScrollY = 0;
                canvas.save();
                if (Build.VERSION.SDK_INT >= 16 && this.getCropToPadding()) {
                    cropScrollX = this.getScrollX();
                    cropScrollY = this.getScrollY();
                    canvas.clipRect(
                            getPaddingLeft() + cropScrollX
                            , getPaddingTop() + cropScrollY
                            , getRight() + cropScrollX - getLeft() - getPaddingRight()
                            , getBottom() + cropScrollY - getTop() - getPaddingBottom()
                    );
                }


                canvas.translate(this.getPaddingLeft(), this.getPaddingTop());
                if (shapeType == 2) {
                    // Example: a 200 x 200 view with padding 10 gives radius 90, centered at (100,
                    // 100) in view coordinates.
                    float radius = Math.min(
                            (viewWidth - getPaddingLeft() - getPaddingRight() - cropScrollX)
                            , (viewHeight - getPaddingTop() - getPaddingBottom() - cropScrollY)
                    ) / 2.0f;
                    canvas.drawCircle(radius, radius, radius, imagePaint);
                    canvas.drawCircle(radius, radius, radius - viewHalfBorderWidth, borderPaint);
                } else {//RoundRect
                    rect.left = cropScrollX;
                    rect.top = cropScrollY;
                    rect.right = viewWidth - getPaddingLeft() - getPaddingRight() - cropScrollX;
                    rect.bottom = viewHeight - getPaddingTop() - getPaddingBottom() - cropScrollY;
                    canvas.drawRoundRect(rect, roundRadius, roundRadius, imagePaint);

                    rect.left += viewHalfBorderWidth;
                    rect.top += viewHalfBorderWidth;
                    rect.right -= viewHalfBorderWidth;
                    rect.bottom -= viewHalfBorderWidth;

                    // The border's corner radius shrinks by the same half width so it follows the
                    // image's curve. Example: roundRadius 20 and border 4 give 18.
                    canvas.drawRoundRect(rect, roundRadius - viewHalfBorderWidth, roundRadius - viewHalfBorderWidth, this.borderPaint);
                }

                canvas.restoreToCount(saveCount);
            } else if (shapeType == 2) {
                // Relies on onMeasure having made the view square for shape 2.
                float radius = viewWidth / 2.0f;
                canvas.drawCircle(radius, radius, radius, imagePaint);
                canvas.drawCircle(radius, radius, radius - borderWidth / 2, borderPaint);
            } else {
                rect.left = getPaddingLeft();
                rect.top = getPaddingTop();
                rect.right = viewWidth - getPaddingRight();
                rect.bottom = viewHeight - getPaddingBottom();

                canvas.drawRoundRect(rect, roundRadius, roundRadius, imagePaint);

                rect.left += viewHalfBorderWidth;
                rect.top += viewHalfBorderWidth;
                rect.right -= viewHalfBorderWidth;
                rect.bottom -= viewHalfBorderWidth;

                canvas.drawRoundRect(rect, roundRadius - viewHalfBorderWidth, roundRadius - viewHalfBorderWidth, borderPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the smaller side so the shape fits; 300 x 200 becomes 200 x 200.
        if (shapeType == 2 || shapeType == 4) {
            int initial = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(initial, initial);
        }
    }

    public final void updateShader() {
        if (imagePaint == null) return;

        Drawable drawable = getDrawable();
        if (drawable == null) return;

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Bitmap.createBitmap rejects a zero or negative size, so the content area needs a
        // positive width and height.
        if (width <= 0 || height <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Matrix imageMatrix = getImageMatrix();
        if (imageMatrix != null) {
            canvas.concat(imageMatrix);
        }

        drawable.draw(canvas);
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setShader(bitmapShader);
    }

    /**
     * Despite the parameter name, true returns the horizontal scroll and false the vertical one.
     * Both are 0 unless cropToPadding is on.
     */
    public final int getCropScroll(boolean top) {
        if (Build.VERSION.SDK_INT >= 16 && this.getCropToPadding()) {
            return top ? getScrollX() : getScrollY();
        }
        return 0;
    }
}
