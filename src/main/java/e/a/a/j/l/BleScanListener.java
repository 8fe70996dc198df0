/*
 * Handles each scan result for the choose-device screen. The result is parsed into a device bean,
 * and new beans are added to the activity's list and published app-wide. The first bean becomes
 * the current device if none is set, and the list view is refreshed.
 */
package e.a.a.j.l;

import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import common.fitness.app.parser.ScanResultParser;
import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;

/**
 * A machine found by the choose-device screen's scan: listed, and chosen when none is yet.
 */
public class BleScanListener extends BleScanCallback<BleDevice> {
    private final ChooseTrainingDeviceActivity activity;

    public BleScanListener(ChooseTrainingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
        BluetoothDeviceBean bean = ScanResultParser.parseDevice(device, scanRecord, rssi);
        // Results that do not parse, arrive while scanning is turned off, or are already listed
        // are ignored; the duplicate check relies on the bean's equals.
        if (bean == null || !activity.scanEnabled || activity.scannedDevices.contains(bean)) {
            return;
        }
        activity.scannedDevices.add(bean);
        FSApplication.setBluetoothDevices(activity.scannedDevices);
        if (FSApplication.getCurrentBluetoothDevice() == null) {
            FSApplication.setCurrentBluetoothDevice(bean);
        }
        // The adapter may not exist yet, in which case only the data is updated.
        if (activity.bluetoothAdapter != null) {
            activity.bluetoothAdapter.notifyDataSetChanged();
        }
    }
}
