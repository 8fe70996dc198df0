package com.me.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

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

/** The sport levels: opened from the level badge of the Me tab, the levels page comes from the backend, by the time run in all as the badge ranks. */
@RunWith(RobolectricTestRunner.class)
public class SportLevelActivityTest {
    @Test
    public void theLevelsLoadFromTheServer() throws Exception {
        LandavioServer server = LandavioServer.shared();
        OldHost.storedLogin();
        MainActivity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_me).performClick();
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.level_imageview).performClick();
        SportLevelActivity levels = Robolectric.buildActivity(SportLevelActivity.class, OldHost.started(SportLevelActivity.class)).setup().get();

        String url = shadowOf((WebView) levels.findViewById(R.id.sportlevel_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl()));
        try (InputStream page = new URL(url).openStream()) { // what the web view shows (the host has no web engine)
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Junior 1: from 30 minutes of exercise in all"));
        }
    }
}
