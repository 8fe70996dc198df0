/*
 * Wires the five view fields of MyCourseActivity from the source view and attaches a
 * MyCourseBackClickListener to the back row. That view is kept in backView so unbind can detach
 * the listener. unbind nulls every bound field and the listener, and may run only once.
 */
package landavio.xm.landavio.ui.course;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import core.app.base.ui.course.MyCourseBackClickListener;

public class MyCourseActivity_ViewBinding implements Unbinder {
  public MyCourseActivity target;

  public View backView;

  @UiThread
  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    this.target = target;

    View view;
    // The back row is looked up once as a plain View, so the same reference serves the field cast,
    // backView and the click listener.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new MyCourseBackClickListener(
      this, target));
    target.llCourseNoRecord = Utils.findRequiredViewAsType(source, R.id.ll_course_no_record, "field 'llCourseNoRecord'", LinearLayout.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    target.llyNoCourse = Utils.findRequiredViewAsType(source, R.id.lly_no_course, "field 'llyNoCourse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here before backView, already null
    // by then, is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.llCourseNoRecord = null;
    target.rvCourse = null;
    target.clParent = null;
    target.llyNoCourse = null;

    // Removing the listener means taps on the back row no longer reach it after unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
