/*
 * Binds a popular-route detail screen. It holds a map, two line charts, ranking and crossing
 * lists, several panels, a mask view, and text views for distance and its unit, completion count,
 * time, crossing total and route name and title. Two bindable models from different packages
 * describe the screen. The constructor calls ViewDataBinding first, then copies twenty-two of the
 * thirty-five views it receives into final fields; the rest are not kept on this object.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.xm.landavio.sport.mapmode.model.PopularRouteDetailModel;

public abstract class ActivityPopularMapRouteDetailBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llTopPanel;

  @NonNull
  public final LinearLayout llCrossings;

  @NonNull
  public final LinearLayout llBottomPanel;

  @NonNull
  public final LinearLayout llGoBack;

  @NonNull
  public final LinearLayout llTitleAction;

  @NonNull
  public final LinearLayout llMiddlePanel;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvCompleteNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvCrossingTotal;

  @NonNull
  public final TextView tvRouteName;

  @NonNull
  public final TextView tvRouteTitle;

  /**
   * maskView is a plain View, so only View-level calls such as visibility or click handling apply
   * to it.
   */
  @NonNull
  public final View maskView;

  /**
   * lcRoute and lcRoute2 are separate LineChart instances, so data set on one is not shown by the
   * other.
   */
  @NonNull
  public final LineChart lcRoute;

  @NonNull
  public final LineChart lcRoute2;

  @NonNull
  public final LinearLayout llCrossingsPop;

  @NonNull
  public final RecyclerView rvBestRanking;

  @NonNull
  public final RecyclerView rvCrossing;

  @Bindable
  protected PopularRouteDetailModel mModel;

  /** The landavio.xm version's model of the same screen (its own variable, id 15). */
  @Bindable
  protected landavio.xm.landavio.model.maproute.PopularRouteDetailModel mDetailModel;

  /**
   * Arguments are matched by position, not by name. Many of them share a type, such as the
   * LinearLayouts and TextViews, so a caller that shifts their order gets no compile error, only
   * the wrong views in the fields.
   */
  protected ActivityPopularMapRouteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapView, Button btnStart, ConstraintLayout clRoot, ConstraintLayout constraintLayout5,
      LinearLayout constraintLayout6, LineChart lcRoute, LineChart lcRoute2,
      LinearLayout linearLayout20, LinearLayout linearLayout30, LinearLayout linearLayout31,
      LinearLayout llTopPanel, LinearLayout llCrossings, LinearLayout llBottomPanel,
      LinearLayout llCrossingsPop, LinearLayout llGoBack, LinearLayout llTitleAction,
      LinearLayout llMiddlePanel, TextView tvDistanceUnit, TextView tvDistance,
      TextView tvCompleteNum, TextView tvTime, RecyclerView rvBestRanking, RecyclerView rvCrossing,
      TextView tvApproachPoint, TextView tvBestRanking, TextView tvCrossingTotal,
      TextView tvRouteName, TextView tvRouteOverview, TextView tvRouteTitle, TextView tvTitle,
      View view, View view2, View view3, View view4, View maskView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.btnStart = btnStart;
    this.clRoot = clRoot;
    this.llTopPanel = llTopPanel;
    this.llCrossings = llCrossings;
    this.llBottomPanel = llBottomPanel;
    this.llGoBack = llGoBack;
    this.llTitleAction = llTitleAction;
    this.llMiddlePanel = llMiddlePanel;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDistance = tvDistance;
    this.tvCompleteNum = tvCompleteNum;
    this.tvTime = tvTime;
    this.tvCrossingTotal = tvCrossingTotal;
    this.tvRouteName = tvRouteName;
    this.tvRouteTitle = tvRouteTitle;
    // Fields are assigned in a different order from the parameters, which is harmless because no
    // assignment depends on another.
    this.maskView = maskView;
    this.lcRoute = lcRoute;
    this.lcRoute2 = lcRoute2;
    this.llCrossingsPop = llCrossingsPop;
    this.rvBestRanking = rvBestRanking;
    this.rvCrossing = rvCrossing;
  }
}
