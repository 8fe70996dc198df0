/*
 * Declares the abstract binding type for the fragment_sport2 layout. It holds eight non-null view
 * references that a subclass constructor fills once. Its static inflate and bind factories all end
 * in the library's inflateInternal or bind, called with that layout id.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.xm.landavio.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentSport2Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MagicIndicator billMagic;

  @NonNull
  public final ImageView iconDevice;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final View tipForDevice;

  @NonNull
  public final View topSport;

  @NonNull
  public final FrameLayout vpSport2;

  /**
   * Passes the local observable field count up to the library and stores each view; the subclass
   * supplies them from its mapped binding array.
   */
  protected FragmentSport2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, MagicIndicator billMagic, ImageView iconDevice,
      LinearLayout llSwitch, LinearLayout llTop, View tipForDevice, View topSport,
      FrameLayout vpSport2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.billMagic = billMagic;
    this.iconDevice = iconDevice;
    this.llSwitch = llSwitch;
    this.llTop = llTop;
    this.tipForDevice = tipForDevice;
    this.topSport = topSport;
    this.vpSport2 = vpSport2;
  }

  /**
   * Uses the library's default component; attachToRoot decides whether the inflated tree is added
   * to root.
   */
  @NonNull
  public static FragmentSport2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSport2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSport2Binding>inflateInternal(inflater, R.layout.fragment_sport2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static FragmentSport2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSport2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSport2Binding>inflateInternal(inflater, R.layout.fragment_sport2, null, false, component);
  }

  /**
   * The result is cast to this type, so the view must come from a fragment_sport2 inflation.
   */
  public static FragmentSport2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSport2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSport2Binding)bind(component, view, R.layout.fragment_sport2);
  }
}
