/*
 * Gives typed access to the fragment_diet layout's banner and category RecyclerView. The short
 * inflate and bind overloads fill in the library's default binding component and delegate to the
 * component-taking variants. Those variants inflate or bind against R.layout.fragment_diet and
 * return this abstract type, whose concrete instance the data-binding library supplies.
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

public abstract class FragmentDietBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerFind;

  @NonNull
  public final RecyclerView rvCategory;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the views
   * arrive already found and are stored once.
   */
  protected FragmentDietBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerFind, RecyclerView rvCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerFind = bannerFind;
    this.rvCategory = rvCategory;
  }

  @NonNull
  public static FragmentDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDietBinding>inflateInternal(inflater, R.layout.fragment_diet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root view with no parent, which the caller
    // must add to a container itself.
    return ViewDataBinding.<FragmentDietBinding>inflateInternal(inflater, R.layout.fragment_diet, null, false, component);
  }

  public static FragmentDietBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDietBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_diet layout for this cast to hold.
    return (FragmentDietBinding)bind(component, view, R.layout.fragment_diet);
  }
}
