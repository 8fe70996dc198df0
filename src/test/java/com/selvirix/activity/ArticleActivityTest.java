package com.selvirix.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;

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
import org.robolectric.RuntimeEnvironment;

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

    /** The article page opened from the articles list by a link with a category id before the article's. */
    private static ArticleDetailActivity articleOpened() throws Exception {
        LandavioServer server = LandavioServer.shared();
        OldHost.storedLogin();
        MainActivity main = OldHost.start().get();
        main.findViewById(R.id.main_tab_discovery).performClick();
        OldHost.pass(1, Duration.ZERO);
        main.findViewById(R.id.article_linear).performClick();
        ArticleActivity articles = Robolectric.buildActivity(ArticleActivity.class, OldHost.started(ArticleActivity.class)).setup().get();
        WebView page = articles.findViewById(R.id.match_webview);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.baseUrl() + "index.php?m=&c=Article&a=show&cid=2&id=1");
        return Robolectric.buildActivity(ArticleDetailActivity.class, OldHost.started(ArticleDetailActivity.class)).setup().get();
    }

    /** A tap on Share opens the share panel once, and once closed it stays closed. */
    @Test
    public void shareOpensThePanelOnce() throws Exception {
        ArticleDetailActivity article = articleOpened();

        article.findViewById(R.id.share_linear).performClick();
        // the main looper's work one task at a time, so the panel is closed as soon as it opens
        PopupWindow panel = null;
        for (int i = 0; i < 400 && (panel == null || !panel.isShowing()); i++) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
            else Thread.sleep(10);
            panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        assertTrue(panel != null && panel.isShowing());
        panel.dismiss();
        OldHost.pass(4, Duration.ofMillis(500));
        assertFalse(panel.isShowing());
    }

    /** Share tapped, then the page left with Back before the share data arrives: no panel opens over the page left. */
    @Test
    public void sharePanelOfAPageLeftStaysShut() throws Exception {
        ArticleDetailActivity article = articleOpened();

        article.findViewById(R.id.share_linear).performClick();
        article.findViewById(R.id.back_btn).performClick();
        OldHost.pass(4, Duration.ofMillis(500));
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(article.isFinishing() && (panel == null || !panel.isShowing()));
    }
}
