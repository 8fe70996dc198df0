/*
 * Screen where the user enters a phone number or email, asks the server for a verification code,
 * then submits that code to confirm the change. onCreate reads the action and type extras after
 * binding the views. onViewClicked then drives two requests through ApiClient, each with a
 * callback object that is given this activity. The account text is captured only when the code is
 * requested and is reused by the confirm request, and the code timer is cancelled when the
 * activity is destroyed.
 */
package landavio.xm.landavio.ui.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.p.a.a.b_2;

import com.landavio.R;

import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.core.base.ui.mine.BindPhoneStatusBarCallback;
import app.core.base.ui.mine.GetCodeResponseCallback;
import app.core.base.ui.mine.ConfirmChangeResponseCallback;
import app.core.base.ui.mine.CodeCountDownTimer;

import java.util.HashMap;
import java.util.Map;

public class MineBindMobilePhoneActivity extends AppCompatActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.et_mobile_number)
    public EditText etMobileNumber;
    @BindView(R.id.et_verify_code)
    public EditText etVerifyCode;
    @BindView(R.id.bt_get_confirm_code)
    public Button btGetConfirmCode;
    @BindView(R.id.bt_confirm_change)
    public Button btConfirmChange;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;

    /**
     * getStringExtra returns null when the starting intent lacks the key, and action is put into
     * both request maps without a check.
     */
    public String action;
    public String account; // 用户输入的手机号/邮箱号
    public String type;

    /**
     * Built with the activity and the values 120000 and 1000; onDestroy cancels it so it does not
     * keep ticking against a destroyed activity.
     */
    public CountDownTimer countDownTimer = new CodeCountDownTimer(MineBindMobilePhoneActivity.this, 120000L, 1000L);

    // 供回调读取当前 action
    public static String getAction(MineBindMobilePhoneActivity activity) {
        return activity.action;
    }

    // 供回调读取用户输入的账号
    public static String getAccount(MineBindMobilePhoneActivity activity) {
        return activity.account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置状态栏颜色的工具类
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setTransparentStatusBar(this.getWindow());

        setContentView(R.layout.activity_mine_bind_mobile_phone);

        // 绑定 ButterKnife
        ButterKnife.bind(this);

        // 隐藏导航栏
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // HIDE_NAVIGATION alone is cleared by the system on the first touch; adding
        // IMMERSIVE_STICKY keeps the bar hidden, and a swipe reveals it only briefly.
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(attributes);
        // 适配状态栏，TRANSLUCENT 模式
        c.p.a.b_2.a(this, b_2.TRANSLUCENT, new BindPhoneStatusBarCallback(this));

        // 获取上一个页面传过来的类型和 action
        action = getIntent().getStringExtra("action");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy() so no tick runs while the activity is tearing down.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.ll_go_back, R.id.bt_get_confirm_code, R.id.bt_confirm_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.bt_get_confirm_code: { // 获取验证码

                // 获取用户输入的手机号/邮箱号
                account = etMobileNumber.getText().toString();

                // 请求发送验证码
                Map<String, String> paramsMap = RequestParams.getUserParams();
                // Only a stored language of "en" selects email; any other value, such as "zh",
                // selects phone.
                if (PrefsHelper.getString("lang").equals("en")) {
                    paramsMap.put("type", "email");
                } else {
                    paramsMap.put("type", "phone");
                }
                paramsMap.put("account", account);
                paramsMap.put("action", action);
                paramsMap.put("appkey", "landavio");
                ApiClient.getCode(paramsMap, new ApiCallback(new GetCodeResponseCallback(MineBindMobilePhoneActivity.this)));
            }
                break;
            case R.id.bt_confirm_change: { // 确认绑定

                // A fresh HashMap rather than RequestParams.getUserParams(), so this request
                // carries only the six keys put below.
                Map<String, String> paramsMap = new HashMap<>();

                // 邮箱语言版本的时候，type传email
                if (PrefsHelper.getString("lang").equals("en")) {
                    paramsMap.put("type", "email");
                } else {
                    paramsMap.put("type", "phone");
                }

                // 根据语言传 lang
                if (PrefsHelper.getString("lang").equals("en")) {
                    paramsMap.put("lang", "en");
                } else {
                    paramsMap.put("lang", "cn");
                }
                paramsMap.put("code", etVerifyCode.getText().toString());
                paramsMap.put("uid", PrefsHelper.getString("uid"));
                paramsMap.put("account", account);
                paramsMap.put("action", action);

                ApiClient.confirmChange(paramsMap, new ApiCallback(new ConfirmChangeResponseCallback(MineBindMobilePhoneActivity.this)));
            }
                break;
        }
    }
}
