// Stand-in for MagicIndicator: the mark (a View) drawn under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    /** The bounds of each tab, in the navigator's coordinates. */
    void onPositionDataProvide(List<Rect> tabs);

    void onPageScrolled(int position, float positionOffset);
}
