/*
 * Builds the record screen's tab strip. The tab count and texts come from the activity's
 * titleList. Each title is a black ClipPagerTitleView and the indicator is a white line. Tapping a
 * title stores its index in tabIndex, moves vpRecord to that page, and tells the fragment at that
 * index to switch to the activity's current sportType.
 */
package app.common.core.ui.record;

import android.content.Context;

import com.landavio.R;
import landavio.xm.landavio.ui.record.SportRecordActivity;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/** The week/month/year/all tabs over the record pages. */
public class TabTitleAdapter extends CommonNavigatorAdapter {
    public final SportRecordActivity activity;

    public TabTitleAdapter(SportRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A tab index also indexes activity.fragments, so fragments needs at least as many entries
        // as titleList.
        return activity.titleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ClipPagerTitleView title = new ClipPagerTitleView(context);
        title.setText(activity.titleList.get(index));
        title.setTextColor(context.getColor(R.color.color_black));
        title.setClipColor(context.getColor(R.color.color_black));
        // Each handler captures its own index, so a tap acts on that title's tab.
        title.setOnClickListener(v -> {
            activity.tabIndex = index;
            activity.binding.vpRecord.setCurrentItem(index);
            // switchSportType runs on every tap, even on the tab already shown.
            activity.fragments.get(index).switchSportType(activity.sportType);
        });
        return title;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(context.getColor(R.color.colorWhite));
        return indicator;
    }
}
