/*
 * Shows the usage privacy page in a WebView. It shares the privacy layout and picks a bundled HTML
 * asset from the saved language setting or from the device locale.
 */
package com.xm.landavio.loginresister.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;

import java.util.Locale;

/**
 * 隐私政策
 */
public class UsePrivacyActivity extends BaseActivity {
    public WebView webView;
    public LinearLayout backButton;
    public SharedPreferences prefs = null;
    public String language;
    public Locale locale;
    public String countryCode;
    public String languageCode;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initView() {
        webView=findViewById(R.id.wv_privacy);
        RelativeLayout topBack = findViewById(R.id.top_back);
        backButton = findViewById(R.id.ll_go_back);

        // With the default setting, any Chinese locale loads privacy_use_zh whatever its country.
        // zh_rCn loads the same page, and every other language or saved value loads privacy_en.
        prefs=getSharedPreferences("language_setting", Context.MODE_PRIVATE);
        language = prefs.getString("language", "default");
        locale = Locale.getDefault();
        languageCode = locale.getLanguage();
        // Lowercased so the country test can compare against cn, since Locale returns upper-case
        // country codes.
        countryCode = locale.getCountry().toLowerCase();
        if(language.equals("zh_rCn")){
            webView.loadUrl("file:///android_asset/privacy_use_zh.html");
        }else if(language.equals("default")){


            if(languageCode.equals("zh")){
                if(countryCode.equals("cn")){
                    webView.loadUrl("file:///android_asset/privacy_use_zh.html");
                }else{
                    webView.loadUrl("file:///android_asset/privacy_use_zh.html");
                }
            }else if(languageCode.equals("en")){
                webView.loadUrl("file:///android_asset/privacy_en.html");
            }else{
                webView.loadUrl("file:///android_asset/privacy_en.html");
            }




        }else if(language.equals("en")){
            webView.loadUrl("file:///android_asset/privacy_en.html");
        }else {
            webView.loadUrl("file:///android_asset/privacy_en.html");
        }

        backButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Left empty: this screen uses findViewById in initView rather than data binding, so there is
     * nothing to set up first.
     */
    @Override
    public void initData() {

    }
}
