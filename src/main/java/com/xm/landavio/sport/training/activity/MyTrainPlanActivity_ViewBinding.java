/*
 * Wires MyTrainPlanActivity to its layout. It binds four required views to the activity's fields
 * and attaches debounced click listeners on the create and back views that forward to
 * onViewClicked. Both clickable views are kept so unbind can remove their listeners after clearing
 * the fields.
 */
package com.xm.landavio.sport.training.activity;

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

/** @noinspection ALL*/
//首页--我的训练计划 详情界面 绑定视图类
public class MyTrainPlanActivity_ViewBinding implements Unbinder {
  public MyTrainPlanActivity target;

  public View planCreateView;
  public View goBackView;

  @UiThread
  public MyTrainPlanActivity_ViewBinding(final MyTrainPlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_plan_create, "field 'llPlanCreate' and method 'onViewClicked'");
    target.llPlanCreate = Utils.castView(view, R.id.ll_plan_create, "field 'llPlanCreate'", LinearLayout.class);
    planCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyNoPlan = Utils.findRequiredViewAsType(source, R.id.lly_no_plan, "field 'llyNoPlan'", LinearLayout.class);
    target.rvAllPlan = Utils.findRequiredViewAsType(source, R.id.rv_all_plan, "field 'rvAllPlan'", RecyclerView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clParent'", ConstraintLayout.class);
    // The back view is bound only for its click and is not stored on the activity, so only
    // goBackView keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "method 'onViewClicked'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrainPlanActivity target = this.target;
    // Clearing target first means a repeated unbind throws here instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPlanCreate = null;
    target.llyNoPlan = null;
    target.rvAllPlan = null;
    target.clParent = null;

    // Listeners are removed so the views no longer forward clicks to an activity whose fields are
    // now null.
    planCreateView.setOnClickListener(null);
    planCreateView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
