/*
 * Binds SportProgramActivity's views by id from a source view and routes clicks on the back layout
 * to a GoBackClickListener. unbind undoes both.
 */
package landavio.xm.landavio.ui.sport.targetsSport;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fitness.app.core.ui.sport.target.GoBackClickListener;

public class SportProgramActivity_ViewBinding implements Unbinder {
  public SportProgramActivity target;

  /**
   * Kept so unbind can detach the click listener, because the target's llGoBack field is nulled
   * first and could not be used for that.
   */
  public View goBackView;

  @UiThread
  public SportProgramActivity_ViewBinding(final SportProgramActivity target, View source) {
    this.target = target;

    View view;
    target.rvPrograms = Utils.findRequiredViewAsType(source, R.id.rv_programs, "field 'rvPrograms'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    // The view found once is cast for the field and reused for the listener, so both refer to the
    // same object.
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    goBackView = view;
    view.setOnClickListener(new GoBackClickListener(this, target));
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportProgramActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPrograms = null;
    target.llGoBack = null;
    target.clParent = null;
    target.refreshLayout = null;

    // Removing the listener drops its references to this binding and the activity; a second unbind
    // throws above before reaching here.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
