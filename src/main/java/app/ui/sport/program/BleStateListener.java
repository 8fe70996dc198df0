/*
 * When the machine disconnects, asks ProgramSportActivity to show its disconnect dialog through
 * the static callShowDisconnectDialog helper. Nothing else happens here.
 */
package app.ui.sport.program;

import app.device.ble.BleStateHelper;
import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;

/** The machine is gone: the save-or-discard dialog comes up. */
public class BleStateListener implements BleStateHelper.OnBleStateListener {
    public final ProgramSportActivity activity;

    public BleStateListener(ProgramSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisconnected() {
        ProgramSportActivity.callShowDisconnectDialog(activity);
    }
}
