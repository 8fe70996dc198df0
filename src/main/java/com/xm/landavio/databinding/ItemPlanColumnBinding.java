/*
 * Declares the view fields of the item_plan_column layout, a title TextView and a value TextView,
 * and the static factories that create a binding for it. Each inflate or bind overload without a
 * component fetches DataBindingUtil's default component and forwards to its component-taking twin.
 * That twin calls ViewDataBinding.inflateInternal or bind with the layout id and casts the
 * concrete subclass they return to this type.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;

public abstract class ItemPlanColumnBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPlanTitle;

  @NonNull
  public final TextView tvPlanValue;

  /**
   * Subclasses pass views already found in the layout; the fields are final, so they are set once
   * here.
   */
  protected ItemPlanColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPlanTitle, TextView tvPlanValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPlanTitle = tvPlanTitle;
    this.tvPlanValue = tvPlanValue;
  }

  @NonNull
  public static ItemPlanColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemPlanColumnBinding>inflateInternal(inflater, R.layout.item_plan_column, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return ViewDataBinding.<ItemPlanColumnBinding>inflateInternal(inflater, R.layout.item_plan_column, null, false, component);
  }

  @NonNull
  public static ItemPlanColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanColumnBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPlanColumnBinding)bind(component, view, R.layout.item_plan_column);
  }
}
