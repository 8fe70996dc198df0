/*
 * Holds typed handles to the views of the activity_g_sport_result layout, with one public final
 * field per view that has an id, so callers reach views without findViewById or casts. An instance
 * comes from the static inflate, which inflates the layout and builds the binding, or from bind,
 * which wraps a view tree already inflated from that layout. Both factories pass the default
 * binding component from DataBindingUtil. The class keeps no state beyond these views.
 * ActivityGSportResultBindingImpl finds each view in the tree and passes it to the protected
 * constructor by position, so the parameter order here must match the order that subclass uses.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;

/** The views of layout activity_g_sport_result, which GSportResultActivity and GSportResultRecordActivity share. */
public abstract class ActivityGSportResultBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so only View methods are available without a cast. The same holds
   * for the other View-typed fields such as calorieLayout, deviceLayout and mapPlaceholder. Every
   * field is final and set once in the constructor, so a view swapped into the hierarchy later is
   * not reflected here.
   */
  @NonNull
  public final android.view.View actionLayout;

  @NonNull
  public final android.widget.ImageView avatarImage;

  @NonNull
  public final android.widget.TextView avgPaceText;

  @NonNull
  public final android.widget.TextView avgSpeedText;

  @NonNull
  public final android.widget.TextView avgStepText;

  @NonNull
  public final android.widget.TextView backButton;

  /**
   * The chart fields are MPAndroidChart views. Most are LineChart, but clHeartRate and speedChart
   * are BarChart, so code that fills them must build bar data rather than line data.
   */
  @NonNull
  public final com.github.mikephil.charting.charts.LineChart calorieChart;

  @NonNull
  public final android.view.View calorieLayout;

  @NonNull
  public final android.widget.TextView caloriesText;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart clAltitude;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart clAveragePace;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart clBeforeMaxSlope;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart clCadence;

  /**
   * A BarChart, while heartRateChart further down is a LineChart, so these two fields need
   * different data set types.
   */
  @NonNull
  public final com.github.mikephil.charting.charts.BarChart clHeartRate;

  /**
   * The only ConstraintLayout in the binding. The root view is not one of these fields and is
   * reached through getRoot().
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMain;

  /**
   * Despite its prefix, this is typed as a ScrollView, the same type as scrollView below, so
   * ScrollView methods such as scrollTo work on it directly.
   */
  @NonNull
  public final android.widget.ScrollView clRecordSportReport;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart clResistance;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart clTotalSteps;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.widget.ImageView deviceImage;

  @NonNull
  public final android.view.View deviceLayout;

  @NonNull
  public final android.widget.TextView deviceNameText;

  @NonNull
  public final android.widget.TextView distanceText;

  @NonNull
  public final android.widget.TextView headerText;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart heartRateChart;

  @NonNull
  public final android.view.View heartRateLayout;

  @NonNull
  public final android.widget.TextView heartRateText;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart intensityChart;

  @NonNull
  public final android.widget.TextView intensityLabel;

  @NonNull
  public final android.view.View intensityLayout;

  @NonNull
  public final android.widget.TextView intensityText;

  @NonNull
  public final android.widget.ImageView ivDeviceLogo;

  @NonNull
  public final android.widget.ImageView ivGSportResultReplay;

  @NonNull
  public final android.widget.ImageView ivGSportResultShare;

  @NonNull
  public final android.widget.ImageView ivLoginLogo;

  @NonNull
  public final android.widget.ImageView ivMainDevice;

  @NonNull
  public final android.widget.ImageView ivRecordBackground;

  @NonNull
  public final android.widget.LinearLayout llAverageStep;

  @NonNull
  public final android.widget.LinearLayout llCalorie;

  @NonNull
  public final android.widget.LinearLayout llMaxSlop;

  @NonNull
  public final android.widget.LinearLayout llRecordDetail;

  @NonNull
  public final android.widget.LinearLayout llRecordSpeed;

  @NonNull
  public final android.widget.LinearLayout llResistance;

  @NonNull
  public final android.widget.LinearLayout llTime;

  @NonNull
  public final android.widget.LinearLayout llTotalSteps;

  /**
   * One of two Google Maps MapView fields, the other being mapView. Each needs the host to forward
   * lifecycle calls such as onCreate, onResume, onPause and onDestroy to it, as the Maps SDK
   * requires for MapView.
   */
  @NonNull
  public final com.google.android.gms.maps.MapView mapGSportResult;

  @NonNull
  public final android.view.View mapPlaceholder;

  @NonNull
  public final android.view.View mapSportShareLayout;

  /**
   * The second MapView. A host that shows both must forward lifecycle calls to each one
   * separately, because calls made on one MapView do not reach the other.
   */
  @NonNull
  public final com.google.android.gms.maps.MapView mapView;

  @NonNull
  public final android.widget.ImageView modelImage;

  @NonNull
  public final android.widget.TextView modelNameText;

  @NonNull
  public final android.widget.TextView nicknameText;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart paceChart;

  @NonNull
  public final android.view.View paceLayout;

  @NonNull
  public final android.widget.TextView replayButton;

  @NonNull
  public final android.view.View replayLayout;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart rpmChart;

  @NonNull
  public final android.view.View rpmLayout;

  /**
   * Typed as the project's MapContainer, the same type as svGSportResult, so both fields expose
   * whatever that widget declares.
   */
  @NonNull
  public final com.xm.landavio.widget.MapContainer scrollTitleBar;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.TextView shareButton;

  /**
   * The second BarChart field, so it takes bar entries like clHeartRate.
   */
  @NonNull
  public final com.github.mikephil.charting.charts.BarChart speedChart;

  @NonNull
  public final android.view.View speedLayout;

  @NonNull
  public final android.widget.TextView stepsLabel;

  @NonNull
  public final android.widget.TextView stepsText;

  @NonNull
  public final android.widget.TextView summaryAvgStepText;

  @NonNull
  public final android.widget.TextView summaryHeartRateText;

  @NonNull
  public final android.widget.TextView summarySlopeText;

  @NonNull
  public final android.widget.TextView summarySpeedText;

  /**
   * Shares the MapContainer type with scrollTitleBar.
   */
  @NonNull
  public final com.xm.landavio.widget.MapContainer svGSportResult;

  @NonNull
  public final android.widget.TextView timeText;

  @NonNull
  public final android.widget.TextView titleNameText;

  @NonNull
  public final android.widget.TextView tv3;

  @NonNull
  public final android.widget.TextView tvAveragePace;

  @NonNull
  public final android.widget.TextView tvAverageStep;

  @NonNull
  public final android.widget.TextView tvAverageStep2;

  @NonNull
  public final android.widget.TextView tvAverageStep3;

  @NonNull
  public final android.widget.TextView tvBeforeMaxSlop;

  @NonNull
  public final android.widget.TextView tvCalorie;

  @NonNull
  public final android.widget.TextView tvData;

  @NonNull
  public final android.widget.TextView tvDateTime;

  @NonNull
  public final android.widget.TextView tvDeviceName;

  @NonNull
  public final android.widget.TextView tvDistance;

  @NonNull
  public final android.widget.TextView tvDistanceLatest;

  @NonNull
  public final android.widget.TextView tvGSportResultSave;

  @NonNull
  public final android.widget.TextView tvHeartRate;

  @NonNull
  public final android.widget.TextView tvHeartRate3;

  @NonNull
  public final android.widget.TextView tvMaxSlop;

  @NonNull
  public final android.widget.TextView tvMaxSlopTitle;

  @NonNull
  public final android.widget.TextView tvMnit;

  @NonNull
  public final android.widget.TextView tvModelName;

  @NonNull
  public final android.widget.TextView tvSteps;

  @NonNull
  public final android.widget.TextView tvStepsTitle;

  @NonNull
  public final android.widget.TextView tvSuitableModelName;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTimeLatest;

  @NonNull
  public final android.widget.TextView unitText;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart wattChart;

  @NonNull
  public final android.view.View wattLayout;

  /**
   * Takes the component, root and observable field count needed by ViewDataBinding, then one view
   * per field in the order the fields are declared. The subclass supplies these views from the
   * slot array that mapBindings fills. If two arguments of the same type were swapped, each field
   * would silently hold the other's view. If types differ, the subclass's cast throws before this
   * constructor runs.
   */
  protected ActivityGSportResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View actionLayout,
      android.widget.ImageView avatarImage,
      android.widget.TextView avgPaceText,
      android.widget.TextView avgSpeedText,
      android.widget.TextView avgStepText,
      android.widget.TextView backButton,
      com.github.mikephil.charting.charts.LineChart calorieChart,
      android.view.View calorieLayout,
      android.widget.TextView caloriesText,
      com.github.mikephil.charting.charts.LineChart clAltitude,
      com.github.mikephil.charting.charts.LineChart clAveragePace,
      com.github.mikephil.charting.charts.LineChart clBeforeMaxSlope,
      com.github.mikephil.charting.charts.LineChart clCadence,
      com.github.mikephil.charting.charts.BarChart clHeartRate,
      androidx.constraintlayout.widget.ConstraintLayout clMain,
      android.widget.ScrollView clRecordSportReport,
      com.github.mikephil.charting.charts.LineChart clResistance,
      com.github.mikephil.charting.charts.LineChart clTotalSteps,
      android.widget.TextView dateText,
      android.widget.ImageView deviceImage,
      android.view.View deviceLayout,
      android.widget.TextView deviceNameText,
      android.widget.TextView distanceText,
      android.widget.TextView headerText,
      com.github.mikephil.charting.charts.LineChart heartRateChart,
      android.view.View heartRateLayout,
      android.widget.TextView heartRateText,
      com.github.mikephil.charting.charts.LineChart intensityChart,
      android.widget.TextView intensityLabel,
      android.view.View intensityLayout,
      android.widget.TextView intensityText,
      android.widget.ImageView ivDeviceLogo,
      android.widget.ImageView ivGSportResultReplay,
      android.widget.ImageView ivGSportResultShare,
      android.widget.ImageView ivLoginLogo,
      android.widget.ImageView ivMainDevice,
      android.widget.ImageView ivRecordBackground,
      android.widget.LinearLayout llAverageStep,
      android.widget.LinearLayout llCalorie,
      android.widget.LinearLayout llMaxSlop,
      android.widget.LinearLayout llRecordDetail,
      android.widget.LinearLayout llRecordSpeed,
      android.widget.LinearLayout llResistance,
      android.widget.LinearLayout llTime,
      android.widget.LinearLayout llTotalSteps,
      com.google.android.gms.maps.MapView mapGSportResult,
      android.view.View mapPlaceholder,
      android.view.View mapSportShareLayout,
      com.google.android.gms.maps.MapView mapView,
      android.widget.ImageView modelImage,
      android.widget.TextView modelNameText,
      android.widget.TextView nicknameText,
      com.github.mikephil.charting.charts.LineChart paceChart,
      android.view.View paceLayout,
      android.widget.TextView replayButton,
      android.view.View replayLayout,
      com.github.mikephil.charting.charts.LineChart rpmChart,
      android.view.View rpmLayout,
      com.xm.landavio.widget.MapContainer scrollTitleBar,
      android.widget.ScrollView scrollView,
      android.widget.TextView shareButton,
      com.github.mikephil.charting.charts.BarChart speedChart,
      android.view.View speedLayout,
      android.widget.TextView stepsLabel,
      android.widget.TextView stepsText,
      android.widget.TextView summaryAvgStepText,
      android.widget.TextView summaryHeartRateText,
      android.widget.TextView summarySlopeText,
      android.widget.TextView summarySpeedText,
      com.xm.landavio.widget.MapContainer svGSportResult,
      android.widget.TextView timeText,
      android.widget.TextView titleNameText,
      android.widget.TextView tv3,
      android.widget.TextView tvAveragePace,
      android.widget.TextView tvAverageStep,
      android.widget.TextView tvAverageStep2,
      android.widget.TextView tvAverageStep3,
      android.widget.TextView tvBeforeMaxSlop,
      android.widget.TextView tvCalorie,
      android.widget.TextView tvData,
      android.widget.TextView tvDateTime,
      android.widget.TextView tvDeviceName,
      android.widget.TextView tvDistance,
      android.widget.TextView tvDistanceLatest,
      android.widget.TextView tvGSportResultSave,
      android.widget.TextView tvHeartRate,
      android.widget.TextView tvHeartRate3,
      android.widget.TextView tvMaxSlop,
      android.widget.TextView tvMaxSlopTitle,
      android.widget.TextView tvMnit,
      android.widget.TextView tvModelName,
      android.widget.TextView tvSteps,
      android.widget.TextView tvStepsTitle,
      android.widget.TextView tvSuitableModelName,
      android.widget.TextView tvTime,
      android.widget.TextView tvTimeLatest,
      android.widget.TextView unitText,
      com.github.mikephil.charting.charts.LineChart wattChart,
      android.view.View wattLayout) {
    // Must run first, as Java requires. ViewDataBinding stores the root and component and reserves
    // one listener slot for each local field. The count passed in is zero, so no slots are
    // reserved.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the reference it is given, so the field points at the exact view
    // inside the inflated tree. A null argument is stored as is, because @NonNull is a lint hint
    // and is not checked at run time.
    this.actionLayout = actionLayout;
    this.avatarImage = avatarImage;
    this.avgPaceText = avgPaceText;
    this.avgSpeedText = avgSpeedText;
    this.avgStepText = avgStepText;
    this.backButton = backButton;
    this.calorieChart = calorieChart;
    this.calorieLayout = calorieLayout;
    this.caloriesText = caloriesText;
    this.clAltitude = clAltitude;
    this.clAveragePace = clAveragePace;
    this.clBeforeMaxSlope = clBeforeMaxSlope;
    this.clCadence = clCadence;
    this.clHeartRate = clHeartRate;
    this.clMain = clMain;
    this.clRecordSportReport = clRecordSportReport;
    this.clResistance = clResistance;
    this.clTotalSteps = clTotalSteps;
    this.dateText = dateText;
    this.deviceImage = deviceImage;
    this.deviceLayout = deviceLayout;
    this.deviceNameText = deviceNameText;
    this.distanceText = distanceText;
    this.headerText = headerText;
    this.heartRateChart = heartRateChart;
    this.heartRateLayout = heartRateLayout;
    this.heartRateText = heartRateText;
    this.intensityChart = intensityChart;
    this.intensityLabel = intensityLabel;
    this.intensityLayout = intensityLayout;
    this.intensityText = intensityText;
    this.ivDeviceLogo = ivDeviceLogo;
    this.ivGSportResultReplay = ivGSportResultReplay;
    this.ivGSportResultShare = ivGSportResultShare;
    this.ivLoginLogo = ivLoginLogo;
    this.ivMainDevice = ivMainDevice;
    this.ivRecordBackground = ivRecordBackground;
    this.llAverageStep = llAverageStep;
    this.llCalorie = llCalorie;
    this.llMaxSlop = llMaxSlop;
    this.llRecordDetail = llRecordDetail;
    this.llRecordSpeed = llRecordSpeed;
    this.llResistance = llResistance;
    this.llTime = llTime;
    this.llTotalSteps = llTotalSteps;
    this.mapGSportResult = mapGSportResult;
    this.mapPlaceholder = mapPlaceholder;
    this.mapSportShareLayout = mapSportShareLayout;
    this.mapView = mapView;
    this.modelImage = modelImage;
    this.modelNameText = modelNameText;
    this.nicknameText = nicknameText;
    this.paceChart = paceChart;
    this.paceLayout = paceLayout;
    this.replayButton = replayButton;
    this.replayLayout = replayLayout;
    this.rpmChart = rpmChart;
    this.rpmLayout = rpmLayout;
    this.scrollTitleBar = scrollTitleBar;
    this.scrollView = scrollView;
    this.shareButton = shareButton;
    this.speedChart = speedChart;
    this.speedLayout = speedLayout;
    this.stepsLabel = stepsLabel;
    this.stepsText = stepsText;
    this.summaryAvgStepText = summaryAvgStepText;
    this.summaryHeartRateText = summaryHeartRateText;
    this.summarySlopeText = summarySlopeText;
    this.summarySpeedText = summarySpeedText;
    this.svGSportResult = svGSportResult;
    this.timeText = timeText;
    this.titleNameText = titleNameText;
    this.tv3 = tv3;
    this.tvAveragePace = tvAveragePace;
    this.tvAverageStep = tvAverageStep;
    this.tvAverageStep2 = tvAverageStep2;
    this.tvAverageStep3 = tvAverageStep3;
    this.tvBeforeMaxSlop = tvBeforeMaxSlop;
    this.tvCalorie = tvCalorie;
    this.tvData = tvData;
    this.tvDateTime = tvDateTime;
    this.tvDeviceName = tvDeviceName;
    this.tvDistance = tvDistance;
    this.tvDistanceLatest = tvDistanceLatest;
    this.tvGSportResultSave = tvGSportResultSave;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRate3 = tvHeartRate3;
    this.tvMaxSlop = tvMaxSlop;
    this.tvMaxSlopTitle = tvMaxSlopTitle;
    this.tvMnit = tvMnit;
    this.tvModelName = tvModelName;
    this.tvSteps = tvSteps;
    this.tvStepsTitle = tvStepsTitle;
    this.tvSuitableModelName = tvSuitableModelName;
    this.tvTime = tvTime;
    this.tvTimeLatest = tvTimeLatest;
    this.unitText = unitText;
    this.wattChart = wattChart;
    this.wattLayout = wattLayout;
  }

  /**
   * Inflates the layout through ViewDataBinding.inflateInternal with the default component. With
   * attachToRoot false, a non-null root only supplies layout params for the new view. With
   * attachToRoot true, the new view is added to root, following the standard LayoutInflater
   * contract.
   */
  @NonNull
  public static ActivityGSportResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The type argument only fixes the static return type. The object returned is whatever binding
    // the library resolves for R.layout.activity_g_sport_result.
    return ViewDataBinding.<ActivityGSportResultBinding>inflateInternal(inflater, R.layout.activity_g_sport_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view tree that was already inflated from this layout, for example by setContentView.
   * The layout id is passed so the library can choose the binding that matches that layout.
   */
  @NonNull
  public static ActivityGSportResultBinding bind(@NonNull View view) {
    // The cast is needed because the inherited static bind returns ViewDataBinding. If the library
    // returns a binding of another class for the view, the cast fails with ClassCastException.
    return (ActivityGSportResultBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_g_sport_result);
  }
}
