// Stand-in for Glide under its obfuscated name c.c.a.g.f_2 (RequestOptions): b(transformation) bitmapTransform.
package c.c.a.g;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public class f_2 {

    public static RequestOptions b(Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }
}
