// Stand-in for Glide under its obfuscated name c.c.a.k_2 (RequestBuilder): a(res) placeholder, b(w, h) override,
// a(options) apply, a(view) into; the work is b.c.a.i_2's, on the served RequestBuilder.
package c.c.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class k_2 extends b.c.a.i_2<Drawable> {

    public k_2(RequestBuilder<Drawable> builder) {
        super(builder);
    }

    public k_2 a(int placeholderId) {
        g(placeholderId);
        return this;
    }

    public k_2 b(int width, int height) {
        R(width, height);
        return this;
    }

    public k_2 a(RequestOptions options) {
        builder = builder.apply(options);
        return this;
    }

    public void a(ImageView view) {
        q0(view);
    }
}
