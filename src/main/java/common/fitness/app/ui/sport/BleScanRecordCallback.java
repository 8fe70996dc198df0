/*
 * Handles each advertisement of the band scan: the fragment processes it, then an open band list
 * takes the application's current band list and redraws.
 */
package common.fitness.app.ui.sport;

import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.ui.sport.SportDeviceFragment;

/** The band scan: each advertisement updates the band list, and the open list shows it. */
public class BleScanRecordCallback extends BleScanCallback<BleDevice> {
    public final SportDeviceFragment fragment;

    public BleScanRecordCallback(SportDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
        // The fragment handles the advertisement before the band list is read from the
        // application.
        fragment.onWearScanResult(device, rssi, scanRecord);
        // The adapter exists only while the band list is open; its list is replaced, not merged,
        // and then redrawn.
        if (fragment.wearDeviceAdapter != null) {
            fragment.wearDeviceAdapter.devices = FSApplication.getWearDevices();
            fragment.wearDeviceAdapter.notifyDataSetChanged();
        }
    }
}
