package com.xm.landavio.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.xm.landavio.record.activity.GSportResultRecordActivity;
import com.xm.landavio.share.activity.GReplaySportRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PrefsHelper;
import server.LandavioServer;

import static com.xm.landavio.JavaScreens.account;
import static com.xm.landavio.JavaScreens.call;
import static com.xm.landavio.JavaScreens.runUntil;

/** The Google map twin of the record screens: a kept outdoor run shows its distance, and its replay gets the route. */
@RunWith(RobolectricTestRunner.class)
public class GoogleMapRecordTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LandavioServer.shared();
    }

    @Test
    public void aKeptRunShowsOnTheGoogleMapAndItsReplayGetsTheRoute() throws Exception {
        int uid = account("ed@example.com", "secret5");
        PrefsHelper.putString2("uid", uid + "");
        String rid = call("record/saveRecord?uid=" + uid + "&sportstype=21&distance=2.5&runtime=600&calories=90&m_name=Run&devicename=Run&model_type=0&model_id=0"
                + "&speedArr=%5B%5D&paceArr=%5B%5D&slopeArr=%5B%5D&stepArr=%5B%5D&heartRateArr=%5B%5D&lineArr=%5B%5B120.1,30.2%5D,%5B120.2,30.3%5D,%5B120.3,30.4%5D%5D")
                .getJSONObject("data").getString("recordId");

        Intent open = new Intent(ApplicationProvider.getApplicationContext(), GSportResultRecordActivity.class).putExtra("rid", rid);
        GSportResultRecordActivity record = Robolectric.buildActivity(GSportResultRecordActivity.class, open).setup().get();
        runUntil(() -> record.binding.distanceText.getText().length() > 0);
        assertEquals("2.5", record.binding.distanceText.getText().toString());

        record.binding.replayButton.performClick();
        Intent replay = shadowOf(record).getNextStartedActivity();
        GReplaySportRecordActivity screen = Robolectric.buildActivity(GReplaySportRecordActivity.class, replay).setup().get();
        assertEquals(30.4, screen.recordData.getRouteLine().get(2).latitude, 1e-9);
        assertEquals(2.5f, screen.routeDistance, 1e-6);
    }
}
