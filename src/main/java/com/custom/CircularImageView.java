/*
 * Exposes the circle-image library's border and background setters under this app's own method
 * names. It also adds a static helper that crops any bitmap into a round one.
 */
package com.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A round picture (a user's photo).
 */
public class CircularImageView extends CircleImageView {
	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBorderOutsideColor(int color) {
		setBorderColor(color);
	}

	public void setBorderInsideColor(int color) {
		setCircleBackgroundColor(color);
	}

	public void setBorderWith(int width) {
		setBorderWidth(width);
	}

	/** The middle square of a picture, scaled to a circle of this radius on a clear square. */
	public static Bitmap getCroppedRoundBitmap(Bitmap bmp, int radius) {
		// Largest centred square: a 300 by 200 bitmap is cut at x 50, y 0, 200 pixels on a side,
		// then scaled to twice the radius.
		int side = Math.min(bmp.getWidth(), bmp.getHeight());
		Bitmap square = Bitmap.createBitmap(bmp, (bmp.getWidth() - side) / 2, (bmp.getHeight() - side) / 2, side, side);
		Bitmap scaled = Bitmap.createScaledBitmap(square, radius * 2, radius * 2, true);
		Bitmap round = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// Drawing a circle with the bitmap shader paints the picture only inside it; the new
		// ARGB_8888 bitmap stays transparent in the corners.
		new Canvas(round).drawCircle(radius, radius, radius, paint);
		return round;
	}
}
