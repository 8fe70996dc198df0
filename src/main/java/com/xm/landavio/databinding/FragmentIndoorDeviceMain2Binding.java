/*
 * Holds the views of the second indoor-device fragment layout for data binding: its guidelines,
 * its control views, an AMap map view, a target progress bar and the binding of an included
 * result-bottom layout. A subclass resolves every view from the inflated hierarchy and hands them
 * to the constructor, which stores them in final fields. The included binding is registered as
 * contained, so its rebinding is driven by this parent.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

public abstract class FragmentIndoorDeviceMain2Binding extends ViewDataBinding {
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final View ffSpeedStop;

  @NonNull
  public final View ffWaveView;

  @NonNull
  public final Guideline leftGuide;

  /**
   * This is a nested binding object for an included layout, not a view, so its own views are
   * reached through it.
   */
  @NonNull
  public final LayoutSportResultBottomBinding layoutSportResultBottom;

  @NonNull
  public final View llBtnContinue;

  @NonNull
  public final View llBtnPause;

  @NonNull
  public final View llSpeedLl;

  @NonNull
  public final MapView mapViewFg;

  @NonNull
  public final ProgressBar pbTargetProgress;

  @NonNull
  public final Guideline percent33Guide;

  @NonNull
  public final Guideline percent66Guide;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final Guideline topGuide;

  public FragmentIndoorDeviceMain2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuide, View ffSpeedStop, View ffWaveView, Guideline leftGuide,
      LayoutSportResultBottomBinding layoutSportResultBottom, View llBtnContinue, View llBtnPause,
      View llSpeedLl, MapView mapViewFg, ProgressBar pbTargetProgress, Guideline percent33Guide,
      Guideline percent66Guide, Guideline rightGuide, Guideline topGuide) {
    // The superclass stores the component and root and reserves _localFieldCount observer slots
    // for fields that this binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuide = bottomGuide;
    this.ffSpeedStop = ffSpeedStop;
    this.ffWaveView = ffWaveView;
    this.leftGuide = leftGuide;
    this.layoutSportResultBottom = layoutSportResultBottom;
    // Marks this binding as the container of the included one, so the child's rebind requests are
    // routed through this parent instead of being scheduled separately.
    setContainedBinding(this.layoutSportResultBottom);
    this.llBtnContinue = llBtnContinue;
    this.llBtnPause = llBtnPause;
    this.llSpeedLl = llSpeedLl;
    this.mapViewFg = mapViewFg;
    this.pbTargetProgress = pbTargetProgress;
    this.percent33Guide = percent33Guide;
    this.percent66Guide = percent66Guide;
    this.rightGuide = rightGuide;
    this.topGuide = topGuide;
  }
}
