/*
 * Shows a target heart rate page, one of three bundled HTML assets (cn, tw or en), in a WebView,
 * and closes when the back button is tapped. The "language" value saved in the "language_setting"
 * preferences picks the page. Only when that value is "default", which is also what a missing key
 * reads as, does the device locale decide.
 */
package com.me.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

import java.util.Locale;

public class TargetHeartRateActivity extends Activity {

	LinearLayout return_but;
	private WebView webView;
	private SharedPreferences sharedPreferences = null;
	private String language;
	private Locale locale;
	private String locale_language;//zh.en
	private String country_locale_language;//cn

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_target_heartrate);
		DisplayUtil.initSystemBar(this);

		sharedPreferences = getSharedPreferences("language_setting", Activity.MODE_PRIVATE);
		language = sharedPreferences.getString("language", "default");

		locale = Locale.getDefault();
		locale_language = locale.getLanguage();//zh
		// getCountry returns upper case such as "CN", so it is lowercased to match the "cn" test
		// below.
		country_locale_language = locale.getCountry().toLowerCase();//cn,tw

		return_but = (LinearLayout) findViewById(R.id.back_btn);
		return_but.setOnClickListener(new ClickEvent());

		webView = (WebView) findViewById(R.id.webview);
		if (language.equals("zh")) {//这个设置是最高优先级的
			webView.loadUrl("file:///android_asset/heartrate_cn.html");
		} else if (language.equals("default")) {
			// Locale trace: zh_CN loads heartrate_cn, while zh_TW, zh_HK, or zh with an empty
			// country all reach heartrate_tw; every non-Chinese language loads heartrate_en.
			if (locale_language.equals("zh")) {
				if (country_locale_language.equals("cn")) {
					webView.loadUrl("file:///android_asset/heartrate_cn.html");
				}else{
					webView.loadUrl("file:///android_asset/heartrate_tw.html");
				}
			} else {
				webView.loadUrl("file:///android_asset/heartrate_en.html");
			}
		} else if (language.equals("en")) {
			webView.loadUrl("file:///android_asset/heartrate_en.html");
		} else if (language.equals("zh_rTW")) {
			webView.loadUrl("file:///android_asset/heartrate_tw.html");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the MobclickAgent.onPause call below, so Umeng analytics sees each resume
		// matched by a pause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	class ClickEvent implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only return_but is given this listener, and the identity check ignores any other
			// view.
			if (v == return_but) {
				finish();
			}
		}
	}
}
