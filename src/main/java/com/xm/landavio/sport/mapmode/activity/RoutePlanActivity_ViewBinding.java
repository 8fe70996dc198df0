/*
 * Binds the route-planning screen's views into the RoutePlanActivity fields and routes their
 * clicks to the activity. The constructor looks up every view by id from the source view, casts it
 * and stores it on the target. It gives six clickable views a debouncing listener that forwards to
 * the activity's single onViewClicked method. unbind reverses all of this: it nulls the target's
 * fields, detaches the six listeners and drops its own references, and it may run only once.
 */
package com.xm.landavio.sport.mapmode.activity;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class RoutePlanActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind; unbind sets it to null and uses
     * that null to refuse a second call.
     */
    public RoutePlanActivity target;
    /**
     * This and the next five fields keep the clickable views only so that unbind can remove their
     * click listeners later.
     */
    public View viewRouteStart;
    public View viewRouteEnd;
    public View viewCloseSearch;
    public View viewStartButton;
    public View viewMyLocation;
    public View viewGoBack;

    @UiThread
    public RoutePlanActivity_ViewBinding(final RoutePlanActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception that names the quoted field if the id is
        // missing from the layout or the view is not a TextView, so a layout change shows up when
        // the screen is built.
        target.etRouteStart = Utils.findRequiredViewAsType(source, R.id.et_route_start, "field 'etRouteStart'", TextView.class);
        target.etRouteEnd = Utils.findRequiredViewAsType(source, R.id.et_route_end, "field 'etRouteEnd'", TextView.class);
        // Clickable views are found first and cast afterwards, so the same View can be stored both
        // in the activity field and in this binding's field that unbind needs.
        View view = Utils.findRequiredView(source, R.id.ll_route_start, "field 'llRouteStart' and method 'onViewClicked'");
        target.llRouteStart = Utils.castView(view, R.id.ll_route_start, "field 'llRouteStart'", LinearLayout.class);
        this.viewRouteStart = view;
        // All six listeners call the same onViewClicked, so the activity must tell the clicks
        // apart from the clicked view, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_route_end, "field 'llRouteEnd' and method 'onViewClicked'");
        target.llRouteEnd = Utils.castView(view2, R.id.ll_route_end, "field 'llRouteEnd'", LinearLayout.class);
        this.viewRouteEnd = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
        target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearchList'", RecyclerView.class);
        target.llPositionSearch = Utils.findRequiredViewAsType(source, R.id.ll_position_search, "field 'llPositionSearch'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.ll_close_search_layout, "field 'llCloseSearchLayout' and method 'onViewClicked'");
        target.llCloseSearchLayout = Utils.castView(view3, R.id.ll_close_search_layout, "field 'llCloseSearchLayout'", LinearLayout.class);
        this.viewCloseSearch = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRouteDistance = Utils.findRequiredViewAsType(source, R.id.tv_route_distance, "field 'tvRouteDistance'", TextView.class);
        target.tvRouteTime = Utils.findRequiredViewAsType(source, R.id.tv_route_time, "field 'tvRouteTime'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.bt_route_start, "field 'btRouteStart' and method 'onViewClicked'");
        target.btRouteStart = Utils.castView(view4, R.id.bt_route_start, "field 'btRouteStart'", Button.class);
        this.viewStartButton = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llRouteInfo = Utils.findRequiredViewAsType(source, R.id.ll_route_info, "field 'llRouteInfo'", LinearLayout.class);
        View view5 = Utils.findRequiredView(source, R.id.ib_my_location, "field 'ibMyLocation' and method 'onViewClicked'");
        target.ibMyLocation = Utils.castView(view5, R.id.ib_my_location, "field 'ibMyLocation'", ImageButton.class);
        this.viewMyLocation = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The map container field is bound to the cl_main layout id, so renaming either one means
        // updating this lookup.
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mapContainer'", ConstraintLayout.class);
        View view6 = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        target.llGoBack = Utils.castView(view6, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        this.viewGoBack = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken because the field is cleared before the activity's fields are
        // nulled.
        RoutePlanActivity target = this.target;
        // Calling unbind twice throws instead of failing later on the already-cleared view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        target.llGoBack = null;
        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the activity, before the binding forgets the view.
        this.viewRouteStart.setOnClickListener(null);
        this.viewRouteStart = null;
        this.viewRouteEnd.setOnClickListener(null);
        this.viewRouteEnd = null;
        this.viewCloseSearch.setOnClickListener(null);
        this.viewCloseSearch = null;
        this.viewStartButton.setOnClickListener(null);
        this.viewStartButton = null;
        this.viewMyLocation.setOnClickListener(null);
        this.viewMyLocation = null;
        this.viewGoBack.setOnClickListener(null);
        this.viewGoBack = null;
    }
}
