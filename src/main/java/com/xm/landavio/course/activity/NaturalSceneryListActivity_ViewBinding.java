/*
 * Binds NaturalSceneryListActivity's three view fields from a source view and sends back-row
 * clicks to onViewClicked through a debouncing listener. A missing id or a wrong view type makes
 * the constructor throw. unbind nulls the target, then its fields, then the listener on the saved
 * back view, and a second call throws IllegalStateException.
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

public class NaturalSceneryListActivity_ViewBinding implements Unbinder {
  public NaturalSceneryListActivity target;

  public View goBackView;

  @UiThread
  public NaturalSceneryListActivity_ViewBinding(final NaturalSceneryListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    // Saved so that unbind can detach the click listener without going through the target, whose
    // fields it nulls first.
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.clTopBack = Utils.findRequiredViewAsType(source, R.id.cl_top_back, "field 'clTopBack'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaturalSceneryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
    target.llGoBack = null;
    target.clTopBack = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
