/*
 * Connects a band chosen in the scan list: the chosen model is remembered on the fragment, then
 * its device is connected with the fragment's wearConnectCallback reporting progress.
 */
package common.fitness.app.ui.sport;

import android.view.View;

import landavio.xm.landavio.adapter.ScanWearDeviceAdapter;
import landavio.xm.landavio.bean.WearDeviceModel;
import landavio.xm.landavio.ui.sport.SportDeviceFragment;

/** A band chosen in the list is connected. */
public class WearItemListener implements ScanWearDeviceAdapter.OnWearDeviceClickListener {
    public final SportDeviceFragment fragment;

    public WearItemListener(SportDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWearDeviceClick(View view, int position, WearDeviceModel bean) {
        // Set before connecting because the connect callback later reads connectedWearDevice to
        // make it the current band.
        fragment.connectedWearDevice = bean;
        fragment.ble.connect(bean.getDevice(), fragment.wearConnectCallback);
    }
}
