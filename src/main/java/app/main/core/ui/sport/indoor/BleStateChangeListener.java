/*
 * Turns a lost connection to the machine into the fragment's save-or-discard dialog.
 */
package app.main.core.ui.sport.indoor;

import app.device.ble.BleStateHelper;
import landavio.xm.landavio.ui.sport.indoorSport.IndoorSportDataFragment;

/** The machine is gone: the save-or-discard dialog comes up. */
public class BleStateChangeListener implements BleStateHelper.OnBleStateListener {
    public final IndoorSportDataFragment fragment;

    public BleStateChangeListener(IndoorSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDisconnected() {
        // The fragment builds and shows the dialog; the listener only forwards the event.
        fragment.showDisconnectDialog();
    }
}
