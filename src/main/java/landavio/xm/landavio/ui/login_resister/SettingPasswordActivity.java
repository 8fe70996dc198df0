/*
 * Lets the user enter a new password twice, either to register a new account or, when the intent's
 * action is 1, to reset a forgotten password. onCreate reads the account details from the intent
 * and sets the title. onViewClicked validates the two fields in a fixed order and sends either
 * ApiClient.resetPassword or ApiClient.register, leaving the reply to callbacks built on this
 * activity. Two eye icons toggle masking of each field independently, and dispatchTouchEvent hides
 * the keyboard when a tap lands outside the focused text field.
 */
package landavio.xm.landavio.ui.login_resister;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import com.landavio.R;

import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.main.core.ui.login.SetPasswordCallback;
import app.main.core.ui.login.SettingPasswordStatusBarCallback;
import app.main.core.ui.login.SettingPasswordSubmitCallback;

import lib.dialog.core.ToastHelper;

import java.util.Map;

public class SettingPasswordActivity extends AppCompatActivity {
    @BindView(R.id.et_password_again)
    public EditText etPasswordAgain;
    @BindView(R.id.bt_confirm)
    public Button btConfirm;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.relativeLayout)
    public RelativeLayout relativeLayout;
    /**
     * Read from the intent extras; only the register request uses userName and type.
     */
    public String userName;
    public String type;
    /**
     * Intent extra "action": 1 selects the forgotten-password flow, and a missing extra reads as
     * 0, which is the register flow.
     */
    public int action;
    public String uid;
    @BindView(R.id.iv_look_password1)
    public ImageView ivLookPassword1;
    @BindView(R.id.iv_look_password2)
    public ImageView ivLookPassword2;
    @BindView(R.id.tv_label)
    public TextView tvLabel;

    /**
     * Whether each field currently shows plain text; both fields start masked.
     */
    public boolean passwordVisible1 = false;
    public boolean passwordVisible2 = false;
    public ToastHelper toaster;

    public static ToastHelper getToaster(SettingPasswordActivity activity) {
        return activity.toaster;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setStatusBarMode(getWindow());
        setContentView(R.layout.setting_password);
        ButterKnife.bind(this);
        toaster = new ToastHelper(this);
        userName = getIntent().getStringExtra("userName");
        type = getIntent().getStringExtra("type");
        action = getIntent().getIntExtra("action", 0);
        uid = getIntent().getStringExtra("uid");
        // Only the label changes here; registration keeps the title from the layout.
        if (action == 1) {
            tvLabel.setText(getString(R.string.k_forgot_password));
        }
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(lp);
        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new SettingPasswordStatusBarCallback(this));
    }

    @OnClick({R.id.ll_go_back, R.id.bt_confirm, R.id.iv_look_password1, R.id.iv_look_password2})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.bt_confirm:
                String password = etPassword.getText().toString();
                String passwordAgain = etPasswordAgain.getText().toString();
                // The checks run in order, and the first one that fails shows its message: empty
                // password, fewer than 6 characters, empty second field, then mismatch. Example:
                // "abc12" fails the length check before the second field is looked at.
                if (password.equals("")) {
                    toaster.show(getString(R.string.password_empty));
                } else if (password.length() < 6) {
                    toaster.show(getString(R.string.edit_password_6));
                } else if (passwordAgain.equals("")) {
                    toaster.show(getString(R.string.edit_password_again));
                } else if (password.equals(passwordAgain)){
                    if (action == 1) {
                        // The reset request carries only the optional parameters plus the new
                        // password; userName and type are not added here.
                        Map<String, String> map = RequestParams.getOptionalParams("password", password);
                        ApiClient.resetPassword(map, new ApiCallback(new SetPasswordCallback(this)));
                    } else {
                        // Registration starts from the common user parameters and adds the account
                        // name, the password, the type from the intent and a fixed appkey.
                        Map<String, String> map = RequestParams.getUserParams();
                        map.put("username", userName);
                        map.put("password", password);
                        map.put("type", type);
                        map.put("appkey", "landavio");
                        ApiClient.register(map, new ApiCallback(new SettingPasswordSubmitCallback(this)));
                    }
                }else {
                    // Reached only when both fields are filled, the first has at least 6
                    // characters and the two texts differ.
                    toaster.show(getString(R.string.setting_password));
                }
                break;
            case R.id.iv_look_password1:
                // When visible, the field is masked again with PasswordTransformationMethod and
                // shows the look icon. When masked, it shows plain text through
                // HideReturnsTransformationMethod and shows the not_look icon.
                if (passwordVisible1) {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivLookPassword1.setImageResource(R.mipmap.look);
                    passwordVisible1 = false;
                } else {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivLookPassword1.setImageResource(R.mipmap.not_look);
                    passwordVisible1 = true;
                }
                break;
            case R.id.iv_look_password2:
                // Same toggle for the second field, driven by its own flag, so the two fields can
                // be in different states.
                if (passwordVisible2) {
                    etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivLookPassword2.setImageResource(R.mipmap.look);
                    passwordVisible2 = false;
                } else {
                    etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivLookPassword2.setImageResource(R.mipmap.not_look);
                    passwordVisible2 = true;
                }
                break;
            default:
                break;
        }
    }

    // Hides the soft keyboard when a touch lands outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at the start of a tap outside the
        // field. The event is still dispatched normally afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // v is non-null here because isTouchOutsideEditText returns false when nothing has
                // focus.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    v.clearFocus();
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // For other actions the event goes to the window first and falls back to onTouchEvent only
        // when no view consumed it.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }

        return onTouchEvent(event);
    }

    /**
     * Compares the event's x and y with the view's box from getLocationInWindow. The bounds are
     * strict, so a touch exactly on an edge counts as outside. Example: a field at left 40, top
     * 200, 300 wide and 50 high spans x 40 to 340 and y 200 to 250; a touch at (100, 225) returns
     * false, while (100, 300) returns true. No focus or a non-EditText returns false.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }

        return false;
    }
}
