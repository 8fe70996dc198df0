/*
 * WebViewClient that opens every link the article follows in the same web view instead of handing
 * it to another app.
 */
package core.fitness.app.ui.course;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import landavio.xm.landavio.ui.course.ArticleDetailActivity;

/** Keeps the links of the article inside its web view. */
public class ArticleWebViewClient extends WebViewClient {
    public final ArticleDetailActivity activity;

    public ArticleWebViewClient(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true marks the URL as handled here, and loadUrl loads it in this same view.
        view.loadUrl(url);
        return true;
    }
}
