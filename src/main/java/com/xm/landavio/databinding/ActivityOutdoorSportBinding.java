/*
 * Declares typed view fields for the outdoor sport screen, which holds an AMap MapView, several
 * CustomTextView readouts, expandable layouts and a LockScreenView. A subclass fills a mapped
 * array, then passes the views to this constructor by position along with the binding component,
 * the root and an observable field count. The constructor forwards those three values to
 * ViewDataBinding and copies views into final fields whose names differ from the parameter names.
 * Each field is @NonNull, so each stored argument must be a non-null view of the declared type.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.xm.landavio.widget.CustomTextView;
import com.xm.landavio.widget.LockScreenView;
import com.xm.landavio.widget.RoundImageView;
import com.xm.landavio.widget.UMExpandLayout;

public abstract class ActivityOutdoorSportBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView caloriesLockText;

  /**
   * bottomLayout and topLayout are both UMExpandLayout, filled from llBottom and llTop.
   */
  @NonNull
  public final UMExpandLayout bottomLayout;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final LinearLayout continueLayout;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final CustomTextView dataCaloriesText;

  @NonNull
  public final CustomTextView dataSpeedText;

  @NonNull
  public final CustomTextView dataTimeText;

  @NonNull
  public final CustomTextView distanceLockText;

  @NonNull
  public final CustomTextView outdoorTotalDistanceText;

  @NonNull
  public final TextView distanceUnitLockText;

  @NonNull
  public final TextView distanceUnitText;

  @NonNull
  public final ImageView downUpIcon;

  @NonNull
  public final LinearLayout heartRateLayout;

  @NonNull
  public final TextView heartRateText;

  @NonNull
  public final LinearLayout mapTypeLayout;

  @NonNull
  public final CustomTextView speedLockText;

  @NonNull
  public final CustomTextView timeLockText;

  /**
   * Keeps its parameter name, as do mapSport and point1 to point3.
   */
  @NonNull
  public final LockScreenView lockScreenPad;

  @NonNull
  public final MapView mapSport;

  @NonNull
  public final LinearLayout overLayout;

  /**
   * point1, point2 and point3 are three separate LinearLayouts, stored in the same order they are
   * passed.
   */
  @NonNull
  public final LinearLayout point1;

  @NonNull
  public final LinearLayout point2;

  @NonNull
  public final LinearLayout point3;

  @NonNull
  public final ConstraintLayout sportLockLayout;

  /**
   * This field is a LinearLayout, so it accepts click listeners but has no Button methods.
   */
  @NonNull
  public final LinearLayout stopSportButton;

  @NonNull
  public final LinearLayout showMapLayout;

  @NonNull
  public final UMExpandLayout topLayout;

  /**
   * The parameter order is fixed: the subclass passes bindings entries in exactly this sequence,
   * so inserting or moving a parameter shifts every later view into the wrong field or fails a
   * cast. Example: the first view parameter, btStopSport, receives bindings[21] and is stored in
   * stopSportButton.
   */
  public ActivityOutdoorSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btStopSport, ConstraintLayout clMain, LinearLayout clNoMapView,
      ConstraintLayout clSportLock, ImageView ivDownUp, RoundImageView ivLock,
      LinearLayout linearLayout13, LinearLayout linearLayout42, UMExpandLayout llBottom,
      LinearLayout llChooseMapType, LinearLayout llContinue, LinearLayout llControl,
      LinearLayout llGps, LinearLayout llHeartRate, LinearLayout llOutdoorSportData,
      LinearLayout llOver, LinearLayout llShowMapView, UMExpandLayout llTop,
      LockScreenView lockScreenPad, MapView mapSport, LinearLayout point1, LinearLayout point2,
      LinearLayout point3, CustomTextView tvCaloriesLock, TextView tvCountDown,
      CustomTextView tvDataCalories, CustomTextView tvDataSpeed, TextView tvDataTest,
      CustomTextView tvDataTime, CustomTextView tvDistanceLock, TextView tvDistanceUnit,
      TextView tvDistanceUnitLock, TextView tvHeartRate, TextView tvNumberAnim,
      CustomTextView tvOutdoorTotalDistance, CustomTextView tvSpeedLock,
      CustomTextView tvTimeLock, TextView tvTitle) {
    // The subclass passes 0 for _localFieldCount, so ViewDataBinding tracks no observable fields
    // for this screen.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is named for its role rather than after its parameter; for example,
    // tvCaloriesLock becomes caloriesLockText and llBottom becomes bottomLayout.
    this.caloriesLockText = tvCaloriesLock;
    this.bottomLayout = llBottom;
    this.countDownText = tvCountDown;
    this.continueLayout = llContinue;
    this.controlLayout = llControl;
    this.dataCaloriesText = tvDataCalories;
    this.dataSpeedText = tvDataSpeed;
    this.dataTimeText = tvDataTime;
    this.distanceLockText = tvDistanceLock;
    this.outdoorTotalDistanceText = tvOutdoorTotalDistance;
    this.distanceUnitLockText = tvDistanceUnitLock;
    this.distanceUnitText = tvDistanceUnit;
    this.downUpIcon = ivDownUp;
    this.heartRateLayout = llHeartRate;
    this.heartRateText = tvHeartRate;
    // llChooseMapType is stored as mapTypeLayout, so searches by the layout id name will not find
    // this field name.
    this.mapTypeLayout = llChooseMapType;
    this.speedLockText = tvSpeedLock;
    this.timeLockText = tvTimeLock;
    this.lockScreenPad = lockScreenPad;
    this.mapSport = mapSport;
    this.overLayout = llOver;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    // clSportLock becomes sportLockLayout, the ConstraintLayout passed from slot 27.
    this.sportLockLayout = clSportLock;
    this.stopSportButton = btStopSport;
    this.showMapLayout = llShowMapView;
    this.topLayout = llTop;
  }
}
