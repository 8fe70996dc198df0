// Stand-in for Glide under its obfuscated name c.c.a.c_2 (Glide.with and its RequestManager): a/e(context) with,
// a(url | uri | resource) load; the work is b.c.a.c_2's, on the served Glide.
package c.c.a;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class c_2 extends b.c.a.c_2 {

    private c_2(RequestManager manager) {
        super(manager);
    }

    public static c_2 a(Context context) {
        return new c_2(Glide.with(context));
    }

    public static c_2 e(Context context) {
        return new c_2(Glide.with(context));
    }

    public k_2 a(String url) {
        return new k_2(manager.load(url));
    }

    public k_2 a(Uri uri) {
        return new k_2(manager.load(uri));
    }

    public k_2 a(Integer resourceId) {
        return new k_2(manager.load(resourceId));
    }
}
