/*
 * Shows one article in a WebView and a back button. The page URL is either the "ArticleUrl" intent
 * extra or is built from the "aid" extra and the stored user id. onCreate binds views before
 * setupWebView, which loads the URL and then applies the client and settings.
 */
package landavio.xm.landavio.ui.course;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.p.a.a.b_2;

import com.landavio.R;

import api.config.ApiUrls;
import core.fitness.app.ui.course.ArticleDetailScreenCallback;
import core.fitness.app.ui.course.ArticleWebViewClient;
import app.prefs.PrefsHelper;
import app.common.core.util.StatusBarUtil;

public class ArticleDetailActivity extends AppCompatActivity {
    public String aid;
    public String uid;
    public String url;
    public String articleUrl;

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.web_course_detail)
    public WebView webCourseDetail;
    @BindView(R.id.cl_my_plan)
    public ConstraintLayout clMyPlan;

    /**
     * Example: with no ArticleUrl, an empty stored uid and aid "12", the URL becomes
     * ApiUrls.articleDetailUrl + "uid/0/aid/12".
     */
    public final void setupWebView() {
        articleUrl = getIntent().getStringExtra("ArticleUrl");

        // A null or empty ArticleUrl falls back to the aid-based URL.
        if (articleUrl != null && !articleUrl.equals("")) {
            url = articleUrl;
        } else {
            aid = getIntent().getStringExtra("aid");
            uid = PrefsHelper.getString("uid");
            if (uid.equals("")) {
                // When no user id is stored, the literal 0 takes its place in the path.
                url = ApiUrls.articleDetailUrl + "uid/0/aid/" + aid;
            } else {
                url = ApiUrls.articleDetailUrl + "uid/" + uid + "/aid/" + aid;
            }
        }
        webCourseDetail.loadUrl(url);

        // ArticleWebViewClient receives this WebView's navigation callbacks from here on.
        webCourseDetail.setWebViewClient(new ArticleWebViewClient(this));

        // The true argument also deletes disk-cached files, not only the in-memory cache.
        webCourseDetail.clearCache(true);
        webCourseDetail.clearHistory();
        webCourseDetail.clearFormData();
        // Removing JavaScript interfaces under these names keeps page scripts from calling any
        // objects registered under them.
        webCourseDetail.removeJavascriptInterface("searchBoxJavaBridge_");
        webCourseDetail.removeJavascriptInterface("accessibility");
        webCourseDetail.removeJavascriptInterface("accessibilityTraversal");

        WebSettings settings = webCourseDetail.getSettings();
        settings.setAllowFileAccess(false);
        // The later setJavaScriptEnabled(true) overrides this, so scripts end up enabled.
        settings.setJavaScriptEnabled(false);
        settings.setSavePassword(false);

        //支持javaScript
        settings.setJavaScriptEnabled(true);
        // Together with overview mode, this lays the page out at its declared width and scales it
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Cached content is used whenever present, even if expired, and the network is used only
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_article_detail);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setupWindow(getWindow());
        ButterKnife.bind(this);
        setupWebView();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(attributes);
        c.p.a.b_2.a(this, b_2.TRANSLUCENT, new ArticleDetailScreenCallback(this));
    }

    @OnClick(R.id.ll_go_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_go_back) {
            onBackPressed();
        }
    }
}
