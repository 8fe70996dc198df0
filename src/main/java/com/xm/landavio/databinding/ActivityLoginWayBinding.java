/*
 * Abstract holder for the views of a login-choice layout: a privacy check box, the root
 * ConstraintLayout, several login option containers, a set of text buttons and a VideoView. The
 * concrete binding passes the views it finds to the protected constructor, which keeps eleven of
 * them as public final fields. Callers read those fields, for example to attach click listeners.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginWayBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox privacyCheckBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout guestLoginButton;

  @NonNull
  public final RelativeLayout weiboLoginButton;

  @NonNull
  public final RelativeLayout wechatLoginButton;

  @NonNull
  public final RelativeLayout qqLoginButton;

  @NonNull
  public final TextView userAgreementButton;

  @NonNull
  public final TextView emailLoginButton;

  @NonNull
  public final TextView phoneLoginButton;

  @NonNull
  public final TextView registerButton;

  @NonNull
  public final VideoView videoView;

  /**
   * The concrete binding must pass the arguments in this order. Stored views cannot be replaced
   * later, because the fields are final.
   */
  protected ActivityLoginWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox privacyCheckBox, ConstraintLayout rootLayout, ImageView imageView2,
      LinearLayout linearLayout, LinearLayout llFsPrivacy, LinearLayout llyFacebookLogin,
      LinearLayout llyTwitterLogin, LinearLayout guestLoginButton, RelativeLayout weiboLoginButton,
      RelativeLayout wechatLoginButton, RelativeLayout qqLoginButton, TextView userAgreementButton,
      TextView emailLoginButton, TextView phoneLoginButton, TextView registerButton,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privacyCheckBox = privacyCheckBox;
    this.rootLayout = rootLayout;
    this.guestLoginButton = guestLoginButton;
    this.weiboLoginButton = weiboLoginButton;
    this.wechatLoginButton = wechatLoginButton;
    this.qqLoginButton = qqLoginButton;
    this.userAgreementButton = userAgreementButton;
    this.emailLoginButton = emailLoginButton;
    this.phoneLoginButton = phoneLoginButton;
    this.registerButton = registerButton;
    this.videoView = videoView;
  }
}
