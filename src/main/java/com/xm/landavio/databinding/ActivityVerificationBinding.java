/*
 * Exposes the verification screen's confirm button, root layout, code entry view, back control,
 * phone number text and resend and help texts as final fields for screen code. The protected
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * assigns the exposed views, which then stay fixed for the binding's lifetime.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tuo.customview.VerificationCodeView;

public abstract class ActivityVerificationBinding extends ViewDataBinding {
  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Kept under the code view's own type so its methods can be called without a cast.
   */
  @NonNull
  public final VerificationCodeView verifyCodeView;

  @NonNull
  public final LinearLayout llGoBack;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvVerifyHelp;

  protected ActivityVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btConfirm, ConstraintLayout rootLayout, VerificationCodeView verifyCodeView,
      ImageView ivBackRight, LinearLayout llCourseRecord, LinearLayout llGoBack,
      LinearLayout llyReacquiring, LinearLayout llyReacquiringGone, TextView tvPhoneNumber,
      TextView textView, TextView textView3, RelativeLayout topBack, TextView tvBackRight,
      TextView tvCourseTitle, TextView tvResend, TextView tvVerifyHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirm = btConfirm;
    this.rootLayout = rootLayout;
    this.verifyCodeView = verifyCodeView;
    this.llGoBack = llGoBack;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvResend = tvResend;
    this.tvVerifyHelp = tvVerifyHelp;
  }
}
