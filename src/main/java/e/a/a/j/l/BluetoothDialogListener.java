/*
 * Sends the user to the system's Bluetooth enable request when the prompt's button is pressed.
 */
package e.a.a.j.l;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * "Bluetooth is off" confirmed: the system asks the user to turn it on.
 */
public class BluetoothDialogListener implements PromptButtonListener {
    private final ChooseTrainingDeviceActivity activity;

    public BluetoothDialogListener(ChooseTrainingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // The button passed in is not read, so any button carrying this listener triggers the same
        // request, and no result returns to the screen.
        activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }
}
