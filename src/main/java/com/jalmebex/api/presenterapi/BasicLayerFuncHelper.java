/*
 * Implements IBasicLayerFunc with one loading dialog, built in the constructor with a loading
 * message, and the constructor's context, which is used for toasts. Show and hide act on that same
 * dialog instance.
 */
package com.jalmebex.api.presenterapi;

import android.content.Context;

import com.landavio_lib_api.R;
import com.dialog.CustomProgressDialog;
import com.jalmebex.api.utils.ToastUtils;

public class BasicLayerFuncHelper implements IBasicLayerFunc {

    private CustomProgressDialog progressDialog = null;
    private Context context;
    public BasicLayerFuncHelper(Context context) {
        this.context = context;
        progressDialog = CustomProgressDialog.createDialog(context);
        // Not cancelable, so the user cannot close it with back. Only hideLoadingDialog closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getResources().getString(R.string.loading_data));
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public void showLoadingDialog() {
        progressDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // The isShowing guard makes hiding a dialog that is not shown a no-op.
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog.dismiss();
        }
    }

}
