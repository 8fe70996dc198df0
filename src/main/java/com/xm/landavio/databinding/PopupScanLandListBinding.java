/*
 * Gives typed access to the thirteen views of the popup_scan_land_list layout and the static
 * factories that create or attach a binding for it. The inflate overloads without a component
 * fetch the default binding component and delegate to the deprecated overloads, which ask
 * ViewDataBinding to inflate the layout and return one of its concrete subclasses. bind does the
 * same for a view that already exists. The subclass calls the protected constructor with the views
 * it found, so which fields are filled depends on that subclass.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public abstract class PopupScanLandListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNoDevice;

  @NonNull
  public final ConstraintLayout clScanDevice;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * PopupScanLandListBindingImpl passes null here, so this field is only usable when the binding
   * is a PopupScanLandListBindingLandImpl.
   */
  @NonNull
  public final LinearLayout llNoDeviceTip;

  @NonNull
  public final RecyclerView rvPopupDeviceList;

  /**
   * Like llNoDeviceTip, this field is null when the binding is a PopupScanLandListBindingImpl.
   */
  @NonNull
  public final RecyclerView rvPopupWearList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final WaveView waveView;

  @NonNull
  public final ConstraintLayout waveViewFg;

  /**
   * The parameter order here fixes the order in which each subclass must cast its bindings array
   * slots; reordering parameters means changing every subclass call.
   */
  protected PopupScanLandListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNoDevice, ConstraintLayout clScanDevice, ConstraintLayout clTop,
      LinearLayout llNoDeviceTip, RecyclerView rvPopupDeviceList, RecyclerView rvPopupWearList,
      ScrollView scrollView, TextView textView10, TextView textView9, TextView tvScan,
      TextView tvSkip, WaveView waveView, ConstraintLayout waveViewFg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNoDevice = clNoDevice;
    this.clScanDevice = clScanDevice;
    this.clTop = clTop;
    this.llNoDeviceTip = llNoDeviceTip;
    this.rvPopupDeviceList = rvPopupDeviceList;
    this.rvPopupWearList = rvPopupWearList;
    this.scrollView = scrollView;
    this.textView10 = textView10;
    this.textView9 = textView9;
    this.tvScan = tvScan;
    this.tvSkip = tvSkip;
    this.waveView = waveView;
    this.waveViewFg = waveViewFg;
  }

  @NonNull
  public static PopupScanLandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same attach rules as LayoutInflater: true adds the new root to root, while false uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopupScanLandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is a subclass of this type, chosen by the library for the layout variant
    // it inflated.
    return ViewDataBinding.<PopupScanLandListBinding>inflateInternal(inflater, R.layout.popup_scan_land_list, root, attachToRoot, component);
  }

  @NonNull
  public static PopupScanLandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopupScanLandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached with no parent, so the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<PopupScanLandListBinding>inflateInternal(inflater, R.layout.popup_scan_land_list, null, false, component);
  }

  public static PopupScanLandListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PopupScanLandListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from popup_scan_land_list, since the library finds the binding class by
    // that layout id.
    return (PopupScanLandListBinding)bind(component, view, R.layout.popup_scan_land_list);
  }
}
