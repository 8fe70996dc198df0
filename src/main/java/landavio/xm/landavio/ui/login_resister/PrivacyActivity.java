/*
 * Shows the privacy policy in a WebView, choosing one of three bundled HTML pages. The choice
 * comes from the language saved in the "language_setting" preferences or, when that value is
 * "default" or missing, from the system locale. onCreate does all the work: it sets the status bar
 * and immersive flags, picks the page and wires a back button that closes the screen. The
 * lifecycle overrides only call through to the superclass.
 */
package landavio.xm.landavio.ui.login_resister;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import com.landavio.R;

import app.common.core.util.StatusBarUtil;
import app.main.core.ui.login.PrivacyStatusBarCallback;

import java.util.Locale;

public class PrivacyActivity extends AppCompatActivity {
    public WebView webView;
    public LinearLayout goBackLayout;
    public LinearLayout rootLayout;
    /**
     * The language values are read once in onCreate, so a change made while the screen is open is
     * not picked up.
     */
    public SharedPreferences preferences = null;
    public String languageSetting;
    public Locale locale;
    public String language;
    public String country;

    /**
     * Static accessor for rootLayout, which is null until onCreate has run.
     */
    public static LinearLayout getRootLayout(PrivacyActivity activity) {
        return activity.rootLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,R.color.colorWhite);
        StatusBarUtil.setStatusBarMode(getWindow());
        setContentView(R.layout.activity_privacy);

        rootLayout = findViewById(R.id.cl_parent);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(lp);
        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new PrivacyStatusBarCallback(this));
        preferences = getSharedPreferences("language_setting", Context.MODE_PRIVATE);
        languageSetting = preferences.getString("language", "default");
        locale=Locale.getDefault();
        language=locale.getLanguage();
        // getCountry returns codes such as "CN"; lower-casing them lets the "cn" check below
        // match.
        country=locale.getCountry().toLowerCase();
        goBackLayout = findViewById(R.id.ll_go_back);
        goBackLayout.setOnClickListener(new BackClickListener());
        webView = findViewById(R.id.wv_privacy);

        // Pick the privacy page from the saved language, or from the system locale by default
        if (languageSetting.equals("zh-CN")){
            webView.loadUrl("file:///android_asset/privacy_zh.html");
        }else if (languageSetting.equals("default")){
            if (language.equals("zh")){
                if (country.equals("cn")){
                    webView.loadUrl("file:///android_asset/privacy_zh.html");
                }else{
                    // Example: with the saved value "default" and system locale zh_TW, language is
                    // "zh" and country is "tw", so this page loads.
                    webView.loadUrl("file:///android_asset/privacy_zh_rtw.html");
                }
            }else if (language.equals("en")){
                webView.loadUrl("file:///android_asset/privacy_en.html");
            }else{
                // Every system language other than Chinese falls back to the English page.
                webView.loadUrl("file:///android_asset/privacy_en.html");
            }
        }else if (languageSetting.equals("en")){
            webView.loadUrl("file:///android_asset/privacy_en.html");
        }else{
            // Any other saved value, meaning neither "zh-CN", "default" nor "en", also gets the
            // English page.
            webView.loadUrl("file:///android_asset/privacy_en.html");
        }

    }

    class BackClickListener implements View.OnClickListener {
        public BackClickListener() {}

        @Override
        public void onClick(View view) {
            // The check compares view identity, so this listener closes the screen only when it is
            // attached to goBackLayout.
            if (view == goBackLayout) {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
