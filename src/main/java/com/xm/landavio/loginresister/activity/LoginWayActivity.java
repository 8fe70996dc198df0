/*
 * Entry screen for signing in. On start it shows the privacy rules dialog and plays a silent,
 * looping background video, and its buttons route to login, registration or policy screens through
 * IntentNavigator. Five of the eight buttons proceed only while the privacy checkbox is ticked;
 * the other three open their target directly. The dialog reports back through the
 * Policy.RuleListener methods here: declining closes the activity and accepting asks the model to
 * check permissions. initData creates the binding and model that initView uses, so it must run
 * first.
 */
package com.xm.landavio.loginresister.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.util2.IntentNavigator;

import com.db.policylib.Policy;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.databinding.ActivityLoginWayBinding;
import com.xm.landavio.loginresister.model.LoginWayModel;

/**
 * 登录选择方式页面
 */
public class LoginWayActivity extends BaseActivity implements Policy.RuleListener {

    public ActivityLoginWayBinding binding;
    public LoginWayModel model;
    public Activity activity;

    @Override
    public void initView() {
        // The dialog is shown before the listeners are attached, and its text comes from the
        // model, so the model must already exist.
        showPrivacyDialog();
        setupVideoBackground();
        // 绑定内部点击事件
        binding.userAgreementButton.setOnClickListener(v -> onUserAgreementClick(v));
        binding.wechatLoginButton.setOnClickListener(v -> onWeChatLoginClick(v));
        binding.qqLoginButton.setOnClickListener(v -> onQqLoginClick(v));
        binding.weiboLoginButton.setOnClickListener(v -> onWeiboLoginClick(v));
        binding.phoneLoginButton.setOnClickListener(v -> onPhoneLoginClick(v));
        binding.registerButton.setOnClickListener(v -> onRegisterClick(v));
        binding.emailLoginButton.setOnClickListener(v -> onEmailLoginClick(v));
        binding.guestLoginButton.setOnClickListener(v -> onGuestLoginClick(v));
    }

    @Override
    public void initData() {
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_way);
        model = new ViewModelProvider(this).get(LoginWayModel.class);
        binding.setVariable(6, model);
        binding.setLifecycleOwner(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_way;
    }

    /**
     * Opens the main screen through IntentNavigator without checking the privacy box.
     */
    private void onUserAgreementClick(View v) {
        IntentNavigator.openMain(activity);
    }

    private void onWeChatLoginClick(View v) {
        if (isPrivacyChecked()) {
            IntentNavigator.openPhoneMailLogin(activity);
        }
    }

    private void onQqLoginClick(View v) {
        if (isPrivacyChecked()) {
            IntentNavigator.openPhoneMailLoginWithWay(activity);
        }
    }

    private void onWeiboLoginClick(View v) {
        if (isPrivacyChecked()) {
            IntentNavigator.openPasswordLogin(activity);
        }
    }

    private void onPhoneLoginClick(View v) {
        if (isPrivacyChecked()) {
            IntentNavigator.openAccountRegister(activity);
        }
    }

    private void onRegisterClick(View v) {
        IntentNavigator.openUsePrivacy(activity);
    }

    private void onEmailLoginClick(View v) {
        IntentNavigator.openPrivacy(activity);
    }

    /**
     * Once the box is ticked, the model performs the WeChat login for this activity.
     */
    private void onGuestLoginClick(View v) {
        if (isPrivacyChecked()) {
            model.loginWithWechat(activity);
        }
    }

    /**
     * Returns true when the box is ticked; otherwise it shows a short toast asking the user to
     * agree and returns false, so callers skip their navigation.
     */
    public final boolean isPrivacyChecked() {
        if (binding.privacyCheckBox.isChecked()) {
            return true;
        }
        Toast.makeText(this, getString(R.string.k_check_agree), Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 展示隐私政策提示框
     */
    public final void showPrivacyDialog() {
        // This activity receives the dialog callbacks twoClick, oneClick and rule below.
        Policy.getInstance().showRuleDialog(this, getString(R.string.privacy_submit),
                model.getAgreementText(), R.color.link, this);
    }

    @Override
    public void twoClick() {
        // 隐私政策点击事件
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    @Override
    public void oneClick() {
        // 使用协议点击事件
        startActivity(new Intent(this, UsePrivacyActivity.class));
    }

    /**
     * Declining the rules closes this screen; agreeing hands the activity to the model to request
     * permissions.
     */
    @Override
    public void rule(boolean agree) {
        if (!agree) {
            finish();
            return;
        }
        model.checkPermissions(this);
    }

    // 设置背景
    public final void setupVideoBackground() {
        // The video is a raw resource bundled in this app's own package, addressed through the
        // android.resource scheme.
        String path = Uri.parse("android.resource://" + getPackageName() + "/2131689474").toString();
        binding.videoView.setVideoPath(path);
        binding.videoView.start();
        // Once the player is prepared it is started again, set to loop and muted on both channels,
        // so the video repeats silently behind the buttons.
        binding.videoView.setOnPreparedListener(mp -> {
            mp.start();
            mp.setLooping(true);
            mp.setVolume(0, 0);
        });
    }
}
