/*
 * Binds the views of the TargetSportDataFragment layout to that fragment's fields with ButterKnife
 * and wires its clickable areas to listener objects. The constructor looks up each required view
 * under source, checks its type and assigns it to the matching field of target. For a clickable
 * view, it also keeps the raw View in a field of this binding and attaches a listener built from
 * this binding and target. unbind reverses this once: it clears every bound field of target,
 * detaches each stored listener and drops the stored views, and a second call throws
 * IllegalStateException.
 */
package landavio.xm.landavio.ui.sport.targetsSport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.common.lib.ui.sport.target.DetailDataClickListener;
import app.common.lib.ui.sport.target.HeartRateClickListener;
import app.common.lib.ui.sport.target.TreadmillDataClickListener;
import app.common.lib.ui.sport.target.BicyclerDataClickListener;
import app.common.lib.ui.sport.target.StopClickListener;
import app.common.lib.ui.sport.target.ContinueClickListener;
import app.common.lib.ui.sport.target.OverClickListener;
import app.common.lib.ui.sport.target.OverviewCloseClickListener;
import app.common.lib.ui.sport.target.OverviewItem1ClickListener;
import app.common.lib.ui.sport.target.OverviewItem2ClickListener;

import com.xm.landavio.widget.WaveView;

public class TargetSportDataFragment_ViewBinding implements Unbinder
{
  /**
   * Fragment whose fields are filled in. unbind sets this to null, which marks the bindings as
   * cleared.
   */
  public TargetSportDataFragment target;

  /**
   * Each View field here keeps one clickable view so unbind can remove its listener. They are set
   * only for views looked up with findRequiredView.
   */
  public View heartRateView;

  public View treadmillDataView;

  public View bicyclerDataView;

  public View stopView;

  public View continueView;

  public View overView;

  public View overviewCloseView;

  public View overviewItem1View;

  public View overviewItem2View;

  public View detailDataView;

