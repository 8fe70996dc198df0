/*
 * Holds typed references to the views of the fragment_training2 layout. It gets them either by
 * inflating that layout or by attaching to a view tree already inflated from it. The constructor
 * only stores what a concrete subclass finds and passes in, including three nested item bindings.
 * Every inflate and bind overload ends in a deprecated variant that takes the binding component as
 * Object. When the caller gives no component, the default one is filled in.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;
import com.youth.banner.Banner;

public abstract class FragmentTraining2Binding extends ViewDataBinding {
  @NonNull
  public final Banner bannerCourse;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ItemTitleMoreBinding include3;

  @NonNull
  public final ItemTodayPlanTrainBinding include4;

  @NonNull
  public final ItemTitleMoreBinding include5;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView4;

  /**
   * _localFieldCount is how many observed slots the base class reserves for change tracking; the
   * concrete subclass passes 3.
   */
  protected FragmentTraining2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerCourse, ConstraintLayout constraintLayout, ImageView imageView4,
      ItemTitleMoreBinding include3, ItemTodayPlanTrainBinding include4,
      ItemTitleMoreBinding include5, LinearLayout linearLayout, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerCourse = bannerCourse;
    this.constraintLayout = constraintLayout;
    this.imageView4 = imageView4;
    this.include3 = include3;
    this.include4 = include4;
    this.include5 = include5;
    this.linearLayout = linearLayout;
    this.textView4 = textView4;
  }

  @NonNull
  public static FragmentTraining2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so a caller that sets none gets the one held
    // by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTraining2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTraining2Binding>inflateInternal(inflater, R.layout.fragment_training2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTraining2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container layout params are applied and
    // the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTraining2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTraining2Binding>inflateInternal(inflater, R.layout.fragment_training2, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_training2 instead of inflating a new one.
   */
  public static FragmentTraining2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentTraining2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTraining2Binding)bind(component, view, R.layout.fragment_training2);
  }
}
