package app.main.core.ui.sport.indoor;

import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportDataFragment;

/** The scan for heart-rate bands: each advertisement is read for the heart-rate service. */
public class BleScanListener extends BleScanCallback<BleDevice> {
    public final IndoorSportDataFragment fragment;

    public BleScanListener(IndoorSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
        fragment.parseAdvertisement(device, rssi, scanRecord);
    }
}
