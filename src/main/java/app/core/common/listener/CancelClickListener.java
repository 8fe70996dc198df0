package app.core.common.listener;

import i.a.a.c_2;

import landavio.xm.landavio.base.FixedBaseFragment;
import lib.dialog.core.ToastHelper;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The target page's message confirmed: the message closes.
 */
public class CancelClickListener implements PromptButtonListener {
    private final ToastHelper toastHelper;

    public CancelClickListener(FixedBaseFragment fragment, ToastHelper toastHelper) {
        this.toastHelper = toastHelper;
    }

    @Override
    public void onClick(c_2 button) {
        toastHelper.dismiss();
    }
}
