/*
 * Connects LoginActivity's annotated fields to the views in its layout and attaches a click
 * listener to each clickable one, in the form ButterKnife's Unbinder expects. The constructor
 * finds each view by id under source and stores it in the matching target field. For clickable
 * views it also keeps the view in a field of this binding, so unbind can later remove the same
 * listener. unbind reverses all of this: it drops the target, nulls the activity's view fields and
 * detaches each listener, and it can succeed only once.
 */
package landavio.xm.landavio.ui.login_resister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.common.core.ui.login.PrivacyFsClickListener;
import app.common.core.ui.login.ConfirmCodeClickListener;
import app.common.core.ui.login.JumpLoginClickListener;
import app.common.core.ui.login.WechatClickListener;
import app.common.core.ui.login.FacebookClickListener;
import app.common.core.ui.login.TwitterClickListener;
import app.common.core.ui.login.MoreClickListener;
import app.common.core.ui.login.OtherLoginTypeClickListener;
import app.common.core.ui.login.PrivacyAgreementClickListener;
import app.common.core.ui.login.PrivacyPolicyClickListener;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; unbind uses that to tell that the bindings are already cleared.
     */
    public LoginActivity target;

    /**
     * This and the view fields below hold the clickable views only so that unbind can remove their
     * listeners.
     */
    public View viewGetConfirmCode;

    public View viewJumpLogin;

    public View viewWechatLogin;

    public View viewFacebookLogin;

    public View viewTwitterLogin;

    public View viewMore;

    public View viewOtherLoginType;

    public View viewPrivacyAgreement;

    public View viewPrivacyPolicy;

    public View viewFsPrivacy;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception if the id is missing or the view has a
        // different type; the quoted description goes into that error message.
        target.vvLogin = Utils.findRequiredViewAsType(source, R.id.vv_login, "field 'vvLogin'", VideoView.class);
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        // Clickable views are found first as plain Views and then cast, so the same View can be
        // stored in this binding and given a listener.
        view = Utils.findRequiredView(source, R.id.bt_get_confirm_code, "field 'btGetConfirmCode' and method 'onViewClicked'");
        target.btGetConfirmCode = Utils.castView(view, R.id.bt_get_confirm_code, "field 'btGetConfirmCode'", Button.class);
        viewGetConfirmCode = view;
        // Each listener gets both this binding and the activity.
        view.setOnClickListener(new ConfirmCodeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_jump_login, "field 'tvJumpLogin' and method 'onViewClicked'");
        target.tvJumpLogin = Utils.castView(view, R.id.tv_jump_login, "field 'tvJumpLogin'", TextView.class);
        viewJumpLogin = view;
        view.setOnClickListener(new JumpLoginClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.lly_wechat_login, "field 'llyWechatLogin' and method 'onViewClicked'");
        target.llyWechatLogin = Utils.castView(view, R.id.lly_wechat_login, "field 'llyWechatLogin'", LinearLayout.class);
        viewWechatLogin = view;
        view.setOnClickListener(new WechatClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.lly_facebook_login, "field 'llyFacebookLogin' and method 'onViewClicked'");
        target.llyFacebookLogin = Utils.castView(view, R.id.lly_facebook_login, "field 'llyFacebookLogin'", LinearLayout.class);
        viewFacebookLogin = view;
        view.setOnClickListener(new FacebookClickListener(this, target));
        // The lly_twitter_login view is stored in llyMoreLogin, matching the @BindView on that
        // field.
        view = Utils.findRequiredView(source, R.id.lly_twitter_login, "field 'llyMoreLogin' and method 'onViewClicked'");
        target.llyMoreLogin = Utils.castView(view, R.id.lly_twitter_login, "field 'llyMoreLogin'", LinearLayout.class);
        viewTwitterLogin = view;
        view.setOnClickListener(new TwitterClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        viewMore = view;
        view.setOnClickListener(new MoreClickListener(this, target));
        // linearLayout, like imageView2 and clParent, is bound but gets no listener.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_other_login_type, "field 'tvOtherLoginType' and method 'onViewClicked'");
        target.tvOtherLoginType = Utils.castView(view, R.id.tv_other_login_type, "field 'tvOtherLoginType'", TextView.class);
        viewOtherLoginType = view;
        view.setOnClickListener(new OtherLoginTypeClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement' and method 'onViewClicked'");
        target.tvPrivacyAgreement = Utils.castView(view, R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement'", TextView.class);
        viewPrivacyAgreement = view;
        view.setOnClickListener(new PrivacyAgreementClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
        target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        viewPrivacyPolicy = view;
        view.setOnClickListener(new PrivacyPolicyClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ll_fs_privacy, "field 'llFsPrivacy' and method 'onViewClicked'");
        target.llFsPrivacy = Utils.castView(view, R.id.ll_fs_privacy, "field 'llFsPrivacy'", LinearLayout.class);
        viewFsPrivacy = view;
        view.setOnClickListener(new PrivacyFsClickListener(this, target));
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the other work marks the binding as used, even if a later step
        // throws.
        this.target = null;

        // Nulling the activity's view fields leaves it holding no references to the old view
        // hierarchy.
        target.vvLogin = null;
        target.imageView2 = null;
        target.etAccount = null;
        target.btGetConfirmCode = null;
        target.tvJumpLogin = null;
        target.llyWechatLogin = null;
        target.llyFacebookLogin = null;
        target.llyMoreLogin = null;
        target.tvMore = null;
        target.linearLayout = null;
        target.tvOtherLoginType = null;
        target.tvPrivacyAgreement = null;
        target.tvPrivacyPolicy = null;
        target.llFsPrivacy = null;
        target.clParent = null;

        // Each stored view has its listener removed, and this binding drops the view, so views and
        // listeners no longer reference each other through this binding.
        viewGetConfirmCode.setOnClickListener(null);
        viewGetConfirmCode = null;
        viewJumpLogin.setOnClickListener(null);
        viewJumpLogin = null;
        viewWechatLogin.setOnClickListener(null);
        viewWechatLogin = null;
        viewFacebookLogin.setOnClickListener(null);
        viewFacebookLogin = null;
        viewTwitterLogin.setOnClickListener(null);
        viewTwitterLogin = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewOtherLoginType.setOnClickListener(null);
        viewOtherLoginType = null;
        viewPrivacyAgreement.setOnClickListener(null);
        viewPrivacyAgreement = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewFsPrivacy.setOnClickListener(null);
        viewFsPrivacy = null;

    }
}
