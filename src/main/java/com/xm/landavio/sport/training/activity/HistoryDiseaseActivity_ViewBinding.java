/*
 * Wires HistoryDiseaseActivity to its layout. The constructor looks up four required views, casts
 * them into the activity's fields, and gives the back and confirm views debounced click listeners
 * that forward to onViewClicked. Those two clickable views are kept so that unbind can detach
 * their listeners and clear every field.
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

/** @noinspection ALL*/
/**
 * 选择病史界面 绑定视图类
 */
public class HistoryDiseaseActivity_ViewBinding implements Unbinder {
  public HistoryDiseaseActivity target;

  public View goBackView;
  public View confirmView;

  @UiThread
  public HistoryDiseaseActivity_ViewBinding(final HistoryDiseaseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    goBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // posted, which prevents double navigation from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvHistoryDiseaseChoose = Utils.findRequiredViewAsType(source, R.id.rv_history_disease_choose, "field 'rvHistoryDiseaseChoose'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_training_plan_confirm, "field 'btHistoryDiseaseNext' and method 'onViewClicked'");
    target.btHistoryDiseaseNext = Utils.castView(view, R.id.bt_training_plan_confirm, "field 'btHistoryDiseaseNext'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDiseaseActivity target = this.target;
    // target is nulled before cleanup, so a second unbind call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.rvHistoryDiseaseChoose = null;
    target.btHistoryDiseaseNext = null;
    target.clParent = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
