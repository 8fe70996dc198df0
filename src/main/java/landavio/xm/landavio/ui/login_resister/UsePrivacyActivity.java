/*
 * Shows a privacy-use HTML page from the app's assets in a WebView, choosing the Chinese or
 * English file. The saved value in the "language_setting" preferences picks the file, and the
 * system locale decides only when that value is "default". onCreate styles the status bar and
 * window, hides the navigation bar with immersive-sticky flags, and loads the page. A back row
 * finishes the activity. The pause, resume and destroy overrides only call super.
 */
package landavio.xm.landavio.ui.login_resister;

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
import app.common.core.ui.login.PrivacyBackListener;

import java.util.Locale;

public class UsePrivacyActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and read once there for the "language" key; the activity never writes to
     * it.
     */
    public SharedPreferences prefs = null;
    public String language;
    public WebView privacyWebView;
    public LinearLayout clParent, goBackView;
    public Locale locale;
    public String languageCode, country;

    /**
     * Static accessor for the root layout; it returns null until onCreate has run the findViewById
     * call.
     */
    public static LinearLayout getClParent(UsePrivacyActivity vpp) {
        return vpp.clParent;
    }

    /*
     * 创建Activity时来调用该函数
     * */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.applyWindowStyle(getWindow());
        setContentView(R.layout.activity_privacy);
        clParent = (LinearLayout) findViewById(R.id.cl_parent);
        /*设置全屏*/
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(params);
        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new PrivacyBackListener(this));
        //从存储中读取语言
        prefs = getSharedPreferences("language_setting", MODE_PRIVATE);
        // A missing key yields "default", which sends the choice to the system-locale branch
        // below.
        language = prefs.getString("language", "default");
        //读取系统语言
        locale = Locale.getDefault();
        languageCode = locale.getLanguage();
        // Lowercased so it can be compared with "cn"; getCountry() normally returns an uppercase
        // code such as "CN".
        country = locale.getCountry().toLowerCase();

        goBackView = (LinearLayout) findViewById(R.id.ll_go_back);
        // This is the only view given a BackClickListener, so the view check inside onClick always
        // matches here.
        goBackView.setOnClickListener(new BackClickListener());

        privacyWebView = (WebView) findViewById(R.id.wv_privacy);
        // Only a saved "zh-CN" selects the Chinese file here. Any other saved value, including
        // "en", ends on the English file.
        if (language.equals("zh-CN")) {
            privacyWebView.loadUrl("file:///android_asset/privacy_use_zh.html");
        } else if (language.equals("default")) {
            // In the default branch only the locale language matters: both country cases load the
            // same Chinese file. For example, zh_TW gives languageCode "zh" and country "tw", and
            // still shows privacy_use_zh.html. A locale such as fr_FR falls to the final else and
            // shows the English file.
            if (languageCode.equals("zh")) {
                if (country.equals("cn")) {
                    privacyWebView.loadUrl("file:///android_asset/privacy_use_zh.html");
                } else {
                    privacyWebView.loadUrl("file:///android_asset/privacy_use_zh.html");
                }
            } else if (languageCode.equals("en")) {
                privacyWebView.loadUrl("file:///android_asset/privacy_en.html");
            } else {
                privacyWebView.loadUrl("file:///android_asset/privacy_en.html");
            }
        } else if (language.equals("en")) {
            privacyWebView.loadUrl("file:///android_asset/privacy_en.html");
        } else {
            privacyWebView.loadUrl("file:///android_asset/privacy_en.html");
        }
    }

    /*
     * 销毁Activity时来调用该函数
     * */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*
     * 当Activity被覆盖到下面或者锁屏时被调用
     * */
    @Override
    public void onPause() {
        super.onPause();
    }

    /*
     * 在Activity获得焦点时被调用
     * */
    @Override
    public void onResume() {
        super.onResume();
    }

    //上一步监听
    class BackClickListener implements View.OnClickListener {

        public BackClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The comparison is by reference against the bound back row, so a listener attached to
            // any other view would do nothing.
            if (v == goBackView) {
                finish();
            }
        }
    }
}
