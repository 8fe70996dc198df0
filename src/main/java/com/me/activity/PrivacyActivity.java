/*
 * Shows the privacy policy from an HTML file in the app assets inside a WebView. It picks the
 * Chinese, traditional Chinese or English page from the language stored in the language_setting
 * preferences, or from the device locale when that value is "default".
 */
package com.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

import java.util.Locale;

public class PrivacyActivity extends Activity {
    LinearLayout return_but;

    private WebView webView;

    private SharedPreferences sharedPreferences = null;
    private String language;
    private Locale locale;
    private String locale_language;
    private String country_locale_language;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        DisplayUtil.initSystemBar(this);
        sharedPreferences = getSharedPreferences("language_setting", Context.MODE_PRIVATE);
        // "default" is returned both when no language is stored and when "default" itself was
        // saved.
        language = sharedPreferences.getString("language", "default");
        locale = Locale.getDefault();
        locale_language = locale.getLanguage();
        // Lowercased so it can be compared with "cn", since getCountry returns upper-case codes
        // such as "CN" or "TW".
        country_locale_language = locale.getCountry().toLowerCase();
        return_but = (LinearLayout) findViewById(R.id.back_btn);
        return_but.setOnClickListener(new ClickEvent());
        webView = (WebView) findViewById(R.id.webview);

        // Example: with the setting "default" on a zh-TW device, the language is "zh" and the
        // country is "tw", so privacy_zh_rtw.html is loaded. A stored value other than the four
        // checked here leaves the WebView empty.
        if(language.equals("zh")){
            webView.loadUrl("file:///android_asset/privacy_zh.html");
        }else if(language.equals("default")){
            if(locale_language.equals("zh")){
                if(country_locale_language.equals("cn")){
                    webView.loadUrl("file:///android_asset/privacy_zh.html");
                }else{
                    webView.loadUrl("file:///android_asset/privacy_zh_rtw.html");

                }
            }else{
                webView.loadUrl("file:///android_asset/privacy_en.html");
            }

        }else if(language.equals("en")){
            webView.loadUrl("file:///android_asset/privacy_en.html");

        }else if(language.equals("zh_rTW")){
            webView.loadUrl("file:///android_asset/privacy_zh_rtw.html");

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
    class ClickEvent implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Compares by reference with the back layout, which is the only view given this
            // listener.
            if (v == return_but) {
                finish();
            }
        }
    }
}
