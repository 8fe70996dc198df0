/*
 * Shows the login screen over a muted, looping background video and asks the server to send a
 * confirmation code to a phone number or email the user types in. onCreate binds the views, hides
 * the navigation bar, and uses the language stored under "lang" to set the account hint and show
 * the WeChat row. It also creates popupDialog, which later click handling uses for toasts and the
 * action sheet. onViewClicked routes clicks by view id. The static accessors read and write the
 * account fields from outside the class.
 */
package landavio.xm.landavio.ui.login_resister;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;

import app.prefs.PrefsHelper;
import app.base.common.util.social.login.TwitterLogin;
import app.base.common.util.social.login.WechatLogin;
import app.util2.Validator;
import app.core.common.util.AppConstants;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.common.core.ui.login.AccountLoginItem;
import app.common.core.ui.login.RegisterItem;
import app.common.core.ui.login.CancelItem;
import app.common.core.ui.login.WechatLoginCallback;
import app.common.core.ui.login.TwitterLoginCallback;
import app.common.core.ui.login.ConfirmCodeCallback;

import landavio.xm.landavio.ui.index.MainActivity;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.vv_login)
    public VideoView vvLogin;
    @BindView(R.id.imageView2)
    public ImageView imageView2;
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.bt_get_confirm_code)
    public Button btGetConfirmCode;
    @BindView(R.id.tv_jump_login)
    public TextView tvJumpLogin;
    @BindView(R.id.lly_wechat_login)
    public LinearLayout llyWechatLogin;
    @BindView(R.id.lly_facebook_login)
    public LinearLayout llyFacebookLogin;
    @BindView(R.id.lly_twitter_login)
    public LinearLayout llyMoreLogin;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.linearLayout)
    public LinearLayout linearLayout;
    @BindView(R.id.tv_other_login_type)
    public TextView tvOtherLoginType;

    /**
     * Created in onCreate; it stays null until then, and every click path that shows a toast or
     * sheet depends on it.
     */
    public ToastHelper popupDialog;
    /**
     * account, password, nickname and token are written only through the static setters below;
     * nothing in this class assigns them directly.
     */
    public String account;
    public String password;
    public String nickname;
    public String token;
    /**
     * Set to "phone" or "email" on each confirmation-code request, so it always holds the type of
     * the most recent request.
     */
    public String accountType;

    public boolean agreedToPrivacy = false;
    public boolean loginInProgress = false;
    @BindView(R.id.ll_fs_privacy)
    public LinearLayout llFsPrivacy;
    @BindView(R.id.tv_privacy_agreement)
    public TextView tvPrivacyAgreement;
    @BindView(R.id.tv_privacy_policy)
    public TextView tvPrivacyPolicy;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;

    public static ToastHelper getPopupDialog(LoginActivity loginActivity) {
        return loginActivity.popupDialog;
    }

    public static String getAccount(LoginActivity loginActivity) {
        return loginActivity.account;
    }

    public static String getPassword(LoginActivity loginActivity) {
        return loginActivity.password;
    }

    public static String getNickname(LoginActivity loginActivity) {
        return loginActivity.nickname;
    }

    public static String getToken(LoginActivity loginActivity) {
        return loginActivity.token;
    }

    public static String getAccountType(LoginActivity loginActivity) {
        return loginActivity.accountType;
    }

    /**
     * Each setter returns the value it just stored, so a caller can assign and use it in one
     * expression.
     */
    public static String setAccount(LoginActivity loginActivity, String account) {
        loginActivity.account = account;
        return account;
    }

    public static String setPassword(LoginActivity loginActivity, String password) {
        loginActivity.password = password;
        return password;
    }

    public static String setNickname(LoginActivity loginActivity, String nickname) {
        loginActivity.nickname = nickname;
        return nickname;
    }

    public static String setToken(LoginActivity loginActivity, String token) {
        loginActivity.token = token;
        return token;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down, a tap outside the focused EditText hides the soft keyboard and clears
        // focus before the event is dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            // The helper returns false for a null or non-EditText view, so v is a non-null
            // EditText inside this block.
            if (isTouchOutsideEditText(v, ev)) {
                //获取输入法管理器
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    //隐藏输入法键盘界面
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    //使Edittext失去焦点
                    v.clearFocus();
                }
            }
            // The down event still goes through normal dispatch, so the tapped view receives it
            // even after the keyboard closes.
            return super.dispatchTouchEvent(ev);
        }

        // Other actions take the same steps Activity.dispatchTouchEvent takes: the window's view
        // tree first, then onTouchEvent if no view consumed the event.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        //沉浸式隐藏导航栏
        final Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Sticky immersive mode keeps the navigation bar hidden; a swipe shows it only briefly.
        attributes.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(attributes);
        playBackgroundVideo();
        // With "en", the account field becomes an email field with an email hint; any other value
        // keeps the layout's defaults.
        if (PrefsHelper.getString("lang").equals("en")) {
            etAccount.setHint(getResources().getString(R.string.input_email));
            etAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        tvPrivacyAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        popupDialog = new ToastHelper(this);

        // The WeChat row is made visible only for "zh"; otherwise it keeps the visibility set in
        // the layout.
        if (PrefsHelper.getString("lang").equals("zh")) {
            llyWechatLogin.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.bt_get_confirm_code,
            R.id.lly_twitter_login, R.id.lly_wechat_login, R.id.tv_jump_login
            , R.id.tv_more,
            R.id.tv_privacy_agreement, R.id.tv_privacy_policy,
            R.id.lly_facebook_login, R.id.tv_other_login_type
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get_confirm_code:
                //确认码登录
                if (etAccount.getText().toString().equals("")) {
                    popupDialog.showToast(getString(R.string.account_empty));
                    return;
                }
                if (Validator.isPhone(etAccount.getText().toString())
                        || Validator.isEmail(
                        etAccount.getText().toString())) {
                    Map<String, String> params = new HashMap<>();
                    // Any language other than "en", including "zh", is sent as "cn".
                    if (PrefsHelper.getString("lang").equals("en")) {
                        params.put("lang", "en");
                    } else {
                        params.put("lang", "cn");
                    }
                    // Phone is tested first, so input that would pass both checks is sent as type
                    // "phone".
                    if (Validator.isPhone(etAccount.getText().toString())) {
                        accountType = "phone";
                        params.put("type", accountType);
                    } else {
                        accountType = "email";
                        params.put("type", accountType);
                    }
                    // 请求参数
                    params.put("app", "YOUR_APP_ID");
                    params.put("password", "YOUR_APP_PASSWORD");
                    // Sends the stored clock offset along with the credentials and the typed
                    // username.
                    params.put("timeDiff", AppConstants.timeDiff);
                    params.put("username", etAccount.getText().toString());
                    // 请求发送确认码
                    ApiClient.requestConfirmCode(params,
                            new ApiCallback(new ConfirmCodeCallback(this)));
                } else {
                    popupDialog.showToast(getString(R.string.format_error));
                    return;
                }
                break;
            case R.id.tv_more:
                // 探索更多
                ActionSheetItem accountLoginSheet = new ActionSheetItem(getString(R.string.k_account_login), new AccountLoginItem(this));
                ActionSheetItem registerSheet = new ActionSheetItem(getString(R.string.k_resister), new RegisterItem(this));
                ActionSheetItem cancelSheet = new ActionSheetItem(getString(R.string.cancel), new CancelItem(this));
                // The sheet has an empty title, and its items are passed cancel first, then
                // register, then account login.
                popupDialog.showActionSheet("", false,
                        cancelSheet, registerSheet, accountLoginSheet);
                break;
            case R.id.tv_jump_login:

                // Emptying "uid" starts MainActivity with no signed-in user; this activity is not
                // finished, so it stays on the back stack.
                PrefsHelper.putString("uid", "");
                startActivity(new Intent(this, MainActivity.class));

                break;
            case R.id.lly_wechat_login:
                new WechatLogin(new WechatLoginCallback(this)).login();
                break;
            case R.id.lly_twitter_login:
                new TwitterLogin(new TwitterLoginCallback(this)).login();
                break;
            case R.id.tv_privacy_agreement:
                startActivity(new Intent(this, UsePrivacyActivity.class));
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
        }
    }

    public final void playBackgroundVideo() {
        // Builds an android.resource URI that points to the raw login video inside this app's own
        // package.
        Uri uri = Uri.parse("android.resource://"
                + getPackageName() + "/" + R.raw.login);
        vvLogin.setVideoPath(uri.toString());
        vvLogin.start();
        // Playback, looping and muting are set once the player is prepared, so the video repeats
        // silently for as long as the view plays it.
        vvLogin.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                // 当视频循环结束后，再次播放视频
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0, 0);
            }
        });
    }

    /**
     * Returns true only when view is an EditText and the touch lies outside its window rectangle.
     * For example, a field at (100, 400) that is 600×120 spans x 100–700 and y 400–520, so a tap
     * at (50, 450) counts as outside.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        boolean isOutside = false;
        if (view != null && view instanceof EditText) {
            int[] coordinates = new int[]{0, 0};
            view.getLocationInWindow(coordinates);
            int left = coordinates[0];
            int top = coordinates[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            // The comparisons are strict, so a touch exactly on an edge, such as x = 100 above,
            // counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                isOutside = false;
            } else {
                isOutside = true;
            }
        }
        return isOutside;
    }

    @OnClick(R.id.ll_fs_privacy)
    public void onViewClicked() {
    }

}
