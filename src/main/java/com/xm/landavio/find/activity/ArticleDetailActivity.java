/*
 * Shows an article page in a WebView and returns on the back row. initView picks the address,
 * either the ArticleUrl extra when it is non-empty or one built from ApiUrls.articleDetailUrl, the
 * user id and the aid extra. It then loads that address and configures the WebView's client and
 * settings. The back row goes through onBackPressed.
 */
package com.xm.landavio.find.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import api.config.ApiUrls;

import app.prefs.PrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;

public class ArticleDetailActivity extends BaseActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.web_course_detail)
    public WebView webCourseDetail;
    @BindView(R.id.cl_my_plan)
    public ConstraintLayout clMyPlan;
    public String url;
    public String userId;
    public String articleId;
    public String articleUrl;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void initView() {
        // initView dereferences webCourseDetail, so the bound views must be in place before it
        // runs.
        articleUrl = getIntent().getStringExtra("ArticleUrl");
        // Example: with no ArticleUrl, no stored uid and aid "12", the result is articleDetailUrl
        // + "uid/0/aid/12"; a missing aid is appended as the text "null".
        if (articleUrl == null || articleUrl.equals("")) {
            articleId = getIntent().getStringExtra("aid");
            if (PrefsHelper.isUidEmpty()) {
                url = ApiUrls.articleDetailUrl + "uid/" + "0" + "/aid/" + articleId;
            } else {
                userId = PrefsHelper.getString2("uid");
                url = ApiUrls.articleDetailUrl + "uid/" + userId + "/aid/" + articleId;
            }
        } else {
            url = articleUrl;
        }
        webCourseDetail.loadUrl(url);
        // Loading the URL in the same view and returning true keeps every followed link inside
        // this WebView.
        webCourseDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Cache, history and form data are cleared each time the screen opens.
        webCourseDetail.clearCache(true);
        webCourseDetail.clearHistory();
        webCourseDetail.clearFormData();
        // Removes these three named JavaScript interfaces so page scripts cannot reach them.
        webCourseDetail.removeJavascriptInterface("searchBoxJavaBridge_");
        webCourseDetail.removeJavascriptInterface("accessibility");
        webCourseDetail.removeJavascriptInterface("accessibilityTraversal");

        // JavaScript is switched off here and on again below; the later call wins, so pages run
        // with JavaScript enabled.
        WebSettings settings = webCourseDetail.getSettings();
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(false);
        settings.setSavePassword(false);

        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);  // 这个很关键
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);    // 支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // Cached copies are used even when expired; the network is used only when nothing is
        // cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Lets a secure page also load insecure HTTP resources.
        int mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;
        settings.setMixedContentMode(mixedContentMode);

    }

    @Override
    public void initData() {
        // Attaches the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.ll_go_back)
    public void onViewClicked(View view) {
        // Only the back row is routed to this handler; any other id is ignored.
        switch (view.getId()) {
            case R.id.ll_go_back:
                onBackPressed();
                break;
        }
    }
}
