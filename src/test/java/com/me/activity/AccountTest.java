package com.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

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

/** The old version's account: registering with an e-mail and its code, logging in with a password, editing the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AccountTest {
    @Test
    public void registersWithTheCodeSent() throws Exception {
        assertTrue(OldHost.register("new.runner@example.com") != null);
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).getInt("restart_login_local", 0));
    }

    @Test
    public void savesTheGenderChosenLast() throws Exception {
        SetGenderActivity gender = Robolectric.buildActivity(SetGenderActivity.class, OldHost.register("gender.runner@example.com")).setup().get();
        gender.findViewById(R.id.radio_man).performClick();
        gender.findViewById(R.id.radio_women).performClick();
        gender.findViewById(R.id.next_step).performClick();
        assertTrue(OldHost.started(SetAgeActivity.class) != null);
        assertEquals("1", Utility.PERSON.getGender());

        // and changed later from the profile
        UseDeailActivity profile = Robolectric.buildActivity(UseDeailActivity.class).setup().get();
        profile.findViewById(R.id.gender_linear).performClick();
        SetMyGenderActivity change = Robolectric.buildActivity(SetMyGenderActivity.class, OldHost.started(SetMyGenderActivity.class)).setup().get();
        assertTrue(((android.widget.RadioButton) change.findViewById(R.id.radio_women)).isChecked());
        change.findViewById(R.id.radio_man).performClick();
        OldHost.passUntil(change::isFinishing, Duration.ofMillis(500));
        assertEquals("0", Utility.PERSON.getGender());
        assertFalse(((android.widget.RadioButton) change.findViewById(R.id.radio_women)).isChecked());
    }

    @Test
    public void logsInWithAPassword() throws Exception {
        OldHost.register("old.runner@example.com");
        RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).edit().clear().commit();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.lgoin_accounts)).setText("old.runner@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(OldHost.started(MainActivity.class) != null);
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).getInt("restart_login_local", 0));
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
