/*
 * Binds MyCourseActivity's five view fields from a source view and sends back-row clicks to
 * onViewClicked, undoing all of it in unbind. Each lookup is required, so the constructor throws
 * if the layout lacks one of these ids or holds a view of another type there. unbind clears the
 * target reference before the fields and throws if called again.
 */
package com.xm.landavio.course.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class MyCourseActivity_ViewBinding implements Unbinder {
  public MyCourseActivity target;

  public View goBackView;

  @UiThread
  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    goBackView = view;
    // ButterKnife's debouncing listener ignores further taps until the main thread has handled the
    // current one, so a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llCourseNoRecord = Utils.findRequiredViewAsType(source, R.id.ll_course_no_record, "field 'llCourseNoRecord'", LinearLayout.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clParent'", ConstraintLayout.class);
    target.llyNoCourse = Utils.findRequiredViewAsType(source, R.id.lly_no_course, "field 'llyNoCourse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.llCourseNoRecord = null;
    target.rvCourse = null;
    target.clParent = null;
    target.llyNoCourse = null;

    // The listener is removed through the saved view, because the target's llGoBack field has
    // already been nulled.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
