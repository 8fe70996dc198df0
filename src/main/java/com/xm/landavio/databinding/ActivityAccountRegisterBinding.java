/*
 * Declares the binding surface for the account register layout: public references to its button,
 * container, account input, back row, two texts and top bar, plus one bindable FSRegisterModel
 * variable. ActivityAccountRegisterBindingImpl implements the setter. The static inflate and bind
 * methods build an instance from R.layout.activity_account_register, falling back to the default
 * binding component.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;
import com.xm.landavio.model.me.FSRegisterModel;

public abstract class ActivityAccountRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btNext;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final LinearLayout llGoBack;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RelativeLayout topBack;

  @NonNull
  public final TextView tvCourseTitle;

  /**
   * Backing field for the resisterData variable; setResisterData writes it and getResisterData
   * returns it as is.
   */
  @Bindable
  protected FSRegisterModel mResisterData;

  /**
   * _localFieldCount is 0 in ActivityAccountRegisterBindingImpl, where nothing is observed.
   */
  protected ActivityAccountRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btNext, ConstraintLayout clMain, EditText etAccount,
      LinearLayout llGoBack, TextView textView2, RelativeLayout topBack, TextView tvCourseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.clMain = clMain;
    this.etAccount = etAccount;
    this.llGoBack = llGoBack;
    this.textView2 = textView2;
    this.topBack = topBack;
    this.tvCourseTitle = tvCourseTitle;
  }

  public abstract void setResisterData(@Nullable FSRegisterModel resisterData);

  @Nullable
  public FSRegisterModel getResisterData() {
    return mResisterData;
  }

  /**
   * root supplies layout params for the inflated view, and it also receives that view when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountRegisterBinding>inflateInternal(inflater, R.layout.activity_account_register, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attachment.
   */
  @NonNull
  public static ActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountRegisterBinding>inflateInternal(inflater, R.layout.activity_account_register, null, false, component);
  }

  public static ActivityAccountRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from R.layout.activity_account_register.
   */
  @Deprecated
  public static ActivityAccountRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountRegisterBinding)bind(component, view, R.layout.activity_account_register);
  }
}
