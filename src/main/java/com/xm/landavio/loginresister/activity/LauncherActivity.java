/*
 * Splash screen that stores the app language and warns when offline. After a 2.4 second delay it
 * routes to login, profile setup or the main screen based on stored preferences. It finishes
 * itself at once when its intent brings an existing task to the front or when it is not the task
 * root.
 */
package com.xm.landavio.loginresister.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.landavio.lib.utils.NetConnect;
import app.prefs.PrefsHelper;

import com.kongzue.dialog.v3.TipDialog;

import com.landavio.R;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.main.activity.MainActivity;

import java.util.Locale;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity {

    public String languageCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 判断网络状态
        if (!NetConnect.isNetworkAvailable(FsApplication.getAppContext())) {
            // A missing network only shows an error; startup continues regardless.
            TipDialog.show(this, getString(R.string.no_network), TipDialog.TYPE.ERROR);
        }
        // When the launch intent merely brings an existing task forward, this instance closes
        // rather than starting the flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        if (!isTaskRoot()) {
            finish();
            return;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_launcher;
    }


    private void postNavigate() {
        // runOnUiThread makes sure navigation and finish run on the main thread whichever thread
        // the delayed callback arrives on.
        runOnUiThread(() -> navigateToNextScreen());
    }

    private void navigateToNextScreen() {
        // An empty uid means not logged in. A stored gender of "2" sends a logged-in user to
        // profile setup first; any other value goes to MainActivity.
        if ("".equals(PrefsHelper.getString("uid"))) {
            // 未登录，返回登录界面
            startActivity(new Intent(this, LoginWayActivity.class));
        } else {
            if (PrefsHelper.getString("gender").equals("2")) {
                // 没有设置性别，跳到设置个人信息页面
                startActivity(new Intent(this, InitGenderAndBirthdayActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        // Finishing removes the splash, so Back from the next screen does not return to it.
        finish();
    }

    @Override
    public void initView() {
        // 延迟时间后执行【倒计时结束】的回调，即跳转到下一个页面
        new Handler().postDelayed(() -> postNavigate(), 2400);
    }

    @Override
    public void initData() {
        //获取手机默认语言
        languageCode = Locale.getDefault().getLanguage();
        // Only the "zh" language maps to "cn"; every other language is stored as "en".
        // ForgetPasswordActivity reads this value.
        if (languageCode.equals("zh")) {
            // 中文时
            PrefsHelper.putString("lang", "cn");
        } else {
            PrefsHelper.putString("lang", "en");
        }
    }
}
