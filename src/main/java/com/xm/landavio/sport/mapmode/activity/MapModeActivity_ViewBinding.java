/*
 * Binds views for MapModeActivity the ButterKnife way. The constructor finds each annotated view
 * in the source view, casts it and stores it in the activity's field. It routes clicks on the back
 * row and the create-route button to the activity's onClick through a debouncing listener. It
 * keeps its own references to those two views so that unbind can detach their listeners after
 * nulling every field it set, and unbind can succeed only once.
 */
package com.xm.landavio.sport.mapmode.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;

public class MapModeActivity_ViewBinding implements Unbinder {
  public MapModeActivity target;

  /**
   * Kept so that unbind can remove this view's click listener after the activity's fields have
   * been cleared.
   */
  public View viewGoBack;

  public View viewCrateRoute;

  @UiThread
  public MapModeActivity_ViewBinding(final MapModeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout; the text names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onClick'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tlMapModeType = Utils.findRequiredViewAsType(source, R.id.tl_map_mode_type, "field 'tlMapModeType'", TabLayout.class);
    target.vpMode = Utils.findRequiredViewAsType(source, R.id.vp_mode, "field 'vpMode'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_crate_route, "field 'tvCrateRoute' and method 'onClick'");
    target.tvCrateRoute = Utils.castView(view, R.id.tv_crate_route, "field 'tvCrateRoute'", TextView.class);
    viewCrateRoute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clTopBack = Utils.findRequiredViewAsType(source, R.id.cl_top_back, "field 'clTopBack'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapModeActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.tvTitle = null;
    target.tlMapModeType = null;
    target.vpMode = null;
    target.tvCrateRoute = null;
    target.clTopBack = null;

    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewCrateRoute.setOnClickListener(null);
    viewCrateRoute = null;
  }
}
