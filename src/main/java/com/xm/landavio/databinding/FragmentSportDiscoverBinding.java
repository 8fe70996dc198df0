/*
 * Declares the abstract binding type for the fragment_sport_discover layout. It holds a Banner and
 * a RecyclerView that a subclass constructor sets once. Its static inflate and bind factories all
 * pass that layout id to the library, and the shorter forms fill in the default component.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.landavio.R;
import com.youth.banner.Banner;

public abstract class FragmentSportDiscoverBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerFind;

  @NonNull
  public final RecyclerView rvCategory;

  /**
   * Stores both views as passed. They are declared non-null, so the subclass must supply them from
   * the mapped views.
   */
  protected FragmentSportDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerFind, RecyclerView rvCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerFind = bannerFind;
    this.rvCategory = rvCategory;
  }

  @NonNull
  public static FragmentSportDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSportDiscoverBinding>inflateInternal(inflater, R.layout.fragment_sport_discover, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static FragmentSportDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSportDiscoverBinding>inflateInternal(inflater, R.layout.fragment_sport_discover, null, false, component);
  }

  /**
   * Looks up the binding for an existing view using the default component. The cast assumes the
   * view was inflated from fragment_sport_discover.
   */
  public static FragmentSportDiscoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSportDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSportDiscoverBinding)bind(component, view, R.layout.fragment_sport_discover);
  }
}
