// Stand-in for Glide under its obfuscated name b.b.a.i_2 (RequestBuilder): the same as b.c.a.i_2.
package b.b.a;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

public class i_2 extends b.c.a.i_2<Drawable> {

    public i_2(RequestBuilder<Drawable> builder) {
        super(builder);
    }
}
