package com.calrotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

/** Competitions: the list from the server, a competition's detail and its live ranking; signing up for one to come, which lists it as mine. */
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

    @Test
    public void signingUpForACompetitionToComeListsItAsMine() throws Exception {
        OldHost.register("entrant@example.com");
        CompetitionActivity competitions = Robolectric.buildActivity(CompetitionActivity.class).setup().get();
        ListView list = competitions.findViewById(R.id.competition_listview);
        OldHost.passUntil(() -> list.getAdapter().getCount() == 3, Duration.ofMillis(500));
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600); // every row, as a screen tall enough shows them
        int row = 0;
        while (!"New year 10 km".equals(((TextView) list.getChildAt(row).findViewById(R.id.match_name)).getText().toString())) row++;
        list.performItemClick(list.getChildAt(row), row, 0);

        CompetiionDetail competition = Robolectric.buildActivity(CompetiionDetail.class, shadowOf(competitions).getNextStartedActivity()).setup().get();
        TextView applied = competition.findViewById(R.id.match_applyed);
        competition.findViewById(R.id.match_apply).performClick();
        OldHost.passUntil(() -> applied.getVisibility() == View.VISIBLE, Duration.ofMillis(500));
        assertEquals(competition.getString(R.string.competition_detail_applying), applied.getText().toString());

        competitions.findViewById(R.id.detail_isMember).performClick();
        MyCompetitionActivity mine = Robolectric.buildActivity(MyCompetitionActivity.class, shadowOf(competitions).getNextStartedActivity()).setup().get();
        ListView entered = mine.findViewById(R.id.competition_listview);
        OldHost.passUntil(() -> entered.getChildCount() > 0, Duration.ofMillis(500));
        assertEquals(1, entered.getAdapter().getCount());
        assertEquals("New year 10 km", ((TextView) entered.getChildAt(0).findViewById(R.id.match_name)).getText().toString());
    }
}
