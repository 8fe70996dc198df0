package com.calrotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jalmebex.api.fshttp.bean.MatchBean;
import com.landavio.OldHost;
import com.landavio.R;
import com.utils.BaseApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.LandavioServer;

/** Competitions: the list from the server, a competition's detail, and its live ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CompetitionActivityTest {
    @Test
    public void aCompetitionLeadsToItsRanking() throws Exception {
        LandavioServer.shared();
        OldHost.storedLogin();

        CompetitionActivity competitions = Robolectric.buildActivity(CompetitionActivity.class).setup().get();
        ListView list = competitions.findViewById(R.id.competition_listview);
        OldHost.passUntil(() -> list.getChildCount() > 0, Duration.ofMillis(500));
        assertTrue(list.getAdapter().getCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(competitions).getNextStartedActivity();
        assertEquals(CompetiionDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Spring 5 km", ((MatchBean) detail.getSerializableExtra("matchBean")).getName());

        CompetiionDetail competition = Robolectric.buildActivity(CompetiionDetail.class, detail).setup().get();
        competition.findViewById(R.id.match_rank).performClick();
        Intent ranking = shadowOf(competition).getNextStartedActivity();
        assertEquals(CompetitionDynamicState.class.getName(), ranking.getComponent().getClassName());
        Robolectric.buildActivity(CompetitionDynamicState.class, ranking).setup();
        OldHost.pass(4, Duration.ofMillis(500));
    }
}
