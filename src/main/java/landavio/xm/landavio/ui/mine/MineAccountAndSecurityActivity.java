/*
 * Account and security screen. onCreate sets up the window as the About screen does and starts
 * with action "bind". Each onResume calls refreshAccountInfo, which reads the stored email
 * (language "en") or phone number (any other language). When that value is non-empty, it shows it,
 * relabels the button and switches action, type and account to edit mode. The bind button passes
 * those three values to MineBindMobilePhoneActivity, so it always reflects the latest refresh.
 * Sign-out clears the prefs and restarts at login.
 */
package landavio.xm.landavio.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import com.landavio.R;

import app.prefs.PrefsHelper;
import app.common.core.util.StatusBarUtil;
import fitcore.app.common.ui.mine.SecurityStatusBarListener;

import landavio.xm.landavio.ui.login_resister.LoginWayActivity;

public class MineAccountAndSecurityActivity extends AppCompatActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tv_account_type)
    public TextView tvAccountType;
    @BindView(R.id.tv_bind_account)
    public TextView tvBindAccount;
    @BindView(R.id.bt_bind)
    public Button btBind;
    @BindView(R.id.switch_wechat)
    public Switch switchWechat;
    @BindView(R.id.switch_Facebook)
    public Switch switchFacebook;
    @BindView(R.id.switch_QQ)
    public Switch switchQQ;
    @BindView(R.id.tv_sign_out)
    public TextView tvSignOut;
    @BindView(R.id.tv_logout)
    public TextView tvLogout;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;

    /**
     * Until a refresh finds a stored account, type and account stay null and action stays "bind".
     */
    public String action;
    public String type;
    public String account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.configureWindow(getWindow());
        setContentView(R.layout.activity_account_and_security);
        ButterKnife.bind(this);
        action = "bind";
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(attrs);
        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new SecurityStatusBarListener(this));
    }

    @OnClick({R.id.ll_go_back, R.id.tv_sign_out, R.id.tv_logout, R.id.bt_bind})
    public void onViewClicked(View view) {
        // tv_logout is registered for clicks but has no branch here, so tapping it does nothing.
        if (view.getId() == R.id.ll_go_back) {
            finish();
        } else if (view.getId() == R.id.bt_bind) {
            Intent intent2 = new Intent(this, MineBindMobilePhoneActivity.class);
            // With nothing bound yet, the type and account extras are null.
            intent2.putExtra("action", action);
            intent2.putExtra("type", type);
            intent2.putExtra("account", account);
            startActivity(intent2);
        } else if (view.getId() == R.id.tv_sign_out) {
            // Clears the stored account, then opens login in a new task that replaces this one.
            PrefsHelper.clearPrefs(this);
            startActivity(new Intent(this, LoginWayActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate shows a value set on the bind screen once the
        // user comes back.
        refreshAccountInfo();
    }

    public final void refreshAccountInfo() {
        // Example: language "en" with an email stored gives type "email" and that email as
        // account. Any other language reads phoneNumber instead and gives type "phone".
        if (PrefsHelper.getString("lang").equals("en")) {
            String email = PrefsHelper.getString("email");
            // An empty value changes nothing, so state from an earlier refresh is kept, not reset
            // to "bind".
            if (!email.equals("")) {
                tvBindAccount.setText(email);
                btBind.setText(getString(R.string.replace));
                action = "editEmailOrPhone";
                type = "email";
                account = email;
            }
        } else {
            String phoneNumber = PrefsHelper.getString("phoneNumber");
            if (!phoneNumber.equals("")) {
                tvBindAccount.setText(phoneNumber);
                btBind.setText(getString(R.string.replace));
                action = "editEmailOrPhone";
                type = "phone";
                account = phoneNumber;
            }
        }
    }
}
