/*
 * Binds the sport result screen. It holds seven MPAndroidChart charts (count, heart rate, pace,
 * resistance, slope, speed, steps), two map views from different SDKs plus a map container,
 * avatar, device and mode images, share, finish and route-play panels, and many text views for
 * totals, averages and labels. A single bindable SportResultModel is set through
 * setSportResultModel, which subclasses implement. The static inflate and bind methods always use
 * R.layout.activity_result and fall back to DataBindingUtil.getDefaultComponent() when no
 * component is passed.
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

import com.xm.landavio.R;

/** The views of layout activity_result (fields in the order the generated ActivityResultBindingImpl passes them) and its variable. */
public abstract class ActivityResultBinding extends ViewDataBinding {
  /**
   * Six of the charts are LineChart and chartPace is a HorizontalBarChart, so pace data needs bar
   * entries rather than line entries.
   */
  @NonNull
  public final com.github.mikephil.charting.charts.LineChart chartCount;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart chartHeartrate;

  @NonNull
  public final com.github.mikephil.charting.charts.HorizontalBarChart chartPace;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart chartResistance;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart chartSlope;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart chartSpeed;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart chartSteps;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clDeviceTopContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMapView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout5;

  /**
   * gMapResult is a Google Maps SDK MapView, while mapResult further down is an AMap MapView, and
   * both are declared non-null. Each SDK expects the host to forward lifecycle calls such as
   * onCreate, onResume, onPause and onDestroy to its MapView.
   */
  @NonNull
  public final com.google.android.gms.maps.MapView gMapResult;

  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivModeBg;

  @NonNull
  public final android.widget.ImageView ivResultDevice;

  @NonNull
  public final android.widget.ImageView ivShareSportData;

  @NonNull
  public final android.widget.LinearLayout linearLayout12;

  /**
   * There are five chart wrapper layouts, for count, heart rate, resistance, slope and steps.
   * chartPace and chartSpeed have no matching llChart field, so showing or hiding those two goes
   * through the chart fields themselves.
   */
  @NonNull
  public final android.widget.LinearLayout llChartCount;

  @NonNull
  public final android.widget.LinearLayout llChartHeartRate;

  @NonNull
  public final android.widget.LinearLayout llChartResistance;

  @NonNull
  public final android.widget.LinearLayout llChartSlope;

  @NonNull
  public final android.widget.LinearLayout llChartSteps;

  @NonNull
  public final android.widget.LinearLayout llDataContainer;

  @NonNull
  public final android.widget.LinearLayout llDeviceInfo;

  @NonNull
  public final android.widget.LinearLayout llFinish;

  @NonNull
  public final android.widget.LinearLayout llResultShare;

  @NonNull
  public final android.widget.LinearLayout llRoutePlay;

  @NonNull
  public final landavio.xm.landavio.wiget.MapContainer mapContainer;

  @NonNull
  public final com.amap.api.maps.MapView mapResult;

  /**
   * svChart is a ScrollView, which accepts only one direct child.
   */
  @NonNull
  public final android.widget.ScrollView svChart;

  @NonNull
  public final android.widget.TextView tvAvgCount;

  @NonNull
  public final android.widget.TextView tvAvgHeartRate;

  @NonNull
  public final android.widget.TextView tvAvgPace;

  @NonNull
  public final android.widget.TextView tvAvgSpeed;

  /**
   * tvContent5 is a separate field from tvContentLabel5, and each label number from one to six has
   * its own field.
   */
  @NonNull
  public final android.widget.TextView tvContent5;

  @NonNull
  public final android.widget.TextView tvCalories;

  @NonNull
  public final android.widget.TextView tvContentLabel1;

  @NonNull
  public final android.widget.TextView tvContentLabel2;

  @NonNull
  public final android.widget.TextView tvContentLabel3;

  @NonNull
  public final android.widget.TextView tvContentLabel4;

  @NonNull
  public final android.widget.TextView tvContentLabel5;

