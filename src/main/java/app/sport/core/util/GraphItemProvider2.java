package app.sport.core.util;

import android.content.Context;

import app.core.common.util.AppConstants;
import app.sport.data.SportData;

import com.landavio.R;
import com.xm.landavio.common.dao.graph.BicycleItemsDao;
import com.xm.landavio.common.dao.graph.RunningItemsDao;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;
import com.xm.landavio.sport.device.bean.GraphItem;

import app.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The graph items of the indoor workout pages: the data items of a machine (the Java version's running and cycling
 * item lists, with the values of the latest data) and the control items (speed, slope, resistance), kept until a
 * workout ends and clears them.
 */
public class GraphItemProvider2 {
    private static List<GraphItem> primaryItems;
    private static List<GraphItem> secondaryItems;
    private static List<GraphItem> extraItems;

    /** The data items of a machine type: running ones for treadmills (0, 5), cycling ones for the others. */
    public static List<GraphItem> forDeviceType(Context context, int deviceType) {
        if (deviceType == 0 || deviceType == 5) {
            return RunningItemsDao.getInstance(context).getGraphItems(false);
        }
        return BicycleItemsDao.getInstance(context).getGraphItems(false);
    }

    /** The data items of this data's machine, showing its values; the control items show its speed, slope and resistance. */
    public static List<GraphItem> fromSportData(Context context, SportData data) {
        if (data instanceof RunningSportDataBean) {
            primaryItems = RunningItemsDao.getInstance(context).setUpGraphItems((RunningSportDataBean) data);
            getSecondaryItems(context).get(1).setValue(((RunningSportDataBean) data).getSpeedStr());
        } else {
            primaryItems = BicycleItemsDao.getInstance(context).setUpGraphItems((BicycleSportDataBean) data);
            getResistanceSlopeItems(context).get(0).setValue(((BicycleSportDataBean) data).getResistance() + "");
        }
        getSecondaryItems(context).get(0).setValue(data.getSlope() + "");
        getResistanceSlopeItems(context).get(1).setValue(data.getSlope() + "");
        return primaryItems;
    }

    /** The data items last filled, or those of the current machine before any data came. */
    public static List<GraphItem> getDataItems(Context context) {
        if (primaryItems == null) {
            primaryItems = forDeviceType(context, AppConstants.currentDevice == null ? 0 : Integer.parseInt(AppConstants.currentDevice.getDeviceType()));
        }
        return primaryItems;
    }

    /** The treadmill's control items: slope and speed (a list of the shared items each caller may change). */
    public static List<GraphItem> getSecondaryItems(Context context) {
        if (secondaryItems == null) {
            secondaryItems = Arrays.asList(slope(context), speed(context));
        }
        return new ArrayList<>(secondaryItems);
    }

    /** The treadmill's control items when it has no slope: speed. */
    public static List<GraphItem> getSecondaryItemsWithoutSlope(Context context) {
        return new ArrayList<>(getSecondaryItems(context).subList(1, 2));
    }

    /** The control items of a machine with resistance and slope. */
    public static List<GraphItem> getResistanceSlopeItems(Context context) {
        if (extraItems == null) {
            extraItems = Arrays.asList(resistance(context), slope(context));
        }
        return new ArrayList<>(extraItems);
    }

    /** The control item of a machine with resistance only. */
    public static List<GraphItem> getResistanceItems(Context context) {
        return new ArrayList<>(getResistanceSlopeItems(context).subList(0, 1));
    }

    /** The control item of a machine with slope only. */
    public static List<GraphItem> getSlopeItems(Context context) {
        return new ArrayList<>(getResistanceSlopeItems(context).subList(1, 2));
    }

    /** The chosen graph item (its type and index), kept for the next workout page. */
    public static void saveSelection(int type, int index) {
        PrefsHelper.putValue("graph_select_type", type + "");
        PrefsHelper.putValue("graph_select_index", index + "");
    }

    public static void setPrimaryItems(List<GraphItem> items) {
        primaryItems = items;
    }

    public static void setSecondaryItems(List<GraphItem> items) {
        secondaryItems = items;
    }

    public static void setExtraItems(List<GraphItem> items) {
        extraItems = items;
    }

    private static GraphItem speed(Context context) {
        return new GraphItem(context, R.string.speed, "", R.mipmap.graph_speed_un, R.mipmap.graph_speed_selected);
    }

    private static GraphItem slope(Context context) {
        return new GraphItem(context, R.string.k_simplebevel, "", R.mipmap.graph_slope_un, R.mipmap.graph_slope_selected);
    }

    private static GraphItem resistance(Context context) {
        return new GraphItem(context, R.string.k_simple_resist, "", R.mipmap.graph_power_un, R.mipmap.graph_power_selected);
    }
}
