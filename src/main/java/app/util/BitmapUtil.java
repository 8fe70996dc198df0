/*
 * Builds and stores bitmaps: it joins images vertically, layers view snapshots over a map image,
 * crops to a circle, renders a scroll view and writes JPEG files to app or shared storage. Each
 * static helper works only on its arguments and returns a new bitmap, a file or a flag, with no
 * shared state.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.amap.api.maps.MapView;
import com.xm.landavio.FsApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    public BitmapUtil() {
    }

    /**
     * The result is as wide as the top image, as tall as both combined, and uses the top image's
     * config. Example: top 100x50 and bottom 60x30 give 100x80, with the bottom drawn at x 20, y
     * 50. A bottom image wider than the top starts at x 0 and is clipped on the right.
     */
    public static Bitmap concatVertical(Bitmap bitmapTop, Bitmap bitmapBottom) {
        int width = bitmapTop.getWidth();
        int height = bitmapTop.getHeight();
        int widthBottom = bitmapBottom.getWidth();
        int heightBottom = bitmapBottom.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(width, height + heightBottom, bitmapTop.getConfig()); //属性不变
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawRGB(255, 255, 255);
        canvas.drawBitmap(bitmapTop, new Matrix(), null);
        int padding = width - widthBottom;
        int paddingLeft = 0;
        if (padding > 0) {
            paddingLeft = padding / 2;
        }

        canvas.drawBitmap(bitmapBottom, paddingLeft, height, null);
        return newBitmap;
    }

    public static File saveToFile(Bitmap bitmap) {
        File imageFileDir = FsApplication.getAppContext().getExternalFilesDir("imagefiles");
        if (!imageFileDir.isDirectory()) {
            try {
                imageFileDir.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The file name is fixed, so each call overwrites the previous image.
        String path = imageFileDir.getAbsolutePath() + "/mapmodeimage.jpeg";
        File mapImageFile = new File(path);

        // An IOException is ignored and the File is still returned, whether or not the write
        // finished.
        try {
            FileOutputStream fos = new FileOutputStream(mapImageFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
        }

        return mapImageFile;
    }

    /**
     * Bitmaps are placed by getLeft and getTop, which are relative to each view's own parent, so
     * they line up only with direct children of parentView. Areas that nothing covers stay
     * transparent.
     */
    public static Bitmap captureWithViews(Bitmap bitmap, ViewGroup parentView, MapView mapView, View... viewGroups) {
        Bitmap result = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, mapView.getLeft(), mapView.getTop(), null);
        View[] views = viewGroups;
        int count = viewGroups.length;

        for(int index = 0; index < count; ++index) {
            View v = views[index];
            // Enabling the drawing cache lets getDrawingCache return a snapshot of the view; the
            // flag stays on afterwards.
            v.setDrawingCacheEnabled(true);
            canvas.drawBitmap(v.getDrawingCache(), v.getLeft(), v.getTop(), null);
        }

        return result;
    }

    /**
     * Cuts the largest centered circle from the bitmap and keeps the original size, so the area
     * outside the circle is transparent.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Integer division, so an odd side rounds the radius down.
        float roundPx = height / 2;
        int left;
        int top;
        int right;
        int bottom;
        // centered square that the circle is cut from
        if (width > height) {
            // Example: a 200x100 bitmap gives the square from x 50 to 150 and y 0 to 100, with
            // radius 50.
            left = (width - height) / 2;
            bottom = height;
            right = left + height;
            top = 0;
        } else if (height > width) {
            top = (height - width) / 2;
            roundPx = width / 2;
            right = width;
            bottom = top + width;
            left = 0;
        } else {
            right = width;
            bottom = height;
            top = 0;
            left = 0;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect dstRect = new Rect(left, top, right, bottom);
        RectF rectF = new RectF(dstRect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps the bitmap's pixels only where the round mask was already painted.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, dstRect, dstRect, paint);
        return output;
    }

    /**
     * Saves a quality-100 JPEG with a timestamped name under Pictures on shared external storage.
     * It then inserts the file into MediaStore and broadcasts a media scan. Write errors print a
     * stack trace, skip the insert and the broadcast, and give false.
     */
    public static boolean shareImage(Context context, Bitmap bitmap) {
        File sharePictureFilePath = new File(Environment.getExternalStorageDirectory(), "Pictures");
        if (!sharePictureFilePath.exists()) {
            sharePictureFilePath.mkdir();
        }

        // The millisecond timestamp gives each share its own file name.
        String shareImageName = System.currentTimeMillis() + "_share.jpg";
        File screenImageFile = new File(sharePictureFilePath, shareImageName);

        try {
            FileOutputStream fos = new FileOutputStream(screenImageFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        String picPath = screenImageFile.getAbsolutePath();

        // A failed insert only prints a stack trace; the scan broadcast still runs and true is
        // returned.
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), picPath, shareImageName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(screenImageFile));
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * The bitmap height is the sum of all child heights, so it covers the full content rather than
     * the visible viewport. Each child's background is set to white and stays white after the
     * capture.
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int height = 0;

        int i;
        for(i = 0; i < scrollView.getChildCount(); ++i) {
            height += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }

        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }
}
