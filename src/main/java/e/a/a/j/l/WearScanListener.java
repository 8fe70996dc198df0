package e.a.a.j.l;

import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;

/**
 * A device found by the band scan: kept when it is a heart-rate band, and the band list refreshed.
 */
public class WearScanListener extends BleScanCallback<BleDevice> {
    private final ChooseTrainingDeviceActivity activity;

    public WearScanListener(ChooseTrainingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
        activity.handleScanResult(device, rssi, scanRecord);
        if (activity.wearAdapter != null) {
            activity.wearAdapter.devices = FSApplication.getWearDevices();
            activity.wearAdapter.notifyDataSetChanged();
        }
    }
}
