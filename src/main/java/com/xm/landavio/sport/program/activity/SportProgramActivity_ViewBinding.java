/*
 * Binds SportProgramActivity's views from a source view and wires the back row to onViewClicked,
 * then clears those references and the listener in unbind.
 */
package com.xm.landavio.sport.program.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SportProgramActivity_ViewBinding implements Unbinder {
  public SportProgramActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  public View viewGoBack;

  @UiThread
  public SportProgramActivity_ViewBinding(final SportProgramActivity target, View source) {
    this.target = target;

    View view;
    target.rvPrograms = Utils.findRequiredViewAsType(source, R.id.rv_programs, "field 'rvPrograms'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    // ButterKnife's debouncing listener ignores repeated clicks arriving in quick succession, so
    // one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.clTopBack = Utils.findRequiredViewAsType(source, R.id.cl_top_back, "field 'clTopBack'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportProgramActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener drops this binding's hold on the views once the
    // activity is done with them.
    target.rvPrograms = null;
    target.llGoBack = null;
    target.refreshLayout = null;
    target.clTopBack = null;

    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
  }
}
