/*
 * Opens the password login screen when that row of the login screen's sheet is tapped.
 */
package app.common.core.ui.login;

import android.content.Intent;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.login_resister.PasswordLoginActivity;
import landavio.xm.landavio.ui.login_resister.LoginActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The login screen's "more" sheet row that signs in with a password.
 */
public class AccountLoginItem implements PromptButtonListener {
    private final LoginActivity activity;

    public AccountLoginItem(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // LoginActivity is not finished here, so the password screen starts on top of it, unlike
        // the code screen that finishes after a checked code.
        activity.startActivity(new Intent(activity, PasswordLoginActivity.class));
    }
}
