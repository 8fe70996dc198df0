/*
 * Shows the ImageView's drawable stretched to the view size and clipped to a rounded rectangle
 * with 50 px corners. onDraw renders the drawable into a bitmap at its intrinsic size and hands it
 * to createRoundedBitmap. That method paints it through a scaled BitmapShader into a new
 * view-sized bitmap, which onDraw then draws 1:1 onto the canvas.
 */
package com.xm.landavio.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundRectImageView extends ImageView {
	public Paint paint = new Paint();

	public RoundRectImageView(Context context) {
		this(context, null);
	}

	public RoundRectImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	/**
	 * Drawable 转换为 Bitmap
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Sizes are floored at 1 so a drawable with no intrinsic size (reported as -1) still gets
		// a 1×1 bitmap; opaque drawables use RGB_565 since they need no alpha.
		Bitmap bitmap = Bitmap
				.createBitmap(
						Math.max(1, drawable.getIntrinsicWidth()),
						Math.max(1, drawable.getIntrinsicHeight()),
						drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
								: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.draw(canvas);
		return bitmap;
	}

	@Override
	public void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable != null) {
			Bitmap b = drawableToBitmap(drawable);
			b = createRoundedBitmap(b, getWidth(), getHeight(), 50, 0);
			Rect rect = new Rect(0, 0, b.getWidth(), b.getHeight());
			Rect rectf = new Rect(0, 0, getWidth(), getHeight());
			paint.reset();
			canvas.drawBitmap(b, rect, rectf, paint);
		} else {
			super.onDraw(canvas);
		}
	}

	public static Bitmap createRoundedBitmap(Bitmap src, int width, int height,
			int roundPx, int strokeWidth) {

		if (src == null) {
			return null;
		}
		int bitmapWidth = src.getWidth();
		int bitmapHeight = src.getHeight();
		Matrix matrix = new Matrix();
		// Each axis is scaled on its own so the source fills exactly width × height, without
		// keeping its aspect ratio.
		matrix.setScale(width * 1.0f / bitmapWidth, height * 1.0f / bitmapHeight);

		Bitmap paintingBoard = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(paintingBoard);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		// Insetting by strokeWidth keeps the border inside the bitmap; the green stroke is centred
		// on the same rounded edge, and with strokeWidth 0 only the fill is drawn.
		RectF roundRect = new RectF(strokeWidth, strokeWidth, width - strokeWidth,
				height - strokeWidth);
		float rx = roundPx;
		float ry = roundPx;
		canvas.drawRoundRect(roundRect, rx, ry, paint);
        //描边
        if (strokeWidth > 0){
            Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setColor(Color.GREEN);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            canvas.drawRoundRect(roundRect, rx, ry, strokePaint);
        }
		return paintingBoard;

	}

}
