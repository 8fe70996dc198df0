package app.core.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ScrollView;

import app.util.BitmapUtil;

/** Pictures of the screens: a view (a scroll view's whole content) drawn into a bitmap, and a bitmap put into the gallery. */
public class PictureSaver {

    public static Bitmap captureView(View view) {
        if (view instanceof ScrollView) return BitmapUtil.captureScrollView((ScrollView) view);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static String saveBitmap(Context context, Bitmap bitmap) {
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "landavio_" + System.currentTimeMillis(), null);
    }
}
