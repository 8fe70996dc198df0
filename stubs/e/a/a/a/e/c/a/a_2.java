// Stand-in for MagicIndicator, obfuscated name of CommonNavigatorAdapter: a() count, b() indicator, c() tab view.
package e.a.a.a.e.c.a;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public abstract class a_2 extends CommonNavigatorAdapter {
    public abstract int a();

    public abstract c_2 b(Context context);

    public abstract d_2 c(Context context, int index);

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return b(context);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        return c(context, index);
    }
}
