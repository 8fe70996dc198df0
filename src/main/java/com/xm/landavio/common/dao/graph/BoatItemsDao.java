/*
 * Supplies the boat screen's graph tiles from one shared instance on top of BaseItemsDao. The
 * bean's configuration chooses the distance unit, the base class builds the cached tiles or
 * refreshes the unit suffix, and each reading is copied into the tile with the same index.
 */
package com.xm.landavio.common.dao.graph;

import android.content.Context;

import com.landavio.R;
import com.xm.landavio.common.device.BoatSportDataBean;
import com.xm.landavio.common.inter.GraphItemInterface;
import com.xm.landavio.sport.device.bean.GraphItem;

import java.util.List;

public class BoatItemsDao extends BaseItemsDao implements GraphItemInterface<BoatSportDataBean> {


    /**
     * Parallel arrays: position i of the selected icons, unselected icons and titles form one
     * tile, starting with count at 0 and distance at 2.
     */
    public static int[] selectedImageIds = new int[]{R.mipmap.graph_pace_count_selected, R.mipmap.graph_time_selected, R.mipmap.graph_distance_selected, R.mipmap.graph_frequency_selected,
            R.mipmap.graph_calories_selected,R.mipmap.graph_speed_selected,R.mipmap.graph_av_speed_selected,R.mipmap.graph_power_selected};
    public static int[] unSelectedImageIds = new int[]{R.mipmap.graph_pace_count_un, R.mipmap.graph_time_un, R.mipmap.graph_distance_un, R.mipmap.graph_frequency_un,
            R.mipmap.graph_calories_un,R.mipmap.graph_speed_un,R.mipmap.graph_av_speed_un,R.mipmap.graph_power_un};
    public static int[] boatTitles = new int[]{R.string.count, R.string.k_runtime, R.string.k_distance, R.string.frequency, R.string.k_calorie,R.string.speed
            ,R.string.average_speed,R.string.power};
    private static BoatItemsDao bicycleDao;

    /**
     * Takes the BicycleItemsDao class lock; creation happens once, and only the first caller's
     * context is kept.
     */
    public static BoatItemsDao getInstance(Context context) {
        synchronized (BicycleItemsDao.class) {
            if (bicycleDao == null) {
                bicycleDao = new BoatItemsDao();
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
        // Position 2 holds the distance title, so it is the tile that carries the kilometre or
        // mile suffix.
        items=  getGraphItems(context,getTitles(), getUnSelectedImageIds(), getSelectedImageIds(), 2, isOpenMile);
        return items;
    }

    @Override
    public int[] getSelectedImageIds() {
        return selectedImageIds;
    }

    @Override
    public int[] getTitles() {
        return boatTitles;
    }


    @Override
    public List<GraphItem> setUpGraphItems(BoatSportDataBean bicycleSportDataBean) {
        boolean isOpenMile=false;
        // Configuration values 1 and 3 mean miles; any other value keeps kilometres.
        if (bicycleSportDataBean.getConfiguration() == 1||bicycleSportDataBean.getConfiguration() == 3) {
            isOpenMile=true;
        }
        List<GraphItem> graphItems = getGraphItems(isOpenMile);
        // Copies value i from the bean into tile i, so the bean's value order must follow
        // boatTitles.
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
