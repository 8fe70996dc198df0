/*
 * Backs an about screen that shows the platform version and reacts to taps on its rows. initData
 * binds the annotated view fields with ButterKnife, and initView then writes the string from
 * Validator.getPlatformVersion into tvVersionCode, so initData has to run first or tvVersionCode
 * is still null. Taps on every listed id arrive at onViewClicked, which chooses an action by the
 * tapped view's id.
 */
package com.xm.landavio.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.IntentNavigator;
import app.util2.Validator;
import app.util2.UiUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;

public class MineAboutActivity extends BaseActivity {


    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tv_version_code)
    public TextView tvVersionCode;
    @BindView(R.id.tv_contact_email)
    public TextView tvContactEmail;
    @BindView(R.id.ll_contact_email)
    public LinearLayout llContactEmail;
    @BindView(R.id.tv_customer_phone_number)
    public TextView tvCustomerPhoneNumber;
    @BindView(R.id.ll_customer_service)
    public LinearLayout llCustomerService;
    @BindView(R.id.ll_user_agreement)
    public LinearLayout llUserAgreement;
    @BindView(R.id.ll_privacy_agreement)
    public LinearLayout llPrivacyAgreement;
    @BindView(R.id.ll_go_score)
    public LinearLayout llGoScore;
    @BindView(R.id.tv_cooperation_phone_number)
    public TextView tvCooperationPhoneNumber;
    @BindView(R.id.ll_cooperation_phone_number)
    public LinearLayout llCooperationPhoneNumber;
    @BindView(R.id.cl_main)
    public ConstraintLayout clParent;




    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_about;
    }

    @Override
    public void initData() {
        // Fills every @BindView field and wires the @OnClick ids to onViewClicked; before this
        // call all those fields are null.
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        String versionName = Validator.getPlatformVersion(this);
        tvVersionCode.setText(versionName);
    }


    /**
     * One handler serves all eleven ids; an id with no matching case leaves the switch without any
     * action.
     */
    @OnClick({R.id.tv_contact_email, R.id.ll_go_back, R.id.ll_privacy_agreement, R.id.ll_user_agreement, R.id.tv_version_code, R.id.tv_customer_phone_number, R.id.tv_cooperation_phone_number, R.id.ll_contact_email, R.id.ll_customer_service, R.id.ll_cooperation_phone_number, R.id.ll_go_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;

            case R.id.ll_user_agreement:
                IntentNavigator.openUsePrivacy(this);
                break;
            case R.id.ll_privacy_agreement:
                IntentNavigator.openPrivacy(this);
                break;
            // The email text view and its surrounding row share one action, which copies the email
            // text shown at tap time rather than a stored value.
            case R.id.tv_contact_email:
            case R.id.ll_contact_email:
                UiUtil.copyToClipboard(this, tvContactEmail.getText().toString());
                break;
        }
    }
}
