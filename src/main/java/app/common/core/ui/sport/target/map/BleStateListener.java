/*
 * Handles the machine disconnecting during a map run by asking the activity to show its disconnect
 * dialog.
 */
package app.common.core.ui.sport.target.map;

import app.device.ble.BleStateHelper;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.MapRunActivity;

/** The machine is gone: the save-or-discard dialog comes up. */
public class BleStateListener implements BleStateHelper.OnBleStateListener {
    public final MapRunActivity activity;

    public BleStateListener(MapRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisconnected() {
        activity.showDisconnectDialog();
    }
}
