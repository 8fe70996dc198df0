/*
 * Binds the six views of MapModeActivity by resource id into its public fields. The back row and
 * the create-route text get click listeners, each built with this binding and the target. unbind
 * clears the fields and removes those two listeners, and it throws if it is called twice.
 */
package landavio.xm.landavio.ui.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;

import app.common.core.ui.map.CreateRouteClickListener;
import app.common.core.ui.map.MapGoBackClickListener;

public class MapModeActivity_ViewBinding implements Unbinder {
  public MapModeActivity target;

  public View viewGoBack;

  /**
   * Kept, like viewGoBack, so unbind can detach the listener after the target's own field is
   * nulled.
   */
  public View viewCreateRoute;

  @UiThread
  public MapModeActivity_ViewBinding(final MapModeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted text when the layout lacks the id, which surfaces
    // layout mismatches at bind time.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onClick'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    view.setOnClickListener(new MapGoBackClickListener(this, target));
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tlMapModeType = Utils.findRequiredViewAsType(source, R.id.tl_map_mode_type, "field 'tlMapModeType'", TabLayout.class);
    target.vpMode = Utils.findRequiredViewAsType(source, R.id.vp_mode, "field 'vpMode'", ViewPager.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_crate_route, "field 'tvCrateRoute' and method 'onClick'");
    target.tvCrateRoute = Utils.castView(view, R.id.tv_crate_route, "field 'tvCrateRoute'", TextView.class);
    viewCreateRoute = view;
    view.setOnClickListener(new CreateRouteClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MapModeActivity target = this.target;
    // The target is copied to a local and then nulled, so the fields can still be cleared while
    // any later call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.tvTitle = null;
    target.tlMapModeType = null;
    target.vpMode = null;
    target.clParent = null;
    target.tvCrateRoute = null;

    // Clearing the listeners drops their references to the binding and the activity.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewCreateRoute.setOnClickListener(null);
    viewCreateRoute = null;
  }
}
