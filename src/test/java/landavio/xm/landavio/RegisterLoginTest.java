/*
 * Each test walks the account screens in the order a user meets them: a click on one screen, then
 * next takes the Intent it started and Robolectric builds the following activity from it. Accounts
 * are made unique with System.nanoTime, and each verification code is read straight from
 * LandavioServer's codeFor, so no message has to arrive. Success is judged by the "uid" that
 * PrefsHelper holds, compared with what the app or the server gives. readDown and beside check
 * where the password fields and their eye icons sit.
 */
package landavio.xm.landavio;

import static com.xm.landavio.sport.SportTestKit.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import app.prefs.PrefsHelper;

import com.landavio.R;
import com.xm.landavio.sport.SportTestKit;

import landavio.xm.landavio.ui.index.MainActivity;
import landavio.xm.landavio.ui.login_resister.AccountResiterActicity;
import landavio.xm.landavio.ui.login_resister.ForgetPasswordActivity;
import landavio.xm.landavio.ui.login_resister.LoginWayActivity;
import landavio.xm.landavio.ui.login_resister.PasswordLoginActivity;
import landavio.xm.landavio.ui.login_resister.SettingPasswordActivity;
import landavio.xm.landavio.ui.login_resister.VerificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LandavioServer;

/** A new user registers through LoginWayActivity (account, code, password: each field under the one before, its eye beside it) and then logs in with the password; a forgotten password is set anew with a code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {
    /** Logs in on the password screen; the main screen follows. */
    private static void logsIn(PasswordLoginActivity login, String account, String password) throws Exception {
        ((EditText) login.findViewById(R.id.et_mobile_number)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        // Only the start of MainActivity matters here, so the Intent that next returns is dropped.
        next(login, MainActivity.class);
    }

    @Test
    public void theLoginChoicePlaysTheLoginClip() throws Exception {
        LoginWayActivity way = Robolectric.buildActivity(LoginWayActivity.class).setup().get();
        // The VideoView's path is a resource URI whose last segment is a numeric resource id.
        // Parsing that id and asking for its entry name must give "login".
        String path = shadowOf((VideoView) way.findViewById(R.id.vv_login)).getVideoPath();
        assertEquals("login", way.getResources().getResourceEntryName(Integer.parseInt(Uri.parse(path).getLastPathSegment())));
    }

    @Test
    public void registersAndLogsIn() throws Exception {
        // A new name on each run, so the account is not already registered on the server.
        String account = "new" + System.nanoTime() + "@mail.example";
        LandavioServer.shared();
        LoginWayActivity way = Robolectric.buildActivity(LoginWayActivity.class).setup().get();
        way.findViewById(R.id.tv_register).performClick();

        AccountResiterActicity accountScreen = Robolectric.buildActivity(AccountResiterActicity.class,
                next(way, AccountResiterActicity.class)).setup().get();
        ((EditText) accountScreen.findViewById(R.id.et_account)).setText(account);
        accountScreen.findViewById(R.id.bt_next).performClick();

        VerificationActivity code = Robolectric.buildActivity(VerificationActivity.class,
                next(accountScreen, VerificationActivity.class)).setup().get();
        ((EditText) code.findViewById(R.id.icv_code)).setText(LandavioServer.shared().codeFor(account));
        code.findViewById(R.id.bt_confirm_code).performClick();

        SettingPasswordActivity password = Robolectric.buildActivity(SettingPasswordActivity.class,
                next(code, SettingPasswordActivity.class)).setup().get();
        // The screen titled with setting_password must list, top to bottom, the label, both
        // password fields and the confirm button, with each eye icon beside its own field.
        assertEquals(password.getString(R.string.setting_password), ((TextView) password.findViewById(R.id.tv_label)).getText().toString());
        SportTestKit.readDown(password.findViewById(R.id.tv_label), password.findViewById(R.id.et_password), password.findViewById(R.id.et_password_again), password.findViewById(R.id.bt_confirm));
        SportTestKit.beside(password.findViewById(R.id.et_password), password.findViewById(R.id.iv_look_password1));
        SportTestKit.beside(password.findViewById(R.id.et_password_again), password.findViewById(R.id.iv_look_password2));
        ((EditText) password.findViewById(R.id.et_password)).setText("secret1");
        ((EditText) password.findViewById(R.id.et_password_again)).setText("secret1");
        password.findViewById(R.id.bt_confirm).performClick();
        next(password, MainActivity.class);
        // Registration ends on the main screen with a non-empty uid stored.
        String uid = PrefsHelper.getString("uid");
        assertFalse(uid.isEmpty());

        // With the uid blanked, the equality at the end holds only if the password login writes it
        // again, and writes the same id that registration made. way is the first screen, still
        // alive, reused for its login link.
        PrefsHelper.putString("uid", "");
        way.findViewById(R.id.rl_account_login).performClick();
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class,
                next(way, PasswordLoginActivity.class)).setup().get();
        // The login screen gets the same layout check: account, password and button down the page,
        // with the eye beside the password.
        SportTestKit.readDown(login.findViewById(R.id.et_mobile_number), login.findViewById(R.id.et_password), login.findViewById(R.id.bt_login));
        SportTestKit.beside(login.findViewById(R.id.et_password), login.findViewById(R.id.iv_password));
        logsIn(login, account, "secret1");
        assertEquals(uid, PrefsHelper.getString("uid"));
    }

    @Test
    public void aForgottenPasswordIsSetAnewAndLogsIn() throws Exception {
        String account = "forgot" + System.nanoTime() + "@mail.example";
        LandavioServer.shared();
        // The account and its first password are made through direct server calls, skipping the
        // register screens.
        SportTestKit.call("user/regByAccount", "username", account, "type", "email");
        SportTestKit.call("user/setPassword", "username", account, "type", "email", "password", "secret1");
        LoginWayActivity way = Robolectric.buildActivity(LoginWayActivity.class).setup().get();
        way.findViewById(R.id.rl_account_login).performClick();
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class,
                next(way, PasswordLoginActivity.class)).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                next(login, ForgetPasswordActivity.class)).setup().get();
        ((EditText) forget.findViewById(R.id.et_account)).setText(account);
        forget.findViewById(R.id.bt_next).performClick();
        VerificationActivity code = Robolectric.buildActivity(VerificationActivity.class,
                next(forget, VerificationActivity.class)).setup().get();
        ((EditText) code.findViewById(R.id.icv_code)).setText(LandavioServer.shared().codeFor(account));
        // The same code screen serves the reset; its code is again the one the server made for
        // this account.
        code.findViewById(R.id.bt_confirm_code).performClick();

        SettingPasswordActivity password = Robolectric.buildActivity(SettingPasswordActivity.class,
                next(code, SettingPasswordActivity.class)).setup().get();
        ((EditText) password.findViewById(R.id.et_password)).setText("secret2");
        ((EditText) password.findViewById(R.id.et_password_again)).setText("secret2");
        password.findViewById(R.id.bt_confirm).performClick();
        // After a reset the flow returns to the password login, not the main screen, and logging
        // in there with secret2 must reach main.
        logsIn(Robolectric.buildActivity(PasswordLoginActivity.class, next(password, PasswordLoginActivity.class)).setup().get(), account, "secret2");
        // The server's own login with secret2 gives the id the app should have stored.
        String uid = SportTestKit.call("user/login", "username", account, "password", "secret2").getAsJsonObject("data").get("id").getAsString();
        assertEquals(uid, PrefsHelper.getString("uid"));
    }
}
