/*
 * Drives the Me tab of the main screen and the screens it opens through OldHost helpers: they
 * start the app, tap views by their label text, return the intent a screen started, and wait for a
 * condition or a time. Each test begins logged in, either with a stored login from
 * OldHost.storedLogin or with a new account from OldHost.register. Opened screens are built from
 * the intents OldHost.started returns, so they get the extras the app sent. Checks on what is
 * shown go through shows, which needs exact, visible text.
 */
package com.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.utils.Utility;
import com.me.activity.BindAccountActivity;
import com.me.activity.BindPhoneAccountActivity;
import com.me.activity.LoginActivity;
import com.me.activity.SettingsActivity;
import com.me.activity.UseDeailActivity;
import com.velrivex.activity.MyselfCircleActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.LandavioServer;

/** The old version's Me tab on a 480x800 screen: Settings and the user's profile open from the entries that name them; a user
 *  with no circle is told so under Circles; Settings' Log out asks by name and signs the user out; a phone linked under
 *  Settings' Bind account stands with its number and state in the Phone row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MeFragmentTest {
    /** Whether a text reading exactly this is shown within the view. */
    private static boolean shows(View within, String text) {
        // findViewsWithText with the text flag matches any text that contains the wanted one,
        // ignoring case. The filter below therefore keeps only visible views whose text equals it
        // exactly: wanting "Log out" rejects a view reading "Log out now".
        ArrayList<View> found = new ArrayList<>();
        within.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(v -> v.isShown() && ((TextView) v).getText().toString().equals(text));
    }

    /** The main screen, started as the launcher does, on its Me tab. */
    private static MainActivity meTab() throws Exception {
        MainActivity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_me).performClick();
        // Lets the tab switch run before any label on the Me page is looked up.
        OldHost.pass(1, Duration.ZERO);
        return main;
    }

    @Test
    public void settingsAndTheProfileOpenFromTheirEntries() throws Exception {
        LandavioServer.shared();
        // Gives the app a stored login before the main screen starts, so the Me tab opens for a
        // logged-in user.
        OldHost.storedLogin();
        MainActivity main = meTab();

        // Labels are taken from string resources, so the taps follow whatever language the
        // resources resolve to.
        OldHost.tapLabel(main, main.getString(R.string.lbl_settings));
        // started gives null when no such screen was started, so assertNotNull shows that the tap
        // opened Settings.
        assertNotNull(OldHost.started(SettingsActivity.class));
        OldHost.tapLabel(main, main.getString(R.string.lbl_user_info));
        assertNotNull(OldHost.started(UseDeailActivity.class));
    }

    @Test
    public void aUserWithNoCircleIsToldSo() throws Exception {
        // A newly registered account, so the server holds no circle for this user.
        OldHost.register("no.circle@example.com");
        MainActivity main = meTab();
        OldHost.tapLabel(main, main.getString(R.string.lbl_circles));
        // Built from the started intent so the circle screen receives the extras the Me tab sent.
        MyselfCircleActivity circles = Robolectric.buildActivity(MyselfCircleActivity.class, OldHost.started(MyselfCircleActivity.class)).setup().get();
        View none = circles.findViewById(R.id.my_circle_no_data);
        OldHost.passUntil(none::isShown, Duration.ofMillis(500)); // the server has no circle of this user
        assertTrue(shows(circles.getWindow().getDecorView(), circles.getString(R.string.lbl_circles)));
        assertTrue(shows(none, circles.getString(R.string.no_data)));
    }

    @Test
    public void logOutAsksByNameAndSignsOut() throws Exception {
        LandavioServer.shared();
        OldHost.storedLogin();
        MainActivity main = meTab();
        OldHost.tapLabel(main, main.getString(R.string.lbl_settings));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, OldHost.started(SettingsActivity.class)).setup().get();
        OldHost.tapLabel(settings, settings.getString(R.string.lbl_log_out));
        // The latest dialog is the one the Log out tap opened.
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing() && shows(asked.getWindow().getDecorView(), settings.getString(R.string.lbl_log_out)));
        asked.findViewById(R.id.outLogin_confirm_btn).performClick();
        // The confirm button clears the static login flag before it opens the login screen.
        assertFalse(Utility.isLogin);
        assertNotNull(OldHost.started(LoginActivity.class));
    }

    @Test
    public void aLinkedPhoneStandsInItsRow() throws Exception {
        LandavioServer server = LandavioServer.shared();
        OldHost.register("phone.link@example.com");
        MainActivity main = meTab();
        OldHost.tapLabel(main, main.getString(R.string.lbl_settings));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, OldHost.started(SettingsActivity.class)).setup().get();
        OldHost.tapLabel(settings, settings.getString(R.string.lbl_bind_account));
        BindAccountActivity accounts = Robolectric.buildActivity(BindAccountActivity.class, OldHost.started(BindAccountActivity.class)).setup().get();
        View phoneRow = accounts.findViewById(R.id.bind_account_phone);
        // Until the account list arrives, the Phone row may not show its state yet. Waiting up to
        // 500 ms for "To bind" shows that no phone is linked yet.
        OldHost.passUntil(() -> shows(phoneRow, accounts.getString(R.string.bind_account_To_bind)), Duration.ofMillis(500));
        assertTrue(shows(phoneRow, accounts.getString(R.string.bind_account_To_bind)));

        OldHost.tapLabel(accounts, accounts.getString(R.string.k_phone));
        // The Phone tap starts its screen for a result. The record keeps that intent, so the
        // result can be handed back to this screen later.
        ShadowActivity.IntentForResult linking = shadowOf(accounts).getNextStartedActivityForResult();
        BindPhoneAccountActivity phone = Robolectric.buildActivity(BindPhoneAccountActivity.class, linking.intent).setup().get();
        EditText number = phone.findViewById(R.id.register_username);
        assertEquals(phone.getString(R.string.bind_account_phone), number.getHint().toString());
        // The number is typed before the code is requested; codeFor later looks up the code by
        // this same number.
        number.setText("13912345678");
        OldHost.tapLabel(phone, phone.getString(R.string.lbl_send_code));
        // Sending the code is asynchronous, so the test waits until the server has a code for the
        // number before typing it in.
        OldHost.passUntil(() -> server.codeFor("13912345678") != null, Duration.ofMillis(500));
        ((EditText) phone.findViewById(R.id.forgotpassword_validation_code)).setText(server.codeFor("13912345678"));
        OldHost.tapLabel(phone, phone.getString(R.string.bind_mobile_phone_number));
        OldHost.passUntil(phone::isFinishing, Duration.ofMillis(500));
        // The toast confirms the bind, and the screen finishing is what the wait above looked for.
        assertEquals(phone.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());

        // Robolectric does not pass results between activities by itself. The test hands the phone
        // screen's result code and intent to the account screen, as the framework would.
        shadowOf(accounts).receiveResult(linking.intent, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        OldHost.passUntil(() -> shows(phoneRow, "13912345678"), Duration.ofMillis(500));
        // After the result, the row shows the linked number and offers to remove the binding
        // instead of binding.
        assertTrue(shows(phoneRow, "13912345678") && shows(phoneRow, accounts.getString(R.string.bind_account_Remove_the_binding)));
    }
}
