/*
 * Attaches the plan-type layout to a TrainingPlanTypeActivity. The back row, the plan list and the
 * next button are looked up by id, cast into the activity's fields and given debounced listeners
 * that call onViewClicked, while the root layout is bound without a listener. unbind, allowed
 * once, nulls those fields and detaches the three listeners.
 */
package com.xm.landavio.sport.training.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class TrainingPlanTypeActivity_ViewBinding implements Unbinder {
  public TrainingPlanTypeActivity target;

  public View viewGoBack;

  public View viewPlanTypeList;

  public View viewNext;

  @UiThread
  public TrainingPlanTypeActivity_ViewBinding(TrainingPlanTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView itself also gets a click listener, but onViewClicked has no case for its
    // id, so a click on it does nothing. Item taps reach the activity through the adapter's
    // listener instead.
    view = Utils.findRequiredView(source, R.id.rv_training_plain_type, "field 'rvTrainingPlainType' and method 'onViewClicked'");
    target.rvTrainingPlainType = Utils.castView(view, R.id.rv_training_plain_type, "field 'rvTrainingPlainType'", RecyclerView.class);
    viewPlanTypeList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_customize_next, "field 'btCustomizeNext' and method 'onViewClicked'");
    target.btCustomizeNext = Utils.castView(view, R.id.bt_customize_next, "field 'btCustomizeNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingPlanTypeActivity target = this.target;
    // Reading target into a local first lets the fields below be cleared after this.target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.rvTrainingPlainType = null;
    target.btCustomizeNext = null;
    target.clParent = null;

    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    // Each stored view is non-null here, because the constructor sets all three.
    viewPlanTypeList.setOnClickListener(null);
    viewPlanTypeList = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
