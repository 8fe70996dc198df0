package common.fitness.app.ui.sport;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import landavio.xm.landavio.ui.sport.SportDeviceFragment;

import me.leefeng.promptlibrary.PromptButtonListener;

/** Confirming "Bluetooth not open" asks the system to turn Bluetooth on. */
public class DialogClickListener implements PromptButtonListener {
    public final SportDeviceFragment fragment;

    public DialogClickListener(SportDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(i.a.a.c_2 button) {
        fragment.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }
}
