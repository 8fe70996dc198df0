package device.app.core.bluetooth.protocol;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import com.xm.landavio.common.bean.DeviceSportDataBean;
import com.xm.landavio.common.dao.BicycleDataUtils;
import com.xm.landavio.common.device.BicycleSportDataBean;
import device.app.core.common.SportConstants;
import landavio.xm.landavio.FSApplication;

/** A bike's, elliptical's or rower's frames for the video workout: read by the Java version's cycling reader and handed over in one bean. */
public class DeviceDataParser {

    private final BicycleDataUtils reader;
    private final int deviceType;

    public DeviceDataParser(BleDevice device, String deviceType) {
        this.reader = BicycleDataUtils.getInstance(FSApplication.getAppContext());
        this.deviceType = Integer.parseInt(deviceType);
    }

    /**
     * Also keeps the workout's state in SportConstants. The machine runs (2) and reports its stop (4, or its end 0 after
     * it has run): the workout runs until that stop.
     */
    public DeviceSportDataBean parse(byte[] value, int length) {
        BicycleSportDataBean data = reader.processReadData(value, length);
        int state = data.getCurrentState();
        SportConstants.isRunning = state != 4 && !(state == 0 && SportConstants.sportStarted);
        SportConstants.sportStarted |= state == 2;
        SportConstants.isPaused = data.isPause();
        return toBean(data);
    }

    public DeviceSportDataBean toBean(BicycleSportDataBean data) {
        return new DeviceSportDataBean(deviceType, data.getMaxResistance(), data.getMaxSlope(), data.getSlope(), data.getFrequency(),
                data.getResistance(), data.getWatt(), data.getParagraph(), data.getSpeed(), data.getTime(), data.getDistance(),
                data.getCalories(), data.getCount(), data.getHeart(), data.getWearHeartRate());
    }
}
