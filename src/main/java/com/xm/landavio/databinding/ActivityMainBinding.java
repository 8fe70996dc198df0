/*
 * Abstract binding for the main screen that exposes three views as public final fields: a
 * FitDeviceListView, a TabLayout and a ViewPager. The protected constructor sets them once, with
 * views supplied by the concrete subclass.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.xm.landavio.index.view.FitDeviceListView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FitDeviceListView deviceListView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FitDeviceListView deviceListView, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceListView = deviceListView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
