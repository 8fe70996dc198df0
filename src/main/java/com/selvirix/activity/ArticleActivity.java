/*
 * Shows the article landing page in a WebView, choosing a lang query parameter from the saved
 * language setting or, when none is saved, from the device locale. Links tapped in the page are
 * never loaded in place: URLs containing "a=show" open ArticleDetailActivity and those containing
 * "a=articlelist" open ArticleListActivity, each getting the URL under the "article_url" extra. A
 * progress bar follows loading, analytics is told of resume and pause, and the WebView is emptied
 * and destroyed when the activity ends.
 */
package com.selvirix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.utils.NewUtitity;

import java.util.Locale;

public class ArticleActivity extends Activity implements View.OnClickListener{

	private NetConnect mConnect = null;

	private String language;
	private Locale locale;
	private String locale_language;
	private String country_locale_language;

	private SharedPreferences sharedPreferences = null;

	private ProgressBar pbProgress;
	private WebView match_webview;
	private LinearLayout back_but;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article);
		DisplayUtil.initSystemBar(this);
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);

		mConnect = new NetConnect(ArticleActivity.this);

		sharedPreferences = getSharedPreferences("language_setting",
				Context.MODE_PRIVATE);
		// "default" is what comes back when nothing was saved, and setDataWebview then lets the
		// device locale decide.
		language = sharedPreferences.getString("language", "default");// 默认

		locale = Locale.getDefault();
		locale_language = locale.getLanguage();// 语言，zh
		// Lower-cased so setDataWebview can compare it with "cn"; a device locale zh_CN gives "zh"
		// here and "cn" here.
		country_locale_language = locale.getCountry().toLowerCase();// 国家

		pbProgress = (ProgressBar) findViewById(R.id.pb_progress);
		match_webview = (WebView) findViewById(R.id.match_webview);
		// Settings are applied before the clients are attached and before setDataWebview starts
		// the load.
		setWebSetting();
		match_webview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// At 100 the bar hides; any lower value shows it and sets its level.
				if (progress == 100) {
					pbProgress.setVisibility(View.GONE);
				} else {
					pbProgress.setVisibility(View.VISIBLE);
					pbProgress.setProgress(progress);
				}

				super.onProgressChanged(view, progress);
			}
		});
		// The load is requested here, before the WebViewClient below is attached.
		setDataWebview();
		match_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i("iiiiiWebView", url);
				if(url!=null&&!url.equals("")){
					// These are substring tests checked in this order, so a URL containing both
					// patterns opens the detail page, and one matching neither opens nothing.
					if(url.contains("a=show")){
						Intent intent=new Intent(ArticleActivity.this,ArticleDetailActivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("article_url", url);
						intent.putExtras(bundle);
						startActivity(intent);
					}else if(url.contains("a=articlelist")){
						Intent intent=new Intent(ArticleActivity.this,ArticleListActivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("article_url", url);
						intent.putExtras(bundle);
						startActivity(intent);
					}
						
				}
				
				// Returning true keeps the WebView from loading any tapped link itself, including
				// links that match neither pattern.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// JavaScript is already on from setWebSetting; it is set on again after each
				// finished page.
				view.getSettings().setJavaScriptEnabled(true);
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

	/**
	 * 按语言设置加载文章页面
	 */
	private void setDataWebview() {

		// Stays empty when language is none of "zh", "default", "en" or "zh_rTW", and that empty
		// string is what reaches NetConnect.serverUrl.
		String url = "";

		if ((language.equals("zh"))) {
			url = NewUtitity.article_url+"&lang=cn";
		} else if (language.equals("default")) {
			// With "default" saved, a zh_CN device gives "&lang=cn", zh_TW or zh_HK gives
			// "&lang=tw", and fr_FR gives "&lang=en".
			if (locale_language.equals("zh")) {
				if (country_locale_language.equals("cn")) {
					url =NewUtitity.article_url+"&lang=cn";
				} else {
					url = NewUtitity.article_url+"&lang=tw";
				}
			} else {
				url = NewUtitity.article_url+"&lang=en";
			}


		} else if (language.equals("en")) {
			url = NewUtitity.article_url+"&lang=en";
		} else if (language.equals("zh_rTW")) {
			url =NewUtitity. article_url+"&lang=tw";
		}

		match_webview.loadUrl(NetConnect.serverUrl(url));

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
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (match_webview!=null) {
			
			// A blank page is loaded and history cleared before the view is detached and
			// destroyed; the field is nulled so later callbacks see no WebView.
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
		 // Back finishes the activity when the WebView has history instead of stepping back in it;
		 // otherwise the key gets the default Activity handling.
		 if (keyCode == KeyEvent.KEYCODE_BACK && match_webview.canGoBack()) {
			 finish();
			 return true;
		 }
		return super.onKeyDown(keyCode, event);
	}
}
