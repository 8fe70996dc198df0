/*
 * Checks the Google map result and record screens against the shared server. One test saves a
 * record through call with a three-point line, opens the record screen by its rid extra and then
 * the replay it starts. The other seeds the sportResult and run_record preferences, expects the
 * result screen to show the distance and save the run, and confirms the user then has one sport
 * type on the server.
 */
package com.xm.landavio.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.landavio.OldHost;
import com.landavio.R;
import com.xm.landavio.record.activity.GSportResultActivity;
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

/** The Google map twins of the result and record screens: a finished run is shown and saved; a kept run shows its distance, and its replay, tapped where it stands, gets the route. */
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
        // The arrays are URL-encoded JSON, with %5B and %5D for the brackets; lineArr holds three
        // points, and the 2500-metre distance is expected to show as 2.5.
        String rid = call("record/saveRecord?uid=" + uid + "&sportstype=21&distance=2500&runtime=600&calories=90&m_name=Run&devicename=Run&model_type=0&model_id=0"
                + "&speedArr=%5B%5D&paceArr=%5B%5D&slopeArr=%5B%5D&stepArr=%5B%5D&heartRateArr=%5B%5D&lineArr=%5B%5B120.1,30.2%5D,%5B120.2,30.3%5D,%5B120.3,30.4%5D%5D")
                .getJSONObject("data").getString("recordId");

        Intent open = new Intent(ApplicationProvider.getApplicationContext(), GSportResultRecordActivity.class).putExtra("rid", rid);
        GSportResultRecordActivity record = Robolectric.buildActivity(GSportResultRecordActivity.class, open).setup().get();
        runUntil(() -> record.binding.distanceText.getText().length() > 0);
        assertEquals("2.5", record.binding.distanceText.getText().toString());

        // The replay is reached by tapping its label text on the record screen.
        OldHost.tapLabel(record, record.getString(R.string.lbl_replay));
        Intent replay = shadowOf(record).getNextStartedActivity();
        GReplaySportRecordActivity screen = Robolectric.buildActivity(GReplaySportRecordActivity.class, replay).setup().get();
        // The third point's latitude is the second number of its pair, so each pair is given
        // longitude first.
        assertEquals(30.4, screen.recordData.getRouteLine().get(2).latitude, 1e-9);
        // The replay's routeDistance matches the record's 2500 metres as 2.5.
        assertEquals(2.5f, screen.routeDistance, 1e-6);
    }

    @Test
    public void aFinishedRunIsShownAndSaved() throws Exception {
        int uid = account("max@example.com", "secret14");
        PrefsHelper.putString2("uid", uid + "");
        PrefsHelper.putString2("sportResult", "{\"sportType\":21,\"resultDistance\":\"1.5\",\"resultTime\":\"00:10:00\","
                + "\"polyLine\":[{\"latitude\":30.2,\"longitude\":120.1},{\"latitude\":30.3,\"longitude\":120.2}]}");
        PrefsHelper.putString2("run_record", "{\"uid\":" + uid + ",\"sportstype\":21,\"distance\":1500,\"runtime\":600,\"calories\":60,\"model_type\":0}");

        GSportResultActivity result = Robolectric.buildActivity(GSportResultActivity.class).setup().get();
        assertEquals("1.5", result.binding.tvDistanceLatest.getText().toString());
        // lastSaveResult is set once the save request answers, so the server query below sees the
        // new record.
        runUntil(() -> result.viewModel.lastSaveResult != null);
        // A single entry in getSportsType's data shows the run was stored under one sport type for
        // this fresh user.
        assertEquals(1, call("record/getSportsType?uid=" + uid).getJSONArray("data").length());
    }
}
