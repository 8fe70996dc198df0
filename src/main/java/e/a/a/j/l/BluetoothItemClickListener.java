/*
 * Makes a device tapped in the scan list the current device app-wide, closes the list, and redraws
 * the chosen-device view.
 */
package e.a.a.j.l;

import android.view.View;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.ScanBluetoothDeviceAdapter;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;

/**
 * A machine picked from the list of those found: it becomes the chosen one.
 */
public class BluetoothItemClickListener implements ScanBluetoothDeviceAdapter.OnDeviceClickListener {
    private final ChooseTrainingDeviceActivity activity;

    public BluetoothItemClickListener(ChooseTrainingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceClick(View view, int position, BluetoothDeviceBean item) {
        // The device is stored first, so it is already current when the popup closes and
        // updateDeviceView runs; position and view are ignored.
        FSApplication.setCurrentBluetoothDevice(item);
        activity.popupWindow.dismiss();
        activity.updateDeviceView();
    }
}
