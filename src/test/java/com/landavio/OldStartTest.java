package com.landavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.dravitro.SportFragment;
import com.dravitro.record.RecordAndStatFragment;
import com.dravitro.stat.StatFragment;
import com.landavio.lib.utils.Utility;
import com.me.MeFragment;
import com.me.activity.LoginActivity;
import com.veltavo.DiscoveryFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.LandavioServer;

/** The old version's start: the splash restores a stored login into the main tabs, or asks to log in. */
@RunWith(RobolectricTestRunner.class)
public class OldStartTest {
    private Intent splashThen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void storedLoginOpensTheMainTabs() throws Exception {
        LandavioServer.shared();
        RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).edit()
                .putInt("restart_login_local", 1).putString("uid_local", "7").commit();
        Intent next = splashThen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", Utility.PERSON.getUid());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        assertEquals(5, tabs.getChildCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SportFragment);
        // every tab opens in turn, the rank tab (with no pages of its own) among them
        int[] tab = {R.id.main_tab_record, R.id.main_tab_rank, R.id.main_tab_discovery, R.id.main_tab_me, R.id.main_tab_sport};
        Class<?>[] page = {RecordAndStatFragment.class, StatFragment.class, DiscoveryFragment.class, MeFragment.class, SportFragment.class};
        for (int i = 0; i < tab.length; i++) {
            main.findViewById(tab[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = null;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (!fragment.isHidden()) shown = fragment;
            }
            assertTrue(page[i].getSimpleName(), page[i].isInstance(shown) && shown.getView() != null);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withNativeGraphicsTheSplashRestoresTheLogin() {
        // the splash decodes the stored login's default picture through the tests' BitmapFactory shadow of this graphics mode
        RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).edit()
                .putInt("restart_login_local", 1).putString("uid_local", "7").commit();
        assertEquals(MainActivity.class.getName(), splashThen().getComponent().getClassName());
        assertEquals(48, Utility.PERSON.getPhoto_bitmap().getWidth());
    }

    @Test
    public void noStoredLoginAsksToLogIn() {
        Utility.restart_login = 0; // a new start of the app: no login made in this process (an earlier test's stays in the static)
        assertEquals(LoginActivity.class.getName(), splashThen().getComponent().getClassName());
    }
}
