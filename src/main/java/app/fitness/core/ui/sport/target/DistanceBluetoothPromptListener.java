/*
 * Runs when the "Bluetooth not open" prompt on FixedDistanceFragment is confirmed, and opens the
 * system request to turn Bluetooth on.
 */
package app.fitness.core.ui.sport.target;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import landavio.xm.landavio.ui.sport.targetsSport.FixedDistanceFragment;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** Confirming "Bluetooth not open" asks the system to turn Bluetooth on. */
public class DistanceBluetoothPromptListener implements PromptButtonListener {
    public final FixedDistanceFragment fragment;

    public DistanceBluetoothPromptListener(FixedDistanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(PromptButton button) {
        // The request is started without asking for a result, so the fragment is not told whether
        // the user agreed.
        fragment.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }
}
