/*
 * Handles a band picked from the scan list: it records the choice, closes the list popup, stops
 * scanning and connects.
 */
package app.main.core.ui.sport.indoor;

import android.view.View;

import landavio.xm.landavio.adapter.ScanWearDeviceAdapter;
import landavio.xm.landavio.bean.WearDeviceModel;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportDataFragment;

/** A heart-rate band picked from the scan list: the scan stops and the band is connected. */
public class WearDeviceClickListener implements ScanWearDeviceAdapter.OnWearDeviceClickListener {
    public final IndoorSportDataFragment fragment;

    public WearDeviceClickListener(IndoorSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWearDeviceClick(View view, int position, WearDeviceModel bean) {
        // The chosen model is stored on the fragment before connecting, so the fragment already
        // holds it when the connect result comes back.
        fragment.selectedWearDevice = bean;
        // The popup may never have been created, so it is dismissed only when it exists.
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
        }
        // Scanning stops before the connect starts, so no more scan results arrive during the
        // connection.
        fragment.recordHelper.stopScan();
        // The connection result goes to the fragment's bleConnectCallback.
        fragment.recordHelper.connect(bean.getDevice(), fragment.bleConnectCallback);
    }
}
