/*
 * When the prompt's button is pressed, asks the system to turn Bluetooth on; the system shows its
 * own dialog, which the user may decline.
 */
package core.app.base.ui.sport;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

/** Confirming "Bluetooth not open" asks the system to turn Bluetooth on. */
public class BluetoothOpenCallback implements PromptButtonListener {
    public final IndoorNewDeviceMainFragment fragment;

    public BluetoothOpenCallback(IndoorNewDeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(PromptButton button) {
        // Started without asking for a result, so the fragment is not told whether Bluetooth was
        // turned on.
        fragment.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }
}
