package device.app.core.bluetooth.protocol;

import android.content.Context;

import com.xm.landavio.common.bean.DeviceSportDataBean;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import com.xm.landavio.common.device.RunningSportDataBean;

import device.app.core.common.SportConstants;

/** A treadmill's frames for the video workout: read by the Java version's treadmill reader and handed over in one bean. */
public class DeviceProtocol {

    private final TreadmillDataUtils reader;

    public DeviceProtocol(Context context) {
        reader = TreadmillDataUtils.getInstance(context);
    }

    /** Also keeps the workout's state in SportConstants: running, paused, and started once it has run. */
    public DeviceSportDataBean parse(byte[] value, int length) {
        RunningSportDataBean data = reader.processReadData(value, length);
        SportConstants.isRunning = data.getCurrentState() == 3;
        SportConstants.isPaused = data.isPause();
        SportConstants.sportStarted |= SportConstants.isRunning;
        return toBean(data);
    }

    public DeviceSportDataBean toBean(RunningSportDataBean data) {
        return new DeviceSportDataBean(0, data.getDistance(), data.getSpeed(), data.getTime(), data.getCalories(), data.getCount(),
                data.getSlope(), data.getMaxSpeed(), data.getMinSpeed(), data.getMaxSlope(), data.getMinSlope(), data.getHeart(),
                reader.wearHeartRate);
    }
}
