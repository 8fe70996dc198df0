/*
 * Abstract data-binding holder for an account layout. Its constructor passes the bookkeeping
 * arguments to ViewDataBinding and keeps four of its seven views as public final fields.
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

public abstract class ActivityAccountResisterBinding extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final LinearLayout goBackLayout;

  /**
   * textView, topBack and courseTitleText are accepted but not kept by this class, so the caller's
   * argument order must still match even for views that are not stored.
   */
  public ActivityAccountResisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton, ConstraintLayout containerLayout, EditText accountEdit,
      LinearLayout goBackLayout, TextView textView, RelativeLayout topBack,
      TextView courseTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.containerLayout = containerLayout;
    this.accountEdit = accountEdit;
    this.goBackLayout = goBackLayout;
  }
}
