package fitness.app.core.device.control;

import com.xm.landavio.common.bean.DeviceSportDataBean;

/** One frame of the machine's data, posted on the event bus to the pages of the target workout. */
public class SportDataEvent {
    private final DeviceSportDataBean sportData;

    public SportDataEvent(DeviceSportDataBean sportData) {
        this.sportData = sportData;
    }

    public DeviceSportDataBean getSportData() {
        return sportData;
    }
}
