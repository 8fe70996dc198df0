/*
 * Makes the clicked machine the application's current device, closes the device popup and asks the
 * fragment to refresh.
 */
package common.fitness.app.ui.sport;

import android.view.View;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.ScanBluetoothDeviceAdapter;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import landavio.xm.landavio.ui.sport.SportDeviceFragment;

/** A machine chosen in the list becomes the current device and is shown. */
public class BluetoothItemListener implements ScanBluetoothDeviceAdapter.OnDeviceClickListener {
    public final SportDeviceFragment fragment;

    public BluetoothItemListener(SportDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeviceClick(View view, int position, BluetoothDeviceBean item) {
        // The choice is stored before refreshDevice is called, and the popup is closed between the
        // two.
        FSApplication.setCurrentBluetoothDevice(item);
        fragment.popupWindow.dismiss();
        fragment.refreshDevice();
    }
}
