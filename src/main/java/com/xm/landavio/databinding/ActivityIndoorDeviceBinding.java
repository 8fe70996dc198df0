/*
 * Gives the indoor device layout a data binding base that keeps its root, a countdown text view
 * and a NoScrollViewPage pager. It also exposes a bindable IndoorSportDataModel field.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.wiget.NoScrollViewPage;

public abstract class ActivityIndoorDeviceBinding extends ViewDataBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final NoScrollViewPage vpIndoorDevice;

  @Bindable
  public IndoorSportDataModel sportData;

  /**
   * The root is cast to ConstraintLayout, so a layout whose root is another view type fails here
   * with a ClassCastException.
   */
  public ActivityIndoorDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCountDown,
      NoScrollViewPage vpIndoorDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = (ConstraintLayout) _root;
    this.tvCountDown = tvCountDown;
    this.vpIndoorDevice = vpIndoorDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
