/*
 * Base fragment for Bluetooth screens. Its instance initializer calls BleClient.initialize() on
 * every construction, and ensureBluetoothEnabled lets callers stop early while Bluetooth is off.
 */
package com.xm.landavio.base.fragment;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.core.BleClient;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.landavio.R;

public abstract class BaseBleFragment extends Fragment {

    {
        BleClient.initialize();
    }

    /**
     * Returns false at once while the dialog is still showing, so callers must try again later.
     * The confirm button asks the client to open Bluetooth settings. The cast requires an
     * AppCompatActivity host.
     */
    public boolean ensureBluetoothEnabled(BleClient client) {
        if (!client.isBluetoothEnabled()) {
            MessageDialog.show((AppCompatActivity) getActivity(), getString(R.string.tips), getString(R.string.blue_is_not_open), getString(R.string.confirm)).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog holder, View view) {
                    client.openBluetoothSettings(getActivity());
                    return false;
                }
            });
            return false;
        }
        return true;
    }
}
