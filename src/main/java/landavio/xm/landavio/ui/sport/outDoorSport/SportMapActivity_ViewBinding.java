/*
 * Connects SportMapActivity to its layout. The constructor looks up 23 views by id, checks each
 * one's type, and stores it in a field of the activity. Six of those views also get a click
 * listener, and every one of them calls the same onViewClicked method, passing the tapped view.
 * unbind nulls all 23 fields and removes the six listeners. It may run only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.landavio.R;

import com.xm.landavio.widget.UMExpandLayout;

public class SportMapActivity_ViewBinding implements Unbinder {
  public SportMapActivity target;

  /**
   * The six view fields hold the clickable views so that unbind can detach their listeners.
   */
  public View viewStopSport;

  public View viewContinue;

  public View viewOver;

  public View viewOutdoorSportData;

  public View viewShowMapView;

  public View viewChooseMapType;

  @UiThread
  public SportMapActivity_ViewBinding(final SportMapActivity target, View source) {
    // Stored so that unbind can tell a first call from a repeated one.
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class. A
    // layout change that renames an id or swaps a widget type therefore fails here, at bind time.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_sport, "field 'mapView'", TextureMapView.class);
    target.point1 = Utils.findRequiredViewAsType(source, R.id.point_1, "field 'point1'", LinearLayout.class);
    target.point2 = Utils.findRequiredViewAsType(source, R.id.point_2, "field 'point2'", LinearLayout.class);
    target.point3 = Utils.findRequiredViewAsType(source, R.id.point_3, "field 'point3'", LinearLayout.class);
    target.llGps = Utils.findRequiredViewAsType(source, R.id.ll_gps, "field 'llGps'", LinearLayout.class);
    // Clickable views are found untyped first, so the same reference can be cast into the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.bt_stop_sport, "field 'btStopSport' and method 'onViewClicked'");
    target.btStopSport = Utils.castView(view, R.id.bt_stop_sport, "field 'btStopSport'", LinearLayout.class);
    viewStopSport = view;
    // Debounced, so a rapid second tap is dropped while the first is still being handled. The
    // tapped view is passed on so that onViewClicked can tell which of the six controls fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_continue, "field 'llContinue' and method 'onViewClicked'");
    target.llContinue = Utils.castView(view, R.id.ll_continue, "field 'llContinue'", LinearLayout.class);
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_over, "field 'llOver' and method 'onViewClicked'");
    target.llOver = Utils.castView(view, R.id.ll_over, "field 'llOver'", LinearLayout.class);
    viewOver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.tvOutdoorTotalDistance = Utils.findRequiredViewAsType(source, R.id.tv_outdoor_total_distance, "field 'tvOutdoorTotalDistance'", TextView.class);
    target.tvDataCalories = Utils.findRequiredViewAsType(source, R.id.tv_data_calories, "field 'tvDataCalories'", TextView.class);
    // tvDataTime is bound as a Chronometer, not a TextView, so its field in the activity must be
    // of that type.
    target.tvDataTime = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tvDataTime'", Chronometer.class);
    target.tvDataSpeed = Utils.findRequiredViewAsType(source, R.id.tv_data_Speed, "field 'tvDataSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_outdoor_sport_data, "field 'llOutdoorSportData' and method 'onViewClicked'");
    target.llOutdoorSportData = Utils.castView(view, R.id.ll_outdoor_sport_data, "field 'llOutdoorSportData'", LinearLayout.class);
    viewOutdoorSportData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_show_map_view, "field 'llShowMapView' and method 'onViewClicked'");
    target.llShowMapView = Utils.castView(view, R.id.ll_show_map_view, "field 'llShowMapView'", LinearLayout.class);
    viewShowMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clNoMapView = Utils.findRequiredViewAsType(source, R.id.cl_no_map_view, "field 'clNoMapView'", LinearLayout.class);
    target.tvNumberAnim = Utils.findRequiredViewAsType(source, R.id.tv_number_anim, "field 'tvNumberAnim'", TextView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    // llTop and llBottom must both be UMExpandLayout in the layout; any other widget type fails
    // the cast check.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", UMExpandLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", UMExpandLayout.class);
    target.ivDownUp = Utils.findRequiredViewAsType(source, R.id.iv_down_up, "field 'ivDownUp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_map_type, "field 'llChooseMapType' and method 'onViewClicked'");
    target.llChooseMapType = Utils.castView(view, R.id.ll_choose_map_type, "field 'llChooseMapType'", LinearLayout.class);
    viewChooseMapType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind sees null
    // and throws before it touches any view.
    SportMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor filled is nulled, so the activity keeps no references to the
    // layout's views after unbinding.
    target.mapView = null;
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
    target.textView10 = null;
    target.llShowMapView = null;
    target.clNoMapView = null;
    target.tvNumberAnim = null;
    target.clParent = null;
    target.llTop = null;
    target.llBottom = null;
    target.ivDownUp = null;
    target.llChooseMapType = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity; the stored views are then released.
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
