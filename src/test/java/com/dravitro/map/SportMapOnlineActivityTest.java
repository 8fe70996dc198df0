package com.dravitro.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dravitro.competition.MapOnlineDetailActivity;
import com.dravitro.indoor.IndoorMainActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.standin.ble.StandInRadio;
import com.utils.BaseApplication;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.LandavioServer;

/** A route run: an online route, its detail, and the indoor screen opened to run it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SportMapOnlineActivityTest {
    @After
    public void tearDown() {
        StandInRadio.stop();
    }

    @Test
    public void anOnlineRouteOpensTheIndoorRunOnIt() throws Exception {
        LandavioServer.shared();
        OldHost.storedLogin();
        OldHost.bluetoothOn();

        SportMapOnlineActivity routes = Robolectric.buildActivity(SportMapOnlineActivity.class).setup().get();
        ListView list = routes.getListView();
        OldHost.passUntil(() -> list.getChildCount() > 0, Duration.ofMillis(500));
        Intent detail = null;
        for (int i = 0; i < 40 && detail == null; i++) { // a route opens once its picture has come
            list.performItemClick(list.getChildAt(0), 0, 0);
            OldHost.pass(1, Duration.ofMillis(500));
            detail = shadowOf(routes).getNextStartedActivity();
        }
        assertEquals(MapOnlineDetailActivity.class.getName(), detail.getComponent().getClassName());

        MapOnlineDetailActivity route = Robolectric.buildActivity(MapOnlineDetailActivity.class, detail).setup().get();
        route.findViewById(R.id.map_online_link_sport).performClick();
        Intent run = shadowOf(route).getNextStartedActivity();
        assertEquals(IndoorMainActivity.class.getName(), run.getComponent().getClassName());
        Robolectric.buildActivity(IndoorMainActivity.class, run).create();
        assertEquals(5, BLEUtility.INDOORRUN_MODE);
    }
}
