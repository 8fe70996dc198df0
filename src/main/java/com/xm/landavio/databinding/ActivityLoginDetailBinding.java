/*
 * Declares typed handles for the activity_login_detail layout: a button, an account input, a top
 * view and a login type label, with no bindable variables. The static inflate and bind methods
 * resolve R.layout.activity_login_detail and return the concrete binding that fills these fields.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;

public abstract class ActivityLoginDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btGetVerify;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final View topLogin;

  @NonNull
  public final TextView tvLoginType;

  /**
   * The four views are supplied by the subclass from its bindings array; _localFieldCount goes to
   * the base class.
   */
  protected ActivityLoginDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btGetVerify, EditText etAccount, View topLogin, TextView tvLoginType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btGetVerify = btGetVerify;
    this.etAccount = etAccount;
    this.topLogin = topLogin;
    this.tvLoginType = tvLoginType;
  }

  @NonNull
  public static ActivityLoginDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot controls whether the inflated tree joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both overloads that take a parent end here, so the layout id is fixed in one place.
    return ViewDataBinding.<ActivityLoginDetailBinding>inflateInternal(inflater, R.layout.activity_login_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned tree is detached.
    return ViewDataBinding.<ActivityLoginDetailBinding>inflateInternal(inflater, R.layout.activity_login_detail, null, false, component);
  }

  public static ActivityLoginDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of binding an existing view; the view is expected to come from this layout.
    return (ActivityLoginDetailBinding)bind(component, view, R.layout.activity_login_detail);
  }
}
