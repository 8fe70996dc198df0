package com.me;

import static org.junit.Assert.assertNotNull;

import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.me.activity.SettingsActivity;
import com.me.activity.UseDeailActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.LandavioServer;

/** The old version's Me tab on a 480x800 screen: Settings and the user's profile open from the entries that name them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MeFragmentTest {
    @Test
    public void settingsAndTheProfileOpenFromTheirEntries() throws Exception {
        LandavioServer.shared();
        OldHost.storedLogin();
        MainActivity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_me).performClick();
        OldHost.pass(1, Duration.ZERO);

        OldHost.tapLabel(main, main.getString(R.string.lbl_settings));
        assertNotNull(OldHost.started(SettingsActivity.class));
        OldHost.tapLabel(main, main.getString(R.string.lbl_user_info));
        assertNotNull(OldHost.started(UseDeailActivity.class));
    }
}
