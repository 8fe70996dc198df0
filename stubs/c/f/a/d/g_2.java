// Stand-in for ImageSelector under its obfuscated name c.f.a.d.g_2 (UriUtils): hands on to UriUtils.
package c.f.a.d;

import android.content.Context;
import android.net.Uri;

import com.donkingliang.imageselector.utils.UriUtils;

public class g_2 {

    public static Uri a(Context context, String path) {
        return UriUtils.getImageContentUri(context, path);
    }
}
