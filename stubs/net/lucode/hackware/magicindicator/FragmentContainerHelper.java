// Stand-in for MagicIndicator: drives indicators from page switches made without a ViewPager.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();

    public void attachMagicIndicator(MagicIndicator indicator) {
        indicators.add(indicator);
    }

    /** Moves every attached indicator to the page at index. */
    public void handlePageSelected(int index) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageSelected(index);
            indicator.onPageScrolled(index, 0f, 0);
        }
    }
}
