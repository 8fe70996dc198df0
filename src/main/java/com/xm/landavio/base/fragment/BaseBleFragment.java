package com.xm.landavio.base.fragment;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import lib.dialog.core.listener.OnDialogConfirmListener;
import lib.dialog.core.base.DialogHolder;
import lib.dialog.core.builder.AlertDialogBuilder;
import lib.core.device.bluetooth.client.BleClient;

import com.landavio.R;

public abstract class BaseBleFragment extends Fragment {

    {
        BleClient.initialize();
    }

    /**
     * Returns false and shows a dialog that leads to the Bluetooth settings. The host activity
     * must be an AppCompatActivity for the cast to work.
     */
    public boolean ensureBluetoothEnabled(BleClient client) {
        if (!client.isBluetoothEnabled()) {
            AlertDialogBuilder.show((AppCompatActivity) getActivity(), getString(R.string.tips), getString(R.string.blue_is_not_open), getString(R.string.confirm)).setOnConfirmListener(new OnDialogConfirmListener() {
                @Override
                public boolean onConfirm(DialogHolder holder, View view) {
                    client.openBluetoothSettings(getActivity());
                    return false;
                }
            });
            return false;
        }
        return true;
    }
}
