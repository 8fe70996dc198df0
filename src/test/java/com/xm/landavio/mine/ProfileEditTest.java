/*
 * Edits profile data from the me tab's screens under Robolectric and checks each change both on
 * screen and, through call, in the shared server's stored user info. Each test signs in by writing
 * a new account's id to the uid preference, builds MainActivity or the target screen directly,
 * follows started intents to the editing activity, and fills the dialog or field it opens. Saves
 * go through asynchronous requests, so runUntil polls the screen or the server until the change
 * shows.
 */
package com.xm.landavio.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.landavio.R;
import com.xm.landavio.main.activity.MainActivity;
import com.xm.landavio.main.fragment.MineFragment;
import com.xm.landavio.mine.activity.MineAccountAndSecurityActivity;
import com.xm.landavio.mine.activity.MineBindMobilePhoneActivity;
import com.xm.landavio.mine.activity.MineBodyDataActivity;
import com.xm.landavio.mine.activity.MineInformationActivity;
import com.xm.landavio.mine.activity.MineSettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import androidx.test.core.app.ApplicationProvider;

import app.prefs.PrefsHelper;
import server.LandavioServer;

import static com.xm.landavio.JavaScreens.account;
import static com.xm.landavio.JavaScreens.call;
import static com.xm.landavio.JavaScreens.runUntil;

