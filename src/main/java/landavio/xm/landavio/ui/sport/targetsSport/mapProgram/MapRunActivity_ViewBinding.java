/*
 * Connects a MapRunActivity to the views of its layout and later releases them. The constructor
 * searches the source view tree for each resource id, casts the match to the declared widget type
 * and stores it in a field of the target. For eight of those views it also attaches a click
 * listener and keeps the raw view in a field of its own. unbind must be called only once after
 * construction: it clears the target's fields, then detaches those eight listeners. A second call
 * throws.
 */
package landavio.xm.landavio.ui.sport.targetsSport.mapProgram;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import com.xm.landavio.widget.UMExpandLayout;
import com.xm.landavio.widget.WaveView;

public class MapRunActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It is set to null by unbind, and unbind checks
   * it to detect an earlier call.
   */
  public MapRunActivity target;

  /**
   * This and the seven View fields below each hold one clickable view, set once in the
   * constructor. They are kept here because unbind nulls the target's typed fields before it
   * detaches the listeners.
   */
  public View chooseMapTypeView;

  public View stopSportView;

  public View downUpView;

  public View continueView;

  public View showMapViewView;

  public View sportDataView;

  public View overView;

  public View overviewCloseView;

  /**
   * Must run on the main thread. Every lookup is required, so a layout missing any of these ids,
   * or holding an incompatible widget type at one, makes construction throw part-way through. The
   * fields assigned before the failure stay set on the target.
   */
  @UiThread
  public MapRunActivity_ViewBinding(final MapRunActivity target, View source) {
    this.target = target;

    // A reused local that carries each clickable view from lookup, through the cast, to listener
    // attachment.
    View view;
    // findRequiredView throws an IllegalStateException built from the description string when no
    // view has this id. castView then checks the widget type and reports a mismatch using its own
    // description.
    view = Utils.findRequiredView(source, R.id.ll_choose_map_type, "field 'llChooseMapType' and method 'onViewClicked'");
    target.llChooseMapType = Utils.castView(view, R.id.ll_choose_map_type, "field 'llChooseMapType'", LinearLayout.class);
    // The raw view is saved before its listener is set, so unbind can reach the same object that
    // received the listener.
    chooseMapTypeView = view;
    // Each listener object is built with this binding and the target.
    view.setOnClickListener(new ChooseMapTypeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_down_up, "field 'ivDownUp' and method 'onViewClicked'");
    target.ivDownUp = Utils.castView(view, R.id.iv_down_up, "field 'ivDownUp'", ImageView.class);
    downUpView = view;
    view.setOnClickListener(new DownUpClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_show_map_view, "field 'llShowMapView' and method 'onViewClicked'");
    target.llShowMapView = Utils.castView(view, R.id.ll_show_map_view, "field 'llShowMapView'", LinearLayout.class);
    showMapViewView = view;
    view.setOnClickListener(new ShowMapViewClickListener(this, target));
    // findRequiredViewAsType does the lookup and the cast in one call, for views that get no
    // listener. It fails the same way when the id is missing or the type is wrong.
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", UMExpandLayout.class);
    target.tvDataCalories = Utils.findRequiredViewAsType(source, R.id.tv_data_calories, "field 'tvDataCalories'", TextView.class);
    // Cast to Chronometer, so the element at this id must be a Chronometer or a subclass of one. A
    // plain TextView here would fail the cast.
    target.tvDataTime = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tvDataTime'", Chronometer.class);
    target.tvDataSpeed = Utils.findRequiredViewAsType(source, R.id.tv_data_Speed, "field 'tvDataSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sport_data, "field 'llSportData' and method 'onViewClicked'");
    target.llSportData = Utils.castView(view, R.id.ll_sport_data, "field 'llSportData'", LinearLayout.class);
    sportDataView = view;
    view.setOnClickListener(new SportDataClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_stop_sport, "field 'btStopSport' and method 'onViewClicked'");
    target.btStopSport = Utils.castView(view, R.id.bt_stop_sport, "field 'btStopSport'", LinearLayout.class);
    stopSportView = view;
    view.setOnClickListener(new StopSportClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_continue, "field 'llContinue' and method 'onViewClicked'");
    target.llContinue = Utils.castView(view, R.id.ll_continue, "field 'llContinue'", LinearLayout.class);
    continueView = view;
    view.setOnClickListener(new ContinueClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_over, "field 'llOver' and method 'onViewClicked'");
    target.llOver = Utils.castView(view, R.id.ll_over, "field 'llOver'", LinearLayout.class);
    overView = view;
    view.setOnClickListener(new OverClickListener(this, target));
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", UMExpandLayout.class);
    // Cast to LinearLayout, so the element at this id must be a LinearLayout or a subclass of one.
    target.clNoMapView = Utils.findRequiredViewAsType(source, R.id.cl_no_map_view, "field 'clNoMapView'", LinearLayout.class);
    target.wvHeartRate = Utils.findRequiredViewAsType(source, R.id.wv_heart_rate, "field 'wvHeartRate'", WaveView.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_overview_close, "field 'ivOverviewClose' and method 'onViewClicked'");
    target.ivOverviewClose = Utils.castView(view, R.id.iv_overview_close, "field 'ivOverviewClose'", ImageView.class);
    overviewCloseView = view;
    view.setOnClickListener(new OverviewCloseClickListener(this, target));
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
    target.llOverviewItem1 = Utils.findRequiredViewAsType(source, R.id.ll_overview_item1, "field 'llOverviewItem1'", LinearLayout.class);
    target.tvOverviewFrequency = Utils.findRequiredViewAsType(source, R.id.tv_overview_frequency, "field 'tvOverviewFrequency'", TextView.class);
    target.tvOverviewWatt = Utils.findRequiredViewAsType(source, R.id.tv_overview_watt, "field 'tvOverviewWatt'", TextView.class);
    target.llOverviewItem2 = Utils.findRequiredViewAsType(source, R.id.ll_overview_item2, "field 'llOverviewItem2'", LinearLayout.class);
    target.linearLayout22 = Utils.findRequiredViewAsType(source, R.id.linearLayout22, "field 'linearLayout22'", LinearLayout.class);
    // The only lookup cast to ConstraintLayout. The layout must declare one at this id.
    target.llDetailSportData = Utils.findRequiredViewAsType(source, R.id.ll_detail_sport_data, "field 'llDetailSportData'", ConstraintLayout.class);
    target.svOverview = Utils.findRequiredViewAsType(source, R.id.sv_overview, "field 'svOverview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapRunActivity target = this.target;
    // A second call fails here, before any field is touched. This is also what keeps the
    // listener-clearing steps below from hitting null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard field is cleared before the rest of the work, so any later call stops at the check
    // above.
    this.target = null;

    // Nulling each typed field removes the target's references to the views. This covers every
    // field the constructor assigned, both clickable and plain.
    target.llChooseMapType = null;
    target.ivDownUp = null;
    target.llShowMapView = null;
    target.tvDistance = null;
    target.llTop = null;
    target.tvDataCalories = null;
    target.tvDataTime = null;
    target.tvDataSpeed = null;
    target.llSportData = null;
    target.btStopSport = null;
    target.llContinue = null;
    target.llOver = null;
    target.llControl = null;
    target.llBottom = null;
    target.clNoMapView = null;
    target.wvHeartRate = null;
    target.ivHeart = null;
    target.tvHeartRate = null;
    target.ivOverviewClose = null;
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

    // The views remain in the hierarchy, so removing each listener drops the listener objects that
    // were given this binding and the target. The field is then cleared.
    chooseMapTypeView.setOnClickListener(null);
    chooseMapTypeView = null;
    downUpView.setOnClickListener(null);
    downUpView = null;
    showMapViewView.setOnClickListener(null);
    showMapViewView = null;
    sportDataView.setOnClickListener(null);
    sportDataView = null;
    stopSportView.setOnClickListener(null);
    stopSportView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    overView.setOnClickListener(null);
    overView = null;
    overviewCloseView.setOnClickListener(null);
    // After this point the target, all of its bound fields and all eight view fields are null.
    // This binding can be neither reused nor unbound again.
    overviewCloseView = null;
  }

}
