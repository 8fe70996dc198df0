/*
 * Connects CourseListActivity's view fields to its layout and routes back-button clicks to
 * onViewClicked, and unbind undoes both. The constructor looks up each view by id and fails if one
 * is missing, while unbind clears the fields, detaches the listener and refuses to run a second
 * time.
 */
package com.xm.landavio.course.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class CourseListActivity_ViewBinding implements Unbinder {
  public CourseListActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  public View goBackView;

  @UiThread
  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    goBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.clTopBack = Utils.findRequiredViewAsType(source, R.id.cl_top_back, "field 'clTopBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException with
    // "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
    target.llGoBack = null;
    target.clTopBack = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
