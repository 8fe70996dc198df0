/*
 * createDialog builds a dialog with the CustomProgressDialog style and progress layout, centres
 * its window and writes the device's name into the shared Utility.Treadmill_name. The new dialog
 * is kept in a static field. setTitile and setMessage return that static instance without using
 * their strings. Because the field is static, every instance's methods refer to the dialog made by
 * the latest createDialog call.
 */
package com.custom;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.Gravity;

import com.landavio.R;
import com.landavio.lib.utils.Utility;

public class ConnectTreadmillDialog extends Dialog {

    /**
     * Overwritten by each createDialog call, so it holds only the most recent dialog.
     */
    private static ConnectTreadmillDialog customProgressDialog = null;
    private Context context = null;

    public ConnectTreadmillDialog(Context context){
        super(context);
        this.context = context;
    }

    /**
     * This constructor does not store the context, so dialogs made by createDialog keep a null
     * context field.
     */
    public ConnectTreadmillDialog(Context context, int theme) {
        super(context, theme);
    }

    public static ConnectTreadmillDialog createDialog(Context context, BluetoothDevice device){
        customProgressDialog = new ConnectTreadmillDialog(context,R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.custom_progressdialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The name is stored as a side effect of creating the dialog, before it is shown.
        Utility.Treadmill_name = device.getName();
        return customProgressDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (customProgressDialog == null){
            return;
        }

    }

    public ConnectTreadmillDialog setTitile(String strTitle){
        return customProgressDialog;
    }

    public ConnectTreadmillDialog setMessage(String strMessage){
        return customProgressDialog;
    }
}
