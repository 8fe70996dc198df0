/*
 * Connects MoreArticleActivity's annotated fields and its back-row click to views found in a
 * source view, and clears them again in unbind. The constructor looks up each view by id and
 * throws if one is missing or has the wrong type. The back row gets a debouncing listener that
 * calls onViewClicked. unbind may run only once: it nulls the target first, so a second call
 * throws.
 */
package com.xm.landavio.course.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class MoreArticleActivity_ViewBinding implements Unbinder {
  public MoreArticleActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's own field has been
   * cleared.
   */
  public View goBackView;

  @UiThread
  public MoreArticleActivity_ViewBinding(final MoreArticleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.rclMoreArticle = Utils.findRequiredViewAsType(source, R.id.rcl_more_article, "field 'rclMoreArticle'", RecyclerView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreArticleActivity target = this.target;
    // A second unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.tvMoreTitle = null;
    target.relativeLayout = null;
    target.rclMoreArticle = null;
    target.clParent = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
