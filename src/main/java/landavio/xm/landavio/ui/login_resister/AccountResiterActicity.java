/*
 * Collects the user's account on the registration screen and submits it to the server as either an
 * email or a phone number. onCreate styles the status and navigation bars and binds the views.
 * When the saved language is "en", it switches the field to an email hint and email keyboard.
 * Tapping next builds a request from the language, the typed text, the detected type and
 * AppConstants.timeDiff, and hands the reply to an AccountNextCallback holding this activity.
 * dispatchTouchEvent and isTouchOutsideEditText work together to hide the keyboard when a press
 * lands outside the focused text field.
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
import app.util2.Validator;
import app.core.common.util.AppConstants;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.common.core.ui.login.AccountNextCallback;
import app.common.core.ui.login.AccountStatusBarListener;

import me.leefeng.promptlibrary.PromptDialog;

import java.util.HashMap;
import java.util.Map;

public class AccountResiterActicity extends AppCompatActivity {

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
        // Only a press (ACTION_DOWN) is checked. After any keyboard hiding, the press still goes
        // through the normal Activity dispatch.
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

        // Other actions go to the window and then to onTouchEvent if nothing consumed them, the
        // same order Activity itself uses.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setTranslucent(getWindow());
        setContentView(R.layout.activity_account_resiter_acticity);
        // ButterKnife.bind needs the content view set first; the language check below uses
        // etAccount, which this call fills.
        ButterKnife.bind(this);
        helper = new PromptDialog(this);



        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //隐藏导航栏并保持沉浸式
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);


        c.p.a.b_2.a(this, b_2.TRANSLUCENT,
                new AccountStatusBarListener(AccountResiterActicity.this));

        //英文环境下输入邮箱
        if(PrefsHelper.getString("lang").equals("en")) {
            etAccount.setHint(getResources().getString(R.string.input_email));
            etAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }



    }


    @OnClick({R.id.ll_go_back, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:

                finish();

                break;
            case R.id.bt_next:

                Map<String , String > map = new HashMap<>();

                // Any saved language other than "en" is sent as "cn".
                if(PrefsHelper.getString("lang").equals("en")) {
                    map.put("lang", "en");
                }else{
                    map.put("lang", "cn");
                }

                map.put("username", etAccount.getText().toString());

                // Anything Validator does not accept as an email, including empty input, is
                // submitted as a phone number.
                if (!Validator.isEmail(etAccount.getText().toString())) {
                    accountType = "phone";
                    map.put("type", "phone");
                }else{
                    accountType = "email";
                    map.put("type", "email");
                }
                map.put("timeDiff", AppConstants.timeDiff);

                // accountType is set before this call. The reply goes to an AccountNextCallback
                // built around this activity.
                ApiClient.submitAccount(map, new ApiCallback(new AccountNextCallback(this)));

                break;
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle; a null or non-EditText view gives false. Example: a field at (40, 300), 200 wide
     * and 50 high, counts as inside for x strictly between 40 and 240 and y strictly between 300
     * and 350.
     */
    public boolean isTouchOutsideEditText( View view,  MotionEvent ev){
        if (view != null && (view instanceof EditText)) {
            int[] coordinates = {0, 0};

            view.getLocationInWindow(coordinates);

            int left = coordinates[0];
            int top = coordinates[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The comparisons are strict, so a touch exactly on an edge, such as x = 40 above,
            // counts as outside and hides the keyboard.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            }
            return true;
        }
        return false;
    }
}
