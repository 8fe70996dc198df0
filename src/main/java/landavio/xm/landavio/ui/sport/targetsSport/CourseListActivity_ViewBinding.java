/*
 * Connects CourseListActivity's three annotated view fields to the views in its layout and routes
 * the back button's clicks through GoBackClickListener. The constructor looks up each view by id
 * and throws if one is missing or of the wrong type. unbind clears the fields and the click
 * listener and may run only once.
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

import app.fitness.core.ui.sport.targets.GoBackClickListener;

public class CourseListActivity_ViewBinding implements Unbinder {
  public CourseListActivity target;

  public View goBackView;

  @UiThread
  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    // The view is kept so unbind can still detach the click listener after the activity's llGoBack
    // field has been cleared.
    goBackView = view;
    view.setOnClickListener(new GoBackClickListener(this, target));
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
    target.llGoBack = null;
    target.clParent = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
