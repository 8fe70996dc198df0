/*
 * Closes the activity's dialog when the observed connection state becomes disconnected.
 */
package e.a.a.j.l;

import android.bluetooth.BluetoothProfile;

import androidx.lifecycle.Observer;

import landavio.xm.landavio.ui.training.ChooseTrainingDeviceActivity;

/**
 * The chosen machine's connection state: a lost connection closes the "connecting" prompt.
 */
public class DeviceStateObserver implements Observer<Integer> {
    private final ChooseTrainingDeviceActivity activity;

    public DeviceStateObserver(ChooseTrainingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer state) {
        // A null state is ignored before it is unboxed. Any state other than STATE_DISCONNECTED
        // leaves the dialog open.
        if (state != null && state == BluetoothProfile.STATE_DISCONNECTED) {
            activity.dialog.dismiss();
        }
    }
}
