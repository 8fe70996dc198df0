package com.xm.landavio.loginresister;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.xm.landavio.loginresister.activity.AccountResisterActivity;
import com.xm.landavio.loginresister.activity.InitGenderAndBirthdayActivity;
import com.xm.landavio.loginresister.activity.LoginWayActivity;
import com.xm.landavio.loginresister.activity.SettingPasswordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PrefsHelper;
import server.LandavioServer;

import static com.xm.landavio.JavaScreens.call;
import static com.xm.landavio.JavaScreens.runUntil;

/** The Java version's sign-up: an e-mail is registered from the login choice, its password set, and the server then logs it in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LandavioServer.shared();
    }

    @Test
    public void aNewEmailRegistersSetsItsPasswordAndCanLogIn() throws Exception {
        LoginWayActivity choice = Robolectric.buildActivity(LoginWayActivity.class).setup().get();
        choice.binding.privacyCheckBox.setChecked(true);
        choice.binding.phoneLoginButton.performClick();
        Intent toRegister = shadowOf(choice).getNextStartedActivity();
        assertEquals(AccountResisterActivity.class.getName(), toRegister.getComponent().getClassName());

        AccountResisterActivity register = Robolectric.buildActivity(AccountResisterActivity.class, toRegister).setup().get();
        register.binding.accountEdit.setText("fay@example.com");
        register.binding.nextButton.performClick();
        runUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent toPassword = shadowOf(register).getNextStartedActivity();
        assertEquals(SettingPasswordActivity.class.getName(), toPassword.getComponent().getClassName());

        SettingPasswordActivity password = Robolectric.buildActivity(SettingPasswordActivity.class, toPassword).setup().get();
        password.binding.etPassword.setText("secret6");
        password.binding.etPasswordAgain.setText("secret6");
        password.binding.btConfirm.performClick();
        runUntil(() -> shadowOf(password).peekNextStartedActivity() != null);
        assertEquals(InitGenderAndBirthdayActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());

        int uid = call("user/login?type=email&username=fay@example.com&password=secret6").getJSONObject("data").getInt("id");
        assertEquals(uid + "", PrefsHelper.getString2("uid"));
    }
}
