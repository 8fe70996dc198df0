package app.sport.core.callback;

import android.bluetooth.BluetoothGattCharacteristic;

import app.sport.data.SportData;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import com.xm.landavio.common.dao.TreadmillDataUtils;
import landavio.xm.landavio.model.IndoorSportDataModel;

/** The machine's frames during an indoor workout: read by the treadmill or the bike reader, with the band's heart rate, and handed to the model. */
public class IndoorBleCallback extends BleNotifyCallback<BleDevice> {
    public final IndoorSportDataModel model;

    public IndoorBleCallback(IndoorSportDataModel model) {
        this.model = model;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        int type = IndoorSportDataModel.deviceTypeOverride;
        SportData data = type == 0 || type == 5 ? model.dataManager.processReadData(value, value.length)
                : model.getSession().processReadData(value, value.length);
        data.setDeviceType(type);
        data.setWearHeartRate(TreadmillDataUtils.getInstance(model.appContext).wearHeartRate);
        model.onSportDataChanged(data);
    }
}
