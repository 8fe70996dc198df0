/*
 * Gives Java code typed access to the indoor sport screen's views and one bindable
 * IndoorSportDataModel. The text views fall into three parallel sets by name prefix (tvBicycle,
 * tvTreadmill, tvDetail), alongside heart-rate views, a scroll view and LinearLayouts named
 * llContinue, llPause and llOver. An instance comes from inflate, which builds a new tree, or from
 * bind, which wraps an existing one; the constructor then stores each view it is passed in the
 * field of the same name. setModel is abstract for subclasses and getModel only reads mModel.
 * Overloads without a component forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent().
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;

/** The views of layout fragment_indoor_sport (fields in the order the generated FragmentIndoorSportBindingImpl passes them) and its variable. */
public abstract class FragmentIndoorSportBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHeartRate;

  @NonNull
  public final android.widget.ImageView ivHeart;

  /**
   * view14 is an ImageView, and view23, view26 and view12 are LinearLayouts; their names give no
   * hint of type, so check the declaration before casting or reusing them.
   */
  @NonNull
  public final android.widget.ImageView view14;

  @NonNull
  public final android.widget.LinearLayout linearLayout22;

  @NonNull
  public final android.widget.LinearLayout llBicyclerSportData;

  @NonNull
  public final android.widget.LinearLayout llContinue;

  @NonNull
  public final android.widget.LinearLayout llPause;

  /**
   * llDetailSportData and llSportView are ConstraintLayouts despite the ll prefix, so
   * LinearLayout-only calls such as setOrientation are not available on them.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout llDetailSportData;

  @NonNull
  public final android.widget.LinearLayout llOver;

  @NonNull
  public final android.widget.LinearLayout view23;

  @NonNull
  public final android.widget.LinearLayout view26;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout llSportView;

  @NonNull
  public final android.widget.LinearLayout view12;

  @NonNull
  public final android.widget.LinearLayout llTreadmillSportData;

  /**
   * As a ScrollView it accepts only one direct child, so any views added at runtime must go into
   * that child.
   */
  @NonNull
  public final android.widget.ScrollView svOverview;

  @NonNull
  public final android.widget.TextView textView11;

  /**
   * The bicycle set has ten value views: Calories, Count, Distance, Frequency, Heart, Pace,
   * Resistance, Speed, Time and Watt.
   */
  @NonNull
  public final android.widget.TextView tvBicycleCalories;

  @NonNull
  public final android.widget.TextView tvBicycleCount;

  @NonNull
  public final android.widget.TextView tvBicycleDistance;

  @NonNull
  public final android.widget.TextView tvBicycleFrequency;

  @NonNull
  public final android.widget.TextView tvBicycleHeart;

  @NonNull
  public final android.widget.TextView tvBicyclePace;

  @NonNull
  public final android.widget.TextView tvBicycleResistance;

  @NonNull
  public final android.widget.TextView tvBicycleSpeed;

  @NonNull
  public final android.widget.TextView tvBicycleTime;

  /**
   * tvIndoorSportLabel sits between tvBicycleTime and tvBicycleWatt in both the field list and the
   * constructor; because matching is by name, it must keep that place when the parameter list is
   * edited.
   */
  @NonNull
  public final android.widget.TextView tvIndoorSportLabel;

  @NonNull
  public final android.widget.TextView tvBicycleWatt;

  /**
   * The detail set holds only Calories, Count, Slope, Speed and Time; Slope appears in no other
   * set, and Distance, Heart and Watt have no detail view.
   */
  @NonNull
  public final android.widget.TextView tvDetailCalories;

  @NonNull
  public final android.widget.TextView tvDetailCount;

  @NonNull
  public final android.widget.TextView tvDetailSlope;

  @NonNull
  public final android.widget.TextView tvDetailSpeed;

  @NonNull
  public final android.widget.TextView tvDetailTime;

  /**
   * The treadmill set mirrors the bicycle set without Pace and Resistance, so code writing bicycle
   * values into treadmill fields must skip those two.
   */
  @NonNull
  public final android.widget.TextView tvTreadmillCalories;

  @NonNull
  public final android.widget.TextView tvTreadmillCount;

  @NonNull
  public final android.widget.TextView tvTreadmillDistance;

  @NonNull
  public final android.widget.TextView tvTreadmillFrequency;

  @NonNull
  public final android.widget.TextView tvTreadmillHeart;

  @NonNull
  public final android.widget.TextView tvTreadmillSpeed;

  @NonNull
  public final android.widget.TextView tvTreadmillTime;

  @NonNull
  public final android.widget.TextView tvTreadmillWatt;

  /**
   * The same WaveView type as FragmentIndoorDeviceMainBinding.wvHeartRate; since both bindings
   * take an IndoorSportDataModel in setModel, one model instance can be given to both.
   */
  @NonNull
  public final com.xm.landavio.widget.WaveView wvHeartRate;

  /**
   * Null until an implementation of setModel stores a model; getModel returns this reference
   * without copying it.
   */
  @Bindable
  protected landavio.xm.landavio.model.IndoorSportDataModel mModel;

  /**
   * Every argument is stored by name, so a caller passing two TextViews in swapped order (for
   * example tvBicycleSpeed and tvBicycleTime) compiles and silently puts values in the wrong
   * views.
   */
  protected FragmentIndoorSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clHeartRate,
      android.widget.ImageView ivHeart,
      android.widget.ImageView view14,
      android.widget.LinearLayout linearLayout22,
      android.widget.LinearLayout llBicyclerSportData,
      android.widget.LinearLayout llContinue,
      android.widget.LinearLayout llPause,
      androidx.constraintlayout.widget.ConstraintLayout llDetailSportData,
      android.widget.LinearLayout llOver,
      android.widget.LinearLayout view23,
      android.widget.LinearLayout view26,
      androidx.constraintlayout.widget.ConstraintLayout llSportView,
      android.widget.LinearLayout view12,
      android.widget.LinearLayout llTreadmillSportData,
      android.widget.ScrollView svOverview,
      android.widget.TextView textView11,
      android.widget.TextView tvBicycleCalories,
      android.widget.TextView tvBicycleCount,
      android.widget.TextView tvBicycleDistance,
      android.widget.TextView tvBicycleFrequency,
      android.widget.TextView tvBicycleHeart,
      android.widget.TextView tvBicyclePace,
      android.widget.TextView tvBicycleResistance,
      android.widget.TextView tvBicycleSpeed,
      android.widget.TextView tvBicycleTime,
      android.widget.TextView tvIndoorSportLabel,
      android.widget.TextView tvBicycleWatt,
      android.widget.TextView tvDetailCalories,
      android.widget.TextView tvDetailCount,
      android.widget.TextView tvDetailSlope,
      android.widget.TextView tvDetailSpeed,
      android.widget.TextView tvDetailTime,
      android.widget.TextView tvTreadmillCalories,
      android.widget.TextView tvTreadmillCount,
      android.widget.TextView tvTreadmillDistance,
      android.widget.TextView tvTreadmillFrequency,
      android.widget.TextView tvTreadmillHeart,
      android.widget.TextView tvTreadmillSpeed,
      android.widget.TextView tvTreadmillTime,
      android.widget.TextView tvTreadmillWatt,
      com.xm.landavio.widget.WaveView wvHeartRate) {
    // The superclass uses _localFieldCount to size its tracking of observable fields whose changes
    // trigger rebinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeartRate = clHeartRate;
    this.ivHeart = ivHeart;
    this.view14 = view14;
    this.linearLayout22 = linearLayout22;
    this.llBicyclerSportData = llBicyclerSportData;
    this.llContinue = llContinue;
    this.llPause = llPause;
    this.llDetailSportData = llDetailSportData;
    this.llOver = llOver;
    this.view23 = view23;
    this.view26 = view26;
    this.llSportView = llSportView;
    this.view12 = view12;
    this.llTreadmillSportData = llTreadmillSportData;
    this.svOverview = svOverview;
    this.textView11 = textView11;
    this.tvBicycleCalories = tvBicycleCalories;
    this.tvBicycleCount = tvBicycleCount;
    this.tvBicycleDistance = tvBicycleDistance;
    this.tvBicycleFrequency = tvBicycleFrequency;
    this.tvBicycleHeart = tvBicycleHeart;
    this.tvBicyclePace = tvBicyclePace;
    this.tvBicycleResistance = tvBicycleResistance;
    this.tvBicycleSpeed = tvBicycleSpeed;
    this.tvBicycleTime = tvBicycleTime;
    this.tvIndoorSportLabel = tvIndoorSportLabel;
    this.tvBicycleWatt = tvBicycleWatt;
    this.tvDetailCalories = tvDetailCalories;
    this.tvDetailCount = tvDetailCount;
    this.tvDetailSlope = tvDetailSlope;
    this.tvDetailSpeed = tvDetailSpeed;
    this.tvDetailTime = tvDetailTime;
    this.tvTreadmillCalories = tvTreadmillCalories;
    this.tvTreadmillCount = tvTreadmillCount;
    this.tvTreadmillDistance = tvTreadmillDistance;
    this.tvTreadmillFrequency = tvTreadmillFrequency;
    this.tvTreadmillHeart = tvTreadmillHeart;
    this.tvTreadmillSpeed = tvTreadmillSpeed;
    this.tvTreadmillTime = tvTreadmillTime;
    this.tvTreadmillWatt = tvTreadmillWatt;
    this.wvHeartRate = wvHeartRate;
  }

  /**
   * Left to subclasses; what happens to the previous model and when the views refresh depends on
   * that implementation.
   */
  public abstract void setModel(@Nullable landavio.xm.landavio.model.IndoorSportDataModel model);

  @Nullable
  public landavio.xm.landavio.model.IndoorSportDataModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentIndoorSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only supplies layout params; true also adds the new
    // tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndoorSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A null component means no custom DataBindingComponent; the explicit type argument removes
    // the need for a cast.
    return ViewDataBinding.<FragmentIndoorSportBinding>inflateInternal(inflater, R.layout.fragment_indoor_sport, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIndoorSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndoorSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add getRoot() to its
    // container.
    return ViewDataBinding.<FragmentIndoorSportBinding>inflateInternal(inflater, R.layout.fragment_indoor_sport, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_indoor_sport rather than creating a new tree.
   */
  public static FragmentIndoorSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIndoorSportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast narrows
    // the ViewDataBinding it returns.
    return (FragmentIndoorSportBinding) bind(component, view, R.layout.fragment_indoor_sport);
  }
}
