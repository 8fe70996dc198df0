/*
 * Assigns the RecyclerView with id rv_course from a root view to a FindCourseFragment's rvCourse
 * field, and sets that field back to null on unbind.
 */
package com.xm.landavio.find.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

public class FindCourseFragment_ViewBinding implements Unbinder {
  public FindCourseFragment target;

  @UiThread
  public FindCourseFragment_ViewBinding(FindCourseFragment target, View source) {
    this.target = target;

    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCourseFragment target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
  }
}
