package com.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.utils.Utility;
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
import org.robolectric.shadows.ShadowDialog;

import server.LandavioServer;

/** The old version's Me tab on a 480x800 screen: Settings and the user's profile open from the entries that name them; a user
 *  with no circle is told so under Circles; Settings' Log out asks by name and signs the user out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MeFragmentTest {
    /** Whether a text reading exactly this is shown within the view. */
    private static boolean shows(View within, String text) {
        ArrayList<View> found = new ArrayList<>();
        within.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(v -> v.isShown() && ((TextView) v).getText().toString().equals(text));
    }

    /** The main screen, started as the launcher does, on its Me tab. */
    private static MainActivity meTab() throws Exception {
        MainActivity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_me).performClick();
        OldHost.pass(1, Duration.ZERO);
        return main;
    }

    @Test
    public void settingsAndTheProfileOpenFromTheirEntries() throws Exception {
        LandavioServer.shared();
        OldHost.storedLogin();
        MainActivity main = meTab();

        OldHost.tapLabel(main, main.getString(R.string.lbl_settings));
        assertNotNull(OldHost.started(SettingsActivity.class));
        OldHost.tapLabel(main, main.getString(R.string.lbl_user_info));
        assertNotNull(OldHost.started(UseDeailActivity.class));
    }

    @Test
    public void aUserWithNoCircleIsToldSo() throws Exception {
        OldHost.register("no.circle@example.com");
        MainActivity main = meTab();
        OldHost.tapLabel(main, main.getString(R.string.lbl_circles));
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
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing() && shows(asked.getWindow().getDecorView(), settings.getString(R.string.lbl_log_out)));
        asked.findViewById(R.id.outLogin_confirm_btn).performClick();
        assertFalse(Utility.isLogin);
        assertNotNull(OldHost.started(LoginActivity.class));
    }
}
