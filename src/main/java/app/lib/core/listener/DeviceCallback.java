package app.lib.core.listener;

import android.bluetooth.BluetoothGattCharacteristic;

import app.sport.data.SportData;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;
import landavio.xm.landavio.model.CourseVideoModel;

/** The machine's frames during a course video: read by the treadmill or the bike reader and handed to the model (the speed or the target, as the screen's controls read them). */
public class DeviceCallback extends BleNotifyCallback<BleDevice> {
    public final CourseVideoModel model;

    public DeviceCallback(CourseVideoModel model) {
        this.model = model;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        int type = model.deviceTypeOverride;
        SportData data = type == 0 || type == 5 ? model.cmdSender.processReadData(value, value.length)
                : model.getBleController().processReadData(value, value.length);
        data.setDeviceType(type);
        model.postDeviceInfo(data);
        if (type == 0 || type == 5) model.postSpeedInfo((RunningSportDataBean) data); else model.postTarget((BicycleSportDataBean) data);
    }
}
