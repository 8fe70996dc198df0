/*
 * Turns each scan advertisement into a machine entry and adds new ones to the fragment's list. The
 * list is then handed to the application, and the first machine found becomes current when none is
 * set. An open machine list is redrawn. Advertisements are ignored while the fragment's
 * scanEnabled flag is false.
 */
package common.fitness.app.ui.sport;

import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import common.fitness.app.parser.ScanResultParser;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import landavio.xm.landavio.ui.sport.SportDeviceFragment;

/**
 * The machine scan: each machine found joins the list (the first one becomes the current device), while the
 * fragment lets scanning go on.
 */
public class ScanStartCallback extends BleScanCallback<BleDevice> {
    public final SportDeviceFragment fragment;

    public ScanStartCallback(SportDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
        // Null means the advertisement names no machine.
        BluetoothDeviceBean bean = ScanResultParser.parseDevice(device, scanRecord, rssi);
        // Duplicates are found with contains, so BluetoothDeviceBean.equals decides whether a
        // machine is already listed.
        if (bean == null || !fragment.scanEnabled || fragment.scannedDevices.contains(bean)) {
            return;
        }
        fragment.scannedDevices.add(bean);
        // The whole list is handed over after each new machine, not only the new entry.
        FSApplication.setBluetoothDevices(fragment.scannedDevices);
        // Only the first machine found while none is current is chosen; later ones never replace
        // it.
        if (FSApplication.getCurrentBluetoothDevice() == null) {
            FSApplication.setCurrentBluetoothDevice(bean);
        }
        // The adapter is null while the list is not shown; it is told after the list and the
        // current device are updated.
        if (fragment.bluetoothDeviceAdapter != null) {
            fragment.bluetoothDeviceAdapter.notifyDataSetChanged();
        }
    }
}
