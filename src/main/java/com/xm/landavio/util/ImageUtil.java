/*
 * Clips a bitmap to a rounded shape, drawing into a new bitmap of the same size.
 */
package com.xm.landavio.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class ImageUtil {

    /**
     * The bitmap with fully rounded corners (a circle for a square bitmap), for avatars on the run path.
     */
    public static Bitmap makeRoundCorner(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float radius = Math.min(width, height) / 2f;
        // ARGB_8888 gives an alpha channel, so pixels outside the rounded shape stay transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // SRC_IN keeps the bitmap only where the rounded rectangle was painted, so the shape must
        // be drawn first; a 100 x 60 bitmap gets radius 30 and becomes a pill.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
