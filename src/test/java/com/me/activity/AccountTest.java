package com.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.custom.VerifyEditView;
import com.custom.wheel.views.WheelView;
import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.utils.Utility;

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

    @Test
    public void keepsTheBirthYearAsPicked() throws Exception {
        SetGenderActivity gender = Robolectric.buildActivity(SetGenderActivity.class, OldHost.register("year.runner@example.com")).setup().get();
        gender.findViewById(R.id.next_step).performClick();
        SetAgeActivity age = Robolectric.buildActivity(SetAgeActivity.class, OldHost.started(SetAgeActivity.class)).setup().get();
        View ruler = age.findViewById(R.id.horizontalScale);
        Canvas frame = new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888));
        ruler.draw(frame); // the screen as shown
        TextView shown = age.findViewById(R.id.verticalScaleValue);
        assertEquals("1984", shown.getText().toString()); // where the screen sets it
        long now = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 10, 0));
        for (int x = 195; !"1986".contentEquals(shown.getText()) && x > -1000; x -= 5) { // dragged left until it shows 1986
            ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 10, 0));
            ruler.draw(frame);
        }
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0, 10, 0));
        OldHost.pass(2, Duration.ofMillis(500));
        ruler.draw(frame);
        String year = shown.getText().toString();
        assertEquals("1986", year);
        age.findViewById(R.id.next_step_complete).performClick();
        assertTrue(OldHost.started(SetHeightActivity.class) != null);
        assertEquals(year + "-01-01", RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).getString("birthday_local", ""));
    }

    @Test
    public void keepsTheHeightAsPicked() throws Exception {
        SetGenderActivity gender = Robolectric.buildActivity(SetGenderActivity.class, OldHost.register("tall.runner@example.com")).setup().get();
        gender.findViewById(R.id.next_step).performClick();
        Robolectric.buildActivity(SetAgeActivity.class, OldHost.started(SetAgeActivity.class)).setup().get().findViewById(R.id.next_step_complete).performClick();
        SetHeightActivity height = Robolectric.buildActivity(SetHeightActivity.class, OldHost.started(SetHeightActivity.class)).setup().get();
        View ruler = height.findViewById(R.id.verticalScale);
        Canvas frame = new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888));
        ruler.draw(frame);
        TextView shown = height.findViewById(R.id.verticalScaleValue);
        long now = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 100, 0));
        for (int y = 105; !"181".contentEquals(shown.getText()) && y < 2000; y += 5) { // dragged down until it shows 181
            ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 20, y, 0));
            ruler.draw(frame);
        }
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20, 0, 0));
        OldHost.pass(2, Duration.ofMillis(500));
        ruler.draw(frame); // let go: the ruler settles on its mark
        assertEquals("181", shown.getText().toString());
        height.findViewById(R.id.next_step).performClick();
        assertTrue(OldHost.started(SetWeightActivity.class) != null);
        assertEquals("181", Utility.PERSON.getHeight()); // as the server keeps it
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void changesTheHeightFromTheProfile() throws Exception {
        SetGenderActivity gender = Robolectric.buildActivity(SetGenderActivity.class, OldHost.register("taller.runner@example.com")).setup().get();
        gender.findViewById(R.id.next_step).performClick();
        Robolectric.buildActivity(SetAgeActivity.class, OldHost.started(SetAgeActivity.class)).setup().get().findViewById(R.id.next_step_complete).performClick();
        Robolectric.buildActivity(SetHeightActivity.class, OldHost.started(SetHeightActivity.class)).setup().get().findViewById(R.id.next_step).performClick();
        assertTrue(OldHost.started(SetWeightActivity.class) != null); // a height kept at sign-up
        UseDeailActivity profile = Robolectric.buildActivity(UseDeailActivity.class).setup().get();
        profile.findViewById(R.id.height_linear).performClick();
        SetMyHeightActivity height = Robolectric.buildActivity(SetMyHeightActivity.class, OldHost.started(SetMyHeightActivity.class)).setup().get();
        ((WheelView) height.findViewById(R.id.wheelView1)).setCurrentItem(182 - 20); // the wheel turned to 182 cm
        OldHost.tapLabel(height, height.getString(R.string.k_save));
        OldHost.passUntil(height::isFinishing, Duration.ofMillis(500));
        assertEquals("182", Utility.PERSON.getHeight());
    }
}
