/*
 * Passes every BLE scan result, with its signal strength and raw advertisement bytes, to
 * ProgramSportActivity.callOnScanResult, which decides what to do with the device.
 */
package app.ui.sport.program;

import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;

/** Each advertisement is checked for a heart-rate band. */
public class ScanCallback extends BleScanCallback<BleDevice> {
    public final ProgramSportActivity activity;

    public ScanCallback(ProgramSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
        ProgramSportActivity.callOnScanResult(activity, device, rssi, scanRecord);
    }
}
