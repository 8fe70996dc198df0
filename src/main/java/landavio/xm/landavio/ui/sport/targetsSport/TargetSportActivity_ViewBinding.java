/*
 * Looks up the four view fields of TargetSportActivity by id in the source view, each cast to the
 * field's declared type, and sets them back to null on unbind.
 */
package landavio.xm.landavio.ui.sport.targetsSport;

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

public class TargetSportActivity_ViewBinding implements Unbinder {
  public TargetSportActivity target;

  @UiThread
  public TargetSportActivity_ViewBinding(TargetSportActivity target, View source) {
    this.target = target;

    // A required lookup, so a layout without this id, or with another view type there, fails at
    // bind time.
    target.tlIndoorSport = Utils.findRequiredViewAsType(source, R.id.tl_indoor_sport, "field 'tlIndoorSport'", TabLayout.class);
    target.vpIndoorSport = Utils.findRequiredViewAsType(source, R.id.vp_indoor_sport, "field 'vpIndoorSport'", NoScrollViewPage.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetSportActivity target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlIndoorSport = null;
    target.vpIndoorSport = null;
    target.tvCountDown = null;
    target.clParent = null;
  }
}
