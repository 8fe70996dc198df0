/*
 * Shows an article list page, given in the "article_url" extra, in a WebView and sends every
 * tapped link to ArticleDetailActivity as its "article_url" extra instead of loading it in place.
 * Loading progress drives a bar, the page reloads on each resume, analytics is told of resume and
 * pause, and the WebView is cleared and destroyed with the activity.
 */
package com.selvirix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

/**
 * 列表
 *
 */
public class ArticleListActivity extends Activity implements View.OnClickListener{

	private NetConnect mConnect = null;
	/**
	 * Set once from the intent in onCreate and loaded by setDataWebview.
	 */
	String url = null;

	private ProgressBar pbProgress;
	private WebView match_webview;
	private LinearLayout back_but;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_articlelist);
		DisplayUtil.initSystemBar(this);
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);

		mConnect = new NetConnect(ArticleListActivity.this);
		url = this.getIntent().getExtras().getString("article_url");
		// On a null or empty URL onCreate stops here with the WebView unset; onResume, onDestroy
		// and onKeyDown all check it for null.
		if (url==null) {
			return;
		}
		if (url.equals("")) {
			return;
		}
		
		pbProgress = (ProgressBar) findViewById(R.id.pb_progress);
		match_webview = (WebView) findViewById(R.id.match_webview);
		setWebSetting();
		match_webview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				if (progress == 100) {
					pbProgress.setVisibility(View.GONE);
				} else {
					pbProgress.setVisibility(View.VISIBLE);
					pbProgress.setProgress(progress);
				}

				super.onProgressChanged(view, progress);
			}
		});
		// The load is requested before the WebViewClient below is attached.
		setDataWebview();
		match_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i("iiiiiWebView", url);
				// Unlike ArticleActivity there is no pattern check: any non-empty URL opens a
				// detail page.
				if(url!=null&&!url.equals("")){
						Intent intent=new Intent(ArticleListActivity.this,ArticleDetailActivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("article_url", url);
						intent.putExtras(bundle);
						startActivity(intent);
				}
				
				// Returning true keeps the WebView from loading any link itself, the empty ones
				// included.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
	}

	/**
	 * Webview的基本设置
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setWebSetting() {

		WebSettings mWebSettings = match_webview.getSettings();
		// 显示网页缩放比例控制器
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLoadWithOverviewMode(true);
		mWebSettings.setSaveFormData(true);
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setGeolocationEnabled(true);
		mWebSettings.setDomStorageEnabled(true);
		match_webview.requestFocus();
		match_webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

	}

	private void setDataWebview() {

		match_webview.loadUrl(url);

	}

	@Override
	public void onClick(View v) {

		if (v == back_but) {
			finish();
		} 
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (match_webview!=null) {
			// Runs on every resume, including the first one right after onCreate's loadUrl.
			match_webview.reload();
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (match_webview!=null) {
			
			// A blank page is loaded and history cleared before the view is detached from its
			// parent and destroyed; the field is then nulled.
			match_webview.loadDataWithBaseURL(null, "","text/html", "utf-8", null);
			match_webview.clearHistory();
			((ViewGroup) match_webview.getParent()).removeView(match_webview);
			match_webview.destroy();
			match_webview = null;
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity when the WebView has history instead of stepping back;
		// otherwise the default Activity handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && match_webview != null && match_webview.canGoBack()) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
