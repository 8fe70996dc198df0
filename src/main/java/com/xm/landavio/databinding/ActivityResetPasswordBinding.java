/*
 * Binds the password-setting form: a confirm button, two password inputs, two eye icons and a
 * label inside a ConstraintLayout, with a SettingPasswordActivity as its only bindable variable.
 * Callers get an instance through inflate or bind. Each path fixes
 * R.layout.activity_reset_password as the layout and uses the default binding component from
 * DataBindingUtil unless one is passed in.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.xm.landavio.R;
import com.xm.landavio.ui.login.SettingPasswordActivity;

/**
 * Abstract binding for R.layout.activity_reset_password (the generator's form).
 */
public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final ImageView ivEyeAgain;

  @NonNull
  public final ImageView ivEyeOriginal;

  @NonNull
  public final TextView tvLabel;

  /**
   * The binding variable is an activity instance, so this binding keeps a reference to that
   * activity for as long as the variable stays set.
   */
  @Bindable
  protected SettingPasswordActivity mSettingPasswordData;

  protected ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btConfirm, ConstraintLayout clMain, EditText etPassword, EditText etPasswordAgain, ImageView ivEyeAgain, ImageView ivEyeOriginal, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirm = btConfirm;
    this.clMain = clMain;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.ivEyeAgain = ivEyeAgain;
    this.ivEyeOriginal = ivEyeOriginal;
    this.tvLabel = tvLabel;
  }

  /**
   * Abstract here, so a concrete subclass supplies the body. Until a value is stored, the getter
   * below returns null, which is the field's default.
   */
  public abstract void setSettingPasswordData(@Nullable SettingPasswordActivity settingPasswordData);

  @Nullable
  public SettingPasswordActivity getSettingPasswordData() {
    return mSettingPasswordData;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This convenience overload fills in DataBindingUtil.getDefaultComponent() and delegates to
    // the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id, attaching the result to root only when
    // attachToRoot is true, and returns the typed binding.
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root comes back unattached and its XML layout parameters
    // are not resolved against a container.
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, null, false, component);
  }

  public static ActivityResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind looks up the binding for view under the fixed layout id, and the cast
    // narrows the ViewDataBinding it returns to this type.
    return (ActivityResetPasswordBinding)bind(component, view, R.layout.activity_reset_password);
  }
}
