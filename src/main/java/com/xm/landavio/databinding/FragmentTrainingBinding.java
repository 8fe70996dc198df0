/*
 * Holds typed references to the views of the fragment_training layout. Callers reach the banner,
 * the scroll container, the header pieces and three nested item bindings without looking anything
 * up by id. The constructor only stores what a concrete subclass finds and hands over. The static
 * inflate and bind overloads all end in deprecated variants that take the binding component as
 * Object. When the caller passes none, they supply the default component from DataBindingUtil.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLView;
import com.xm.landavio.R;
import com.youth.banner.Banner;

public abstract class FragmentTrainingBinding extends ViewDataBinding {
  @NonNull
  public final BLView BLView;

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

  /**
   * Unlike fragment_training2, this layout exposes its scrolling root as a public field and adds a
   * BLView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView4;

  /**
   * _localFieldCount is the number of observed slots the base class reserves; the concrete
   * subclass passes 3.
   */
  protected FragmentTrainingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLView BLView, Banner bannerCourse, ConstraintLayout constraintLayout, ImageView imageView4,
      ItemTitleMoreBinding include3, ItemTodayPlanTrainBinding include4,
      ItemTitleMoreBinding include5, LinearLayout linearLayout, NestedScrollView scrollView,
      TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BLView = BLView;
    this.bannerCourse = bannerCourse;
    this.constraintLayout = constraintLayout;
    this.imageView4 = imageView4;
    this.include3 = include3;
    this.include4 = include4;
    this.include5 = include5;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.textView4 = textView4;
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers without one share the same path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTrainingBinding>inflateInternal(inflater, R.layout.fragment_training, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no container layout params
    // and must be added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTrainingBinding>inflateInternal(inflater, R.layout.fragment_training, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_training instead of inflating a new one.
   */
  public static FragmentTrainingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentTrainingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTrainingBinding)bind(component, view, R.layout.fragment_training);
  }
}
