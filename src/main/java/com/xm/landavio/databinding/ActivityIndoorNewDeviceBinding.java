/*
 * Base binding for the new indoor device screen. It holds a final countdown TextView and a final
 * ViewPager, plus the sport data model, which is @Bindable and can be reassigned.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.wiget.NoScrollViewPage;

public abstract class ActivityIndoorNewDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView countDownText;

  @NonNull
  public final NoScrollViewPage viewPager;

  @Bindable
  public IndoorSportDataModel sportData;

  /**
   * Forwards the binding arguments to ViewDataBinding first, then stores the two views. Callers
   * must pass the countdown text before the pager.
   */
  public ActivityIndoorNewDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView countDownText, NoScrollViewPage viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownText = countDownText;
    this.viewPager = viewPager;
  }
}
