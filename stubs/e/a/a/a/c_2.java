// Stand-in for MagicIndicator, obfuscated name of ViewPagerHelper.
package e.a.a.a;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class c_2 extends ViewPagerHelper {
    public static void a(MagicIndicator indicator, ViewPager viewPager) {
        bind(indicator, viewPager);
    }
}
