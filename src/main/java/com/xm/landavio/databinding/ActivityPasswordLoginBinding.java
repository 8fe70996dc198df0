/*
 * Declares typed fields for a password login layout: a login button, two EditTexts, a password
 * icon, a back layout, a forgot-password text and the root ConstraintLayout. The constructor
 * receives views by position from a subclass, forwards the binding component, root and field count
 * to ViewDataBinding, and stores views under names that differ from the parameter names.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPasswordLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText mobileNumberEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final LinearLayout goBackLayout;

  @NonNull
  public final TextView forgetPasswordText;

  /**
   * Filled from clMain, the view the subclass takes from slot 0 of its array.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Parameter order must match the subclass's cast list exactly; for example, etMobileNumber comes
   * from bindings[4] and etPassword from bindings[3].
   */
  public ActivityPasswordLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btLogin, ConstraintLayout clMain, EditText etMobileNumber,
      EditText etPassword, ImageView ivPassword, LinearLayout llGoBack, RelativeLayout relativeLayout,
      TextView tvForgetPassword) {
    // Receives 0 from the subclass for _localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = btLogin;
    this.mobileNumberEdit = etMobileNumber;
    this.passwordEdit = etPassword;
    this.passwordIcon = ivPassword;
    this.goBackLayout = llGoBack;
    this.forgetPasswordText = tvForgetPassword;
    this.rootLayout = clMain;
  }
}
