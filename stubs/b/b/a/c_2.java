// Stand-in for Glide under its obfuscated name b.b.a.c_2 (Glide.with and its RequestManager): w(context) with,
// s(url) load; the work is b.c.a.c_2's, on the served Glide.
package b.b.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class c_2 extends b.c.a.c_2 {

    private c_2(RequestManager manager) {
        super(manager);
    }

    public static c_2 w(Context context) {
        return new c_2(Glide.with(context));
    }

    public i_2 s(String url) {
        return new i_2(manager.load(url));
    }
}
