/*
 * Drives the achievements screen under Robolectric, with OldHost registering the user and passing
 * time between steps. The first test clicks the running tab and checks that the page area then
 * holds two pages, with only the newer one shown. The second test stores a ride for the user and
 * lets the records screen send it. It then opens that ride's row on the riding tab and destroys
 * the screen before the server answers, expecting nothing to be started.
 */
package com.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.db.HistoryRecord_db;
import com.landavio.OldHost;
import com.landavio.R;
import com.model.HistoryItemEntity;
import com.utils.GetPerson;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Achievements: each machine's tab shows its own page in the screen's page area. */
@RunWith(RobolectricTestRunner.class)
public class MyAchievementActivityTest {
    @Test
    public void eachMachinesTabShowsItsPage() throws Exception {
        OldHost.register("badge.runner@example.com");
        MyAchievementActivity achievements = Robolectric.buildActivity(MyAchievementActivity.class).setup().get();
        ViewGroup pages = achievements.findViewById(R.id.achievement_container);
        // The wait before counting gives the screen time to add its first page to the page area.
        OldHost.pass(1, Duration.ofMillis(500));
        assertEquals(1, pages.getChildCount()); // the treadmill's, to start with
        achievements.findViewById(R.id.achievement_running_radio).performClick();
        OldHost.pass(1, Duration.ofMillis(500));
        assertEquals(2, pages.getChildCount());
        // Index 1 is the page the click added, so the first page is hidden rather than removed,
        // which is why the count went from 1 to 2.
        assertTrue(pages.getChildAt(1).isShown() && !pages.getChildAt(0).isShown());
    }

    /** A ride sent without its sport data: its row on the riding tab asks the server for it, and the screen is left before
     *  the answer comes; nothing opens then. */
    @Test
    public void aRideAnsweredAfterLeavingOpensNothing() throws Exception {
        OldHost.register("badge.rider@example.com");
        Activity main = OldHost.start().get();
        // The uid comes back as a string, so it is parsed for the entity and passed as it is to
        // no_up below.
        String uid = GetPerson.getInstance().getPerson(main).getUid();
        HistoryRecord_db history = new HistoryRecord_db(main);
        HistoryItemEntity ride = new HistoryItemEntity();
        // The local rid is the datetime's digits; once the ride is sent, the wait below expects it
        // kept under the server's rid instead.
        ride.setRid("20240501073000");
        ride.setUid(Integer.parseInt(uid));
        ride.setDatetime("2024-05-01 07:30:00");
        ride.setType("12");
        ride.setDistance(3000);
        ride.setRuntime(600);
        ride.setCalories(90);
        ride.setSportData("");
        ride.setModel("0");
        ride.setSerial("1");
        ride.setScore("");
        ride.setIs_upload(1);
        // Stored before the records screen opens, so the wait below can follow it leaving the list
        // that no_up returns.
        history.add(ride);
        main.findViewById(R.id.main_tab_me).performClick();
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.me_record_linear).performClick();
        // Robolectric records a started intent without launching it, so the records screen is
        // built here from the intent the Me tab's row started.
        Robolectric.buildActivity(RecordActivity.class, OldHost.started(RecordActivity.class)).setup();
        OldHost.passUntil(() -> history.no_up(uid).isEmpty(), Duration.ofMillis(500)); // sent, kept under the server's rid

        ActivityController<MyAchievementActivity> achievements = Robolectric.buildActivity(MyAchievementActivity.class).setup();
        ViewGroup pages = achievements.get().findViewById(R.id.achievement_container);
        achievements.get().findViewById(R.id.achievement_riding_radio).performClick();
        OldHost.pass(1, Duration.ofMillis(500));
        // Child 1 is the riding tab's page, added after the first page as in the test above.
        pages.getChildAt(1).findViewById(R.id.farthest_runnning_linear).performClick();
        // Paused, stopped and destroyed straight after the tap, before any wait lets the server's
        // answer in.
        achievements.pause().stop().destroy();
        OldHost.pass(8, Duration.ofMillis(500)); // the server's answer
        // Asked of the destroyed activity's shadow: null means the late answer started no screen.
        assertNull(shadowOf(achievements.get()).getNextStartedActivity());
    }
}
