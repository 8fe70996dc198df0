/*
 * Walks the registration and password-reset flows under Robolectric, building each screen from the
 * Intent the previous one started, so every step checks which activity came next before
 * constructing it. A shared in-process server answers the screens' requests, and runUntil polls
 * until an asynchronous reply has queued the next start. Each test then asks the same server
 * directly, through call, to confirm the result: the new user's id matches the stored uid, or the
 * reset password now logs in.
 */
package com.xm.landavio.loginresister;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.landavio.R;
import com.xm.landavio.loginresister.activity.AccountResisterActivity;
import com.xm.landavio.loginresister.activity.ForgetPasswordActivity;
import com.xm.landavio.loginresister.activity.InitGenderAndBirthdayActivity;
import com.xm.landavio.loginresister.activity.LoginWayActivity;
import com.xm.landavio.loginresister.activity.PasswordLoginActivity;
import com.xm.landavio.loginresister.activity.SettingPasswordActivity;
import com.xm.landavio.loginresister.activity.VerificationActivity;
import com.xm.landavio.sport.SportTestKit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PrefsHelper;
import server.LandavioServer;

import static com.xm.landavio.JavaScreens.account;
import static com.xm.landavio.JavaScreens.call;
import static com.xm.landavio.JavaScreens.runUntil;

/** The Java version's account: an e-mail is registered from the login choice and its password set, or a forgotten password is reset with a server code; the server then logs it in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Touching the shared server before any test starts it ahead of the first screen's request;
     * the returned instance is not kept.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LandavioServer.shared();
    }

    @Test
    public void aNewEmailRegistersSetsItsPasswordAndCanLogIn() throws Exception {
        // setup() takes the activity through create, start and resume, so its binding and click
        // listeners exist before the test uses them.
        LoginWayActivity choice = Robolectric.buildActivity(LoginWayActivity.class).setup().get();
        choice.binding.privacyCheckBox.setChecked(true);
        choice.binding.phoneLoginButton.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent is read once.
        Intent toRegister = shadowOf(choice).getNextStartedActivity();
        assertEquals(AccountResisterActivity.class.getName(), toRegister.getComponent().getClassName());

        AccountResisterActivity register = Robolectric.buildActivity(AccountResisterActivity.class, toRegister).setup().get();
        register.binding.accountEdit.setText("fay@example.com");
        register.binding.nextButton.performClick();
        // The tap leads to a server request, so the test waits until a start is queued; peek
        // leaves it in place for the get that follows.
        runUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent toPassword = shadowOf(register).getNextStartedActivity();
        assertEquals(SettingPasswordActivity.class.getName(), toPassword.getComponent().getClassName());

        SettingPasswordActivity password = Robolectric.buildActivity(SettingPasswordActivity.class, toPassword).setup().get();
        assertEquals(password.getString(R.string.setting_password), password.binding.tvLabel.getText().toString());
        SportTestKit.readDown(password.binding.tvLabel, password.binding.etPassword, password.binding.etPasswordAgain, password.binding.btConfirm);
        SportTestKit.beside(password.binding.etPassword, password.binding.ivLookPassword1);
        SportTestKit.beside(password.binding.etPasswordAgain, password.binding.ivLookPassword2);
        // Both fields hold the same value, so the confirm click goes ahead.
        password.binding.etPassword.setText("secret6");
        password.binding.etPasswordAgain.setText("secret6");
        password.binding.btConfirm.performClick();
        runUntil(() -> shadowOf(password).peekNextStartedActivity() != null);
        // After registration the password screen moves on to the gender and birthday screen, while
        // after a reset the same screen returns to login.
        assertEquals(InitGenderAndBirthdayActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());

        // Logging in directly against the server with the new password proves it was stored; the
        // returned id is compared as a string because the uid preference holds a string.
        int uid = call("user/login?type=email&username=fay@example.com&password=secret6").getJSONObject("data").getInt("id");
        assertEquals(uid + "", PrefsHelper.getString2("uid"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeTheServerSent() throws Exception {
        // account creates the user on the server first, so the reset starts from an e-mail that
        // already exists.
        account("ida@example.com", "secret9");

        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        login.binding.forgetPasswordText.performClick();
        Intent toForget = shadowOf(login).getNextStartedActivity();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, toForget).setup().get();
        ((EditText) forget.findViewById(R.id.et_account)).setText("ida@example.com");
        forget.findViewById(R.id.bt_next).performClick();
        runUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
        Intent toCode = shadowOf(forget).getNextStartedActivity();
        assertEquals(VerificationActivity.class.getName(), toCode.getComponent().getClassName());

        VerificationActivity code = Robolectric.buildActivity(VerificationActivity.class, toCode).setup().get();
        // The verification code is read straight from the server for the e-mail the forget screen
        // submitted.
        code.binding.verifyCodeView.setText(LandavioServer.shared().codeFor("ida@example.com"));
        code.binding.btConfirm.performClick();
        runUntil(() -> shadowOf(code).peekNextStartedActivity() != null);
        Intent toPassword = shadowOf(code).getNextStartedActivity();
        assertEquals(SettingPasswordActivity.class.getName(), toPassword.getComponent().getClassName());

        SettingPasswordActivity password = Robolectric.buildActivity(SettingPasswordActivity.class, toPassword).setup().get();
        password.binding.etPassword.setText("secret10");
        password.binding.etPasswordAgain.setText("secret10");
        password.binding.btConfirm.performClick();
        runUntil(() -> shadowOf(password).peekNextStartedActivity() != null);
        assertEquals(PasswordLoginActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
        // A code of 1 from the login endpoint is taken as success for the new password; no uid is
        // checked, since this flow does not sign in through the app.
        assertEquals(1, call("user/login?type=email&username=ida@example.com&password=secret10").getInt("code"));
    }
}
