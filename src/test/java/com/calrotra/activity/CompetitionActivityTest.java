package com.calrotra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.jalmebex.api.fshttp.bean.MatchBean;
import com.landavio.MainActivity;
import com.landavio.OldHost;
import com.landavio.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LandavioServer;

/** Competitions: the list from the discovery tab, a competition's page from the backend, and its live ranking. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionActivityTest {
    @Test
    public void aCompetitionShowsItsPageAndRanking() throws Exception {
        LandavioServer server = LandavioServer.shared();
        OldHost.storedLogin();
        MainActivity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.competition_more).performClick();

        CompetitionActivity competitions = Robolectric.buildActivity(CompetitionActivity.class, OldHost.started(CompetitionActivity.class)).setup().get();
        ListView list = competitions.findViewById(R.id.competition_listview);
        OldHost.passUntil(() -> list.getChildCount() > 0, Duration.ofMillis(500));
        list.performItemClick(list.getChildAt(0), 0, 0);
        CompetiionDetail competition = Robolectric.buildActivity(CompetiionDetail.class, OldHost.started(CompetiionDetail.class)).setup().get();
        String name = ((MatchBean) competition.getIntent().getSerializableExtra("matchBean")).getName();
        assertEquals("Spring 5 km", name);
        String url = shadowOf((WebView) competition.findViewById(R.id.match_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl()));
        try (InputStream page = new URL(url).openStream()) { // what the web view shows (the host has no web engine)
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + name + "</h1>"));
        }

        competition.findViewById(R.id.match_rank).performClick();
        CompetitionDynamicState ranking = Robolectric.buildActivity(CompetitionDynamicState.class,
                OldHost.started(CompetitionDynamicState.class)).setup().get();
        OldHost.pass(4, Duration.ofMillis(500));
        assertEquals(name, ((MatchBean) ranking.getIntent().getSerializableExtra("matchBean")).getName());
    }
}
