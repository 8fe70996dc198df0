/*
 * Binds the item_setting layout to an FSMeItemData variable and exposes its two images, a
 * LinearLayout and a right-side title as typed fields. An instance comes from an inflate overload,
 * which inflates the layout, or from bind on a view already inflated from it. The overloads
 * without a component forward DataBindingUtil's default component to the deprecated forms that
 * take one.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.xm.landavio.R;
import com.xm.landavio.data.user.FSMeItemData;

/**
 * Abstract binding for R.layout.item_setting (the generator's form).
 */
public abstract class ItemSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final TextView tvRightTitle;

  /**
   * Nothing in this class assigns mItem, so getItem returns null until a subclass's setItem stores
   * a value.
   */
  @Bindable
  protected FSMeItemData mItem;

  /**
   * appCompatImageView and imageView6 are separate parameters of related image types. Passing them
   * in swapped order may still compile, so callers must follow this order.
   */
  protected ItemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView appCompatImageView, ImageView imageView6, LinearLayout llLine, TextView tvRightTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.imageView6 = imageView6;
    this.llLine = llLine;
    this.tvRightTitle = tvRightTitle;
  }

  public abstract void setItem(@Nullable FSMeItemData item);

  @Nullable
  public FSMeItemData getItem() {
    return mItem;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new root is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingBinding>inflateInternal(inflater, R.layout.item_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false return a detached root, so the caller must add it to a
    // container.
    return ViewDataBinding.<ItemSettingBinding>inflateInternal(inflater, R.layout.item_setting, null, false, component);
  }

  public static ItemSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a hierarchy inflated from item_setting.
    return (ItemSettingBinding)bind(component, view, R.layout.item_setting);
  }
}
