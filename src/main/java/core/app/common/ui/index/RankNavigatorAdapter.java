/*
 * Supplies the CommonNavigator with one clipping title per entry in the fragment's titleList and a
 * rounded white line indicator. A tapped title records selectedIndex, moves the view pager to that
 * page and gives that page's rank fragment the fragment's current rankType. RankSpinnerListener
 * reads the same selectedIndex and writes rankType, so the two together keep the shown page
 * ranking the chosen device.
 */
package core.app.common.ui.index;

import android.content.Context;
import android.graphics.Color;

import com.landavio.R;

import landavio.xm.landavio.ui.index.LeaderBoardFragment;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * The leaderboard's day / week / month tabs: a tapped tab shows its page, ranking the chosen device.
 */
public class RankNavigatorAdapter extends CommonNavigatorAdapter {
    private final LeaderBoardFragment fragment;

    public RankNavigatorAdapter(LeaderBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null title list yields zero tabs, so getTitleView is never asked for an index.
        return fragment.titleList == null ? 0 : fragment.titleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ClipPagerTitleView title = new ClipPagerTitleView(context);
        title.setText(fragment.titleList.get(index));
        title.setTextColor(Color.WHITE);
        title.setClipColor(context.getColor(R.color.color_EE3040));
        // index is captured per title; rankFragments needs an entry at every title index or the
        // get throws.
        title.setOnClickListener(view -> {
            fragment.selectedIndex = index;
            fragment.binding.viewPager.setCurrentItem(index);
            fragment.rankFragments.get(index).setType(fragment.rankType);
        });
        return title;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The indicator is inset 1dp from the top and bottom of the tab and its radius is half its
        // height, making a pill; with a 40px tab and 3px offset the line is 34px high with radius
        // 17.
        float lineHeight = context.getResources().getDimension(R.dimen.tab_height);
        float yOffset = UIUtil.dip2px(context, 1.0);
        indicator.setLineHeight(lineHeight - yOffset * 2);
        indicator.setRoundRadius((lineHeight - yOffset * 2) / 2);
        indicator.setYOffset(yOffset);
        indicator.setColors(context.getColor(R.color.colorWhite));
        return indicator;
    }
}
