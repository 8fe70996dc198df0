package app.core.base.device.handler;

import app.sport.data.SportData;
import com.xm.landavio.common.dao.BicycleDataUtils;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportActivity;

/** Reads the machine's frames with the treadmill or the bike reader, by the machine's type, and hands the data to the workout's model. */
public class DeviceDataReceiver {
    public final IndoorSportActivity activity;

    public DeviceDataReceiver(IndoorSportActivity activity) {
        this.activity = activity;
    }

    public void receive(byte[] value) {
        String type = activity.deviceBean.getDeviceType();
        TreadmillDataUtils treadmill = TreadmillDataUtils.getInstance(activity);
        SportData data = type.equals("0") || type.equals("5") ? treadmill.processReadData(value, value.length)
                : BicycleDataUtils.getInstance(activity).processReadData(value, value.length);
        data.setDeviceType(Integer.parseInt(type));
        data.setWearHeartRate(treadmill.wearHeartRate);
        activity.dataModel.onSportDataChanged(data);
    }
}
