/*
 * Walks the old version's sign-up and account screens. OldHost.register creates and confirms an
 * account and returns the intent of the first profile step. From there the gender, birth year,
 * height and weight steps follow one another through the intents OldHost.started hands back. The
 * sign-up rulers are driven with raw touch events and redrawn onto a bitmap after each move; the
 * profile's wheels are driven with touches sent to the window. Results are read from the shown
 * text, the local_login preferences and the static Utility.PERSON.
 */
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
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.custom.VerifyEditView;
import com.custom.wheel.views.WheelView;
import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.utils.Utility;
import com.utils.DateTimeUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.LandavioServer;

/** The old version's account: registering with an e-mail and its code, logging in with a password (once the code is confirmed), editing the profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /** Logs in with the password "secret1" on the login screen, not logged in before. */
    private static void logIn(String account) {
        // Clearing local_login drops any stored login, so the login screen starts as it does for a
        // user who has not logged in.
        RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).edit().clear().commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.lgoin_accounts)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        // The tests that call this then check which screen was started, or which toast was shown.
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void registersWithTheCodeSent() throws Exception {
        // A non-null intent means that sign-up got past the code and reached the profile steps.
        assertTrue(OldHost.register("new.runner@example.com") != null);
        // restart_login_local set to 1 is the flag which, together with a uid, the splash screen
        // turns into a restored login on the next start.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).getInt("restart_login_local", 0));
    }

    @Test
    public void savesTheGenderChosenLast() throws Exception {
        // The intent from register opens the gender step of sign-up.
        SetGenderActivity gender = Robolectric.buildActivity(SetGenderActivity.class, OldHost.register("gender.runner@example.com")).setup().get();
        assertTrue(OldHost.asksAbove(ShadowDialog.getLatestDialog(), gender.getString(R.string.lbl_complete_profile), R.id.abandon_myplan_confrim_btn)); // over the screen, above its buttons, what it asks
        gender.findViewById(R.id.radio_man).performClick();
        // Man, then woman: only the later choice counts.
        gender.findViewById(R.id.radio_women).performClick();
        gender.findViewById(R.id.next_step).performClick();
        assertTrue(OldHost.started(SetAgeActivity.class) != null);
        // Gender is kept as text: the woman choice reads "1", and the man choice made later reads
        // "0".
        assertEquals("1", Utility.PERSON.getGender());

        // and changed later from the profile
        UseDeailActivity profile = Robolectric.buildActivity(UseDeailActivity.class).setup().get();
        profile.findViewById(R.id.gender_linear).performClick();
        SetMyGenderActivity change = Robolectric.buildActivity(SetMyGenderActivity.class, OldHost.started(SetMyGenderActivity.class)).setup().get();
        // The profile's gender screen opens on the current choice, the one saved during sign-up.
        assertTrue(((android.widget.RadioButton) change.findViewById(R.id.radio_women)).isChecked());
        change.findViewById(R.id.radio_man).performClick();
        // Choosing man saves at once and finishes the screen; the wait is at most 500 ms.
        OldHost.passUntil(change::isFinishing, Duration.ofMillis(500));
        assertEquals("0", Utility.PERSON.getGender());
        // The two options are exclusive, so checking man unchecked woman.
        assertFalse(((android.widget.RadioButton) change.findViewById(R.id.radio_women)).isChecked());
    }

    @Test
    public void logsInWithAPassword() throws Exception {
        OldHost.register("old.runner@example.com");
        logIn("old.runner@example.com");
        // A password login by a registered account opens the main screen.
        assertTrue(OldHost.started(MainActivity.class) != null);
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).getInt("restart_login_local", 0));
        // The password is not kept in the "login" preferences after logging in.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).contains("password")); // no password kept on the device
    }

    @Test
    public void aNewPasswordIsNotKeptOnTheDevice() throws Exception {
        OldHost.register("reset.runner@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        // Built from the intent the Forget password tap started, so the screen gets what the login
        // screen sent.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) forgot.findViewById(R.id.forgotpassword_emails)).setText("reset.runner@example.com");
        forgot.findViewById(R.id.forgotpassword_send).performClick();
        // Sending is asynchronous. The success toast means the server now holds a code for the
        // address, and the next line reads that code.
        OldHost.passUntil(() -> forgot.getString(R.string.send_successful).equals(ShadowToast.getTextOfLatestToast()), Duration.ofMillis(500));
        ((EditText) forgot.findViewById(R.id.forgotpassword_validation_code)).setText(LandavioServer.shared().codeFor("reset.runner@example.com"));
        ((EditText) forgot.findViewById(R.id.forgotpassword_password)).setText("secret2");
        forgot.findViewById(R.id.forgotpassword_Change_the_password).performClick();
        // Changing the password returns to the login screen.
        assertTrue(OldHost.started(LoginActivity.class) != null);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).contains("password"));
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void theLoginShowsOnlyItsOwnViewsAndShowPasswordShowsThePasswordOnTheFirstTap() throws Exception {
        // No stored login, so the login screen shows its own form.
        RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).edit().clear().commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse("the landavio.xm login's Get code", login.findViewById(R.id.bt_get_confirm_code).isShown());
        EditText password = login.findViewById(R.id.login_password);
        OldHost.press(password, Duration.ZERO);
        password.setText("secret1");
        // The layout holds the text as drawn. The password transformation shows each of the seven
        // characters of "secret1" as a bullet (U+2022), so seven bullets appear.
        assertEquals("\u2022\u2022\u2022\u2022\u2022\u2022\u2022", password.getLayout().getText().toString());
        // A single tap on Show password must be enough to reveal it.
        OldHost.tapLabel(login, login.getString(R.string.lbl_show_password));
        assertEquals("secret1", password.getLayout().getText().toString());
    }

    @Test
    public void thePasswordCountsOnlyOnceTheCodeIsConfirmed() throws Exception {
        // registering stops before the code is confirmed and returns the intent of the code
        // screen.
        Intent codeScreen = OldHost.registering("early.runner@example.com");
        logIn("early.runner@example.com");
        // The reply to the login comes back asynchronously as a toast, so the test waits up to 500
        // ms for one.
        OldHost.passUntil(() -> ShadowToast.getTextOfLatestToast() != null, Duration.ofMillis(500));
        // While the code is unconfirmed, the server answers as if the user does not exist.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_does_not_exist), ShadowToast.getTextOfLatestToast());

        // Filling the verify field with the server's code confirms it with no button press, and
        // the gender step starts next.
        RegisterCodeActivity code = Robolectric.buildActivity(RegisterCodeActivity.class, codeScreen).setup().get();
        ((VerifyEditView) code.findViewById(R.id.edtTxtVerify)).setText(LandavioServer.shared().codeFor("early.runner@example.com"));
        assertTrue(OldHost.started(SetGenderActivity.class) != null);
        logIn("early.runner@example.com");
        // The same password now logs in, because the code has been confirmed.
        assertTrue(OldHost.started(MainActivity.class) != null);
    }

    @Test
    public void editsTheProfileNickname() throws Exception {
        OldHost.register("profile.runner@example.com");
        UseDeailActivity profile = Robolectric.buildActivity(UseDeailActivity.class).setup().get();
        profile.findViewById(R.id.nickname_linear).performClick();
        // Built from the started intent, so the nickname screen receives the profile's extras.
        SetMyNicknameActivity nickname = Robolectric.buildActivity(SetMyNicknameActivity.class, OldHost.started(SetMyNicknameActivity.class)).setup().get();
        ((EditText) nickname.findViewById(R.id.social_name)).setText("Swift Runner");
        nickname.findViewById(R.id.save_but).performClick();
        OldHost.passUntil(nickname::isFinishing, Duration.ofMillis(500));
        // Saving finishes the screen; the assertion also fails if the 500 ms wait ran out first.
        assertTrue(nickname.isFinishing());
        assertEquals("Swift Runner", Utility.PERSON.getNickname());
    }

    @Test
    public void keepsTheBirthYearAsPicked() throws Exception {
        SetGenderActivity gender = Robolectric.buildActivity(SetGenderActivity.class, OldHost.register("year.runner@example.com")).setup().get();
        // No gender is picked; sign-up moves on to the birth year step all the same.
        gender.findViewById(R.id.next_step).performClick();
        SetAgeActivity age = Robolectric.buildActivity(SetAgeActivity.class, OldHost.started(SetAgeActivity.class)).setup().get();
        View ruler = age.findViewById(R.id.horizontalScale);
        // A bitmap the size of the ruler, reused for every redraw below, so that each drawing pass
        // runs as it would on screen.
        Canvas frame = new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888));
        ruler.draw(frame); // the screen as shown
        TextView shown = age.findViewById(R.id.verticalScaleValue);
        assertEquals("1984", shown.getText().toString()); // where the screen sets it
        long now = SystemClock.uptimeMillis();
        // Coordinates are in the ruler's own space, because the events go to the ruler directly:
        // the finger goes down at x=200.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 10, 0));
        // Each move lands 5 px left of the last. The -1000 bound ends the loop if 1986 never
        // shows, and then the assertion below fails.
        for (int x = 195; !"1986".contentEquals(shown.getText()) && x > -1000; x -= 5) { // dragged left until it shows 1986
            ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 10, 0));
            // Redrawn after every move, before the label is read again in the loop condition.
            ruler.draw(frame);
        }
        // Lifting at x=0 ends the drag.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0, 10, 0));
        // Gives the ruler time to settle on its mark, then redraws it so the label matches where
        // it stopped.
        OldHost.pass(2, Duration.ofMillis(500));
        ruler.draw(frame);
        String year = shown.getText().toString();
        assertEquals("1986", year);
        age.findViewById(R.id.next_step_complete).performClick();
        assertTrue(OldHost.started(SetHeightActivity.class) != null);
        // The birthday is kept as the year plus "-01-01", so 1986 gives "1986-01-01".
        assertEquals(year + "-01-01", RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).getString("birthday_local", ""));
    }

    @Test
    public void keepsTheHeightAsPicked() throws Exception {
        SetGenderActivity gender = Robolectric.buildActivity(SetGenderActivity.class, OldHost.register("tall.runner@example.com")).setup().get();
        gender.findViewById(R.id.next_step).performClick();
        // Skips the birth year step at its default to reach the height step.
        Robolectric.buildActivity(SetAgeActivity.class, OldHost.started(SetAgeActivity.class)).setup().get().findViewById(R.id.next_step_complete).performClick();
        SetHeightActivity height = Robolectric.buildActivity(SetHeightActivity.class, OldHost.started(SetHeightActivity.class)).setup().get();
        View ruler = height.findViewById(R.id.verticalScale);
        Canvas frame = new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888));
        ruler.draw(frame);
        TextView shown = height.findViewById(R.id.verticalScaleValue);
        long now = SystemClock.uptimeMillis();
        // The finger goes down at y=100 and moves in 5 px steps downward; dragging down raises the
        // height from its default toward 181.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 100, 0));
        // The bound of 2000 px ends the loop if 181 never shows, and the assertion below then
        // fails.
        for (int y = 105; !"181".contentEquals(shown.getText()) && y < 2000; y += 5) { // dragged down until it shows 181
            ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 20, y, 0));
            ruler.draw(frame);
        }
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20, 0, 0));
        OldHost.pass(2, Duration.ofMillis(500));
        // Redrawing after the settle time lets the label show the mark the ruler settled on.
        ruler.draw(frame); // let go: the ruler settles on its mark
        assertEquals("181", shown.getText().toString());
        height.findViewById(R.id.next_step).performClick();
        // The weight step opening shows that the height was accepted.
        assertTrue(OldHost.started(SetWeightActivity.class) != null);
        assertEquals("181", Utility.PERSON.getHeight()); // as the server keeps it
    }

    /** The height ruler ends at its highest mark: dragged on past it, it stays there, and dragged back it leaves it again. */
    @Test
    public void theHeightRulerStopsAtItsEndAndComesBack() throws Exception {
        SetGenderActivity gender = Robolectric.buildActivity(SetGenderActivity.class, OldHost.register("tallest.runner@example.com")).setup().get();
        gender.findViewById(R.id.next_step).performClick();
        // Skips the birth year step to reach the height step.
        Robolectric.buildActivity(SetAgeActivity.class, OldHost.started(SetAgeActivity.class)).setup().get().findViewById(R.id.next_step_complete).performClick();
        SetHeightActivity height = Robolectric.buildActivity(SetHeightActivity.class, OldHost.started(SetHeightActivity.class)).setup().get();
        View ruler = height.findViewById(R.id.verticalScale);
        Canvas frame = new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888));
        ruler.draw(frame);
        TextView shown = height.findViewById(R.id.verticalScaleValue);
        long now = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 100, 0));
        int y = 100;
        // Steps of 20 px, with a bound of 20000 px in case 300 never shows.
        while (!"300".contentEquals(shown.getText()) && y < 20000) { // dragged down to the highest mark
            y += 20;
            ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 20, y, 0));
            ruler.draw(frame);
        }
        // end is the finger position at which 300 first showed.
        int end = y;
        // Five marks over 300 px, per the comment, puts a mark at about 60 px.
        for (; y < end + 300; y += 20) { // and on, five marks' worth
            ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 20, y, 0));
            ruler.draw(frame);
        }
        // The value stays at 300 even though the finger is 300 px past the end.
        assertEquals("300", shown.getText().toString());
        // The finger goes back to 180 px above the point where 300 first showed.
        for (; y > end - 180; y -= 20) { // back up, three marks' worth above the end
            ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 20, y, 0));
            ruler.draw(frame);
        }
        int back = Integer.parseInt(shown.getText().toString());
        // Had the 300 px past the end been counted, the finger would still be 120 px beyond the
        // end and the ruler would read 300. Requiring 296 to 299 shows that it left the end at
        // once, about three marks back, with one mark of slack.
        assertTrue(String.valueOf(back), back < 300 && back >= 296);
    }

    /** The text in the middle row of a profile wheel (an old "set my ..." screen), checked to stand at the wheel's middle, as high as a row. */
    private static String middleOf(WheelView wheel) throws InterruptedException {
        // Lets layout and any scroll finish before the rows are measured.
        OldHost.pass(1, Duration.ofMillis(100));
        // The middle child, at index childCount / 2: with 7 rows it is index 3.
        TextView middle = (TextView) wheel.getChildAt(wheel.getChildCount() / 2);
        // All rows must fit in the wheel: 7 rows of 40 px need a wheel at least 280 px high.
        assertTrue(middle.getHeight() > 0 && wheel.getChildCount() * middle.getHeight() <= wheel.getHeight());
        // The row's centre must lie within 1 px of the wheel's vertical middle.
        assertEquals(wheel.getHeight() / 2f, middle.getTop() + middle.getHeight() / 2f, 1f);
        return middle.getText().toString();
    }

    /** Drags the wheel up by the given rows (down when less than 0) as a finger does, one row's height a move; returns the middle row then. */
    private static String drag(Activity screen, WheelView wheel, int rows) throws InterruptedException {
        // Each move covers one row's height, taken from the middle row.
        int row = wheel.getChildAt(wheel.getChildCount() / 2).getHeight();
        int[] at = new int[2];
        // Window coordinates, because the events go to the decor view, which routes them by
        // position to the wheel.
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f;
        View window = screen.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= Math.abs(rows); k++) {
            // Each move goes one row further, upward (smaller y) when rows is positive: with rows
            // 8 and 40 px rows, the last move is at y - 320.
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * k, MotionEvent.ACTION_MOVE, x, y - Integer.signum(rows) * k * row, 0));
        }
        // The finger lifts where the last move ended, then middleOf reads the row the wheel
        // settled on.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * Math.abs(rows) + 20, MotionEvent.ACTION_UP, x, y - rows * row, 0));
        return middleOf(wheel);
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void changesTheHeightFromTheProfile() throws Exception {
        SetGenderActivity gender = Robolectric.buildActivity(SetGenderActivity.class, OldHost.register("taller.runner@example.com")).setup().get();
        gender.findViewById(R.id.next_step).performClick();
        // Skips the birth year step to reach the height step.
        Robolectric.buildActivity(SetAgeActivity.class, OldHost.started(SetAgeActivity.class)).setup().get().findViewById(R.id.next_step_complete).performClick();
        SetHeightActivity signUp = Robolectric.buildActivity(SetHeightActivity.class, OldHost.started(SetHeightActivity.class)).setup().get();
        View ruler = signUp.findViewById(R.id.verticalScale);
        ruler.draw(new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888))); // the screen as shown
        // 173 is the default height, and it is saved untouched on Next.
        assertEquals("173", ((TextView) signUp.findViewById(R.id.verticalScaleValue)).getText().toString()); // where the screen sets it
        signUp.findViewById(R.id.next_step).performClick();
        assertTrue(OldHost.started(SetWeightActivity.class) != null);
        assertEquals("173", Utility.PERSON.getHeight()); // kept untouched
        UseDeailActivity profile = Robolectric.buildActivity(UseDeailActivity.class).setup().get();
        profile.findViewById(R.id.height_linear).performClick();
        SetMyHeightActivity height = Robolectric.buildActivity(SetMyHeightActivity.class, OldHost.started(SetMyHeightActivity.class)).setup().get();
        WheelView wheel = height.findViewById(R.id.wheelView1);
        assertEquals("173", middleOf(wheel));
        // The row above the middle reads 172, so values grow downward, and dragging up raises
        // them.
        assertEquals("172", ((TextView) wheel.getChildAt(wheel.getChildCount() / 2 - 1)).getText().toString()); // the rows around it
        // Eight rows up from 173 gives 181.
        assertEquals("181", drag(height, wheel, 8));
        OldHost.tapLabel(height, height.getString(R.string.k_save));
        // Save finishes the screen after it has stored the height.
        OldHost.passUntil(height::isFinishing, Duration.ofMillis(500));
        assertEquals("181", Utility.PERSON.getHeight());
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void changesTheWeightAndAgeFromTheProfile() throws Exception {
        SetGenderActivity gender = Robolectric.buildActivity(SetGenderActivity.class, OldHost.register("heavier.runner@example.com")).setup().get();
        gender.findViewById(R.id.next_step).performClick();
        SetAgeActivity born = Robolectric.buildActivity(SetAgeActivity.class, OldHost.started(SetAgeActivity.class)).setup().get();
        View ruler = born.findViewById(R.id.horizontalScale);
        ruler.draw(new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888))); // the screen as shown
        born.findViewById(R.id.next_step_complete).performClick();
        Robolectric.buildActivity(SetHeightActivity.class, OldHost.started(SetHeightActivity.class)).setup().get().findViewById(R.id.next_step).performClick();
        // Height and weight are left at their defaults, and sign-up ends on the main screen.
        Robolectric.buildActivity(SetWeightActivity.class, OldHost.started(SetWeightActivity.class)).setup().get().findViewById(R.id.next_step).performClick();
        assertTrue(OldHost.started(MainActivity.class) != null);
        assertEquals(63f, Float.parseFloat(Utility.PERSON.getWeight()), 0f); // kept at sign-up
        // The age step's default year, 1984, is saved as "1984-01-01".
        assertEquals("1984-01-01", Utility.PERSON.getBirthday());
        UseDeailActivity profile = Robolectric.buildActivity(UseDeailActivity.class).setup().get();
        profile.findViewById(R.id.weight_linear).performClick();
        SetMyWeightActivity weight = Robolectric.buildActivity(SetMyWeightActivity.class, OldHost.started(SetMyWeightActivity.class)).setup().get();
        WheelView wheel = weight.findViewById(R.id.wheelView1);
        // Weights show one decimal, so 63 reads "63.0".
        assertEquals("63.0", middleOf(wheel));
        // One row up adds 0.1.
        assertEquals("63.1", drag(weight, wheel, 1));
        OldHost.tapLabel(weight, weight.getString(R.string.k_save));
        OldHost.passUntil(weight::isFinishing, Duration.ofMillis(500));
        assertEquals("63.1", Utility.PERSON.getWeight());

        profile.findViewById(R.id.age_linear).performClick();
        SetMyAgeActivity age = Robolectric.buildActivity(SetMyAgeActivity.class, OldHost.started(SetMyAgeActivity.class)).setup().get();
        wheel = age.findViewById(R.id.wheelView1);
        // The age depends on today's date, so the drag distance below is worked out from it rather
        // than fixed.
        int years = DateTimeUtils.getAge(Utility.PERSON.getBirthday());
        assertEquals(String.valueOf(years), middleOf(wheel));
        // 16 - years is negative, so the wheel is dragged down: an age of 40 gives drag(-24),
        // which is 24 rows down.
        assertEquals("16", drag(age, wheel, 16 - years)); // down to the youngest
        // The top row is blank, so the wheel offers no age below 16.
        assertEquals("", ((TextView) wheel.getChildAt(0)).getText().toString()); // none above it
        OldHost.tapLabel(age, age.getString(R.string.k_save));
        OldHost.passUntil(age::isFinishing, Duration.ofMillis(500));
        // The saved birthday now works out to an age of 16.
        assertEquals(16, DateTimeUtils.getAge(Utility.PERSON.getBirthday()));
    }
}
