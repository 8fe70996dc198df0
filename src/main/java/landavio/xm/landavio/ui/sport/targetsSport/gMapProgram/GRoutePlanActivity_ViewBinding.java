/*
 * Wires GRoutePlanActivity's annotated fields to views under a given root and attaches click
 * listeners to the two route rows and the start button. The constructor looks up each required
 * view by id, casts it to the field's type and assigns it directly into the activity's public
 * fields. The three clickable views are also kept here so that unbind can detach their listeners.
 * unbind reverses all of this and may be called only once.
 */
package landavio.xm.landavio.ui.sport.targetsSport.gMapProgram;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.lib.common.ui.sport.target.gmap.RouteStartClickListener;
import app.lib.common.ui.sport.target.gmap.RouteEndClickListener;
import app.lib.common.ui.sport.target.gmap.StartButtonClickListener;

public class GRoutePlanActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null here marks the bindings as already released.
     */
    public GRoutePlanActivity target;
    /**
     * Kept only so that unbind can remove this view's click listener.
     */
    public View llRouteStartView;
    public View llRouteEndView;
    public View btRouteStartView;

    @UiThread
    public GRoutePlanActivity_ViewBinding(GRoutePlanActivity target, View source) {
        this.target = target;

        View view;
        // The quoted descriptions appear only in ButterKnife's error when a view is missing or has
        // the wrong type, and that error fails the whole binding.
        target.etRouteStart = Utils.findRequiredViewAsType(source, R.id.et_route_start, "field 'etRouteStart'", TextView.class);
        target.etRouteEnd = Utils.findRequiredViewAsType(source, R.id.et_route_end, "field 'etRouteEnd'", TextView.class);
        // findRequiredView and castView are split here because the same view fills the field and
        // also receives a listener that holds this binding and the target.
        view = Utils.findRequiredView(source, R.id.ll_route_start, "field 'llRouteStart' and method 'onClick'");
        target.llRouteStart = Utils.castView(view, R.id.ll_route_start, "field 'llRouteStart'", LinearLayout.class);
        llRouteStartView = view;
        view.setOnClickListener(new RouteStartClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.ll_route_end, "field 'llRouteEnd' and method 'onClick'");
        target.llRouteEnd = Utils.castView(view, R.id.ll_route_end, "field 'llRouteEnd'", LinearLayout.class);
        llRouteEndView = view;
        view.setOnClickListener(new RouteEndClickListener(this,target));
        target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
        target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearchList'", RecyclerView.class);
        target.llPositionSearch = Utils.findRequiredViewAsType(source, R.id.ll_position_search, "field 'llPositionSearch'", LinearLayout.class);
        target.llCloseSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_close_search_layout, "field 'llCloseSearchLayout'", LinearLayout.class);
        target.tvRouteDistance = Utils.findRequiredViewAsType(source, R.id.tv_route_distance, "field 'tvRouteDistance'", TextView.class);
        target.tvRouteTime = Utils.findRequiredViewAsType(source, R.id.tv_route_time, "field 'tvRouteTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_route_start, "field 'btRouteStart' and method 'onClick'");
        target.btRouteStart = Utils.castView(view, R.id.bt_route_start, "field 'btRouteStart'", Button.class);
        btRouteStartView = view;
        view.setOnClickListener(new StartButtonClickListener(this,target));
        target.llRouteInfo = Utils.findRequiredViewAsType(source, R.id.ll_google_route_info, "field 'llRouteInfo'", LinearLayout.class);
        target.ibMyLocation = Utils.findRequiredViewAsType(source, R.id.ib_my_location, "field 'ibMyLocation'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied and then cleared first, so a second call throws instead of nulling the
        // fields twice.
        GRoutePlanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Listeners are removed through the saved views, because the activity's own fields were
        // already nulled above.
        llRouteStartView.setOnClickListener(null);
        llRouteStartView = null;
        llRouteEndView.setOnClickListener(null);
        llRouteEndView = null;
        btRouteStartView.setOnClickListener(null);
        btRouteStartView = null;
    }
}
