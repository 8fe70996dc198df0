package com.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.landavio.OldHost;
import com.landavio.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Achievements: each machine's tab shows its own page in the screen's page area. */
@RunWith(RobolectricTestRunner.class)
public class MyAchievementActivityTest {
    @Test
    public void eachMachinesTabShowsItsPage() throws Exception {
        OldHost.register("badge.runner@example.com");
        MyAchievementActivity achievements = Robolectric.buildActivity(MyAchievementActivity.class).setup().get();
        ViewGroup pages = achievements.findViewById(R.id.achievement_container);
        OldHost.pass(1, Duration.ofMillis(500));
        assertEquals(1, pages.getChildCount()); // the treadmill's, to start with
        achievements.findViewById(R.id.achievement_running_radio).performClick();
        OldHost.pass(1, Duration.ofMillis(500));
        assertEquals(2, pages.getChildCount());
        assertTrue(pages.getChildAt(1).isShown() && !pages.getChildAt(0).isShown());
    }
}
