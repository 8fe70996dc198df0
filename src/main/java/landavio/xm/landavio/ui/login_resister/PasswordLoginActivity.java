/*
 * Signs a user in with an account name and password. A touch-down outside the focused text field
 * hides the soft keyboard and clears focus. onCreate sets up the status bar, immersive mode and a
 * toast helper. Taps open the forgot-password screen, go back, toggle password visibility, or
 * check both fields and then send them with a language code through ApiClient.login, whose result
 * is handled by PasswordLoginCallback.
 */
package landavio.xm.landavio.ui.login_resister;

import android.content.Context;
import android.content.Intent;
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
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.base.common.ui.login.PasswordLoginCallback;
import app.base.common.ui.login.PasswordLoginStatusBarListener;

import lib.dialog.core.ToastHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户名密码登录界面
 */
public class PasswordLoginActivity extends AppCompatActivity {

    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;//手机号码
    @BindView(R.id.et_password)
    EditText etPassword;//密码
    @BindView(R.id.iv_password)
    ImageView ivPassword;//显示，不显示密码
    @BindView(R.id.bt_login)
    Button btLogin;//登录
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;//忘记密码
    @BindView(R.id.cl_parent)
    ConstraintLayout clParent;//根布局
    @BindView(R.id.ll_go_back)
    LinearLayout llGoBack;//返回

    /**
     * Created in onCreate and returned by getToastHelper; it is null before onCreate runs.
     */
    private ToastHelper toastHelper;
    /**
     * false means the password is masked; the value changes only in the iv_password case, together
     * with the transformation and the icon.
     */
    private boolean passwordVisible = false;//密码是否可见

    public ToastHelper getToastHelper() {
        return toastHelper;
    }

    /**
     * Only ACTION_DOWN checks for a tap outside the focused field and then uses the normal
     * dispatch. Every other action goes to the window first and, if the window does not handle it,
     * to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService may return null; the keyboard is hidden and focus cleared only
                // when the manager is present.
                if (mInputMethodManager != null) {
                    mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    v.clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    //判断触摸点是否落在当前输入框之外
    public boolean isOutsideEditText(View view, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // bounds in the window; null or any other view gives false. The edges count as outside:
        // with left 100 and width 200, x = 100 or x = 300 is outside, while x = 150 is inside.
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏
        StatusBarUtil.setColor(this,R.color.colorWhite);
        StatusBarUtil.setTransparent(getWindow());
        setContentView(R.layout.activity_password_login);
        ButterKnife.bind(this);
        //隐藏导航栏并使用沉浸模式
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(params);

        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new PasswordLoginStatusBarListener(this));

        toastHelper = new ToastHelper(PasswordLoginActivity.this);
    }

    @OnClick({R.id.tv_forget_password, R.id.iv_password, R.id.bt_login, R.id.ll_go_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password://忘记密码
                //跳转到忘记密码界面
                startActivity(new Intent(PasswordLoginActivity.this,ForgetPasswordActivity.class));
                break;
            case R.id.ll_go_back://返回
                onBackPressed();
                break;
            case R.id.iv_password://显示隐藏密码
                // When visible, PasswordTransformationMethod masks the text and the look icon is
                // shown. When masked, HideReturnsTransformationMethod shows plain text and the
                // not_look icon is shown.
                if (passwordVisible) {
                    //隐藏密码
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPassword.setImageResource(R.mipmap.look);
                    passwordVisible = false;
                } else {
                    //显示密码
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPassword.setImageResource(R.mipmap.not_look);
                    passwordVisible = true;
                }
                break;
            case R.id.bt_login://登录
                String mobileNumber = etMobileNumber.getText().toString();
                String password = etPassword.getText().toString();
                //非空判断
                if (mobileNumber.equals("")) {
                    // The account is checked first, so if both fields are empty only the account
                    // message appears; input made only of spaces passes both checks.
                    toastHelper.show(getResources().getString(R.string.account_empty));
                    return;
                } else if (password.equals("")) {
                    toastHelper.show(getResources().getString(R.string.password_empty));
                    return;
                }
                //账号密码登录
                Map<String, String> params = new HashMap<>();
                // Only the stored value "en" sends lang=en; "cn" or any other value sends cn.
                if(PrefsHelper.getString("lang").equals("en")){
                    params.put("lang", "en");
                }else{
                    params.put("lang", "cn");
                }
                // The text is read from the fields again rather than reused from the checked
                // variables; within one click both reads return the same text.
                params.put("username", etMobileNumber.getText().toString());
                params.put("password", etPassword.getText().toString());
                // Sends username, password and lang. The response goes to an ApiCallback that
                // wraps a PasswordLoginCallback holding this activity.
                ApiClient.login(params, new ApiCallback(new PasswordLoginCallback(this)));
                break;
        }
    }
}
