/*
 * Connects LoginWayActivity's layout to its fields. The constructor looks up each required view in
 * the source view, casts it and stores it in the activity. It also gives each of the ten tappable
 * views a click listener built from this binding and the activity. The binding keeps its own
 * references to those ten views so that unbind() can later detach their listeners. unbind() works
 * only once: it nulls the target first, so a second call throws.
 */
package landavio.xm.landavio.ui.login_resister;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.base.common.ui.login.AccountLoginClickListener;
import app.base.common.ui.login.FacebookLoginClickListener;
import app.base.common.ui.login.JumpLoginClickListener2;
import app.base.common.ui.login.MailLoginClickListener;
import app.base.common.ui.login.PhoneLoginClickListener;
import app.base.common.ui.login.PrivacyAgreementClickListener2;
import app.base.common.ui.login.PrivacyPolicyClickListener2;
import app.base.common.ui.login.RegisterClickListener;
import app.base.common.ui.login.TwitterLoginClickListener;
import app.base.common.ui.login.WechatLoginClickListener;

public class LoginWayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null here is how a repeated unbind is
   * detected.
   */
  private LoginWayActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener; the nine view fields below serve
   * the same purpose.
   */
  private View mailLoginView;

  private View phoneLoginView;

  private View accountLoginView;

  private View registerView;

  private View wechatLoginView;

  private View facebookLoginView;

  private View twitterLoginView;

  private View jumpLoginView;

  private View privacyAgreementView;

  private View privacyPolicyView;

  /**
   * Annotated for the UI thread. Each required lookup throws with the quoted field description if
   * its id is missing from source, so the layout must contain all thirteen ids.
   */
  @UiThread
  public LoginWayActivity_ViewBinding(final LoginWayActivity target, View source) {
    this.target = target;

    View view;
    target.vvLogin = Utils.findRequiredViewAsType(source, R.id.vv_login, "field 'vvLogin'", VideoView.class);
    // The description names both the field and the onClick method, and it is the text reported if
    // the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_mail_login, "field 'rlMailLogin' and method 'onClick'");
    // castView checks the found view against RelativeLayout before it is assigned to the activity
    // field.
    target.rlMailLogin = Utils.castView(view, R.id.rl_mail_login, "field 'rlMailLogin'", RelativeLayout.class);
    mailLoginView = view;
    // The listener is given both this binding and the activity; each of the ten tappable views
    // gets its own listener class.
    view.setOnClickListener(new MailLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_phone_login, "field 'rlPhoneLogin' and method 'onClick'");
    target.rlPhoneLogin = Utils.castView(view, R.id.rl_phone_login, "field 'rlPhoneLogin'", RelativeLayout.class);
    phoneLoginView = view;
    view.setOnClickListener(new PhoneLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_account_login, "field 'rlAccountLogin' and method 'onClick'");
    target.rlAccountLogin = Utils.castView(view, R.id.rl_account_login, "field 'rlAccountLogin'", RelativeLayout.class);
    accountLoginView = view;
    view.setOnClickListener(new AccountLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new RegisterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lly_wechat_login, "field 'llyWechatLogin' and method 'onClick'");
    target.llyWechatLogin = Utils.castView(view, R.id.lly_wechat_login, "field 'llyWechatLogin'", LinearLayout.class);
    wechatLoginView = view;
    view.setOnClickListener(new WechatLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lly_facebook_login, "field 'llyFacebookLogin' and method 'onClick'");
    target.llyFacebookLogin = Utils.castView(view, R.id.lly_facebook_login, "field 'llyFacebookLogin'", LinearLayout.class);
    facebookLoginView = view;
    view.setOnClickListener(new FacebookLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lly_twitter_login, "field 'llyTwitterLogin' and method 'onClick'");
    target.llyTwitterLogin = Utils.castView(view, R.id.lly_twitter_login, "field 'llyTwitterLogin'", LinearLayout.class);
    twitterLoginView = view;
    view.setOnClickListener(new TwitterLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_jump_login, "field 'tvJumpLogin' and method 'onClick'");
    target.tvJumpLogin = Utils.castView(view, R.id.tv_jump_login, "field 'tvJumpLogin'", TextView.class);
    jumpLoginView = view;
    view.setOnClickListener(new JumpLoginClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement' and method 'onClick'");
    target.tvPrivacyAgreement = Utils.castView(view, R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement'", TextView.class);
    privacyAgreementView = view;
    view.setOnClickListener(new PrivacyAgreementClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onClick'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new PrivacyPolicyClickListener2(this, target));
    // Views with no click handling are found and cast in a single call, and no reference to them
    // is kept here.
    target.llFsPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_fs_privacy, "field 'llFsPrivacy'", LinearLayout.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWayActivity target = this.target;
    // The target is read, checked and then cleared before anything else, so calling unbind() again
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound in the constructor, so the activity no longer holds its views;
    // reading these fields afterwards yields null.
    target.vvLogin = null;
    target.rlMailLogin = null;
    target.rlPhoneLogin = null;
    target.rlAccountLogin = null;
    target.tvRegister = null;
    target.llyWechatLogin = null;
    target.llyFacebookLogin = null;
    target.llyTwitterLogin = null;
    target.tvJumpLogin = null;
    target.tvPrivacyAgreement = null;
    target.tvPrivacyPolicy = null;
    target.llFsPrivacy = null;
    target.clParent = null;

    // Each listener is removed before its stored view reference is dropped, so no view keeps a
    // listener that refers back to this binding or to the activity.
    mailLoginView.setOnClickListener(null);
    mailLoginView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    accountLoginView.setOnClickListener(null);
    accountLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    twitterLoginView.setOnClickListener(null);
    twitterLoginView = null;
    jumpLoginView.setOnClickListener(null);
    jumpLoginView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
