/*
 * Prompt-button handler for the program detail screen: a click asks the system to switch Bluetooth
 * on, using the standard enable-Bluetooth request.
 */
package fitapp.base.main.ui.sport.program;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import landavio.xm.landavio.ui.sport.program.CustomProgramDetailActivity;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** Confirming "Bluetooth not open" asks the system to turn Bluetooth on. */
public class BluetoothConfirmListener implements PromptButtonListener {
    public final CustomProgramDetailActivity activity;

    public BluetoothConfirmListener(CustomProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // Started with startActivity rather than for a result, so the detail screen is never told
        // whether the user agreed to turn Bluetooth on.
        activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }
}
