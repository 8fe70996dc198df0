/*
 * Behaves exactly like CancelClickListener: a click only dismisses the ToastHelper's prompt, so
 * confirming starts nothing further from here.
 */
package app.core.common.listener;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.base.FixedBaseFragment;
import lib.dialog.core.ToastHelper;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The target page's message confirmed: the message closes.
 */
public class ConfirmClickListener implements PromptButtonListener {
    private final ToastHelper toastHelper;

    public ConfirmClickListener(FixedBaseFragment fragment, ToastHelper toastHelper) {
        this.toastHelper = toastHelper;
    }

    @Override
    public void onClick(PromptButton button) {
        toastHelper.dismiss();
    }
}
