package common.fitness.app.ui.sport;

import android.bluetooth.BluetoothProfile;

import androidx.lifecycle.Observer;

import landavio.xm.landavio.ui.sport.SportDeviceFragment;

/** The machine's connection state: the loading prompt closes when the connection is lost. */
public class DeviceObserver implements Observer<Integer> {
    public final SportDeviceFragment fragment;

    public DeviceObserver(SportDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer state) {
        if (state != null && state == BluetoothProfile.STATE_DISCONNECTED) {
            fragment.loadingDialog.dismiss();
        }
    }
}
