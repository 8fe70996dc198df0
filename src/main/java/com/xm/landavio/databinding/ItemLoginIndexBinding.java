/*
 * Gives typed access to the item_login_index layout, whose content comes from one FSLoginItemData
 * held in mItem. setItem is left abstract so the concrete subclass can store the value, mark it
 * dirty and schedule a rebind. getItem returns whatever was last stored, or null before any set.
 * The inflate and bind overloads route through variants that take the component as Object,
 * supplying the default one otherwise.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;
import com.xm.landavio.data.FSLoginItemData;

public abstract class ItemLoginIndexBinding extends ViewDataBinding {
  @Bindable
  protected FSLoginItemData mItem;

  /**
   * No view fields are exposed, so only the component, root and observed-field count are passed
   * on.
   */
  protected ItemLoginIndexBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable FSLoginItemData item);

  @Nullable
  public FSLoginItemData getItem() {
    return mItem;
  }

  @NonNull
  public static ItemLoginIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemLoginIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLoginIndexBinding>inflateInternal(inflater, R.layout.item_login_index, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLoginIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemLoginIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLoginIndexBinding>inflateInternal(inflater, R.layout.item_login_index, null, false, component);
  }

  /**
   * Attaches to an existing item_login_index view instead of inflating a new one.
   */
  public static ItemLoginIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemLoginIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLoginIndexBinding)bind(component, view, R.layout.item_login_index);
  }
}
