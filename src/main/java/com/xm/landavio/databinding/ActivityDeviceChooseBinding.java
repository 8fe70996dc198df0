/*
 * Declares the device-choose screen's binding: a button, a recycler view, a text view, an included
 * back-bar binding, and three bindable values (enter click, right title, right click) whose
 * setters a subclass supplies. The static inflate and bind methods create or attach the binding
 * for R.layout.activity_device_choose. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;

public abstract class ActivityDeviceChooseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.Button btnEnter;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final TextView textView6;
  @NonNull
  public final com.xm.landavio.databinding.ItemTopBackBinding topBack;
  /**
   * These protected fields hold the last values given to the abstract setters. The getters below
   * return them unchanged.
   */
  @Bindable
  protected OnClickListener mClickEnter;
  @Bindable
  protected String mRightTitle;
  @Bindable
  protected OnClickListener mRightClick;
  protected ActivityDeviceChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnEnter, androidx.recyclerview.widget.RecyclerView recyclerView,
      TextView textView6, com.xm.landavio.databinding.ItemTopBackBinding topBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnter = btnEnter;
    this.recyclerView = recyclerView;
    this.textView6 = textView6;
    this.topBack = topBack;
  }
  /**
   * Each setter is abstract so the concrete binding can store the value, raise its own dirty bit,
   * and request a rebind.
   */
  public abstract void setClickEnter(@Nullable OnClickListener clickEnter);
  @Nullable
  public OnClickListener getClickEnter() {
    return mClickEnter;
  }
  public abstract void setRightTitle(@Nullable String rightTitle);
  @Nullable
  public String getRightTitle() {
    return mRightTitle;
  }
  public abstract void setRightClick(@Nullable OnClickListener rightClick);
  @Nullable
  public OnClickListener getRightClick() {
    return mRightClick;
  }
  @NonNull
  public static ActivityDeviceChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. Whether the view is attached depends on root
    // and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityDeviceChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the device-choose layout and returns the binding typed to this
    // class.
    return ViewDataBinding.<ActivityDeviceChooseBinding>inflateInternal(inflater, R.layout.activity_device_choose, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityDeviceChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityDeviceChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached to any container.
    return ViewDataBinding.<ActivityDeviceChooseBinding>inflateInternal(inflater, R.layout.activity_device_choose, null, false, component);
  }
  @NonNull
  public static ActivityDeviceChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityDeviceChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to the device-choose layout, or the cast of the bound result can fail.
    return (ActivityDeviceChooseBinding)bind(component, view, R.layout.activity_device_choose);
  }
}
