/*
 * Looks up each view field of SetTargetActivity by id in the given source view, casting it to the
 * field's type, and clears the same fields on unbind.
 */
package landavio.xm.landavio.ui.sport.targetsSport;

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

public class SetTargetActivity_ViewBinding implements Unbinder {
  public SetTargetActivity target;

  @UiThread
  public SetTargetActivity_ViewBinding(SetTargetActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of the wrong type makes the constructor throw
    // rather than leave a field null.
    target.tlGoals = Utils.findRequiredViewAsType(source, R.id.tl_goals, "field 'tlGoals'", TabLayout.class);
    target.vpGoals = Utils.findRequiredViewAsType(source, R.id.vp_goals, "field 'vpGoals'", ViewPager.class);
    target.llGoBack = Utils.findRequiredViewAsType(source, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetTargetActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling the fields
    // again; the five fields cleared are the same ones the constructor assigned.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlGoals = null;
    target.vpGoals = null;
    target.llGoBack = null;
    target.tvTitle = null;
    target.clParent = null;
  }
}
