/*
 * Declares the binding surface for the about screen layout: direct references to its image and
 * version text views, the bindings of the included top bar and four setting rows, and five
 * bindable variables (four FSMeItemData rows and a title). Subclasses implement the setters. The
 * static inflate and bind methods build an instance from R.layout.activity_about or from an
 * already inflated view, using the default binding component unless one is passed.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;
import com.xm.landavio.data.user.FSMeItemData;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView3;

  /**
   * Bindings of included setting rows; ActivityAboutBindingImpl pushes the matching FSMeItemData
   * into each one through setItem.
   */
  @NonNull
  public final ItemSettingBinding itemAgreement;

  @NonNull
  public final ItemSettingBinding itemEmail;

  @NonNull
  public final ItemSettingBinding itemPhone;

  @NonNull
  public final ItemSettingBinding itemPolicy;

  /**
   * Included top bar; ActivityAboutBindingImpl forwards mTopTitle to it.
   */
  @NonNull
  public final ItemTopBackBinding llTopBack;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionNumber;

  /**
   * Backing fields of the bindable variables. They change only through the abstract setters, which
   * in ActivityAboutBindingImpl also set a dirty bit and request a rebind.
   */
  @Bindable
  protected FSMeItemData mEmailItem;

  @Bindable
  protected FSMeItemData mPhoneItem;

  @Bindable
  protected FSMeItemData mAgreementItem;

  @Bindable
  protected FSMeItemData mPolicyItem;

  @Bindable
  protected String mTopTitle;

  /**
   * _localFieldCount is the number of observed child bindings the subclass tracks;
   * ActivityAboutBindingImpl passes 5.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView3, ItemSettingBinding itemAgreement, ItemSettingBinding itemEmail,
      ItemSettingBinding itemPhone, ItemSettingBinding itemPolicy, ItemTopBackBinding llTopBack,
      TextView tvVersion, TextView tvVersionNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView3 = imageView3;
    this.itemAgreement = itemAgreement;
    this.itemEmail = itemEmail;
    this.itemPhone = itemPhone;
    this.itemPolicy = itemPolicy;
    this.llTopBack = llTopBack;
    this.tvVersion = tvVersion;
    this.tvVersionNumber = tvVersionNumber;
  }

  public abstract void setEmailItem(@Nullable FSMeItemData emailItem);

  @Nullable
  public FSMeItemData getEmailItem() {
    return mEmailItem;
  }

  public abstract void setPhoneItem(@Nullable FSMeItemData phoneItem);

  @Nullable
  public FSMeItemData getPhoneItem() {
    return mPhoneItem;
  }

  public abstract void setAgreementItem(@Nullable FSMeItemData agreementItem);

  @Nullable
  public FSMeItemData getAgreementItem() {
    return mAgreementItem;
  }

  public abstract void setPolicyItem(@Nullable FSMeItemData policyItem);

  @Nullable
  public FSMeItemData getPolicyItem() {
    return mPolicyItem;
  }

  public abstract void setTopTitle(@Nullable String topTitle);

  @Nullable
  public String getTopTitle() {
    return mTopTitle;
  }

  /**
   * root supplies layout params for the inflated view, and it also receives that view when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  /**
   * Binds to a view that already holds the about layout; the cast assumes the view came from
   * R.layout.activity_about.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
