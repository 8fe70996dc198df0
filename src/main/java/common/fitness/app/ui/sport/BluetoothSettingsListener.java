/*
 * Opens the system Bluetooth settings when the prompt button is pressed.
 */
package common.fitness.app.ui.sport;

import android.content.Intent;
import android.provider.Settings;

import landavio.xm.landavio.ui.sport.SportDeviceFragment;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** Confirming "Bluetooth not open" on start opens the Bluetooth settings. */
public class BluetoothSettingsListener implements PromptButtonListener {
    public final SportDeviceFragment fragment;

    public BluetoothSettingsListener(SportDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(PromptButton button) {
        // startActivity returns no result, so nothing here learns whether Bluetooth was switched
        // on; the button passed in is not read.
        fragment.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }
}
