/*
 * Connects a SportGMapActivity to the views of its layout with ButterKnife and later undoes that
 * connection. The constructor looks up each view by resource id under the given root, casts it to
 * the type of the matching activity field and stores it there. Six clickable views also get a
 * listener built from this binding and the activity, and the binding keeps those views for later.
 * Call unbind() exactly once, after construction: it clears the activity's view fields, removes
 * the six listeners and makes a second call throw.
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

import com.landavio.R;

import landavio.app.ui.sport.outdoor.listener.ChooseMapTypeClickListener2;
import landavio.app.ui.sport.outdoor.listener.ShowMapViewClickListener2;
import landavio.app.ui.sport.outdoor.listener.OutdoorSportDataClickListener;
import landavio.app.ui.sport.outdoor.listener.StopSportClickListener2;
import landavio.app.ui.sport.outdoor.listener.ContinueClickListener2;
import landavio.app.ui.sport.outdoor.listener.OverClickListener2;

import com.xm.landavio.widget.UMExpandLayout;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and release every
 * binding through one unbind() call.
 */
public class SportGMapActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind(). Null is what marks the binding as already
     * cleared.
     */
    public SportGMapActivity target;

    // Views that received click listeners, kept so unbind() can detach them
    public View viewChooseMapType;
    public View viewShowMapView;
    public View viewOutdoorSportData;
    public View viewStopSport;
    public View viewContinue;
    public View viewOver;

    /**
     * Must run on the UI thread, because it reads the view tree and sets listeners on views.
     */
    @UiThread
    public SportGMapActivity_ViewBinding(final SportGMapActivity target, View source) {
        this.target = target;

        // Scratch reference, reused for each clickable view in turn before that view is stored in
        // its own field.
        View view;
        // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The
        // quoted text only names the field in that error, so a missing view stops binding at once
        // rather than leaving a null field.
        target.point1 = Utils.findRequiredViewAsType(source, R.id.point_1, "field 'point1'", LinearLayout.class);
        target.point2 = Utils.findRequiredViewAsType(source, R.id.point_2, "field 'point2'", LinearLayout.class);
        target.point3 = Utils.findRequiredViewAsType(source, R.id.point_3, "field 'point3'", LinearLayout.class);
        target.llGps = Utils.findRequiredViewAsType(source, R.id.ll_gps, "field 'llGps'", LinearLayout.class);
        // Clickable views are looked up untyped and cast in a separate step. The plain View can
        // then be kept for unbind() and given a listener, and the message names both the field and
        // the click method.
        view = Utils.findRequiredView(source, R.id.ll_choose_map_type, "field 'llChooseMapType' and method 'onViewClicked'");
        target.llChooseMapType = Utils.castView(view, R.id.ll_choose_map_type, "field 'llChooseMapType'", LinearLayout.class);
        viewChooseMapType = view;
        // Each listener gets both this binding and the activity, which creates references from the
        // view back to them until unbind() removes the listener.
        view.setOnClickListener(new ChooseMapTypeClickListener2(this,target));
        target.ivDownUp = Utils.findRequiredViewAsType(source, R.id.iv_down_up, "field 'ivDownUp'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_show_map_view, "field 'llShowMapView' and method 'onViewClicked'");
        target.llShowMapView = Utils.castView(view, R.id.ll_show_map_view, "field 'llShowMapView'", LinearLayout.class);
        viewShowMapView = view;
        view.setOnClickListener(new ShowMapViewClickListener2(this,target));
        target.tvOutdoorTotalDistance = Utils.findRequiredViewAsType(source, R.id.tv_outdoor_total_distance, "field 'tvOutdoorTotalDistance'", TextView.class);
        target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", UMExpandLayout.class);
        target.tvDataCalories = Utils.findRequiredViewAsType(source, R.id.tv_data_calories, "field 'tvDataCalories'", TextView.class);
        // The field is bound as a Chronometer, not a TextView. A layout that declares a different
        // type for this id fails the cast here.
        target.tvDataTime = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tvDataTime'", Chronometer.class);
        target.tvDataSpeed = Utils.findRequiredViewAsType(source, R.id.tv_data_Speed, "field 'tvDataSpeed'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_outdoor_sport_data, "field 'llOutdoorSportData' and method 'onViewClicked'");
        target.llOutdoorSportData = Utils.castView(view, R.id.ll_outdoor_sport_data, "field 'llOutdoorSportData'", LinearLayout.class);
        viewOutdoorSportData = view;
        view.setOnClickListener(new OutdoorSportDataClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.bt_stop_sport, "field 'btStopSport' and method 'onViewClicked'");
        target.btStopSport = Utils.castView(view, R.id.bt_stop_sport, "field 'btStopSport'", LinearLayout.class);
        viewStopSport = view;
        view.setOnClickListener(new StopSportClickListener2(this,target));
        view = Utils.findRequiredView(source, R.id.ll_continue, "field 'llContinue' and method 'onViewClicked'");
        target.llContinue = Utils.castView(view, R.id.ll_continue, "field 'llContinue'", LinearLayout.class);
        viewContinue = view;
        view.setOnClickListener(new ContinueClickListener2(this,target));
        view = Utils.findRequiredView(source, R.id.ll_over, "field 'llOver' and method 'onViewClicked'");
        target.llOver = Utils.castView(view, R.id.ll_over, "field 'llOver'", LinearLayout.class);
        viewOver = view;
        view.setOnClickListener(new OverClickListener2(this,target));
        target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", UMExpandLayout.class);
        // Looked up as a LinearLayout, so the layout element for this id must be one, or a
        // subclass of one.
        target.clNoMapView = Utils.findRequiredViewAsType(source, R.id.cl_no_map_view, "field 'clNoMapView'", LinearLayout.class);
        target.tvNumberAnim = Utils.findRequiredViewAsType(source, R.id.tv_number_anim, "field 'tvNumberAnim'", TextView.class);
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SportGMapActivity target = this.target;
        // A repeat call lands here, because the line below nulls the field on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so the binding counts as unbound even if a later step
        // throws.
        this.target = null;

        // Uses the local copy of the activity, since the field was just nulled. Clearing each view
        // field drops the activity's references to views that may outlive it.
        target.point1 = null;
        target.point2 = null;
        target.point3 = null;
        target.llGps = null;
        target.llChooseMapType = null;
        target.ivDownUp = null;
        target.llShowMapView = null;
        target.tvOutdoorTotalDistance = null;
        target.textView10 = null;
        target.llTop = null;
        target.tvDataCalories = null;
        target.tvDataTime = null;
        target.tvDataSpeed = null;
        target.llOutdoorSportData = null;
        target.btStopSport = null;
        target.llContinue = null;
        target.llOver = null;
        target.llControl = null;
        target.llBottom = null;
        target.clNoMapView = null;
        target.tvNumberAnim = null;
        target.clParent = null;

        // Uses the binding's own saved views, not the activity fields just nulled. Removing each
        // listener ends the path from the view back to the binding and the activity.
        viewChooseMapType.setOnClickListener(null);
        viewChooseMapType = null;
        viewShowMapView.setOnClickListener(null);
        viewShowMapView = null;
        viewOutdoorSportData.setOnClickListener(null);
        viewOutdoorSportData = null;
        viewStopSport.setOnClickListener(null);
        viewStopSport = null;
        viewContinue.setOnClickListener(null);
        viewContinue = null;
        viewOver.setOnClickListener(null);
        viewOver = null;
    }
}
