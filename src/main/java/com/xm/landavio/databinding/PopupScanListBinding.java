/*
 * Gives typed access to the thirteen views of the popup_scan_list layout, including a second
 * RecyclerView and its title TextView, and the static factories that produce a binding for it. The
 * component-free inflate and bind overloads fetch the default binding component and delegate to
 * the deprecated overloads. Those overloads pass the layout id to ViewDataBinding, which returns a
 * concrete subclass. That subclass calls the protected constructor with the views it located, so
 * the fields are final and set exactly once per binding.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.landavio.R;
import com.xm.landavio.widget.WaveView;

public abstract class PopupScanListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNoDevice;

  @NonNull
  public final ConstraintLayout clScanDevice;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final RecyclerView rvPopupDeviceList;

  /**
   * Held next to tvDeviceWearTitle; both are separate from rvPopupDeviceList, so two lists can be
   * filled independently.
   */
  @NonNull
  public final RecyclerView rvPopupWearDevice;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvDeviceWearTitle;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final WaveView waveView;

  @NonNull
  public final ConstraintLayout waveViewFg;

  /**
   * Every subclass must pass its views in exactly this parameter order, since each position lands
   * in the field of the same name.
   */
  protected PopupScanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNoDevice, ConstraintLayout clScanDevice, ConstraintLayout clTop,
      RecyclerView rvPopupDeviceList, RecyclerView rvPopupWearDevice, ScrollView scrollView,
      TextView textView10, TextView textView9, TextView tvDeviceWearTitle, TextView tvScan,
      TextView tvSkip, WaveView waveView, ConstraintLayout waveViewFg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNoDevice = clNoDevice;
    this.clScanDevice = clScanDevice;
    this.clTop = clTop;
    this.rvPopupDeviceList = rvPopupDeviceList;
    this.rvPopupWearDevice = rvPopupWearDevice;
    this.scrollView = scrollView;
    this.textView10 = textView10;
    this.textView9 = textView9;
    this.tvDeviceWearTitle = tvDeviceWearTitle;
    this.tvScan = tvScan;
    this.tvSkip = tvSkip;
    this.waveView = waveView;
    this.waveViewFg = waveViewFg;
  }

  @NonNull
  public static PopupScanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false keeps it detached and only borrows
    // root's layout parameters, none if root is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopupScanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding class the library creates and returns here.
    return ViewDataBinding.<PopupScanListBinding>inflateInternal(inflater, R.layout.popup_scan_list, root, attachToRoot, component);
  }

  @NonNull
  public static PopupScanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopupScanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned root view itself.
    return ViewDataBinding.<PopupScanListBinding>inflateInternal(inflater, R.layout.popup_scan_list, null, false, component);
  }

  public static PopupScanListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PopupScanListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be inflated from popup_scan_list; the library looks up the binding class by
    // that layout id before the cast.
    return (PopupScanListBinding)bind(component, view, R.layout.popup_scan_list);
  }
}
