package com.calrotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.api.fshttp.bean.MatchBean;
import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;
import com.utils.MyChangeDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.LandavioServer;

/** Competitions: the list from the discovery tab, a competition's page from the backend and its live ranking; signing up for one to come, which lists it as mine; starting one under way. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionActivityTest {
    @Test
    public void aCompetitionShowsItsPageAndRanking() throws Exception {
        // The shared server's baseUrl is what the detail page's URL must start with.
        LandavioServer server = LandavioServer.shared();
        OldHost.storedLogin();
        MainActivity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        // Lets the tab switch run before its competition_more button is tapped.
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.competition_more).performClick();

        CompetitionActivity competitions = Robolectric.buildActivity(CompetitionActivity.class, OldHost.started(CompetitionActivity.class)).setup().get();
        ListView list = competitions.findViewById(R.id.competition_listview);
        // The list fills from the backend asynchronously, so the test waits for a first row before
        // clicking it.
        OldHost.passUntil(() -> list.getChildCount() > 0, Duration.ofMillis(500));
        list.performItemClick(list.getChildAt(0), 0, 0);
        CompetiionDetail competition = Robolectric.buildActivity(CompetiionDetail.class, OldHost.started(CompetiionDetail.class)).setup().get();
        // The name comes from the MatchBean extra that the list tap put in the launch intent.
        String name = ((MatchBean) competition.getIntent().getSerializableExtra("matchBean")).getName();
        assertEquals("Spring 5 km", name);
        // Robolectric's WebView shadow only records the loaded URL, so the page itself is fetched
        // below.
        String url = shadowOf((WebView) competition.findViewById(R.id.match_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl()));
        try (InputStream page = new URL(url).openStream()) { // what the web view shows (the host has no web engine)
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + name + "</h1>"));
        }

        competition.findViewById(R.id.match_rank).performClick();
        CompetitionDynamicState ranking = Robolectric.buildActivity(CompetitionDynamicState.class,
                OldHost.started(CompetitionDynamicState.class)).setup().get();
        // Gives the ranking request time to answer.
        OldHost.pass(4, Duration.ofMillis(500));
        assertEquals(name, ((MatchBean) ranking.getIntent().getSerializableExtra("matchBean")).getName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // nobody has run it yet: the empty list ends the wait
    }

    @Test
    public void signingUpForACompetitionToComeListsItAsMine() throws Exception {
        OldHost.register("entrant@example.com");
        CompetitionActivity competitions = Robolectric.buildActivity(CompetitionActivity.class).setup().get();
        ListView list = competitions.findViewById(R.id.competition_listview);
        // Waits until all three competitions from the backend are in the adapter.
        OldHost.passUntil(() -> list.getAdapter().getCount() == 3, Duration.ofMillis(500));
        // Zero measure specs are UNSPECIFIED. The layout that follows gives the list its 480 by
        // 1600 size, so it creates a child view for each row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600); // every row, as a screen tall enough shows them
        int row = 0;
        while (!"New year 10 km".equals(((TextView) list.getChildAt(row).findViewById(R.id.match_name)).getText().toString())) row++;
        list.performItemClick(list.getChildAt(row), row, 0);

        // getNextStartedActivity takes the intent the row tap started, so the detail opens on that
        // competition.
        CompetiionDetail competition = Robolectric.buildActivity(CompetiionDetail.class, shadowOf(competitions).getNextStartedActivity()).setup().get();
        TextView applied = competition.findViewById(R.id.match_applyed);
        competition.findViewById(R.id.match_apply).performClick();
        // The sign-up is answered asynchronously, so the test waits for the applied label to
        // become visible before checking its text.
        OldHost.passUntil(() -> applied.getVisibility() == View.VISIBLE, Duration.ofMillis(500));
        assertEquals(competition.getString(R.string.competition_detail_applying), applied.getText().toString());

        // This button belongs to the competitions screen, which is still alive under the detail
        // screen.
        competitions.findViewById(R.id.detail_isMember).performClick();
        MyCompetitionActivity mine = Robolectric.buildActivity(MyCompetitionActivity.class, shadowOf(competitions).getNextStartedActivity()).setup().get();
        ListView entered = mine.findViewById(R.id.competition_listview);
        OldHost.passUntil(() -> entered.getChildCount() > 0, Duration.ofMillis(500));
        // Only the competition signed up for is listed.
        assertEquals(1, entered.getAdapter().getCount());
        assertEquals("New year 10 km", ((TextView) entered.getChildAt(0).findViewById(R.id.match_name)).getText().toString());
    }

    /** Start tapped while the backend can't be reached does nothing; tapped again once it answers, it asks for the phone number an e-mail account lacks. */
    @Test
    public void startTappedOfflineWorksOnceTheBackendAnswers() throws Exception {
        LandavioServer server = LandavioServer.shared();
        OldHost.register("starter@example.com");
        CompetitionActivity competitions = Robolectric.buildActivity(CompetitionActivity.class).setup().get();
        ListView list = competitions.findViewById(R.id.competition_listview);
        OldHost.passUntil(() -> list.getAdapter().getCount() == 3, Duration.ofMillis(500));
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        int row = 0;
        while (!"Spring 5 km".equals(((TextView) list.getChildAt(row).findViewById(R.id.match_name)).getText().toString())) row++;
        list.performItemClick(list.getChildAt(row), row, 0);
        CompetiionDetail competition = Robolectric.buildActivity(CompetiionDetail.class, shadowOf(competitions).getNextStartedActivity()).setup().get();
        // Lets the detail finish loading before the server goes down.
        OldHost.pass(2, Duration.ofMillis(500));

        // The port is kept so the server comes back where the app's base URL still points.
        int port = new URL(server.baseUrl()).getPort();
        server.stop();
        try {
            competition.findViewById(R.id.match_start).performClick();
            OldHost.pass(4, Duration.ofMillis(500)); // the bind-state request fails
        } finally {
            // Runs in finally so the shared server restarts even if the tap or the wait throws,
            // and later tests can still reach it.
            server.start(port);
        }
        // The offline tap opened no phone-number dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MyChangeDialog);
        competition.findViewById(R.id.match_start).performClick();
        // With the server back, the tap leads to the dialog, because the account registered by
        // e-mail has no phone number.
        OldHost.passUntil(() -> ShadowDialog.getLatestDialog() instanceof MyChangeDialog, Duration.ofMillis(500));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyChangeDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
