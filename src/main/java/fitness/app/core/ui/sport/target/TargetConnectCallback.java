package fitness.app.core.ui.sport.target;

import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportDataFragment;

/** The scan for heart-rate bands: each advertisement is read for the heart-rate service. */
public class TargetConnectCallback extends BleScanCallback<BleDevice> {
    public final TargetSportDataFragment fragment;

    public TargetConnectCallback(TargetSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
        fragment.parseScanRecord(device, rssi, scanRecord);
    }
}
