/*
 * Shows the account bound to the signed-in user and lets the user sign out or open the bind or
 * replace screen. initData binds the views and sets bindAction to "bind". Every onResume then
 * calls loadBindAccount, which, if a stored email or phone is found, displays it, relabels the
 * button and updates bindAction, accountKind and accountValue. A tap on bt_bind hands those three
 * fields to the bind screen.
 */
package com.xm.landavio.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.JsonUtil;
import app.util2.IntentNavigator;
import app.prefs.PrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.bean.UserDataBean;

public class MineAccountAndSecurityActivity extends BaseActivity {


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
    @BindView(R.id.switch_QQ)
    public Switch switchQQ;
    @BindView(R.id.switch_Facebook)
    public Switch switchFacebook;
    @BindView(R.id.tv_sign_out)
    public TextView tvSignOut;
    @BindView(R.id.cl_main)
    public ConstraintLayout clParent;
    @BindView(R.id.tv_logout)
    public TextView tvLogout;
    /**
     * bind or editEmailOrPhone
     * 绑定状态
     */
    public String bindAction;
    /**
     * Both stay null until loadBindAccount finds a non-empty account; they are passed as they are
     * to the bind screen, null included.
     */
    public String accountKind;
    public String accountValue;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_account_and_security;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        bindAction = "bind";
    }

    @Override
    public void initView() {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the display when the user comes back from the bind
        // screen, where the stored email or phone may have changed.
        loadBindAccount();
    }

    @OnClick({R.id.ll_go_back, R.id.tv_sign_out, R.id.bt_bind, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            case R.id.tv_sign_out:
                PrefsHelper.clearPrefs(this);
                IntentNavigator.openLoginWay(this);

                break;
            case R.id.bt_bind:

                IntentNavigator.openMineBindMobilePhone(this, bindAction, accountKind, accountValue);
                break;
        }
    }

    public final void loadBindAccount() {

        // The "lang" preference picks the source: "en" reads the stored email, and any other value
        // parses the stored userData JSON and takes its phone. In either branch an empty string
        // leaves the text, the button label and the three action fields as they were, so if
        // nothing has been found yet, bt_bind still sends "bind" with a null kind and value.
        if (PrefsHelper.getString2("lang").equals("en")) {
            String email = PrefsHelper.getString2("email");
            if (!email.equals("")) {
                tvBindAccount.setText(email);
                btBind.setText(getString(R.string.replace));
                bindAction = "editEmailOrPhone";
                accountKind = "email";
                accountValue = email;
            }
        } else {
            String userData = PrefsHelper.getString2("userData");
            UserDataBean userDataBean = JsonUtil.fromJson(userData, UserDataBean.class);

            String mobile = userDataBean.getData().getPhone();
            if (!mobile.equals("")) {
                tvBindAccount.setText(mobile);
                btBind.setText(getString(R.string.replace));
                bindAction = "editEmailOrPhone";
                accountKind = "phone";
                accountValue = mobile;
            }
        }


    }

}
