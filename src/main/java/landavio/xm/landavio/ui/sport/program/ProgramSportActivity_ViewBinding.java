/*
 * Looks up every view ProgramSportActivity uses in a given root view and stores each in the
 * activity's fields: a heart-rate block, two sets of live readouts under llTreadmillSportData and
 * llBicyclerSportData, stop, continue and over controls, an overview panel inside svOverview, and
 * a countdown text. Six of these views also get click listeners, each built with this binding and
 * the activity. unbind undoes this by nulling target, clearing each field, then detaching the six
 * listeners through references the binding keeps for that purpose. unbind may succeed only once
 * per binding.
 */
package landavio.xm.landavio.ui.sport.program;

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

import app.main.core.ui.sport.program.ContinueClickListener;
import app.main.core.ui.sport.program.DetailSportDataClickListener;
import app.main.core.ui.sport.program.HeartRateClickListener;
import app.main.core.ui.sport.program.OverClickListener;
import app.main.core.ui.sport.program.OverviewCloseClickListener;
import app.main.core.ui.sport.program.StopClickListener;

import com.xm.landavio.widget.WaveView;

public class ProgramSportActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind, which is how a second unbind call is detected and
   * rejected.
   */
  public ProgramSportActivity target;

  /**
   * Same view as target.clHeartRate; this and the five View fields below exist so unbind can still
   * reach each clickable view after the activity's fields are cleared.
   */
  public View heartRateView;

  public View stopView;

  public View continueView;

  public View overView;

  public View overviewCloseView;

  public View detailSportDataView;

  /**
   * Must be called on the UI thread; a missing id or wrong view type makes a lookup throw with the
   * quoted field text in its message, stopping binding with the fields before it already assigned.
   */
  @UiThread
  public ProgramSportActivity_ViewBinding(final ProgramSportActivity target, View source) {
    this.target = target;

    View view;
    // WaveView is a custom view class; the typed lookup checks the found view really is one before
    // assigning it.
    target.wvHeartRate = Utils.findRequiredViewAsType(source, R.id.wv_heart_rate, "field 'wvHeartRate'", WaveView.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    // The untyped view is kept for three uses: the cast field, the heartRateView reference and the
    // listener; the same pattern repeats for each clickable view below.
    view = Utils.findRequiredView(source, R.id.cl_heart_rate, "field 'clHeartRate' and method 'onViewClicked'");
    target.clHeartRate = Utils.castView(view, R.id.cl_heart_rate, "field 'clHeartRate'", ConstraintLayout.class);
    heartRateView = view;
    view.setOnClickListener(new HeartRateClickListener(this,target));
    target.tvIndoorSportDistance = Utils.findRequiredViewAsType(source, R.id.tv_indoor_sport_distance, "field 'tvIndoorSportDistance'", TextView.class);
    target.tvIndoorSportLabel = Utils.findRequiredViewAsType(source, R.id.tv_Indoor_sport_label, "field 'tvIndoorSportLabel'", TextView.class);
    target.tvStage = Utils.findRequiredViewAsType(source, R.id.tv_Stage, "field 'tvStage'", TextView.class);
    target.linearLayout24 = Utils.findRequiredViewAsType(source, R.id.linearLayout24, "field 'linearLayout24'", LinearLayout.class);
    target.pbTargetProgress = Utils.findRequiredViewAsType(source, R.id.pb_target_progress, "field 'pbTargetProgress'", ProgressBar.class);
    target.tvIndoorSportCalories = Utils.findRequiredViewAsType(source, R.id.tv_indoor_sport_calories, "field 'tvIndoorSportCalories'", TextView.class);
    target.tvIndoorSportTime = Utils.findRequiredViewAsType(source, R.id.tv_indoor_sport_time, "field 'tvIndoorSportTime'", TextView.class);
    target.tvIndoorSportSpeed = Utils.findRequiredViewAsType(source, R.id.tv_indoor_sport_speed, "field 'tvIndoorSportSpeed'", TextView.class);
    // Treadmill and bicycle readouts are both bound here, each set in its own LinearLayout
    // container.
    target.llTreadmillSportData = Utils.findRequiredViewAsType(source, R.id.ll_treadmill_sport_data, "field 'llTreadmillSportData'", LinearLayout.class);
    target.tvBicyclerSportCalories = Utils.findRequiredViewAsType(source, R.id.tv_bicycler_sport_calories, "field 'tvBicyclerSportCalories'", TextView.class);
    target.tvBicyclerSportTime = Utils.findRequiredViewAsType(source, R.id.tv_bicycler_sport_time, "field 'tvBicyclerSportTime'", TextView.class);
    target.tvBicyclerSportCount = Utils.findRequiredViewAsType(source, R.id.tv_bicycler_sport_count, "field 'tvBicyclerSportCount'", TextView.class);
    target.tvBicyclerSportWatt = Utils.findRequiredViewAsType(source, R.id.tv_bicycler_sport_watt, "field 'tvBicyclerSportWatt'", TextView.class);
    target.tvBicyclerSportSpeed = Utils.findRequiredViewAsType(source, R.id.tv_bicycler_sport_speed, "field 'tvBicyclerSportSpeed'", TextView.class);
    target.tvBicyclerSportFrequency = Utils.findRequiredViewAsType(source, R.id.tv_bicycler_sport_frequency, "field 'tvBicyclerSportFrequency'", TextView.class);
    target.llBicyclerSportData = Utils.findRequiredViewAsType(source, R.id.ll_bicycler_sport_data, "field 'llBicyclerSportData'", LinearLayout.class);
    // Stop, continue and over each get their own listener class rather than one shared handler,
    // and each keeps its own reference field for unbind.
    view = Utils.findRequiredView(source, R.id.ll_stop, "field 'llStop' and method 'onViewClicked'");
    target.llStop = Utils.castView(view, R.id.ll_stop, "field 'llStop'", LinearLayout.class);
    stopView = view;
    view.setOnClickListener(new StopClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.ll_continue, "field 'llContinue' and method 'onViewClicked'");
    target.llContinue = Utils.castView(view, R.id.ll_continue, "field 'llContinue'", LinearLayout.class);
    continueView = view;
    view.setOnClickListener(new ContinueClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.ll_over, "field 'llOver' and method 'onViewClicked'");
    target.llOver = Utils.castView(view, R.id.ll_over, "field 'llOver'", LinearLayout.class);
    overView = view;
    view.setOnClickListener(new OverClickListener(this,target));
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    // llSportView is looked up as a ConstraintLayout despite its ll prefix, so the activity's
    // field must accept that type.
    target.llSportView = Utils.findRequiredViewAsType(source, R.id.ll_sport_view, "field 'llSportView'", ConstraintLayout.class);
    // The overview close icon is the only ImageView here that takes clicks.
    view = Utils.findRequiredView(source, R.id.iv_overview_close, "field 'ivOverviewClose' and method 'onViewClicked'");
    target.ivOverviewClose = Utils.castView(view, R.id.iv_overview_close, "field 'ivOverviewClose'", ImageView.class);
    overviewCloseView = view;
    view.setOnClickListener(new OverviewCloseClickListener(this,target));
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
    // The overview readouts are split between two containers, llOverviewItem1 and llOverviewItem2,
    // both bound as plain fields with no listeners.
    target.llOverviewItem1 = Utils.findRequiredViewAsType(source, R.id.ll_overview_item1, "field 'llOverviewItem1'", LinearLayout.class);
    target.tvOverviewFrequency = Utils.findRequiredViewAsType(source, R.id.tv_overview_frequency, "field 'tvOverviewFrequency'", TextView.class);
    target.tvOverviewWatt = Utils.findRequiredViewAsType(source, R.id.tv_overview_watt, "field 'tvOverviewWatt'", TextView.class);
    target.llOverviewItem2 = Utils.findRequiredViewAsType(source, R.id.ll_overview_item2, "field 'llOverviewItem2'", LinearLayout.class);
    target.linearLayout22 = Utils.findRequiredViewAsType(source, R.id.linearLayout22, "field 'linearLayout22'", LinearLayout.class);
    // Like llSportView, llDetailSportData is a ConstraintLayout; its listener is the last one
    // attached, matching the last one detached in unbind.
    view = Utils.findRequiredView(source, R.id.ll_detail_sport_data, "field 'llDetailSportData' and method 'onViewClicked'");
    target.llDetailSportData = Utils.castView(view, R.id.ll_detail_sport_data, "field 'llDetailSportData'", ConstraintLayout.class);
    detailSportDataView = view;
    view.setOnClickListener(new DetailSportDataClickListener(this,target));
    target.svOverview = Utils.findRequiredViewAsType(source, R.id.sv_overview, "field 'svOverview'", ScrollView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    // clParent is looked up last, so if it is missing every other field is already set when the
    // lookup throws.
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  /**
   * Subclasses overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProgramSportActivity target = this.target;
    // Taking target into a local and nulling the field first makes any repeat call fail here,
    // before any view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound; each is an independent assignment, so the
    // order has no effect on the result.
    target.wvHeartRate = null;
    target.ivHeart = null;
    target.tvHeartRate = null;
    target.clHeartRate = null;
    target.tvIndoorSportDistance = null;
    target.tvIndoorSportLabel = null;
    target.tvStage = null;
    target.linearLayout24 = null;
    target.pbTargetProgress = null;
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
    target.tvCountDown = null;
    target.clParent = null;

    // Listeners are removed after the fields are cleared, which works because these six references
    // belong to the binding, not the activity; skipping this would leave listeners built from this
    // binding and the activity attached to the views.
    heartRateView.setOnClickListener(null);
    heartRateView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    overView.setOnClickListener(null);
    overView = null;
    overviewCloseView.setOnClickListener(null);
    overviewCloseView = null;
    detailSportDataView.setOnClickListener(null);
    detailSportDataView = null;
  }
}
