/*
 * Declares the health-index screen's binding: one included back bar, three included setting rows
 * for height, weight and BMI, a plain view, and four bindable values (a top title and three
 * FSMeItemData items). A subclass implements the setters and forwards the values to the included
 * bindings. The static inflate and bind methods tie the binding to R.layout.activity_health_index,
 * and the overloads without a component use DataBindingUtil.getDefaultComponent().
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
import com.xm.landavio.data.user.FSMeItemData;

public abstract class ActivityHealthIndexBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The three setting rows share the ItemSettingBinding type. Which row shows which item is
   * decided by the subclass's setters, not by type.
   */
  @NonNull
  public final com.xm.landavio.databinding.ItemSettingBinding llBmi;
  @NonNull
  public final com.xm.landavio.databinding.ItemSettingBinding llHeight;
  @NonNull
  public final com.xm.landavio.databinding.ItemTopBackBinding llTopBack;
  @NonNull
  public final com.xm.landavio.databinding.ItemSettingBinding llWeight;
  @NonNull
  public final View topHealth;
  /**
   * Holds the last value given to setTopTitle. The other three fields do the same for the height,
   * weight and BMI items.
   */
  @Bindable
  protected String mTopTitle;
  @Bindable
  protected FSMeItemData mHeightItem;
  @Bindable
  protected FSMeItemData mWeightItem;
  @Bindable
  protected FSMeItemData mBmiItem;
  protected ActivityHealthIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.xm.landavio.databinding.ItemSettingBinding llBmi,
      com.xm.landavio.databinding.ItemSettingBinding llHeight,
      com.xm.landavio.databinding.ItemTopBackBinding llTopBack,
      com.xm.landavio.databinding.ItemSettingBinding llWeight, View topHealth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBmi = llBmi;
    this.llHeight = llHeight;
    this.llTopBack = llTopBack;
    this.llWeight = llWeight;
    this.topHealth = topHealth;
  }
  /**
   * Abstract so the concrete binding can raise its dirty bit and request a rebind whenever the
   * value changes.
   */
  public abstract void setTopTitle(@Nullable String topTitle);
  @Nullable
  public String getTopTitle() {
    return mTopTitle;
  }
  public abstract void setHeightItem(@Nullable FSMeItemData heightItem);
  @Nullable
  public FSMeItemData getHeightItem() {
    return mHeightItem;
  }
  public abstract void setWeightItem(@Nullable FSMeItemData weightItem);
  @Nullable
  public FSMeItemData getWeightItem() {
    return mWeightItem;
  }
  public abstract void setBmiItem(@Nullable FSMeItemData bmiItem);
  @Nullable
  public FSMeItemData getBmiItem() {
    return mBmiItem;
  }
  @NonNull
  public static ActivityHealthIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the overload that names the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityHealthIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the health-index layout and returns the binding cast to this class.
    return ViewDataBinding.<ActivityHealthIndexBinding>inflateInternal(inflater, R.layout.activity_health_index, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityHealthIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityHealthIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the new view is not attached to any container.
    return ViewDataBinding.<ActivityHealthIndexBinding>inflateInternal(inflater, R.layout.activity_health_index, null, false, component);
  }
  @NonNull
  public static ActivityHealthIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityHealthIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must come from the health-index layout for the cast to hold.
    return (ActivityHealthIndexBinding)bind(component, view, R.layout.activity_health_index);
  }
}
