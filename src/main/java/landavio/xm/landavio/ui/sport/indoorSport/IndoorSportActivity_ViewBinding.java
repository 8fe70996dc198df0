/*
 * Binds the four layout views that IndoorSportActivity marks with @BindView, copying each from the
 * source view into the activity's field, and clears them again on unbind.
 */
package landavio.xm.landavio.ui.sport.indoorSport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;

import landavio.xm.landavio.wiget.NoScrollViewPage;

public class IndoorSportActivity_ViewBinding implements Unbinder {
  public IndoorSportActivity target;

  @UiThread
  public IndoorSportActivity_ViewBinding(IndoorSportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error.
    target.tlIndoorSport = Utils.findRequiredViewAsType(source, R.id.tl_indoor_sport, "field 'tlIndoorSport'", TabLayout.class);
    target.vpIndoorSport = Utils.findRequiredViewAsType(source, R.id.vp_indoor_sport, "field 'vpIndoorSport'", NoScrollViewPage.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorSportActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlIndoorSport = null;
    target.vpIndoorSport = null;
    target.tvCountDown = null;
    target.clParent = null;
  }
}
