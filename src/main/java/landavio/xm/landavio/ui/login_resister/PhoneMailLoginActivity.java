/*
 * Takes a phone number or an email address and asks the server to send a verification code to it.
 * onCreate reads the login way from the intent, and that value decides both the input hint and
 * whether a phone number may be sent as a phone account. Clicking the request button validates the
 * text, builds the request map and passes it to ApiClient.sendVerifyCode with a
 * PhoneMailLoginCallback built on this activity. accountType and toaster stay readable through the
 * two static accessors.
 */
package landavio.xm.landavio.ui.login_resister;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;

import app.util2.Validator;
import app.core.common.util.AppConstants;
import app.prefs.PrefsHelper;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.main.core.ui.login.PhoneMailLoginCallback;

import lib.dialog.core.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public class PhoneMailLoginActivity extends AppCompatActivity {
    public ToastHelper toaster;
    @BindView(R.id.et_mobile_number)
    public EditText etAccount;
    @BindView(R.id.bt_get_verify)
    public Button btGetVerify;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.relativeLayout)
    public RelativeLayout relativeLayout;

    /**
     * Holds "phone" or "email" and is set just before each request, so it describes the most
     * recent request sent.
     */
    public String accountType;
    /**
     * Intent extra "loginWay": 1 means phone login, and a missing extra reads as 0.
     */
    public int loginWay;

    /**
     * Static accessor for accountType, which stays null until a request has been built.
     */
    public static String getAccountType(PhoneMailLoginActivity activity) {
        return activity.accountType;
    }

    public static ToastHelper getToaster(PhoneMailLoginActivity activity) {
        return activity.toaster;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,R.color.colorWhite);
        StatusBarUtil.setStatusBarMode(getWindow());
        setContentView(R.layout.activity_phone_mail_login);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Hides the navigation bar; with the sticky immersive flag a swipe shows it briefly, and
        // it hides again afterwards.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(lp);
        toaster = new ToastHelper(PhoneMailLoginActivity.this);
        loginWay = getIntent().getIntExtra("loginWay", 0);
        // Any value other than 1 switches the hint to the mail prompt. Phone login keeps the hint
        // from the layout.
        if (loginWay != 1) {
            etAccount.setHint(getString(R.string.k_mail));
        }

    }

    @OnClick({R.id.ll_go_back, R.id.bt_get_verify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back: {
                finish();
                break;
            }
            case R.id.bt_get_verify: {
                // Empty input shows one message, and text that is neither a phone number nor an
                // email address shows another. In both cases no request is sent.
                if (etAccount.getText().toString().equals("")) {
                    toaster.show(getString(R.string.account_empty));
                } else {
                    if (!Validator.isPhone(etAccount.getText().toString()) && !Validator.isEmail(etAccount.getText().toString())) {
                        toaster.show(getString(R.string.format_error));
                    } else {
                        Map<String, String> map = new HashMap<>();
                        // Any stored language other than exactly "en" sends "cn".
                        if (PrefsHelper.getString("lang").equals("en")) {
                            map.put("lang", "en");
                        } else {
                            map.put("lang", "cn");
                        }
                        // A phone number is only sent as such when logging in by phone
                        if (Validator.isPhone(etAccount.getText().toString()) && loginWay == 1) {
                            accountType = "phone";
                            map.put("type", accountType);
                        } else {
                            // This branch also takes valid phone numbers when loginWay is not 1.
                            // For example, with loginWay 0, a valid phone number goes out with
                            // type "email".
                            accountType = "email";
                            map.put("type", accountType);
                        }
                        map.put("app", "landavio");
                        map.put("password", "landavio");

                        // username is the text exactly as typed, with no trimming.
                        map.put("timeDiff", AppConstants.timeDiff);
                        map.put("username", etAccount.getText().toString());
                        // Handling of the server's reply is left to PhoneMailLoginCallback,
                        // wrapped in ApiCallback.
                        ApiClient.sendVerifyCode(map, new ApiCallback(new PhoneMailLoginCallback(PhoneMailLoginActivity.this)));

                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
