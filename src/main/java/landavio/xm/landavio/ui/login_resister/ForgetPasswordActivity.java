/*
 * Asks for the account whose password was forgotten and submits it, with an app key and a detected
 * type, to the server. onCreate styles the status and navigation bars, binds the views and, when
 * the saved language is "cn", gives the field an email hint and email keyboard. Tapping next
 * classifies the text as email or phone and passes the reply to a ForgetNextCallback holding this
 * activity. As on the registration screen, a press outside the focused text field hides the
 * keyboard before normal dispatch.
 */
package landavio.xm.landavio.ui.login_resister;

import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.p.a.a.b_2;

import com.landavio.R;

import app.prefs.PrefsHelper;
import app.common.core.util.StatusBarUtil;
import app.prefs.RequestParams;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.common.core.ui.login.ForgetNextCallback;
import app.common.core.ui.login.ForgetStatusBarListener;

import me.leefeng.promptlibrary.PromptDialog;

import java.util.Map;

public class ForgetPasswordActivity extends AppCompatActivity {

    public String accountType;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.relativeLayout)
    public RelativeLayout relativeLayout;
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.bt_next)
    public Button btNext;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    public PromptDialog helper;


    @Override
    public boolean dispatchTouchEvent( MotionEvent ev) {
        // Only a press is inspected for hiding the keyboard; it is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    v.clearFocus();
                }

            }
            return super.dispatchTouchEvent(ev);
        }

        // For every other action, the window gets the event first and onTouchEvent runs only if
        // nothing consumed it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setTranslucent(getWindow());
        setContentView(R.layout.activity_forget_password);
        // Binding must follow setContentView, because the language check below writes to
        // etAccount.
        ButterKnife.bind(this);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //隐藏导航栏并保持沉浸式
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);


        c.p.a.b_2.a(this, b_2.TRANSLUCENT,
                new ForgetStatusBarListener(ForgetPasswordActivity.this));

        //中文环境下打开app的时候
        if(PrefsHelper.getString("lang").equals("cn")) {
            etAccount.setHint(getResources().getString(R.string.input_email));
            etAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        helper = new PromptDialog(this);


    }


    @OnClick({R.id.ll_go_back, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:

                onBackPressed();

                break;
            case R.id.bt_next:

                // The map starts from RequestParams.getOptionalParams with the appkey entry, and
                // the account and type are added to it.
                Map<String, String> map = RequestParams.getOptionalParams("appkey", "YOUR_APP_KEY");
                map.put("account",etAccount.getText().toString() );

                // Any text containing "@" counts as email, so "user@" is sent as email. "12345",
                // and empty input, go as phone.
                if (etAccount.getText().toString().contains("@")) {
                            accountType = "email";
                            map.put("type", "email");

                } else {
                    accountType = "phone";
                    map.put("type", "phone");
                }

                // accountType is set before the request, and the reply goes to a
                // ForgetNextCallback built around this activity.
                ApiClient.submitForget(map, new ApiCallback(new ForgetNextCallback(this)));

                break;
        }
    }

    /**
     * Returns true only for a focused EditText whose window rectangle, with edges counted as
     * outside, does not contain the touch. A null or non-EditText view returns false, so
     * dispatchTouchEvent leaves the keyboard alone.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        if (view != null && (view instanceof EditText)) {
            int[] coordinates = {0, 0};

            view.getLocationInWindow(coordinates);

            int left = coordinates[0];
            int top = coordinates[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            }
            return true;
        }
        return false;
    }
}
