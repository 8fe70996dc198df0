package com.selvirix.activity;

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

/** Articles: opened from the discovery tab, the article page comes from the backend. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {
    @Test
    public void theArticlesLoadFromTheServer() throws Exception {
        LandavioServer server = LandavioServer.shared();
        OldHost.storedLogin();
        MainActivity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.article_linear).performClick();
        ArticleActivity articles = Robolectric.buildActivity(ArticleActivity.class, OldHost.started(ArticleActivity.class)).setup().get();

        String url = shadowOf((WebView) articles.findViewById(R.id.match_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl()));
        try (InputStream page = new URL(url).openStream()) { // what the web view shows (the host has no web engine)
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("How to start running"));
        }
    }
}
