/*
 * Supplies the bicycle screen's graph tiles from one shared instance built on BaseItemsDao.
 * setUpGraphItems picks miles or kilometres from the bean's configuration, lets the base class
 * build or retitle the cached tiles, and then copies each reading into the tile with the same
 * index. clearData empties values and selection between sessions.
 */
package com.xm.landavio.common.dao.graph;

import android.content.Context;

import com.landavio.R;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.inter.GraphItemInterface;
import com.xm.landavio.sport.device.bean.GraphItem;

import java.util.List;

public class BicycleItemsDao extends BaseItemsDao implements GraphItemInterface<BicycleSportDataBean> {


    /**
     * The selected icons, unselected icons and titles are parallel arrays: entry i in each
     * describes the same tile, so all three must stay the same length and order.
     */
    public static int[] selectedImageIds = new int[]{R.mipmap.graph_distance_selected, R.mipmap.graph_time_selected, R.mipmap.graph_frequency_selected, R.mipmap.graph_speed_selected, R.mipmap.graph_calories_selected
            , R.mipmap.graph_match_speed_selected, R.mipmap.graph_av_speed_selected, R.mipmap.graph_av_match_speed_selected,R.mipmap.graph_power_selected};
    public static int[] unSelectedImageIds = new int[]{R.mipmap.graph_distance_un, R.mipmap.graph_time_un, R.mipmap.graph_frequency_un,  R.mipmap.graph_speed_un, R.mipmap.graph_calories_un
            , R.mipmap.graph_match_speed_un, R.mipmap.graph_av_speed_un, R.mipmap.graph_av_match_speed_un,R.mipmap.graph_power_un};
    public static int[] bicycleTitles = new int[]{R.string.k_distance, R.string.k_runtime, R.string.frequency, R.string.speed, R.string.k_calorie,
                                                      R.string.pace, R.string.average_speed, R.string.average_pace,R.string.power};


    private static int[] indexes = new int[]{0, 1, 4, 6, 3};
    private static BicycleItemsDao bicycleDao;

    /**
     * The singleton stores only the context from the first call, and later contexts are ignored;
     * the lock makes concurrent first calls create a single instance.
     */
    public static BicycleItemsDao getInstance(Context context) {
        synchronized (BicycleItemsDao.class) {
            if (bicycleDao == null) {
                bicycleDao = new BicycleItemsDao();
                bicycleDao.context = context;
            }
        }
        return bicycleDao;
    }




    public void clearData(){
        clear();
    }
    @Override
    public List<GraphItem> getGraphItems(boolean isOpenMile) {
        // Passes kmPosition 0 because distance is the first title, so only that tile gets the unit
        // suffix.
        items=  getGraphItems(context,getTitles(), getUnSelectedImageIds(), getSelectedImageIds(), 0, isOpenMile);
      return items;
    }

    @Override
    public int[] getSelectedImageIds() {
        return selectedImageIds;
    }

    @Override
    public int[] getTitles() {
        return bicycleTitles;
    }


    @Override
    public List<GraphItem> setUpGraphItems(BicycleSportDataBean bicycleSportDataBean) {
        // Configuration 1 or 3 selects miles; every other value, including 0 and 2, selects
        // kilometres.
        boolean isOpenMile=false;
        if (bicycleSportDataBean.getConfiguration() == 1||bicycleSportDataBean.getConfiguration() == 3) {
            isOpenMile=true;
        }
        List<GraphItem> graphItems = getGraphItems(isOpenMile);
        // Tile i gets the bean's value i, so the bean's value order must match the title array,
        // from distance at 0 to power at 8.
        for (int i = 0; i < graphItems.size(); i++) {
            graphItems.get(i).setValue(bicycleSportDataBean.getValue(i));
        }
        return graphItems;
    }
    @Override
    public int[] getUnSelectedImageIds() {
        return unSelectedImageIds;
    }
}
