/*
 * Declares typed fields for a phone or mail login layout, holding an account EditText, a verify
 * button, a back layout and the root ConstraintLayout. The constructor receives views by position
 * from a subclass, forwards the first three values to ViewDataBinding, and stores four of the
 * views in final fields.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPhoneMailLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final Button getVerifyButton;

  @NonNull
  public final LinearLayout goBackLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Parameter order must match the subclass's cast list; for example, btGetVerify comes from
   * bindings[5] and etAccount from bindings[4].
   */
  public ActivityPhoneMailLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btGetVerify, ConstraintLayout clMain, EditText etAccount, LinearLayout llGoBack,
      TextView textView7, RelativeLayout topBack, TextView tvCourseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEdit = etAccount;
    this.getVerifyButton = btGetVerify;
    this.goBackLayout = llGoBack;
    // Set from clMain, the root view in slot 0.
    this.rootLayout = clMain;
  }
}
