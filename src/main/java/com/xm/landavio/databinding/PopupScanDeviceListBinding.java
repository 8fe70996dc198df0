/*
 * Holds typed references to the three views of the popup_scan_device_list layout, a RecyclerView
 * and two TextViews, and offers static factories that either inflate that layout or wrap a view
 * that is already inflated. Each non-deprecated inflate and bind overload fetches the library's
 * default binding component and passes it to its deprecated counterpart. That counterpart gives
 * the layout id to ViewDataBinding, which returns a concrete subclass whose constructor fills the
 * final fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.xm.landavio.R;

public abstract class PopupScanDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvDeviceScan;

  @NonNull
  public final TextView tvNearDevices;

  /**
   * Each view argument is stored once into a final field; _localFieldCount tells the base class
   * how many observable fields a subclass tracks.
   */
  protected PopupScanDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDeviceList, TextView tvDeviceScan, TextView tvNearDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDeviceList = rvDeviceList;
    this.tvDeviceScan = tvDeviceScan;
    this.tvNearDevices = tvNearDevices;
  }

  @NonNull
  public static PopupScanDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopupScanDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupScanDeviceListBinding>inflateInternal(inflater, R.layout.popup_scan_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static PopupScanDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopupScanDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller has to add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<PopupScanDeviceListBinding>inflateInternal(inflater, R.layout.popup_scan_device_list, null, false, component);
  }

  public static PopupScanDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PopupScanDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from popup_scan_device_list, because the library picks the binding
    // class by that layout id before the cast.
    return (PopupScanDeviceListBinding)bind(component, view, R.layout.popup_scan_device_list);
  }
}
