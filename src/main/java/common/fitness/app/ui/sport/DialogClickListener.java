/*
 * Asks the system to turn Bluetooth on when the prompt button is pressed.
 */
package common.fitness.app.ui.sport;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import landavio.xm.landavio.ui.sport.SportDeviceFragment;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** Confirming "Bluetooth not open" asks the system to turn Bluetooth on. */
public class DialogClickListener implements PromptButtonListener {
    public final SportDeviceFragment fragment;

    public DialogClickListener(SportDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(PromptButton button) {
        // The request is shown by the system; started with startActivity, so no answer comes back
        // to the fragment.
        fragment.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }
}
