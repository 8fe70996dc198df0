/*
 * Supplies the running screen's graph tiles through a single instance built on BaseItemsDao.
 * Unlike the bicycle and boat versions, the unit comes straight from the bean's isMile flag. The
 * base class builds the tiles or refreshes the distance suffix, and each reading is then copied
 * into the tile with the same index.
 */
package com.xm.landavio.common.dao.graph;

import android.content.Context;

import com.landavio.R;
import com.xm.landavio.common.device.RunningSportDataBean;
import com.xm.landavio.common.inter.GraphItemInterface;
import com.xm.landavio.sport.device.bean.GraphItem;

import java.util.List;

public class RunningItemsDao extends BaseItemsDao implements GraphItemInterface<RunningSportDataBean> {

    private static int[] indexes = new int[]{0, 1, 4, 6, 3};
    /**
     * This static list is separate from the instance list inherited from BaseItemsDao. The base
     * method fills and reuses the inherited one, and getGraphItems also stores its result here.
     */
    private static List<GraphItem> items;
    private static int[] selectedImageIds = new int[]{R.mipmap.graph_distance_selected, R.mipmap.graph_time_selected, R.mipmap.graph_match_speed_selected, R.mipmap.graph_av_foot_selected,
            R.mipmap.graph_calories_selected,R.mipmap.graph_av_foot_selected,R.mipmap.graph_pace_count_selected,R.mipmap.graph_av_speed_selected,R.mipmap.graph_av_match_speed_selected,
            R.mipmap.graph_power_selected};
    private static int[] unSelectedImageIds = new int[]{R.mipmap.graph_distance_un, R.mipmap.graph_time_un, R.mipmap.graph_match_speed_un, R.mipmap.graph_av_foot_un,
            R.mipmap.graph_calories_un,R.mipmap.graph_av_foot_un,R.mipmap.graph_pace_count_un,R.mipmap.graph_av_speed_un,R.mipmap.graph_av_match_speed_un};
    /**
     * Titles drive the tile count. Each icon array is read at the same positions, so it needs at
     * least as many entries as there are titles.
     */
    public static int[] treadTitles = new int[]{R.string.k_distance, R.string.k_runtime, R.string.pace,R.string.k_stride_frequency, R.string.k_calorie,R.string.step
            ,R.string.average_step,R.string.average_speed,R.string.average_pace};
    private static RunningItemsDao treadDao;

    /**
     * Returns the shared instance as the interface type; only the context from the first call is
     * kept.
     */
    public static GraphItemInterface<RunningSportDataBean> getInstance(Context context) {
        synchronized (RunningItemsDao.class) {
            if (treadDao == null) {
                treadDao = new RunningItemsDao();
                treadDao.context = context;
            }
        }
        return treadDao;
    }

    /**
     * Private, so getInstance is the only way to obtain the dao.
     */
    private RunningItemsDao() {

    }

    @Override
    public List<GraphItem> getGraphItems(boolean isOpenMile) {
        // kmPosition 0 puts the unit suffix on the distance title, and the cached list object is
        // returned on every call.
        items = getGraphItems(context,getTitles(), getUnSelectedImageIds(), getSelectedImageIds(), 0, isOpenMile);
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
    public List<GraphItem> setUpGraphItems(RunningSportDataBean runningSportDataBean) {
        // Values are overwritten on each call, but selection is left as it was; the inherited
        // clear() resets it.
        List<GraphItem> graphItems = getGraphItems(runningSportDataBean.isMile());
        for (int i = 0; i < graphItems.size(); i++) {
            graphItems.get(i).setValue(runningSportDataBean.getValue(i));
        }
        return graphItems;
    }

    @Override
    public int[] getUnSelectedImageIds() {
        return unSelectedImageIds;
    }
}