  @NonNull
  public final android.widget.TextView tvContentLabel6;

  @NonNull
  public final android.widget.TextView tvNickname;

  @NonNull
  public final android.widget.TextView tvRecordDeviceName;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.TextView tvCountDisplay;

  @NonNull
  public final android.widget.TextView tvDistance;

  @NonNull
  public final android.widget.TextView tvResultDevice;

  @NonNull
  public final android.widget.TextView tvHeartRate;

  @NonNull
  public final android.widget.TextView tvResultDistanceLabel;

  @NonNull
  public final android.widget.TextView tvResistance;

  @NonNull
  public final android.widget.TextView tvSlope;

  @NonNull
  public final android.widget.TextView tvResultMode;

  @NonNull
  public final android.widget.TextView tvSpeed;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvResultTime;

  /**
   * This is the only bindable variable. It stays null until a value is stored, and
   * getSportResultModel returns the field as it stands.
   */
  @Bindable
  protected landavio.xm.landavio.model.SportResultModel sportResultModel;

  /**
   * All fifty-six views passed in are stored, each in the field of the same name and in parameter
   * order. Because many parameters share a type, a caller that misorders them gets no compile
   * error, only the wrong views.
   */
  protected ActivityResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.github.mikephil.charting.charts.LineChart chartCount,
      com.github.mikephil.charting.charts.LineChart chartHeartrate,
      com.github.mikephil.charting.charts.HorizontalBarChart chartPace,
      com.github.mikephil.charting.charts.LineChart chartResistance,
      com.github.mikephil.charting.charts.LineChart chartSlope,
      com.github.mikephil.charting.charts.LineChart chartSpeed,
      com.github.mikephil.charting.charts.LineChart chartSteps,
      androidx.constraintlayout.widget.ConstraintLayout clDeviceTopContainer,
      androidx.constraintlayout.widget.ConstraintLayout clMapView,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout5,
      com.google.android.gms.maps.MapView gMapResult,
      de.hdodenhof.circleimageview.CircleImageView ivAvatar,
      android.widget.ImageView ivModeBg,
      android.widget.ImageView ivResultDevice,
      android.widget.ImageView ivShareSportData,
      android.widget.LinearLayout linearLayout12,
      android.widget.LinearLayout llChartCount,
      android.widget.LinearLayout llChartHeartRate,
      android.widget.LinearLayout llChartResistance,
      android.widget.LinearLayout llChartSlope,
      android.widget.LinearLayout llChartSteps,
      android.widget.LinearLayout llDataContainer,
      android.widget.LinearLayout llDeviceInfo,
      android.widget.LinearLayout llFinish,
      android.widget.LinearLayout llResultShare,
      android.widget.LinearLayout llRoutePlay,
      landavio.xm.landavio.wiget.MapContainer mapContainer,
      com.amap.api.maps.MapView mapResult,
      android.widget.ScrollView svChart,
      android.widget.TextView tvAvgCount,
      android.widget.TextView tvAvgHeartRate,
      android.widget.TextView tvAvgPace,
      android.widget.TextView tvAvgSpeed,
      android.widget.TextView tvContent5,
      android.widget.TextView tvCalories,
      android.widget.TextView tvContentLabel1,
      android.widget.TextView tvContentLabel2,
      android.widget.TextView tvContentLabel3,
      android.widget.TextView tvContentLabel4,
      android.widget.TextView tvContentLabel5,
      android.widget.TextView tvContentLabel6,
      android.widget.TextView tvNickname,
      android.widget.TextView tvRecordDeviceName,
      android.widget.TextView tvCount,
      android.widget.TextView tvCountDisplay,
      android.widget.TextView tvDistance,
      android.widget.TextView tvResultDevice,
      android.widget.TextView tvHeartRate,
      android.widget.TextView tvResultDistanceLabel,
      android.widget.TextView tvResistance,
      android.widget.TextView tvSlope,
      android.widget.TextView tvResultMode,
      android.widget.TextView tvSpeed,
      android.widget.TextView tvTime,
      android.widget.TextView tvResultTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartCount = chartCount;
    this.chartHeartrate = chartHeartrate;
    this.chartPace = chartPace;
    this.chartResistance = chartResistance;
    this.chartSlope = chartSlope;
    this.chartSpeed = chartSpeed;
    this.chartSteps = chartSteps;
    this.clDeviceTopContainer = clDeviceTopContainer;
    this.clMapView = clMapView;
    this.rootLayout = rootLayout;
    this.constraintLayout5 = constraintLayout5;
    this.gMapResult = gMapResult;
    this.ivAvatar = ivAvatar;
    this.ivModeBg = ivModeBg;
    this.ivResultDevice = ivResultDevice;
    this.ivShareSportData = ivShareSportData;
    this.linearLayout12 = linearLayout12;
    this.llChartCount = llChartCount;
    this.llChartHeartRate = llChartHeartRate;
    this.llChartResistance = llChartResistance;
    this.llChartSlope = llChartSlope;
    this.llChartSteps = llChartSteps;
    this.llDataContainer = llDataContainer;
    this.llDeviceInfo = llDeviceInfo;
    this.llFinish = llFinish;
    this.llResultShare = llResultShare;
    this.llRoutePlay = llRoutePlay;
    this.mapContainer = mapContainer;
    this.mapResult = mapResult;
    this.svChart = svChart;
    this.tvAvgCount = tvAvgCount;
    this.tvAvgHeartRate = tvAvgHeartRate;
    this.tvAvgPace = tvAvgPace;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvContent5 = tvContent5;
    this.tvCalories = tvCalories;
    this.tvContentLabel1 = tvContentLabel1;
    this.tvContentLabel2 = tvContentLabel2;
    this.tvContentLabel3 = tvContentLabel3;
    this.tvContentLabel4 = tvContentLabel4;
    this.tvContentLabel5 = tvContentLabel5;
    this.tvContentLabel6 = tvContentLabel6;
    this.tvNickname = tvNickname;
    this.tvRecordDeviceName = tvRecordDeviceName;
    this.tvCount = tvCount;
    this.tvCountDisplay = tvCountDisplay;
    this.tvDistance = tvDistance;
    this.tvResultDevice = tvResultDevice;
    this.tvHeartRate = tvHeartRate;
    this.tvResultDistanceLabel = tvResultDistanceLabel;
    this.tvResistance = tvResistance;
    this.tvSlope = tvSlope;
    this.tvResultMode = tvResultMode;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
    this.tvResultTime = tvResultTime;
  }

  /**
   * Abstract here, so each concrete subclass decides how the model is stored and applied.
   */
  public abstract void setSportResultModel(@Nullable landavio.xm.landavio.model.SportResultModel model);

  /**
   * A plain accessor with no side effects, which may return null.
   */
  @Nullable
  public landavio.xm.landavio.model.SportResultModel getSportResultModel() {
    return sportResultModel;
  }

  /**
   * Entry point for inflating into a parent: it supplies DataBindingUtil.getDefaultComponent() and
   * delegates to the deprecated four-argument overload.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates R.layout.activity_result through ViewDataBinding.inflateInternal, and root receives
    // the view only when attachToRoot is true.
    return ViewDataBinding.<ActivityResultBinding>inflateInternal(inflater, R.layout.activity_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form chains to the two-argument overload with the default component,
    // which then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is detached. Its XML
    // layout parameters are not applied until it is added to a container.
    return ViewDataBinding.<ActivityResultBinding>inflateInternal(inflater, R.layout.activity_result, null, false, component);
  }

  /**
   * Wraps an already inflated view rather than creating one, filling in the default component the
   * same way inflate does.
   */
  public static ActivityResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class's ViewDataBinding result to this type, so view should be the
    // root of an activity_result layout.
    return (ActivityResultBinding) bind(component, view, R.layout.activity_result);
  }
}
