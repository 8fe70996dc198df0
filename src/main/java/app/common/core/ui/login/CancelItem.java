package app.common.core.ui.login;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.login_resister.LoginActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The login screen's "more" sheet cancel row: the sheet closes and nothing else happens.
 */
public class CancelItem implements PromptButtonListener {
    public CancelItem(LoginActivity activity) {
    }

    @Override
    public void onClick(PromptButton button) {
    }
}
