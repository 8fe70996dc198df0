/*
 * Declares typed references to the eight views of the fragment_home_course layout: an app bar, a
 * MagicIndicator tab strip, two LinearLayouts, a TextView, a FrameLayout and two plain Views. The
 * layout has no bindable variables. The static inflate overloads substitute the default component
 * when none is given and then inflate R.layout.fragment_home_course. bind wraps an already
 * inflated view, and the concrete subclass fills every field from its view map in the constructor.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.xm.landavio.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentHomeCourseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MagicIndicator billMagic;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Both tipForDevice and topSport are plain View, so no widget-specific API is available without
   * a cast.
   */
  @NonNull
  public final View tipForDevice;

  @NonNull
  public final View topSport;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final FrameLayout vpSport2;

  /**
   * Parameters arrive in alphabetical order of field name, and a subclass must pass its found
   * views in that same order.
   */
  protected FragmentHomeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, MagicIndicator billMagic, LinearLayout llSwitch,
      LinearLayout llTop, View tipForDevice, View topSport, TextView tvFilter,
      FrameLayout vpSport2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.billMagic = billMagic;
    this.llSwitch = llSwitch;
    this.llTop = llTop;
    this.tipForDevice = tipForDevice;
    this.topSport = topSport;
    this.tvFilter = tvFilter;
    this.vpSport2 = vpSport2;
  }

  @NonNull
  public static FragmentHomeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is nullable; it supplies layout parameters and, when attachToRoot is true, the parent
    // the inflated tree is added to.
    return ViewDataBinding.<FragmentHomeCourseBinding>inflateInternal(inflater, R.layout.fragment_home_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeCourseBinding>inflateInternal(inflater, R.layout.fragment_home_course, null, false, component);
  }

  public static FragmentHomeCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_home_course layout for the cast to the
    // abstract type to hold.
    return (FragmentHomeCourseBinding)bind(component, view, R.layout.fragment_home_course);
  }
}
