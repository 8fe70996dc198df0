/*
 * Passes the machine's BLE disconnect signal on to the fragment's showDisconnectDialog.
 */
package fitness.app.core.ui.sport.target;

import app.device.ble.BleStateHelper;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportDataFragment;

/** The machine is gone: the save-or-discard dialog comes up. */
public class TargetBleStateListener implements BleStateHelper.OnBleStateListener {
    public final TargetSportDataFragment fragment;

    public TargetBleStateListener(TargetSportDataFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the disconnect event is handled here; what the user sees is decided by the fragment.
     */
    @Override
    public void onDisconnected() {
        fragment.showDisconnectDialog();
    }
}
