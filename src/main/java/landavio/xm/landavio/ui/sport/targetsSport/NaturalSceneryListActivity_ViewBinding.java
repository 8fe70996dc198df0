/*
 * Binds the course list activity's three views by id and routes taps on the back row through a
 * GoBackClickListener2; unbind clears those fields and the listener.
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

import app.fitness.core.ui.sport.target.GoBackClickListener2;

public class NaturalSceneryListActivity_ViewBinding implements Unbinder {
  public NaturalSceneryListActivity target;

  public View viewGoBack;

  @UiThread
  public NaturalSceneryListActivity_ViewBinding(final NaturalSceneryListActivity target, View source) {
    this.target = target;

    View view;
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    // The back row is kept in viewGoBack so unbind can remove its click listener.
    viewGoBack = view;
    view.setOnClickListener(new GoBackClickListener2(this, target));
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaturalSceneryListActivity target = this.target;
    // Setting target to null first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
    target.llGoBack = null;
    target.clParent = null;

    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
  }
}
