/*
 * Binds the RoutePlanActivity layout into the activity's view fields and attaches click listeners
 * to five of them: the two route ends, the search-close row, the start button and the my-location
 * button. The constructor looks up every view in the inflated source view. unbind later clears
 * those fields and detaches the listeners. A binding is meant to be unbound once; a second unbind
 * call throws.
 */
package landavio.xm.landavio.ui.sport.targetsSport.mapProgram;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.listener.BtRouteStartClickListener;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.listener.CloseSearchClickListener;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.listener.MyLocationClickListener;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.listener.RouteEndClickListener;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.listener.RouteStartClickListener;

/**
 * Holds the activity plus the five clickable views, so that unbind can still detach their
 * listeners after the activity's own fields are nulled.
 */
public class RoutePlanActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks this binding as already cleared; unbind checks it before doing anything.
   */
  public RoutePlanActivity target;

  /**
   * These are plain View references kept apart from the activity's typed fields, because unbind
   * nulls the typed fields before it removes the listeners.
   */
  public View llRouteStartView;
  public View llRouteEndView;
  public View llCloseSearchLayoutView;
  public View btRouteStartView;
  public View ibMyLocationView;

  /**
   * Must run on the UI thread with an already inflated source. Each required lookup fails instead
   * of yielding null when an id is missing or has the wrong type, and the quoted description names
   * the field in that error.
   */
  @UiThread
  public RoutePlanActivity_ViewBinding(final RoutePlanActivity target, View source) {
    this.target = target;

    View view;
    target.etRouteStart = Utils.findRequiredViewAsType(source, R.id.et_route_start, "field 'etRouteStart'", TextView.class);
    target.etRouteEnd = Utils.findRequiredViewAsType(source, R.id.et_route_end, "field 'etRouteEnd'", TextView.class);
    // Clickable views take three steps: find the view once as a View, cast it into the activity's
    // typed field, then keep the untyped view here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_route_start, "field 'llRouteStart' and method 'onViewClicked'");
    target.llRouteStart = Utils.castView(view, R.id.ll_route_start, "field 'llRouteStart'", LinearLayout.class);
    llRouteStartView = view;
    // Each listener gets both this binding and the activity.
    view.setOnClickListener(new RouteStartClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_route_end, "field 'llRouteEnd' and method 'onViewClicked'");
    target.llRouteEnd = Utils.castView(view, R.id.ll_route_end, "field 'llRouteEnd'", LinearLayout.class);
    llRouteEndView = view;
    view.setOnClickListener(new RouteEndClickListener(this, target));
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearchList'", RecyclerView.class);
    target.llPositionSearch = Utils.findRequiredViewAsType(source, R.id.ll_position_search, "field 'llPositionSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_close_search_layout, "field 'llCloseSearchLayout' and method 'onViewClicked'");
    target.llCloseSearchLayout = Utils.castView(view, R.id.ll_close_search_layout, "field 'llCloseSearchLayout'", LinearLayout.class);
    llCloseSearchLayoutView = view;
    view.setOnClickListener(new CloseSearchClickListener(this, target));
    target.tvRouteDistance = Utils.findRequiredViewAsType(source, R.id.tv_route_distance, "field 'tvRouteDistance'", TextView.class);
    target.tvRouteTime = Utils.findRequiredViewAsType(source, R.id.tv_route_time, "field 'tvRouteTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_route_start, "field 'btRouteStart' and method 'onViewClicked'");
    target.btRouteStart = Utils.castView(view, R.id.bt_route_start, "field 'btRouteStart'", Button.class);
    btRouteStartView = view;
    view.setOnClickListener(new BtRouteStartClickListener(this, target));
    target.llRouteInfo = Utils.findRequiredViewAsType(source, R.id.ll_route_info, "field 'llRouteInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_my_location, "field 'ibMyLocation' and method 'onViewClicked'");
    target.ibMyLocation = Utils.castView(view, R.id.ib_my_location, "field 'ibMyLocation'", ImageButton.class);
    ibMyLocationView = view;
    view.setOnClickListener(new MyLocationClickListener(this, target));
    // The field name and the layout id differ here: mapContainer is bound to view_container.
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'mapContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutePlanActivity target = this.target;
    // Guards against a double unbind, which would otherwise dereference the listener views that
    // were nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.etRouteStart = null;
    target.etRouteEnd = null;
    target.llRouteStart = null;
    target.llRouteEnd = null;
    target.etPosition = null;
    target.rvSearchList = null;
    target.llPositionSearch = null;
    target.llCloseSearchLayout = null;
    target.tvRouteDistance = null;
    target.tvRouteTime = null;
    target.btRouteStart = null;
    target.llRouteInfo = null;
    target.ibMyLocation = null;
    target.mapContainer = null;

    // Removing the listeners means the views no longer hold objects that were built with the
    // activity.
    llRouteStartView.setOnClickListener(null);
    llRouteStartView = null;
    llRouteEndView.setOnClickListener(null);
    llRouteEndView = null;
    llCloseSearchLayoutView.setOnClickListener(null);
    llCloseSearchLayoutView = null;
    btRouteStartView.setOnClickListener(null);
    btRouteStartView = null;
    ibMyLocationView.setOnClickListener(null);
    ibMyLocationView = null;
  }
}
