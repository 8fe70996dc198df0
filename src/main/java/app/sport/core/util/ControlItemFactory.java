package app.sport.core.util;

import android.content.Context;

import app.ble.device.DeviceCommander;
import app.sport.data.SportData;

import com.landavio.R;
import com.xm.landavio.common.bean.ControlItem;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;

/**
 * The control panel of an indoor workout: speed (a treadmill's range in km/h), resistance (a bike's range) or slope,
 * with four values to pick from (the least, a third and two thirds of the way, the most) and the current value.
 */
public class ControlItemFactory {

    /** Speed, with the slope sent alongside. */
    public static ControlItem create(DeviceCommander sender, Context context, RunningSportDataBean data, int deviceType) {
        ControlItem item = item(sender, context.getString(R.string.speed), data.getMinSpeed() / 10f, data.getMaxSpeed() / 10f, deviceType);
        item.setCurrentValue(data.getSpeedStr());
        item.setSubValue(data.getSlope() + "");
        return item;
    }

    /** Resistance, with the slope sent alongside. */
    public static ControlItem create(DeviceCommander sender, Context context, BicycleSportDataBean data, int deviceType) {
        ControlItem item = item(sender, context.getString(R.string.k_simple_resist), data.getMinResistance(), data.getMaxResistance(), deviceType);
        item.setCurrentValue(data.getResistance() + "");
        item.setSubValue(data.getSlope() + "");
        return item;
    }

    /** Slope, with the speed in km/h (or the resistance) sent alongside. */
    public static ControlItem create(DeviceCommander sender, Context context, SportData data, int deviceType) {
        ControlItem item = item(sender, context.getString(R.string.k_simplebevel), data.getMinSlope(), data.getMaxSlope(), deviceType);
        item.setCurrentValue(data.getSlope() + "");
        item.setSubValue(data instanceof BicycleSportDataBean ? ((BicycleSportDataBean) data).getResistance() + "" : data.getSpeed() / 10f + "");
        return item;
    }

    private static ControlItem item(DeviceCommander sender, String title, float min, float max, int deviceType) {
        float step = (max - min) / 3;
        return new ControlItem(sender, title, text(min), text(min + step), text(min + 2 * step), text(max), deviceType);
    }

    private static String text(float value) {
        return value == (int) value ? (int) value + "" : Math.round(value * 10) / 10f + "";
    }
}
