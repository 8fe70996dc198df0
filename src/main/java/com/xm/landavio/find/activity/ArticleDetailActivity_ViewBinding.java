/*
 * Connects ArticleDetailActivity's annotated fields and back-row click to views under source, and
 * undoes that in unbind. The constructor looks each view up by id and fails at once when one is
 * missing or has the wrong type. It keeps goBackView so that unbind can detach its listener later.
 */
package com.xm.landavio.find.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  public ArticleDetailActivity target;

  public View goBackView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    goBackView = view;
    // Debouncing drops clicks that arrive in quick succession, so a burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webCourseDetail = Utils.findRequiredViewAsType(source, R.id.web_course_detail, "field 'webCourseDetail'", WebView.class);
    target.clMyPlan = Utils.findRequiredViewAsType(source, R.id.cl_my_plan, "field 'clMyPlan'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.webCourseDetail = null;
    target.clMyPlan = null;

    // Removing the listener drops its reference to the activity held by the view.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
