/*
 * Handles entry of a verification code sent to a phone number or email. onCreate binds the views,
 * then loadIntentData reads phoneNumber, action, uid and type from the launching Intent, shows the
 * number, and starts a countdown. The confirm button posts the typed code with uid, action and
 * type to ApiClient.verifyCode. Tapping the countdown text asks ApiClient.sendCode for a new code,
 * and the "no receive" text opens AboutVerificationHelpActivity. Callback and listener objects in
 * the app.common.core.ui.login package are given this activity, and the static accessors expose
 * its action, uid and ToastHelper. The timer is cancelled in onDestroy so it stops ticking after
 * the screen is gone.
 */
package landavio.xm.landavio.ui.login_resister;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import com.landavio.R;
import com.tuo.customview.VerificationCodeView;

import app.core.common.util.AppConstants;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.common.core.ui.login.CodeCountDownTimer;
import app.common.core.ui.login.ConfirmResponseCallback;
import app.common.core.ui.login.SendCodeResponseCallback;
import app.common.core.ui.login.VerificationStatusListener;

import lib.dialog.core.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public class VerificationActivity extends AppCompatActivity {

    /**
     * All four are filled from Intent extras in loadIntentData; any extra the caller leaves out
     * stays null.
     */
    public String phoneNumber, action, uid, type;
    public ToastHelper presenter;
    @BindView(R.id.icv_code)
    public VerificationCodeView icvCode;
    @BindView(R.id.bt_confirm_code)
    public Button btConfirmCode;
    @BindView(R.id.lly_reacquiring)
    public LinearLayout llyReacquiring;
    @BindView(R.id.lly_reacquiring_gone)
    public LinearLayout llyReacquiringGone;
    @BindView(R.id.tv_no_receive)
    public TextView tvNoReceive;
    @BindView(R.id.tv_down_count)
    public TextView tvDownCount;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tel_number)
    public TextView telNumber;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    /**
     * Built when the activity is constructed, but it runs only after start() in loadIntentData.
     * The arguments give 120000 ms in total, which is two minutes, with a tick every 1000 ms, so
     * up to 120 ticks.
     */
    public CountDownTimer countDownTimer = new CodeCountDownTimer(this, 120000, 1000);

    public static String getAction(VerificationActivity activity) {
        return activity.action;
    }

    public static String getUid(VerificationActivity activity) {
        return activity.uid;
    }

    public static ToastHelper getPresenter(VerificationActivity activity) {
        return activity.presenter;
    }

    /**
     * Replaces the action sent by later confirm requests and returns the new value, so a caller
     * can assign and use it in one expression.
     */
    public static String setAction(VerificationActivity activity, String action) {
        activity.action = action;
        return action;
    }

    /*
     * 创建Activity时来调用该函数
     * */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.applyWindowStyle(getWindow());
        setContentView(R.layout.activity_verification);
        // Must come before loadIntentData, because that method writes to telNumber, which is null
        // until binding.
        ButterKnife.bind(this);
        /*设置全屏*/
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(params);
        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new VerificationStatusListener(this));
        // Created before loadIntentData, so it is available to the helper classes through
        // getPresenter as soon as onCreate finishes.
        presenter = new ToastHelper(this);
        loadIntentData();
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    //加载传过来的参数
    public final void loadIntentData() {

        Intent intent = getIntent();    //获取发送过来的意图
        phoneNumber = intent.getStringExtra("phoneNumber");
        action = intent.getStringExtra("action");
        uid = intent.getStringExtra("uid");
        type = intent.getStringExtra("type");
        telNumber.setText(phoneNumber);
        // Called once per onCreate; a recreated activity builds a new timer and starts it again
        // from two minutes.
        countDownTimer.start();
    }

    /**
     * One handler serves four views and dispatches on the clicked view's id; other ids fall
     * through to default and do nothing.
     */
    @OnClick({R.id.bt_confirm_code, R.id.tv_down_count, R.id.tv_no_receive, R.id.ll_go_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm_code:
                String verCode = icvCode.getInputContent();
                // Unlike the resend request, this one starts from RequestParams.getUserParams()
                // rather than an empty map.
                Map<String, String> params = RequestParams.getUserParams();
                // Both branches put the same Intent "type" value, so the stored "lang" setting
                // does not change this request.
                if (PrefsHelper.getString("lang").equals("en")) {
                    params.put("type", type);
                } else {
                    params.put("type", type);
                }
                params.put("uid", uid);
                params.put("code", verCode);
                params.put("action", action);
                params.put("timeDiff", AppConstants.timeDiff);
                // The server response goes to ConfirmResponseCallback, which holds this activity
                // and decides what follows.
                ApiClient.verifyCode(params, new ApiCallback(new ConfirmResponseCallback(this)));
                break;
            case R.id.tv_no_receive:
                startActivity(new Intent(VerificationActivity.this, AboutVerificationHelpActivity.class));
                break;
            case R.id.tv_down_count:
                //这个点击事件代表没有获取到验证码，重新发送
                //请求参数的封装
                Map<String, String> params1 = new HashMap<>();
                // Chooses the channel from the stored language. With "en" the request asks for an
                // email code in English. Any other value, including an empty one, asks for a phone
                // code with lang "cn".
                if (PrefsHelper.getString("lang").equals("en")) {
                    params1.put("type", "email");
                    params1.put("lang", "en");
                } else {
                    params1.put("type", "phone");
                    params1.put("lang", "cn");
                }
                params1.put("app", "trackly");
                params1.put("password", "trackly");
                // 此处username为手机号 或者 邮箱
                params1.put("username", phoneNumber);
                params1.put("timeDiff", AppConstants.timeDiff);
                ApiClient.sendCode(params1, new ApiCallback(new SendCodeResponseCallback(this)));
                break;
            case R.id.ll_go_back:   //这个是点击返回上一个页面
                // Goes through the normal back handling rather than calling finish directly, so
                // any back behaviour of the base class still applies.
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
