package app.sport.core.callback;

import b.a.a.a.a.b.a_2;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.bean.WaveDeviceData;
import landavio.xm.landavio.model.WearDeviceViewModel;

/** The heart-rate band's connection: once connected, its wave starts anew. */
public class WearBleCallback extends a_2<BleDevice> {
    public final WearDeviceViewModel model;

    public WearBleCallback(WearDeviceViewModel model) {
        this.model = model;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        if (device.e()) {
            model.getWaveDataLiveData().postValue(new WaveDeviceData());
        }
    }
}
