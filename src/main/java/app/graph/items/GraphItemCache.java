/*
 * Keeps static lists of graph items for running and cycling: full lists loaded from the DAOs, and
 * five-item overview lists picked from them by graphIndices. Each load call replaces the full-list
 * field with a fresh DAO result, and the overview and update methods call it once per selected
 * index. The bind methods fill every item of a freshly loaded list with values from a sport data
 * bean. clearGraphItems blanks the values and drops all four lists, so the next call reloads them.
 */
package app.graph.items;

import android.content.Context;

import com.xm.landavio.common.dao.graph.BicycleItemsDao;
import com.xm.landavio.common.dao.graph.RunningItemsDao;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;
import com.xm.landavio.sport.device.bean.GraphItem;

import java.util.ArrayList;
import java.util.List;

public class GraphItemCache {
    public static List<GraphItem> runningItems;
    public static List<GraphItem> bicycleItems;
    public static List<GraphItem> runningOverviewItems;
    public static List<GraphItem> bicycleOverviewItems;
    /**
     * Positions in the full item list that the overview shows, in display order. setGraphIndex
     * changes them, and each must be below the loaded list's size or get(i) throws.
     */
    public static int[] graphIndices = {0, 1, 4, 6, 3};

    /**
     * Values are blanked before the lists are dropped, so any holder still referencing these items
     * sees empty values.
     */
    public static void clearGraphItems() {
        //清空图表的内存
        if (runningItems != null) {
            for (GraphItem mgi : runningItems) {
                mgi.setValue("");
            }
            runningItems = null;
        }
        if (runningOverviewItems != null) {
            for (GraphItem mgi : runningOverviewItems) {
                mgi.setValue("");
            }
            runningOverviewItems = null;
        }
        if (bicycleItems != null) {
            for (GraphItem mgi : bicycleItems) {
                mgi.setValue("");
            }
            bicycleItems = null;
        }
        if (bicycleOverviewItems != null) {
            for (GraphItem mgi : bicycleOverviewItems) {
                mgi.setValue("");
            }
            bicycleOverviewItems = null;
        }
    }

    /**
     * Built only on the first call, always with isMile false; later unit changes go through
     * updateBicycleItems.
     */
    public static List<GraphItem> getBicycleOverview(Context ctx) {
        if (bicycleOverviewItems == null) {
            bicycleOverviewItems = new ArrayList<>();
            for (int i : graphIndices) {
                bicycleOverviewItems.add(loadBicycleItems(ctx, false).get(i));
            }
        }
        return bicycleOverviewItems;
    }

    public static List<GraphItem> loadBicycleItems(Context ctx, boolean isMile) {
        bicycleItems = BicycleItemsDao.getInstance(ctx).getGraphItems(isMile);
        return bicycleItems;
    }

    public static List<GraphItem> getRunningOverview(Context ctx) {
        if (runningOverviewItems == null) {
            runningOverviewItems = new ArrayList<>();
            for (int i : graphIndices) {
                runningOverviewItems.add(loadRunningItems(ctx, false).get(i));
                // Runs after each add, so every item added so far has its background turned off;
                // the bicycle overview skips this step when first built.
                runningOverviewItems.stream().forEach(mgi -> mgi.setShowBackground(false));
            }
        }
        return runningOverviewItems;
    }

    public static List<GraphItem> loadRunningItems(Context ctx, boolean isMile) {
        runningItems = RunningItemsDao.getInstance(ctx).getGraphItems(isMile);
        return runningItems;
    }

    /**
     * If the overview is missing, it is built first and then cleared at once, so the result is
     * always rebuilt from the data bean's unit setting.
     */
    public static List<GraphItem> updateBicycleItems(Context ctx, BicycleSportDataBean value) {
        //更新骑行总览的指标
        if (bicycleOverviewItems == null) {
            getBicycleOverview(ctx);
        }
        if (bicycleOverviewItems != null) {
            bicycleOverviewItems.clear();
            for (int i : graphIndices) {
                bicycleOverviewItems.add(loadBicycleItems(ctx, value.isMile()).get(i));
                bicycleOverviewItems.stream().forEach(mgi -> mgi.setShowBackground(false));
            }
        }
        return bicycleOverviewItems;
    }

    public static List<GraphItem> updateRunningItems(Context ctx, RunningSportDataBean value) {
        if (runningOverviewItems == null) {
            runningOverviewItems = getRunningOverview(ctx);
        }
        if (runningOverviewItems != null) {
            runningOverviewItems.clear();
            for (int i : graphIndices) {
                runningOverviewItems.add(loadRunningItems(ctx, value.isMile()).get(i));
                runningOverviewItems.stream().forEach(mgi -> mgi.setShowBackground(false));
            }
        }
        return runningOverviewItems;
    }

    /**
     * Item i takes value.getValue(i) for every position of the loaded list and is deselected, so
     * the bean must supply a value for each index.
     */
    public static List<GraphItem> bindBicycleValues(Context ctx, BicycleSportDataBean value) {
        List<GraphItem> items = loadBicycleItems(ctx, value.isMile());
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setValue(value.getValue(i));
            items.get(i).setSelected(false);
        }
        return items;
    }

    /**
     * position must be 0 to 4 to fit the array. Existing overview lists are not rebuilt here, so
     * the change appears after the next update or clear.
     */
    public static void setGraphIndex(int position, int index) {
        for (int i = 0; i < graphIndices.length; i++) {
            int current = graphIndices[i];
        }
        graphIndices[position] = index;
    }

    public static List<GraphItem> bindRunningValues(Context ctx, RunningSportDataBean value) {
        List<GraphItem> items = loadRunningItems(ctx, value.isMile());
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setValue(value.getValue(i));
            items.get(i).setSelected(false);
        }
        return items;
    }

}
