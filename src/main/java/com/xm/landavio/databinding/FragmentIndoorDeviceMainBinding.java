/*
 * Gives Java code typed access to the indoor device screen's views and one bindable
 * IndoorSportDataModel. An instance comes from an inflate overload, which builds a new view tree,
 * or from bind, which wraps a tree that already exists; either way the constructor stores each
 * view it is passed in the field of the same name. The model goes in through setModel, left
 * abstract for subclasses, and comes back out through getModel, which only reads mModel. Each
 * overload without a component argument forwards to its deprecated counterpart with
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

/** The views of layout fragment_indoor_device_main (fields in the order the generated FragmentIndoorDeviceMainBindingImpl passes them) and its variable. */
public abstract class FragmentIndoorDeviceMainBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clWaveContain;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView cyBottom;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView cyControl;

  @NonNull
  public final android.widget.LinearLayout frgBackground;

  /**
   * This is the Google Maps MapView, and mapViewFg is the AMap one; both are held at once. Each
   * SDK's MapView draws only when the host forwards its lifecycle calls (create, resume, pause,
   * destroy) to it.
   */
  @NonNull
  public final com.google.android.gms.maps.MapView googleMapViewFg;

  @NonNull
  public final android.widget.ImageView ivHeart;

  /**
   * lcResistance and lcSlope are MPAndroidChart LineCharts; the binding never gives them data, so
   * filling and refreshing them is left to the code holding the binding.
   */
  @NonNull
  public final com.github.mikephil.charting.charts.LineChart lcResistance;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart lcSlope;

  @NonNull
  public final android.widget.LinearLayout linearLayout28;

  @NonNull
  public final android.widget.LinearLayout llSportStart;

  @NonNull
  public final android.widget.LinearLayout llSportPlay;

  @NonNull
  public final android.widget.LinearLayout llSportStop;

  @NonNull
  public final android.widget.LinearLayout llTargetDistance;

  @NonNull
  public final android.widget.LinearLayout llVideoSportData;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieAnimationView;

  /**
   * mapClose and mapLevel are Material FloatingActionButtons, whose show() and hide() animate
   * visibility changes, which setVisibility does not.
   */
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton mapClose;

  @NonNull
  public final android.widget.LinearLayout mapContainer;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton mapLevel;

  @NonNull
  public final android.widget.LinearLayout mapViewBg;

  @NonNull
  public final com.amap.api.maps.MapView mapViewFg;

  @NonNull
  public final android.widget.ProgressBar pbTargetProgress;

  /**
   * ArcProgress comes from package landavio.xm.landavio.wiget, not com.xm.landavio.widget where
   * WaveView lives; imports must use these exact spellings.
   */
  @NonNull
  public final landavio.xm.landavio.wiget.ArcProgress progressSpeed;

  @NonNull
  public final android.widget.TextView tvHeartRate;

  @NonNull
  public final android.widget.TextView tvSportTitle;

  @NonNull
  public final android.widget.TextView tvTargetDistance;

  @NonNull
  public final android.widget.TextView tvTargetTitle;

  @NonNull
  public final com.xm.landavio.widget.WaveView wvHeartRate;

  /**
   * Null until an implementation of setModel stores a model here; getModel returns the stored
   * reference as is.
   */
  @Bindable
  protected landavio.xm.landavio.model.IndoorSportDataModel mModel;

  /**
   * Each argument is assigned by name to the field of the same name, so a caller passing two views
   * of the same type in the wrong order (for example cyBottom and cyControl, both RecyclerViews)
   * compiles and silently swaps them.
   */
  protected FragmentIndoorDeviceMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clWaveContain,
      androidx.recyclerview.widget.RecyclerView cyBottom,
      androidx.recyclerview.widget.RecyclerView cyControl,
      android.widget.LinearLayout frgBackground,
      com.google.android.gms.maps.MapView googleMapViewFg,
      android.widget.ImageView ivHeart,
      com.github.mikephil.charting.charts.LineChart lcResistance,
      com.github.mikephil.charting.charts.LineChart lcSlope,
      android.widget.LinearLayout linearLayout28,
      android.widget.LinearLayout llSportStart,
      android.widget.LinearLayout llSportPlay,
      android.widget.LinearLayout llSportStop,
      android.widget.LinearLayout llTargetDistance,
      android.widget.LinearLayout llVideoSportData,
      com.airbnb.lottie.LottieAnimationView lottieAnimationView,
      com.google.android.material.floatingactionbutton.FloatingActionButton mapClose,
      android.widget.LinearLayout mapContainer,
      com.google.android.material.floatingactionbutton.FloatingActionButton mapLevel,
      android.widget.LinearLayout mapViewBg,
      com.amap.api.maps.MapView mapViewFg,
      android.widget.ProgressBar pbTargetProgress,
      landavio.xm.landavio.wiget.ArcProgress progressSpeed,
      android.widget.TextView tvHeartRate,
      android.widget.TextView tvSportTitle,
      android.widget.TextView tvTargetDistance,
      android.widget.TextView tvTargetTitle,
      com.xm.landavio.widget.WaveView wvHeartRate) {
    // _localFieldCount tells the superclass how many observable fields it must track for
    // change-driven rebinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.clWaveContain = clWaveContain;
    this.cyBottom = cyBottom;
    this.cyControl = cyControl;
    this.frgBackground = frgBackground;
    this.googleMapViewFg = googleMapViewFg;
    this.ivHeart = ivHeart;
    this.lcResistance = lcResistance;
    this.lcSlope = lcSlope;
    this.linearLayout28 = linearLayout28;
    this.llSportStart = llSportStart;
    this.llSportPlay = llSportPlay;
    this.llSportStop = llSportStop;
    this.llTargetDistance = llTargetDistance;
    this.llVideoSportData = llVideoSportData;
    this.lottieAnimationView = lottieAnimationView;
    this.mapClose = mapClose;
    this.mapContainer = mapContainer;
    this.mapLevel = mapLevel;
    this.mapViewBg = mapViewBg;
    this.mapViewFg = mapViewFg;
    this.pbTargetProgress = pbTargetProgress;
    this.progressSpeed = progressSpeed;
    this.tvHeartRate = tvHeartRate;
    this.tvSportTitle = tvSportTitle;
    this.tvTargetDistance = tvTargetDistance;
    this.tvTargetTitle = tvTargetTitle;
    this.wvHeartRate = wvHeartRate;
  }

  /**
   * Abstract here, so the model this binding uses depends on how a subclass stores the argument;
   * getModel sees it only once the subclass writes mModel.
   */
  public abstract void setModel(@Nullable landavio.xm.landavio.model.IndoorSportDataModel model);

  @Nullable
  public landavio.xm.landavio.model.IndoorSportDataModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentIndoorDeviceMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only provides layout params; with true,
    // the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndoorDeviceMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type without a cast; a
    // null component means no custom DataBindingComponent is used.
    return ViewDataBinding.<FragmentIndoorDeviceMainBinding>inflateInternal(inflater, R.layout.fragment_indoor_device_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIndoorDeviceMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndoorDeviceMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentIndoorDeviceMainBinding>inflateInternal(inflater, R.layout.fragment_indoor_device_main, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_indoor_device_main instead of creating a
   * new tree.
   */
  public static FragmentIndoorDeviceMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIndoorDeviceMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed explicitly, so the library builds the binding for this layout, and
    // the cast narrows its ViewDataBinding result.
    return (FragmentIndoorDeviceMainBinding) bind(component, view, R.layout.fragment_indoor_device_main);
  }
}
