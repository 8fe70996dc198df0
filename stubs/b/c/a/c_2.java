// Stand-in for Glide under its obfuscated name b.c.a.c_2 (Glide.with and the RequestManager it gives): hands on to
// the served Glide. Members, from their callers: u/w/t(context), v(view) with; k(url), h(uri), i(resource) load;
// b() asBitmap.
package b.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class c_2 {

    protected final RequestManager manager;

    protected c_2(RequestManager manager) {
        this.manager = manager;
    }

    public static c_2 u(Context context) {
        return new c_2(Glide.with(context));
    }

    public static c_2 w(Context context) {
        return new c_2(Glide.with(context));
    }

    public static c_2 t(Context context) {
        return new c_2(Glide.with(context));
    }

    public static c_2 v(View view) {
        return new c_2(Glide.with(view));
    }

    public i_2<Drawable> k(String url) {
        return new i_2<>(manager.load(url));
    }

    public i_2<Drawable> h(Uri uri) {
        return new i_2<>(manager.load(uri));
    }

    public i_2<Drawable> i(Integer resourceId) {
        return new i_2<>(manager.load(resourceId));
    }

    public i_2<Bitmap> b() {
        return new i_2<>(manager.asBitmap());
    }
}
