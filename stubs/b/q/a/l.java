// Stand-in for SwipeRecyclerView under its obfuscated name b.q.a.l (SwipeMenuItem): the served item. Members, from
// their callers: n(text), k(colour resource) background, o(colour) text colour, p(px) width, m(px) height.
package b.q.a;

import android.content.Context;

import com.yanzhenjie.recyclerview.SwipeMenuItem;

public class l extends SwipeMenuItem {

    public l(Context context) {
        super(context);
    }

    public l n(String text) {
        setText(text);
        return this;
    }

    public l k(int colorRes) {
        setBackgroundColorResource(colorRes);
        return this;
    }

    public l o(int color) {
        setTextColor(color);
        return this;
    }

    public l p(int width) {
        setWidth(width);
        return this;
    }

    public l m(int height) {
        setHeight(height);
        return this;
    }
}
