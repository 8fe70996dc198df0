/*
 * Provides treadmill graph tiles through a single instance, without inheriting from BaseItemsDao.
 * It keeps its own static tile list, and builds or retitles it the same way the base class does,
 * with the distance tile fixed at position 2. setUpGraphItems chooses the unit from the bean's
 * config, refreshes the tiles, fills in each value by index and clears selection. clearData blanks
 * values and selection while keeping the list.
 */
package com.xm.landavio.common.dao.graph;

import android.content.Context;

import com.landavio.R;
import com.xm.landavio.common.device.TreadmillSportDataBean;
import com.xm.landavio.common.inter.GraphItemInterface;
import com.xm.landavio.sport.device.bean.GraphItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回跑步机的页面显示
 */
public class TreadMillItemsDao  implements GraphItemInterface<TreadmillSportDataBean> {

   private static int[] indexes = new int[]{0, 1, 4, 6, 3} ;
    private static List<GraphItem> items;
    /**
     * Parallel arrays: entry i of the selected icons, unselected icons and titles describes one
     * tile, with distance at position 2.
     */
    public static int[] selectedImageIds = new int[]{R.mipmap.graph_pace_count_selected, R.mipmap.graph_time_selected, R.mipmap.graph_distance_selected, R.mipmap.graph_frequency_selected,
    R.mipmap.graph_calories_selected,R.mipmap.graph_speed_selected,R.mipmap.graph_av_speed_selected,R.mipmap.graph_power_selected};

    public static int[] unSelectedImageIds = new int[]{R.mipmap.graph_pace_count_un, R.mipmap.graph_time_un, R.mipmap.graph_distance_un, R.mipmap.graph_frequency_un,
            R.mipmap.graph_calories_un,R.mipmap.graph_speed_un,R.mipmap.graph_av_speed_un,R.mipmap.graph_power_un};
    public static int[] treadTitles = new int[]{R.string.count, R.string.k_runtime, R.string.k_distance, R.string.frequency, R.string.k_calorie,
            R.string.speed, R.string.average_speed,R.string.power};
    private static TreadMillItemsDao treadDao;
    private Context context;

    /**
     * Creates the instance once under the class lock and keeps only the first context, which
     * getGraphItems later uses to load strings.
     */
    public static TreadMillItemsDao getInstance(Context context) {
        synchronized (TreadMillItemsDao.class) {
            if (treadDao == null) {
                treadDao = new TreadMillItemsDao();
                treadDao.context = context;
            }
        }
        return treadDao;
    }

    private TreadMillItemsDao(){

    }

    /**
     * Blanks every tile's value and selection; returns at once if the list was never built.
     */
    public void clearData(){
        if (items == null) {
            return;
        }
        for (GraphItem item : items) {
            item.setSelected(false);
            item.setValue("");
        }
    }

    @Override
    public List<GraphItem> getGraphItems(boolean isOpenMile) {
        // The unit string is resolved before taking the lock; isOpenMile true gives the mile
        // string, otherwise the kilometre string.
        String unit=context.getString(R.string.kilometers);
        if (isOpenMile) {
            unit=context.getString(R.string.mile);
        } else {
            unit=context.getString(R.string.kilometers);
        }
        // Locks on the RunningItemsDao class, the same lock BaseItemsDao uses, so this build never
        // runs at the same time as a base-class build.
        synchronized (RunningItemsDao.class) {
            if (items == null) {
                items = new ArrayList<>();
                // Runs only for the first build; title i uses icon i from both arrays, and only
                // position 2 gets the unit suffix.
                for (int i = 0; i < getTitles().length; i++) {
                    GraphItem item = new GraphItem(context, getTitles()[i], "", getUnSelectedImageIds()[i], getSelectedImageIds()[i]);
                    item.setIndex(i);
                    if (i == 2) {
                        item.setTitle(item.getTitle() + "(" + unit + ")");
                    }
                    items.add(item);
                }
            }
            // Runs on every call and rebuilds the distance title from its resource, so switching
            // units swaps the suffix instead of appending a second one.
            if (items != null) {
                GraphItem item = new GraphItem(context, getTitles()[2], "", getUnSelectedImageIds()[2], getSelectedImageIds()[2]);
                item.setIndex(2);
                item.setTitle(item.getTitle() + "(" + unit + ")");
                items.get(2).setTitle(item.getTitle());
            }
        }
         return items;
    }

    @Override
    public int[] getSelectedImageIds() {
        return selectedImageIds;
    }

    @Override
    public int[] getTitles() {
        return treadTitles;
    }

    @Override
    public int[] getUnSelectedImageIds() {
        return unSelectedImageIds;
    }


    @Override
    public List<GraphItem> setUpGraphItems(TreadmillSportDataBean treadmillSportDataBean) {
        boolean isOpen=false;
        // Config 1 or 3 switches distance to miles; any other value keeps kilometres.
        if (treadmillSportDataBean.getConfig()==1||treadmillSportDataBean.getConfig()==3) {
            isOpen=true;
        }
        List<GraphItem> graphItems = getGraphItems(isOpen);
        // Besides copying value i from the bean into tile i, this clears each tile's selection, so
        // every refresh starts with nothing selected.
        for (int i = 0; i < graphItems.size(); i++) {
            graphItems.get(i).setValue(treadmillSportDataBean.getValue(i));
            graphItems.get(i).setSelected(false);
        }
        return graphItems;
    }
}
