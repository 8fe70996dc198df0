/*
 * Gives the outdoor sport screen's binding type. It gathers the map, two expandable panels, a
 * lock-screen view and its overlay, three GPS signal containers, and two sets of readouts (full
 * and mini) into public final fields. The time readouts are Chronometers, which tick on their own
 * once started. Distance, speed, calories and heart rate are plain TextViews that show whatever
 * text is set on them. It declares no bindable variables, and the constructor only copies the
 * views it is given.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.xm.landavio.widget.LockScreenView;
import com.xm.landavio.widget.UMExpandLayout;

public abstract class ActivityGOutdoorSportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnFinish;

  @NonNull
  public final LinearLayout llMiniPanel;

  @NonNull
  public final ConstraintLayout viewLockScreen;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final ImageView ivMinimize;

  /**
   * UMExpandLayout is this app's own widget; the top panel uses the same type.
   */
  @NonNull
  public final UMExpandLayout bottomPanel;

  @NonNull
  public final LinearLayout llToggle;

  @NonNull
  public final LinearLayout llHeartRate;

  @NonNull
  public final LinearLayout llFullPanel;

  @NonNull
  public final UMExpandLayout topPanel;

  @NonNull
  public final LockScreenView lockScreenView;

  /**
   * A Google Maps MapView draws its map only when the hosting screen forwards its lifecycle calls
   * to it, such as onCreate and onResume.
   */
  @NonNull
  public final MapView mapView;

  /**
   * The GPS signal level is shown through three separate containers, each held in its own field
   * rather than in a list.
   */
  @NonNull
  public final LinearLayout gpsSignal1;

  @NonNull
  public final LinearLayout gpsSignal2;

  @NonNull
  public final LinearLayout gpsSignal3;

  @NonNull
  public final TextView tvMiniCalories;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Chronometer is a TextView subclass that counts up from its base time after start() is called;
   * the mini time field is the same type.
   */
  @NonNull
  public final Chronometer tvTime;

  @NonNull
  public final TextView tvMiniDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvMiniDistanceUnit;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvMiniSpeed;

  @NonNull
  public final Chronometer tvMiniTime;

  /**
   * The argument list is long and positional, with many TextViews side by side. Callers must match
   * this exact order, or the fields will hold the wrong views without any compile error.
   */
  protected ActivityGOutdoorSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnFinish, LinearLayout llMiniPanel, ConstraintLayout clParent,
      ConstraintLayout viewLockScreen, ImageView ivToggle, ImageView ivMinimize,
      LinearLayout linearLayout13, LinearLayout linearLayout42, UMExpandLayout bottomPanel,
      LinearLayout llToggle, LinearLayout llContinue, LinearLayout llControl, LinearLayout llGps,
      LinearLayout llHeartRate, LinearLayout llOutdoorSportData, LinearLayout llOver,
      LinearLayout llFullPanel, UMExpandLayout topPanel, LockScreenView lockScreenView,
      MapView mapView, LinearLayout gpsSignal1, LinearLayout gpsSignal2, LinearLayout gpsSignal3,
      TextView tvMiniCalories, TextView tvCountdown, TextView tvCalories, TextView tvSpeed,
      TextView tvDataTest, Chronometer tvTime, TextView tvMiniDistance, TextView tvDistanceUnit,
      TextView tvMiniDistanceUnit, TextView tvHeartRate, TextView tvNumberAnim, TextView tvDistance,
      TextView tvMiniSpeed, Chronometer tvMiniTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.llMiniPanel = llMiniPanel;
    this.viewLockScreen = viewLockScreen;
    this.ivToggle = ivToggle;
    this.ivMinimize = ivMinimize;
    this.bottomPanel = bottomPanel;
    this.llToggle = llToggle;
    this.llHeartRate = llHeartRate;
    this.llFullPanel = llFullPanel;
    this.topPanel = topPanel;
    this.lockScreenView = lockScreenView;
    this.mapView = mapView;
    this.gpsSignal1 = gpsSignal1;
    this.gpsSignal2 = gpsSignal2;
    this.gpsSignal3 = gpsSignal3;
    this.tvMiniCalories = tvMiniCalories;
    this.tvCountdown = tvCountdown;
    this.tvCalories = tvCalories;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
    this.tvMiniDistance = tvMiniDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvMiniDistanceUnit = tvMiniDistanceUnit;
    this.tvHeartRate = tvHeartRate;
    this.tvDistance = tvDistance;
    this.tvMiniSpeed = tvMiniSpeed;
    this.tvMiniTime = tvMiniTime;
  }
}