/** The Java version's profile: from the me tab a signed-in user renames themself, enters a new height, picks miles or binds another e-mail, and the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    /**
     * Touching the shared server before any test starts it ahead of the first screen's request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LandavioServer.shared();
    }

    @Test
    public void aRenameFromTheProfileScreenReachesTheServer() throws Exception {
        int uid = account("cy@example.com", "secret3");
        PrefsHelper.putString2("uid", uid + "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting until userData is non-empty means the user's data request has answered before
        // the avatar is tapped.
        runUntil(() -> !PrefsHelper.getString2("userData").isEmpty());
        MineFragment mine = null;
        // The loop keeps the last MineFragment among the top-level fragments only; a missing one
        // leaves null and fails at the click with NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
        mine.binding.avatarImage.performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(MineInformationActivity.class.getName(), profile.getComponent().getClassName());

        MineInformationActivity screen = Robolectric.buildActivity(MineInformationActivity.class, profile).setup().get();
        screen.binding.nicknameItem.performClick();
        // The nickname row opens a dialog, and getLatestDialog returns the one shown most
        // recently.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_modify_name)).setText("Cleo");
        dialog.findViewById(R.id.bt_confirm).performClick();

        // A one-element array lets the lambda record the last name fetched, which it could not do
        // to a plain local variable, so the final assertion reports what the server held.
        String[] kept = {""};
        runUntil(() -> {
            try {
                kept[0] = call("user/getUserInfo?uid=" + uid).getJSONObject("data").getString("nickname");
            } catch (Exception e) {
                // The lambda can't throw checked exceptions, so a failed request is rethrown as
                // AssertionError and fails the test at once instead of polling on.
                throw new AssertionError(e);
            }
            return kept[0].equals("Cleo");
        });
        assertEquals("Cleo", kept[0]);
    }

    @Test
    public void aNewHeightFromTheBodyDataScreenReachesTheServer() throws Exception {
        int uid = account("jo@example.com", "secret11");
        // A known weight fixes the expected BMI: after the height becomes 180, 65 / 1.80² = 20.06,
        // shown as 20.1.
        call("user/saveUserInfo?uid=" + uid + "&height=170&weight=65");
        PrefsHelper.putString2("uid", uid + "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
        // orderLayout is the row that opens the body data screen, as the assertion below checks.
        mine.binding.orderLayout.performClick();
        Intent body = shadowOf(main).getNextStartedActivity();
        assertEquals(MineBodyDataActivity.class.getName(), body.getComponent().getClassName());

        MineBodyDataActivity screen = Robolectric.buildActivity(MineBodyDataActivity.class, body).setup().get();
        // A filled weight text shows the saved body data has loaded.
        runUntil(() -> screen.tvBodyWeight.getText().length() > 0);
        assertNull(screen.findViewById(R.id.bt_dialog_confirm)); // the page shows its rows, the dialog its buttons
        assertEquals(screen.getString(R.string.lbl_body_data), screen.tvTitle.getText().toString()); // the page is named
        assertEquals(screen.llBodyHeight, screen.tvBodyHeight.getParent()); // the height stands in its labelled row
        screen.llBodyHeight.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup box = (ViewGroup) dialog.findViewById(R.id.et_value).getParent(); // the field above the buttons
        assertTrue(box.indexOfChild(dialog.findViewById(R.id.et_value)) < box.indexOfChild(dialog.findViewById(R.id.bt_dialog_confirm)));
        ((EditText) dialog.findViewById(R.id.et_value)).setText("180");
        dialog.findViewById(R.id.bt_dialog_confirm).performClick();
        runUntil(() -> screen.tvBodyBmi.getText().toString().equals("20.1"));
        assertEquals("20.1", screen.tvBodyBmi.getText().toString());
        assertEquals(180, call("user/getUserInfo?uid=" + uid).getJSONObject("data").getInt("height"));
    }

    @Test
    public void aWeightEnteredInPoundsIsShownInPoundsOnceSaved() throws Exception {
        int uid = account("wes@example.com", "secret14");
        call("user/saveUserInfo?uid=" + uid + "&height=150&weight=65"); // 150 cm and 194 lb come back as whole cm and kg
        PrefsHelper.putString2("uid", uid + "");
        // "2" is the value the settings test below stores when miles are chosen, so this screen
        // takes the weight in pounds.
        PrefsHelper.putString2("metric_mile", "2");
        MineBodyDataActivity screen = Robolectric.buildActivity(MineBodyDataActivity.class).setup().get();
        runUntil(() -> screen.tvBodyBmi.getText().length() > 0);
        screen.llBodyWeight.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_value)).setText("194");
        dialog.findViewById(R.id.bt_dialog_confirm).performClick();
        runUntil(() -> screen.tvBodyBmi.getText().toString().equals("39.1")); // the saved 88 kg
        // 194 lb is 88.0 kg (194 × 0.4536), and 88 / 1.50² gives 39.1; converted back, 88 kg is
        // 194.0 lb, so the shown weight must be within 0.1 of 194.
        assertEquals(194, Float.parseFloat(screen.tvBodyWeight.getText().toString()), 0.1);
    }

    @Test
    public void milesChosenInTheSettingsAreKeptHereAndOnTheServer() throws Exception {
        int uid = account("kim@example.com", "secret12");
        PrefsHelper.putString2("uid", uid + "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
        // historyLayout is the row that opens the settings screen.
        mine.binding.historyLayout.performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(MineSettingActivity.class.getName(), settings.getComponent().getClassName());

        MineSettingActivity screen = Robolectric.buildActivity(MineSettingActivity.class, settings).setup().get();
        screen.findViewById(R.id.ll_metric_mile).performClick();
        // Item 0 of the unit dialog is the choice that leads to "2" being stored below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle(); // runs butterknife's re-enabling of clicks before the test ends
        assertEquals("2", PrefsHelper.getString2("metric_mile"));
        runUntil(() -> {
            try {
                // optInt gives 0 while gzOrYz is absent, so polling continues until the server
                // holds 2.
                return call("user/getUserInfo?uid=" + uid).getJSONObject("data").optInt("gzOrYz") == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(2, call("user/getUserInfo?uid=" + uid).getJSONObject("data").getInt("gzOrYz"));
    }

    @Test
    public void anEmailIsBoundWithTheCodeTheServerSent() throws Exception {
        int uid = account("lu@example.com", "secret13");
        PrefsHelper.putString2("uid", uid + "");
        // in English the account to bind is an e-mail
        PrefsHelper.putString2("lang", "en");
        // The main activity is launched only to load userData; the security screen is then built
        // directly from its own Intent.
        Robolectric.buildActivity(MainActivity.class).setup();
        runUntil(() -> !PrefsHelper.getString2("userData").isEmpty());

        Intent security = new Intent(ApplicationProvider.getApplicationContext(), MineAccountAndSecurityActivity.class);
        MineAccountAndSecurityActivity account = Robolectric.buildActivity(MineAccountAndSecurityActivity.class, security).setup().get();
        // The bind button starts the bind screen, whose intent is used without checking its class.
        account.findViewById(R.id.bt_bind).performClick();
        Intent bind = shadowOf(account).getNextStartedActivity();
        MineBindMobilePhoneActivity screen = Robolectric.buildActivity(MineBindMobilePhoneActivity.class, bind).setup().get();
        screen.etMobileNumber.setText("lu.work@example.com");
        screen.btGetConfirmCode.performClick();
        LandavioServer server = LandavioServer.shared();
        runUntil(() -> !screen.btGetConfirmCode.isClickable()); // the code request answered, as the screen shows; taps count again
        // The code is read from the server for the new e-mail the screen just sent.
        screen.etVerifyCode.setText(server.codeFor("lu.work@example.com"));
        screen.btConfirmChange.performClick();
        // The bind screen finishing marks the confirm as done before the server is queried.
        runUntil(screen::isFinishing);
        assertEquals("lu.work@example.com", call("user/getUserInfo?uid=" + uid).getJSONObject("data").getString("email"));
    }
}
