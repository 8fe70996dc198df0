package com.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.custom.VerifyEditView;
import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.utils.Utility;
import com.utils.BaseApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.LandavioServer;

/** The old version's account: registering with an e-mail and its code, logging in with a password (once the code is confirmed), editing the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AccountTest {
    /** Logs in with the password "secret1" on the login screen, not logged in before. */
    private static void logIn(String account) {
        RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).edit().clear().commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.lgoin_accounts)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void registersWithTheCodeSent() throws Exception {
        assertTrue(OldHost.register("new.runner@example.com") != null);
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).getInt("restart_login_local", 0));
    }

    @Test
    public void logsInWithAPassword() throws Exception {
        OldHost.register("old.runner@example.com");
        logIn("old.runner@example.com");
        assertTrue(OldHost.started(MainActivity.class) != null);
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).getInt("restart_login_local", 0));
    }

    @Test
    public void thePasswordCountsOnlyOnceTheCodeIsConfirmed() throws Exception {
        Intent codeScreen = OldHost.registering("early.runner@example.com");
        logIn("early.runner@example.com");
        OldHost.passUntil(() -> ShadowToast.getTextOfLatestToast() != null, Duration.ofMillis(500));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_does_not_exist), ShadowToast.getTextOfLatestToast());

        RegisterCodeActivity code = Robolectric.buildActivity(RegisterCodeActivity.class, codeScreen).setup().get();
        ((VerifyEditView) code.findViewById(R.id.edtTxtVerify)).setText(LandavioServer.shared().codeFor("early.runner@example.com"));
        assertTrue(OldHost.started(SetGenderActivity.class) != null);
        logIn("early.runner@example.com");
        assertTrue(OldHost.started(MainActivity.class) != null);
    }

    @Test
    public void editsTheProfileNickname() throws Exception {
        OldHost.register("profile.runner@example.com");
        UseDeailActivity profile = Robolectric.buildActivity(UseDeailActivity.class).setup().get();
        profile.findViewById(R.id.nickname_linear).performClick();
        SetMyNicknameActivity nickname = Robolectric.buildActivity(SetMyNicknameActivity.class, OldHost.started(SetMyNicknameActivity.class)).setup().get();
        ((EditText) nickname.findViewById(R.id.social_name)).setText("Swift Runner");
        nickname.findViewById(R.id.save_but).performClick();
        OldHost.passUntil(nickname::isFinishing, Duration.ofMillis(500));
        assertTrue(nickname.isFinishing());
        assertEquals("Swift Runner", Utility.PERSON.getNickname());
    }
}
