/*
 * Declares typed handles for the activity_login_index layout, plus two bindable FSLoginItemData
 * variables named phone and account. The handles cover a video view, an image, two text views, two
 * linear containers, a top view and three nested bindings. The getters return the stored items,
 * while the setters are abstract, so a concrete subclass stores each value and schedules the
 * rebind. inflate and bind resolve R.layout.activity_login_index against the default or a supplied
 * component.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;
import com.xm.landavio.data.FSLoginItemData;

public abstract class ActivityLoginIndexBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView2;

  /**
   * llFsPrivacy is a nested binding, as are rlAccountLogin and rlLoginWechat, which share one row
   * binding type.
   */
  @NonNull
  public final ItemLoginPrivacyBinding llFsPrivacy;

  @NonNull
  public final LinearLayout llyEmailLogin;

  @NonNull
  public final LinearLayout llyLoginPhone;

  @NonNull
  public final ItemLoginIndexBinding rlAccountLogin;

  @NonNull
  public final ItemLoginIndexBinding rlLoginWechat;

  @NonNull
  public final View topLogin;

  @NonNull
  public final TextView tvJumpLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final VideoView vvLogin;

  /**
   * Null until the matching setter runs; the getter returns the field unchanged.
   */
  @Bindable
  protected FSLoginItemData mPhoneItem;

  @Bindable
  protected FSLoginItemData mAccountItem;

  /**
   * The arguments are stored as given; _localFieldCount goes to the base class, which sizes its
   * table of observed fields from it.
   */
  protected ActivityLoginIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView2, ItemLoginPrivacyBinding llFsPrivacy, LinearLayout llyEmailLogin,
      LinearLayout llyLoginPhone, ItemLoginIndexBinding rlAccountLogin,
      ItemLoginIndexBinding rlLoginWechat, View topLogin, TextView tvJumpLogin, TextView tvRegister,
      VideoView vvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView2 = imageView2;
    this.llFsPrivacy = llFsPrivacy;
    this.llyEmailLogin = llyEmailLogin;
    this.llyLoginPhone = llyLoginPhone;
    this.rlAccountLogin = rlAccountLogin;
    this.rlLoginWechat = rlLoginWechat;
    this.topLogin = topLogin;
    this.tvJumpLogin = tvJumpLogin;
    this.tvRegister = tvRegister;
    this.vvLogin = vvLogin;
  }

  /**
   * Abstract so the implementing class can mark its dirty state after storing the item.
   */
  public abstract void setPhoneItem(@Nullable FSLoginItemData PhoneItem);

  @Nullable
  public FSLoginItemData getPhoneItem() {
    return mPhoneItem;
  }

  public abstract void setAccountItem(@Nullable FSLoginItemData AccountItem);

  @Nullable
  public FSLoginItemData getAccountItem() {
    return mAccountItem;
  }

  @NonNull
  public static ActivityLoginIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginIndexBinding>inflateInternal(inflater, R.layout.activity_login_index, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned tree is detached.
    return ViewDataBinding.<ActivityLoginIndexBinding>inflateInternal(inflater, R.layout.activity_login_index, null, false, component);
  }

  public static ActivityLoginIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast expects a view built from this layout.
    return (ActivityLoginIndexBinding)bind(component, view, R.layout.activity_login_index);
  }
}
