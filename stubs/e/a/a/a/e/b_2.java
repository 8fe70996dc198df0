// Stand-in for MagicIndicator, obfuscated name of buildins.UIUtil.
package e.a.a.a.e;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class b_2 extends UIUtil {
    public static int a(Context context, double dp) {
        return dip2px(context, dp);
    }
}