  /**
   * Must run on the UI thread. A missing id, or a view of the wrong type, throws
   * IllegalStateException naming the field from its description string, so the layout must contain
   * every view bound here.
   */
  @UiThread
  public TargetSportDataFragment_ViewBinding(final TargetSportDataFragment target, View source)
  {
    this.target = target;

    // Holds each clickable view between its lookup, its cast and the setup of its listener.
    View view;
    target.wvHeartRate = Utils.findRequiredViewAsType(source, R.id.wv_heart_rate, "field 'wvHeartRate'", WaveView.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    // Clickable views are first found as plain Views, so the same reference can be cast into the
    // target field and also kept in this binding. The description names both the field and
    // onViewClicked for error messages.
    view = Utils.findRequiredView(source, R.id.cl_heart_rate, "field 'clHeartRate' and method 'onViewClicked'");
    target.clHeartRate = Utils.castView(view, R.id.cl_heart_rate, "field 'clHeartRate'", ConstraintLayout.class);
    heartRateView = view;
    // Each listener object is built with this binding and the fragment; the view stored just above
    // is what unbind later detaches it from.
    view.setOnClickListener(new HeartRateClickListener(this, target));
    // Indoor readouts for distance, label, calories, time and speed are bound as plain fields
    // without listeners.
    target.tvIndoorSportDistance = Utils.findRequiredViewAsType(source, R.id.tv_indoor_sport_distance, "field 'tvIndoorSportDistance'", TextView.class);
    target.tvIndoorSportLabel = Utils.findRequiredViewAsType(source, R.id.tv_Indoor_sport_label, "field 'tvIndoorSportLabel'", TextView.class);
    target.tvIndoorSportCalories = Utils.findRequiredViewAsType(source, R.id.tv_indoor_sport_calories, "field 'tvIndoorSportCalories'", TextView.class);
    target.tvIndoorSportTime = Utils.findRequiredViewAsType(source, R.id.tv_indoor_sport_time, "field 'tvIndoorSportTime'", TextView.class);
    target.tvIndoorSportSpeed = Utils.findRequiredViewAsType(source, R.id.tv_indoor_sport_speed, "field 'tvIndoorSportSpeed'", TextView.class);
    // The treadmill data container is clickable and gets its own listener and stored view.
    view = Utils.findRequiredView(source, R.id.ll_treadmill_sport_data, "field 'llTreadmillSportData' and method 'onViewClicked'");
    target.llTreadmillSportData = Utils.castView(view, R.id.ll_treadmill_sport_data, "field 'llTreadmillSportData'", LinearLayout.class);
    treadmillDataView = view;
    view.setOnClickListener(new TreadmillDataClickListener(this, target));
    // Bicycler readouts for calories, time, count, watt, speed and frequency are bound without
    // listeners.
    target.tvBicyclerSportCalories = Utils.findRequiredViewAsType(source, R.id.tv_bicycler_sport_calories, "field 'tvBicyclerSportCalories'", TextView.class);
    target.tvBicyclerSportTime = Utils.findRequiredViewAsType(source, R.id.tv_bicycler_sport_time, "field 'tvBicyclerSportTime'", TextView.class);
    target.tvBicyclerSportCount = Utils.findRequiredViewAsType(source, R.id.tv_bicycler_sport_count, "field 'tvBicyclerSportCount'", TextView.class);
    target.tvBicyclerSportWatt = Utils.findRequiredViewAsType(source, R.id.tv_bicycler_sport_watt, "field 'tvBicyclerSportWatt'", TextView.class);
    target.tvBicyclerSportSpeed = Utils.findRequiredViewAsType(source, R.id.tv_bicycler_sport_speed, "field 'tvBicyclerSportSpeed'", TextView.class);
    target.tvBicyclerSportFrequency = Utils.findRequiredViewAsType(source, R.id.tv_bicycler_sport_frequency, "field 'tvBicyclerSportFrequency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bicycler_sport_data, "field 'llBicyclerSportData' and method 'onViewClicked'");
    target.llBicyclerSportData = Utils.castView(view, R.id.ll_bicycler_sport_data, "field 'llBicyclerSportData'", LinearLayout.class);
    bicyclerDataView = view;
    view.setOnClickListener(new BicyclerDataClickListener(this, target));
    // The stop, continue and over containers each get a listener and a stored view, in that order.
    view = Utils.findRequiredView(source, R.id.ll_stop, "field 'llStop' and method 'onViewClicked'");
    target.llStop = Utils.castView(view, R.id.ll_stop, "field 'llStop'", LinearLayout.class);
    stopView = view;
    view.setOnClickListener(new StopClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_continue, "field 'llContinue' and method 'onViewClicked'");
    target.llContinue = Utils.castView(view, R.id.ll_continue, "field 'llContinue'", LinearLayout.class);
    continueView = view;
    view.setOnClickListener(new ContinueClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_over, "field 'llOver' and method 'onViewClicked'");
    target.llOver = Utils.castView(view, R.id.ll_over, "field 'llOver'", LinearLayout.class);
    overView = view;
    view.setOnClickListener(new OverClickListener(this, target));
    // llControl and llSportView are bound as plain fields with no listener.
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.llSportView = Utils.findRequiredViewAsType(source, R.id.ll_sport_view, "field 'llSportView'", ConstraintLayout.class);
    // The overview close icon is an ImageView and gets its own listener.
    view = Utils.findRequiredView(source, R.id.iv_overview_close, "field 'ivOverviewClose' and method 'onViewClicked'");
    target.ivOverviewClose = Utils.castView(view, R.id.iv_overview_close, "field 'ivOverviewClose'", ImageView.class);
    overviewCloseView = view;
    view.setOnClickListener(new OverviewCloseClickListener(this, target));
    // The overview value texts for time, calories, distance, speed, pace, slope, steps, heart
    // rate, resistance and count are bound without listeners.
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    target.tvOverviewTime = Utils.findRequiredViewAsType(source, R.id.tv_overview_time, "field 'tvOverviewTime'", TextView.class);
    target.tvOverviewCal = Utils.findRequiredViewAsType(source, R.id.tv_overview_cal, "field 'tvOverviewCal'", TextView.class);
    target.tvOverviewDistance = Utils.findRequiredViewAsType(source, R.id.tv_overview_distance, "field 'tvOverviewDistance'", TextView.class);
    target.tvOverviewSpeed = Utils.findRequiredViewAsType(source, R.id.tv_overview_speed, "field 'tvOverviewSpeed'", TextView.class);
    target.tvOverviewPace = Utils.findRequiredViewAsType(source, R.id.tv_overview_pace, "field 'tvOverviewPace'", TextView.class);
    target.tvOverviewSlope = Utils.findRequiredViewAsType(source, R.id.tv_overview_slope, "field 'tvOverviewSlope'", TextView.class);
    target.tvOverviewSteps = Utils.findRequiredViewAsType(source, R.id.tv_overview_steps, "field 'tvOverviewSteps'", TextView.class);
    target.tvOverviewHearrate = Utils.findRequiredViewAsType(source, R.id.tv_overview_hearrate, "field 'tvOverviewHearrate'", TextView.class);
    target.tvOverviewResistance = Utils.findRequiredViewAsType(source, R.id.tv_overview_resistance, "field 'tvOverviewResistance'", TextView.class);
    target.tvOverviewCount = Utils.findRequiredViewAsType(source, R.id.tv_overview_count, "field 'tvOverviewCount'", TextView.class);
    // Both overview items are clickable LinearLayouts, with the frequency and watt readouts bound
    // between them.
    view = Utils.findRequiredView(source, R.id.ll_overview_item1, "field 'llOverviewItem1' and method 'onViewClicked'");
    target.llOverviewItem1 = Utils.castView(view, R.id.ll_overview_item1, "field 'llOverviewItem1'", LinearLayout.class);
    overviewItem1View = view;
    view.setOnClickListener(new OverviewItem1ClickListener(this, target));
    target.tvOverviewFrequency = Utils.findRequiredViewAsType(source, R.id.tv_overview_frequency, "field 'tvOverviewFrequency'", TextView.class);
    target.tvOverviewWatt = Utils.findRequiredViewAsType(source, R.id.tv_overview_watt, "field 'tvOverviewWatt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_overview_item2, "field 'llOverviewItem2' and method 'onViewClicked'");
    target.llOverviewItem2 = Utils.castView(view, R.id.ll_overview_item2, "field 'llOverviewItem2'", LinearLayout.class);
    overviewItem2View = view;
    view.setOnClickListener(new OverviewItem2ClickListener(this, target));
    target.linearLayout22 = Utils.findRequiredViewAsType(source, R.id.linearLayout22, "field 'linearLayout22'", LinearLayout.class);
    // The detail data container is a ConstraintLayout and the last clickable view bound.
    view = Utils.findRequiredView(source, R.id.ll_detail_sport_data, "field 'llDetailSportData' and method 'onViewClicked'");
    target.llDetailSportData = Utils.castView(view, R.id.ll_detail_sport_data, "field 'llDetailSportData'", ConstraintLayout.class);
    detailDataView = view;
    view.setOnClickListener(new DetailDataClickListener(this, target));
    // The remaining fields are the overview scroll view, the target progress bar, and the target
    // type and value texts.
    target.svOverview = Utils.findRequiredViewAsType(source, R.id.sv_overview, "field 'svOverview'", ScrollView.class);
    target.pbTargetProgress = Utils.findRequiredViewAsType(source, R.id.pb_target_progress, "field 'pbTargetProgress'", ProgressBar.class);
    target.tvTargetType = Utils.findRequiredViewAsType(source, R.id.tv_target_type, "field 'tvTargetType'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so every binding
   * is still released.
   */
  @Override
  @CallSuper
  public void unbind()
  {
    // Reads target into a local and nulls the field before clearing anything, so a second call
    // hits the null check and throws instead of running again.
    TargetSportDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clearing each field means the fragment no longer holds the views bound by the constructor.
    target.wvHeartRate = null;
    target.ivHeart = null;
    target.tvHeartRate = null;
    target.clHeartRate = null;
    target.tvIndoorSportDistance = null;
    target.tvIndoorSportLabel = null;
    target.tvIndoorSportCalories = null;
    target.tvIndoorSportTime = null;
    target.tvIndoorSportSpeed = null;
    target.llTreadmillSportData = null;
    target.tvBicyclerSportCalories = null;
    target.tvBicyclerSportTime = null;
    target.tvBicyclerSportCount = null;
    target.tvBicyclerSportWatt = null;
    target.tvBicyclerSportSpeed = null;
    target.tvBicyclerSportFrequency = null;
    target.llBicyclerSportData = null;
    target.llStop = null;
    target.llContinue = null;
    target.llOver = null;
    target.llControl = null;
    target.llSportView = null;
    target.ivOverviewClose = null;
    target.textView11 = null;
    target.tvOverviewTime = null;
    target.tvOverviewCal = null;
    target.tvOverviewDistance = null;
    target.tvOverviewSpeed = null;
    target.tvOverviewPace = null;
    target.tvOverviewSlope = null;
    target.tvOverviewSteps = null;
    target.tvOverviewHearrate = null;
    target.tvOverviewResistance = null;
    target.tvOverviewCount = null;
    target.llOverviewItem1 = null;
    target.tvOverviewFrequency = null;
    target.tvOverviewWatt = null;
    target.llOverviewItem2 = null;
    target.linearLayout22 = null;
    target.llDetailSportData = null;
    target.svOverview = null;
    target.pbTargetProgress = null;
    target.tvTargetType = null;
    target.tvValue = null;

    // Listeners are detached before each stored view is dropped, so the views no longer reference
    // the listener objects built with this binding and the fragment.
    heartRateView.setOnClickListener(null);
    heartRateView = null;
    treadmillDataView.setOnClickListener(null);
    treadmillDataView = null;
    bicyclerDataView.setOnClickListener(null);
    bicyclerDataView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    overView.setOnClickListener(null);
    overView = null;
    overviewCloseView.setOnClickListener(null);
    overviewCloseView = null;
    overviewItem1View.setOnClickListener(null);
    overviewItem1View = null;
    overviewItem2View.setOnClickListener(null);
    overviewItem2View = null;
    // Detail data is the last of the ten stored views. The constructor sets all ten, so unbind
    // expects each one to be non-null here.
    detailDataView.setOnClickListener(null);
    detailDataView = null;
  }
}
