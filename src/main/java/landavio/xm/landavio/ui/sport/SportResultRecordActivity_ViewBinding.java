/*
 * Connects the workout result screen to its layout in one constructor pass: each required id under
 * source is found, checked against the field's type and stored on the activity, from text fields
 * and a scroll container to the MPAndroidChart line and bar charts and the map holder. Four views
 * also get debounced click listeners that all call target.onClick, and their View references are
 * kept here only so unbind can remove those listeners. unbind then nulls the same activity fields
 * and drops target, and a second unbind throws.
 */
package landavio.xm.landavio.ui.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import de.hdodenhof.circleimageview.CircleImageView;
import landavio.xm.landavio.wiget.MapContainer;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

/** Binds the views of SportResultRecordActivity's layout (activity_result) to its fields; finish, share, route play and result share send clicks to target.onClick. */
public class SportResultRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how a repeated unbind is
   * detected.
   */
  public SportResultRecordActivity target;

  /**
   * unbind removes listeners through these after the activity's matching fields are already null,
   * so they are held apart from the activity.
   */
  public View llFinishView;

  public View ivShareSportDataView;

  public View llRoutePlayView;

  public View llResultShareView;

  /**
   * Runs on the UI thread with source as the root to search. A missing id or a view of another
   * type throws before the later fields are filled, leaving the activity partly bound.
   */
  @UiThread
  public SportResultRecordActivity_ViewBinding(final SportResultRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView, rather than the one-step lookup, keeps the untyped View in
    // hand for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.iv_share_sport_data, "field 'ivShareSportData' and method 'onClick'");
    target.ivShareSportData = Utils.castView(view, R.id.iv_share_sport_data, "field 'ivShareSportData'", ImageView.class);
    ivShareSportDataView = view;
    // The debounced listener ignores a tap that arrives while an earlier one is still pending, so
    // a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The four clickable views share this one handler, so onClick must tell them apart by the
        // view it receives.
        target.onClick(p0);
      }
    });
    // Finds and casts in one step; the quoted text only labels the field in the exception thrown
    // if the id is missing or the view has another type.
    target.ivResultDevice = Utils.findRequiredViewAsType(source, R.id.iv_result_device, "field 'ivResultDevice'", ImageView.class);
    target.ivModeBg = Utils.findRequiredViewAsType(source, R.id.iv_mode_bg, "field 'ivModeBg'", ImageView.class);
    // The layout must declare a CircleImageView at this id, not a plain ImageView, or the type
    // check throws.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvResultTime = Utils.findRequiredViewAsType(source, R.id.tv_result_time, "field 'tvResultTime'", TextView.class);
    target.tvResultMode = Utils.findRequiredViewAsType(source, R.id.tv_result_mode, "field 'tvResultMode'", TextView.class);
    target.tvResultDevice = Utils.findRequiredViewAsType(source, R.id.tv_result_device, "field 'tvResultDevice'", TextView.class);
    target.tvResultDistance = Utils.findRequiredViewAsType(source, R.id.tv_result_distance, "field 'tvResultDistance'", TextView.class);
    target.tvResultDistanceLabel = Utils.findRequiredViewAsType(source, R.id.tv_result_distance_label, "field 'tvResultDistanceLabel'", TextView.class);
    target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
    target.tvResultAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tv_result_average_speed, "field 'tvResultAverageSpeed'", TextView.class);
    target.tvResultResistance = Utils.findRequiredViewAsType(source, R.id.tv_result_resistance, "field 'tvResultResistance'", TextView.class);
    target.tvResultSteps = Utils.findRequiredViewAsType(source, R.id.tv_result_steps, "field 'tvResultSteps'", TextView.class);
    target.tvResultHeartrate = Utils.findRequiredViewAsType(source, R.id.tv_result_heartrate, "field 'tvResultHeartrate'", TextView.class);
    target.tvResultAveragePace = Utils.findRequiredViewAsType(source, R.id.tv_result_average_pace, "field 'tvResultAveragePace'", TextView.class);
    target.tvResultMaxSlope = Utils.findRequiredViewAsType(source, R.id.tv_result_max_slope, "field 'tvResultMaxSlope'", TextView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    target.clMapView = Utils.findRequiredViewAsType(source, R.id.cl_map_view, "field 'clMapView'", ConstraintLayout.class);
    target.llChartCount = Utils.findRequiredViewAsType(source, R.id.ll_chart_count, "field 'llChartCount'", LinearLayout.class);
    target.llChartSlope = Utils.findRequiredViewAsType(source, R.id.ll_chart_slope, "field 'llChartSlope'", LinearLayout.class);
    target.llChartHeartRate = Utils.findRequiredViewAsType(source, R.id.ll_chart_heart_rate, "field 'llChartHeartRate'", LinearLayout.class);
    target.linearLayout12 = Utils.findRequiredViewAsType(source, R.id.linearLayout12, "field 'linearLayout12'", LinearLayout.class);
    // The six content values and their six labels are bound one field per id; another slot would
    // need its own id, field, line here and line in unbind.
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content_3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content_4, "field 'tvContent4'", TextView.class);
    target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tv_content_5, "field 'tvContent5'", TextView.class);
    target.tvContent6 = Utils.findRequiredViewAsType(source, R.id.tv_content_6, "field 'tvContent6'", TextView.class);
    target.tvContentLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_content_label1, "field 'tvContentLabel1'", TextView.class);
    target.tvContentLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_content_label2, "field 'tvContentLabel2'", TextView.class);
    target.tvContentLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_content_label3, "field 'tvContentLabel3'", TextView.class);
    target.tvContentLabel4 = Utils.findRequiredViewAsType(source, R.id.tv_content_label4, "field 'tvContentLabel4'", TextView.class);
    target.tvContentLabel5 = Utils.findRequiredViewAsType(source, R.id.tv_content_label5, "field 'tvContentLabel5'", TextView.class);
    target.tvContentLabel6 = Utils.findRequiredViewAsType(source, R.id.tv_content_label6, "field 'tvContentLabel6'", TextView.class);
    target.llChartSteps = Utils.findRequiredViewAsType(source, R.id.ll_chart_steps, "field 'llChartSteps'", LinearLayout.class);
    // The device info views are fetched like the rest; none of them gets a listener.
    target.llDeviceInfo = Utils.findRequiredViewAsType(source, R.id.ll_device_info, "field 'llDeviceInfo'", LinearLayout.class);
    target.llChartResistance = Utils.findRequiredViewAsType(source, R.id.ll_chart_resistance, "field 'llChartResistance'", LinearLayout.class);
    target.tvRecordDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_record_device_name, "field 'tvRecordDeviceName'", TextView.class);
    // Chart fields are typed to the chart class, so swapping a LineChart for a BarChart in the
    // layout, or the reverse, fails here; chartPace is the only BarChart.
    target.chartResistance = Utils.findRequiredViewAsType(source, R.id.chart_resistance, "field 'chartResistance'", LineChart.class);
    target.clDeviceTopContainer = Utils.findRequiredViewAsType(source, R.id.cl_device_top_container, "field 'clDeviceTopContainer'", ConstraintLayout.class);
    target.svChart = Utils.findRequiredViewAsType(source, R.id.sv_chart, "field 'svChart'", ScrollView.class);
    target.chartPace = Utils.findRequiredViewAsType(source, R.id.chart_pace, "field 'chartPace'", BarChart.class);
    target.chartSpeed = Utils.findRequiredViewAsType(source, R.id.chart_speed, "field 'chartSpeed'", LineChart.class);
    target.chartSlope = Utils.findRequiredViewAsType(source, R.id.chart_slope, "field 'chartSlope'", LineChart.class);
    target.llDataContainer = Utils.findRequiredViewAsType(source, R.id.ll_data_container, "field 'llDataContainer'", LinearLayout.class);
    target.chartSteps = Utils.findRequiredViewAsType(source, R.id.chart_steps, "field 'chartSteps'", LineChart.class);
    target.chartCount = Utils.findRequiredViewAsType(source, R.id.chart_count, "field 'chartCount'", LineChart.class);
    target.chartHeartrate = Utils.findRequiredViewAsType(source, R.id.chart_heartrate, "field 'chartHeartrate'", LineChart.class);
    // Same pattern as the share icon: the view is kept in llResultShareView for unbind and its
    // clicks go to onClick.
    view = Utils.findRequiredView(source, R.id.ll_result_share, "field 'llResultShare' and method 'onClick'");
    target.llResultShare = Utils.castView(view, R.id.ll_result_share, "field 'llResultShare'", LinearLayout.class);
    llResultShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Binding order only decides which missing view is reported first.
    view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onClick'");
    target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_route_play, "field 'llRoutePlay' and method 'onClick'");
    target.llRoutePlay = Utils.castView(view, R.id.ll_route_play, "field 'llRoutePlay'", LinearLayout.class);
    llRoutePlayView = view;
    // Without llRoutePlayView, unbind could not reach this listener, because target.llRoutePlay is
    // nulled before the listeners are removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // MapContainer is this app's own view class; the layout must use it at map_container for the
    // type check to pass.
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportResultRecordActivity target = this.target;
    // Throws on a second call; target is cleared before anything else, so the check holds even if
    // a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected with the layout even while the
    // activity object lives on.
    target.ivShareSportData = null;
    target.ivResultDevice = null;
    target.ivModeBg = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvResultTime = null;
    target.tvResultMode = null;
    target.tvResultDevice = null;
    target.tvResultDistance = null;
    target.tvResultDistanceLabel = null;
    target.tvResultCount = null;
    target.tvResultAverageSpeed = null;
    target.tvResultResistance = null;
    target.tvResultSteps = null;
    target.tvResultHeartrate = null;
    target.tvResultAveragePace = null;
    target.tvResultMaxSlope = null;
    target.clParent = null;
    target.clMapView = null;
    target.llChartCount = null;
    target.llChartSlope = null;
    target.llChartHeartRate = null;
    target.linearLayout12 = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tvContent5 = null;
    target.tvContent6 = null;
    target.tvContentLabel1 = null;
    target.tvContentLabel2 = null;
    target.tvContentLabel3 = null;
    target.tvContentLabel4 = null;
    target.tvContentLabel5 = null;
    target.tvContentLabel6 = null;
    target.llChartSteps = null;
    target.llDeviceInfo = null;
    target.llChartResistance = null;
    target.tvRecordDeviceName = null;
    target.chartResistance = null;
    target.clDeviceTopContainer = null;
    target.svChart = null;
    target.chartPace = null;
    target.chartSpeed = null;
    target.chartSlope = null;
    target.llDataContainer = null;
    target.chartSteps = null;
    target.chartCount = null;
    target.chartHeartrate = null;
    target.llResultShare = null;
    target.llFinish = null;
    target.llRoutePlay = null;
    target.mapContainer = null;

    // Removing the listeners cuts the views' references to the activity, which the anonymous
    // listeners captured as target.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    ivShareSportDataView.setOnClickListener(null);
    ivShareSportDataView = null;
    llRoutePlayView.setOnClickListener(null);
    llRoutePlayView = null;
    llResultShareView.setOnClickListener(null);
    // Each kept view is nulled after its listener is removed, so this binder holds no views once
    // unbind returns.
    llResultShareView = null;
  }
}
