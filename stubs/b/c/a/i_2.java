// Stand-in for Glide under its obfuscated name b.c.a.i_2 (RequestBuilder): hands on to the served RequestBuilder.
// Members, from their callers: g(res) placeholder, R(w, h) override, v0(model) load, q0(view) and n0(target) into.
package b.c.a;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

public class i_2<T> {

    protected RequestBuilder<T> builder;

    public i_2(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public i_2<T> g(int placeholderId) {
        builder = builder.placeholder(placeholderId);
        return this;
    }

    public i_2<T> R(int width, int height) {
        builder = builder.override(width, height);
        return this;
    }

    public i_2<T> v0(Object model) {
        builder = builder.load(model);
        return this;
    }

    public void q0(ImageView view) {
        builder.into(view);
    }

    public <Y extends Target<T>> Y n0(Y target) {
        return builder.into(target);
    }
}
