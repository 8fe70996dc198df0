/*
 * Watches the heart-rate band's connection. Each time the band reports connected, a new empty
 * wave-data object is posted to the model's live data, so observers see the wave start over.
 */
package app.sport.core.callback;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.bean.WaveDeviceData;
import landavio.xm.landavio.model.WearDeviceViewModel;

/** The heart-rate band's connection: once connected, its wave starts anew. */
public class WearBleCallback extends BleConnectCallback<BleDevice> {
    public final WearDeviceViewModel model;

    public WearBleCallback(WearDeviceViewModel model) {
        this.model = model;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        // A disconnect posts nothing, so the last wave data stays.
        if (device.isConnected()) {
            model.getWaveDataLiveData().postValue(new WaveDeviceData());
        }
    }
}
