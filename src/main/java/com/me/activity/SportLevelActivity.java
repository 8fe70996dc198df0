/*
 * Shows a web page in a WebView, in a language taken from the app's stored language choice or,
 * when none is stored, from the system locale. onCreate reads the preference and the locale first,
 * then configures the WebView and builds and loads the URL, because setWebview depends on all
 * three values. The back button only finishes the screen.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.NewUtitity;

import java.util.Locale;

public class SportLevelActivity extends Activity implements View.OnClickListener{
	
	private LinearLayout back_but;//返回按钮
	private Locale locale;
	private String locale_language;
	private String country_locale_language;//地区语言
	private WebView sportlevel_webview;
	private SharedPreferences sharedPreferences = null;//设置语言的偏好设置
	private String language;//记录语言
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sportlevel);
		DisplayUtil.initSystemBar(this);
		sharedPreferences = getSharedPreferences("language_setting",
				Context.MODE_PRIVATE);
		// "default" is returned when no language has been saved, which hands the URL choice to the
		// system locale.
		language = sharedPreferences.getString("language", "default");
		locale = Locale.getDefault(); // 获取系统语言
		locale_language = locale.getLanguage();// 获取系统语言的版本
		// Lowercased so it can be compared with "cn": a zh_CN locale gives "cn" and so zh-cn,
		// while zh_TW gives "tw" and so zh-tw.
		country_locale_language = locale.getCountry().toLowerCase();// 获取地区语言
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		sportlevel_webview = (WebView) findViewById(R.id.sportlevel_webview);
		setWebSetting();
		setWebview();
	}
	/**
	 * 设置webview属性
	 */
	private void setWebSetting() {
		sportlevel_webview.getSettings().setBuiltInZoomControls(true);
		sportlevel_webview.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// 设置可以自由夹住页面缩放
		sportlevel_webview.getSettings().setUseWideViewPort(true);
		// Together with the wide viewport, this starts the page zoomed out to fit the screen
		// width.
		sportlevel_webview.getSettings().setLoadWithOverviewMode(true);
		// 保存表单数据
		sportlevel_webview.getSettings().setSaveFormData(true);
		// 设置支持javascript脚本
		sportlevel_webview.getSettings().setJavaScriptEnabled(true);
		// 启用地理定位
		sportlevel_webview.getSettings().setGeolocationEnabled(true);
		// 开启DOM storage API功能
		sportlevel_webview.getSettings().setDomStorageEnabled(true);
		sportlevel_webview.requestFocus();
		sportlevel_webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条覆盖在内容之上
	}
	/**
	 * 设置webview
	 */
	private void setWebview() {
		String web_url_temp = null;
		// The language is read once in onCreate, so a change made elsewhere while this screen is
		// open is not reflected here.
		if (language.equals("zh")) {
			web_url_temp = NewUtitity.sporrt_level_url + "&l=" + "zh-cn";
		}else if (language.equals("default")) {
			if (locale_language.equals("zh")) {
				if (country_locale_language.equals("cn")) {
					web_url_temp = NewUtitity.sporrt_level_url + "&l=" + "zh-cn";
				} else {
					web_url_temp = NewUtitity.sporrt_level_url + "&l=" + "zh-tw";
				}

			} else {
				web_url_temp = NewUtitity.sporrt_level_url + "&l=" + "en-us";
			}
		}else if (language.equals("en")) {
			 web_url_temp = NewUtitity.sporrt_level_url + "&l=" +"en-us";
		} else if (language.equals("zh_rTW")) {
			 web_url_temp = NewUtitity.sporrt_level_url + "&l=" + "zh-tw";
		}else{
			// Any unrecognised stored value falls back to en-us, the same as a non-Chinese system
			// locale.
			web_url_temp = NewUtitity.sporrt_level_url + "&l=" + "en-us";
		}
		// The language-tagged path is passed through NetConnect.serverUrl before loading.
		sportlevel_webview.loadUrl(NetConnect.serverUrl(web_url_temp));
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
}
