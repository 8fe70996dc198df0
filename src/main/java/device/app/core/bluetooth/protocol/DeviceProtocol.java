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

    /**
     * Also keeps the workout's state in SportConstants. The treadmill counts down (2) to a start or a continue, runs (3),
     * pauses (10), and reports its stop (4, 1, or idle 0 after it has run): the workout runs until that stop.
     */
    public DeviceSportDataBean parse(byte[] value, int length) {
        RunningSportDataBean data = reader.processReadData(value, length);
        int state = data.getCurrentState();
        SportConstants.startPending = state == 2;
        SportConstants.sportContinued |= (state == 2 || state == 3) && data.getOldState() == 10;
        SportConstants.isRunning = state != 4 && state != 1 && !(state == 0 && SportConstants.sportStarted);
        SportConstants.sportStarted |= state == 3;
        SportConstants.isPaused = data.isPause();
        return toBean(data);
    }

    public DeviceSportDataBean toBean(RunningSportDataBean data) {
        return new DeviceSportDataBean(0, data.getDistance(), data.getSpeed(), data.getTime(), data.getCalories(), data.getCount(),
                data.getSlope(), data.getMaxSpeed(), data.getMinSpeed(), data.getMaxSlope(), data.getMinSlope(), data.getHeart(),
                reader.wearHeartRate);
    }
}
