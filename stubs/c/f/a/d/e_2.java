// Stand-in for ImageSelector under its obfuscated name c.f.a.d.e_2 (ImageUtil): hands on to ImageUtil.
package c.f.a.d;

import android.content.Context;

import com.donkingliang.imageselector.utils.ImageUtil;

public class e_2 {

    public static boolean a(Context context, String path) {
        return ImageUtil.isCutImage(context, path);
    }
}
