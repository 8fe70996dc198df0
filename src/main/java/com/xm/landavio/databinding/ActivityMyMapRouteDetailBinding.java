/*
 * Keeps typed handles to the views of a route detail screen with a map. The handles cover the
 * MapView, a start button, the root, loading, back and menu panels, and text views for distance,
 * time and the start and end names. Two bindable route-detail models from different packages sit
 * alongside them. The constructor passes the binding component, root view and local field count to
 * ViewDataBinding, then copies ten of the views it is given into final fields.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;

import com.amap.api.maps.MapView;
import com.xm.landavio.sport.mapmode.model.MyRouteDetailModel;

public abstract class ActivityMyMapRouteDetailBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvEndName;

  @NonNull
  public final TextView tvStartName;

  @Bindable
  protected MyRouteDetailModel model;

  /** The landavio.xm version's model of the same screen (its own variable, id 2). */
  @Bindable
  protected landavio.xm.landavio.model.maproute.MyRouteDetailModel routeDetailModel;

  /**
   * Takes twenty views but keeps only ten. clTopBack, tvTitle, tvApproachPoint, mapDistanceUnit,
   * the numbered layouts and the two plain View parameters are not kept on this object.
   */
  protected ActivityMyMapRouteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapView, Button btnStart, ConstraintLayout rootLayout, ConstraintLayout clTopBack,
      LinearLayout constraintLayout6, LinearLayout linearLayout20, LinearLayout linearLayout30,
      LinearLayout linearLayout31, LinearLayout loadingLayout, LinearLayout backLayout,
      LinearLayout menuLayout, TextView mapDistanceUnit, TextView tvDistance, TextView tvTime,
      TextView tvApproachPoint, TextView tvEndName, TextView tvStartName, TextView tvTitle,
      View view, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.btnStart = btnStart;
    this.rootLayout = rootLayout;
    this.loadingLayout = loadingLayout;
    this.backLayout = backLayout;
    this.menuLayout = menuLayout;
    this.tvDistance = tvDistance;
    this.tvTime = tvTime;
    this.tvEndName = tvEndName;
    this.tvStartName = tvStartName;
  }
}
