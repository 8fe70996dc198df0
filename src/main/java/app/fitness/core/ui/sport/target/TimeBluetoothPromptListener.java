/*
 * Runs when the "Bluetooth not open" prompt on FixedTimeFragment is confirmed, and opens the
 * system request to turn Bluetooth on.
 */
package app.fitness.core.ui.sport.target;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import landavio.xm.landavio.ui.sport.targetsSport.FixedTimeFragment;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** Confirming "Bluetooth not open" asks the system to turn Bluetooth on. */
public class TimeBluetoothPromptListener implements PromptButtonListener {
    public final FixedTimeFragment fragment;

    public TimeBluetoothPromptListener(FixedTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(PromptButton button) {
        // Started without asking for a result, so the fragment learns nothing of the user's answer
        // from this call.
        fragment.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }
}
