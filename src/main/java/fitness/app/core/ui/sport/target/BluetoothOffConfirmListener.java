/*
 * Sends the user to the system's enable-Bluetooth request when the prompt's button is pressed.
 */
package fitness.app.core.ui.sport.target;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportDataFragment;

/** Bluetooth is off: the user is asked to turn it on. */
public class BluetoothOffConfirmListener implements PromptButtonListener {
    public final TargetSportDataFragment fragment;

    public BluetoothOffConfirmListener(TargetSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(PromptButton button) {
        // startActivity is used rather than startActivityForResult, so nothing here learns whether
        // the user agreed.
        fragment.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }
}
