/*
 * Binds the views of SportMap1Activity's layout onto that activity's fields and wires the click
 * handlers. The constructor looks up each required view in source and assigns it to a target
 * field. Six clickable views are also kept on this binder, each given a listener object that
 * receives both the binder and the target. unbind() reverses the work once: it clears the target
 * reference, nulls every bound field, then detaches and drops the six listeners. It must follow
 * construction, and a second call throws.
 */
package landavio.xm.landavio.ui.sport.outDoorSport;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.landavio.R;

import app.ui.sport.outdoor.ChooseMapTypeClickListener;
import app.ui.sport.outdoor.ContinueClickListener;
import app.ui.sport.outdoor.OutdoorDataClickListener;
import app.ui.sport.outdoor.OverClickListener;
import app.ui.sport.outdoor.ShowMapViewClickListener;
import app.ui.sport.outdoor.StopSportClickListener;

import com.xm.landavio.widget.UMExpandLayout;

public class SportMap1Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). unbind() treats null as the marker that
   * bindings were already cleared.
   */
  public SportMap1Activity target;

  /**
   * The six view fields below keep the clickable views reachable after unbind() has nulled the
   * target's own fields, so their listeners can still be detached.
   */
  public View viewStopSport;

  public View viewContinue;

  public View viewOver;

  public View viewOutdoorSportData;

  public View viewShowMapView;

  /**
   * This is the only reference to the ll_choose_map_type view, because the target has no field for
   * it.
   */
  public View viewChooseMapType;

  @UiThread
  public SportMap1Activity_ViewBinding(final SportMap1Activity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_sport, "field 'mMapView'", TextureMapView.class);
    target.point1 = Utils.findRequiredViewAsType(source, R.id.point_1, "field 'point1'", LinearLayout.class);
    target.point2 = Utils.findRequiredViewAsType(source, R.id.point_2, "field 'point2'", LinearLayout.class);
    target.point3 = Utils.findRequiredViewAsType(source, R.id.point_3, "field 'point3'", LinearLayout.class);
    target.llGps = Utils.findRequiredViewAsType(source, R.id.ll_gps, "field 'llGps'", LinearLayout.class);
    // Lookup and cast are split so the same View object is both stored on the target and kept in
    // viewStopSport for listener removal.
    view = Utils.findRequiredView(source, R.id.bt_stop_sport, "field 'btStopSport' and method 'onViewClicked'");
    target.btStopSport = Utils.castView(view, R.id.bt_stop_sport, "field 'btStopSport'", LinearLayout.class);
    viewStopSport = view;
    // The listener gets both this binder and the target, so the click handling can reach either
    // one.
    view.setOnClickListener(new StopSportClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.ll_continue, "field 'llContinue' and method 'onViewClicked'");
    target.llContinue = Utils.castView(view, R.id.ll_continue, "field 'llContinue'", LinearLayout.class);
    viewContinue = view;
    view.setOnClickListener(new ContinueClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.ll_over, "field 'llOver' and method 'onViewClicked'");
    target.llOver = Utils.castView(view, R.id.ll_over, "field 'llOver'", LinearLayout.class);
    viewOver = view;
    view.setOnClickListener(new OverClickListener(this, target));

    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.tvOutdoorTotalDistance = Utils.findRequiredViewAsType(source, R.id.tv_outdoor_total_distance, "field 'tvOutdoorTotalDistance'", TextView.class);
    target.tvDataCalories = Utils.findRequiredViewAsType(source, R.id.tv_data_calories, "field 'tvDataCalories'", TextView.class);
    // The view is bound as a Chronometer, not a TextView.
    target.tvDataTime = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tvDataTime'", Chronometer.class);
    target.tvDataSpeed = Utils.findRequiredViewAsType(source, R.id.tv_data_Speed, "field 'tvDataSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_outdoor_sport_data, "field 'llOutdoorSportData' and method 'onViewClicked'");
    target.llOutdoorSportData = Utils.castView(view, R.id.ll_outdoor_sport_data, "field 'llOutdoorSportData'", LinearLayout.class);
    viewOutdoorSportData = view;
    view.setOnClickListener(new OutdoorDataClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.ll_show_map_view, "field 'llShowMapView' and method 'onViewClicked'");
    target.llShowMapView = Utils.castView(view, R.id.ll_show_map_view, "field 'llShowMapView'", LinearLayout.class);
    viewShowMapView = view;
    view.setOnClickListener(new ShowMapViewClickListener(this, target));

    target.clNoMapView = Utils.findRequiredViewAsType(source, R.id.cl_no_map_view, "field 'clNoMapView'", LinearLayout.class);
    target.tvNumberAnim = Utils.findRequiredViewAsType(source, R.id.tv_number_anim, "field 'tvNumberAnim'", TextView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", UMExpandLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", UMExpandLayout.class);
    target.ivDownUp = Utils.findRequiredViewAsType(source, R.id.iv_down_up, "field 'ivDownUp'", ImageView.class);
    target.tvDataTest = Utils.findRequiredViewAsType(source, R.id.tv_data_test, "field 'tvDataTest'", TextView.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tvDistanceUnit'", TextView.class);
    // This view is found but never cast or assigned to the target. It exists here only to carry
    // ChooseMapTypeClickListener.
    view = Utils.findRequiredView(source, R.id.ll_choose_map_type, "method 'onViewClicked'");
    viewChooseMapType = view;
    view.setOnClickListener(new ChooseMapTypeClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the field can be cleared first while the target's view fields are
    // still reachable.
    SportMap1Activity target = this.target;
    // A second unbind() lands here, because the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.point1 = null;
    target.point2 = null;
    target.point3 = null;
    target.llGps = null;
    target.btStopSport = null;
    target.llContinue = null;
    target.llOver = null;
    target.llControl = null;
    target.tvOutdoorTotalDistance = null;
    target.tvDataCalories = null;
    target.tvDataTime = null;
    target.tvDataSpeed = null;
    target.llOutdoorSportData = null;
    target.llShowMapView = null;
    target.clNoMapView = null;
    target.tvNumberAnim = null;
    target.clParent = null;
    target.llTop = null;
    target.llBottom = null;
    target.ivDownUp = null;
    target.tvDataTest = null;
    target.tvDistanceUnit = null;

    // Clearing each listener drops the listener object, which holds references to the binder and
    // the target. The view is then released from this binder.
    viewStopSport.setOnClickListener(null);
    viewStopSport = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
    viewOver.setOnClickListener(null);
    viewOver = null;
    viewOutdoorSportData.setOnClickListener(null);
    viewOutdoorSportData = null;
    viewShowMapView.setOnClickListener(null);
    viewShowMapView = null;
    viewChooseMapType.setOnClickListener(null);
    viewChooseMapType = null;
  }
}
