/*
 * Opens the new-account screen when that row of the login screen's sheet is tapped.
 */
package app.common.core.ui.login;

import android.content.Intent;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.login_resister.AccountResiterActicity;
import landavio.xm.landavio.ui.login_resister.LoginActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The login screen's "more" sheet row that makes a new account.
 */
public class RegisterItem implements PromptButtonListener {
    private final LoginActivity activity;

    public RegisterItem(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // LoginActivity is not finished, so the new-account flow starts on top of it.
        activity.startActivity(new Intent(activity, AccountResiterActicity.class));
    }
}
