/*
 * Receives each notification from the connected machine and picks a reader by the device type the
 * model holds. It then passes the decoded SportData, tagged with that type, to the model's
 * onDeviceConnected.
 */
package core.sport.lib.ui.sport.model;

import android.bluetooth.BluetoothGattCharacteristic;

import app.sport.data.SportData;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.ui.newsport.model.FitDeviceDataModel;

/** The machine's frames: read by the treadmill or the bike reader and handed to the model. */
public class BleDeviceCallback extends BleNotifyCallback<BleDevice> {
    public final FitDeviceDataModel model;

    public BleDeviceCallback(FitDeviceDataModel model) {
        this.model = model;
    }

    @Override
    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        String type = FitDeviceDataModel.getDeviceBean(model).getDeviceType();
        // Types "0" and "5" go to the model's data helper and every other type to its connector;
        // both get the whole notified array.
        SportData data = type.equals("0") || type.equals("5") ? FitDeviceDataModel.getDataHelper(model).processReadData(value, value.length)
                : model.getConnector().processReadData(value, value.length);
        // The type string must be a whole number, since parseInt throws on anything else.
        data.setDeviceType(Integer.parseInt(type));
        model.onDeviceConnected(data);
    }
}
