/*
 * Exposes the checkbox, the container and the two text views of the item_login_privacy layout as
 * final fields. Callers reach them without looking them up by id. No variables are bound, and the
 * constructor only stores the views a concrete subclass passes in. Each inflate and bind overload
 * ends in a deprecated variant that passes the binding component as Object, using the default one
 * when the caller gives none.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;

public abstract class ItemLoginPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout llFsPrivacy;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * tvPrivacyPolicy and tvUserAgreement share a type, so swapping them in a caller would still
   * compile. The argument order must match these parameters.
   */
  protected ItemLoginPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, LinearLayout llFsPrivacy, TextView tvPrivacyPolicy,
      TextView tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.llFsPrivacy = llFsPrivacy;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @NonNull
  public static ItemLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLoginPrivacyBinding>inflateInternal(inflater, R.layout.item_login_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached and gets no container layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLoginPrivacyBinding>inflateInternal(inflater, R.layout.item_login_privacy, null, false, component);
  }

  public static ItemLoginPrivacyBinding bind(@NonNull View view) {
    // Binds to an already inflated item_login_privacy view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemLoginPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLoginPrivacyBinding)bind(component, view, R.layout.item_login_privacy);
  }
}
