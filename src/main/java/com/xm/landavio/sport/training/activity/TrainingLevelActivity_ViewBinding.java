/*
 * Binds the layout's views onto a TrainingLevelActivity and routes clicks on the back row and the
 * next button to its onViewClicked. The constructor looks up each view by id in the source view,
 * casts it into the activity's field and keeps the two clickable views so that unbind can detach
 * their listeners later. unbind may run only once.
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

public class TrainingLevelActivity_ViewBinding implements Unbinder {
  public TrainingLevelActivity target;

  public View viewGoBack;

  public View viewNext;

  @UiThread
  public TrainingLevelActivity_ViewBinding(TrainingLevelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description when the id is absent, so a
    // layout without ll_go_back stops binding here.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvTrainingLevel = Utils.findRequiredViewAsType(source, R.id.rv_training_level, "field 'rvTrainingLevel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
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
    TrainingLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.rvTrainingLevel = null;
    target.btNext = null;
    target.clParent = null;

    // Removing the listeners drops the anonymous handlers, which reach the old activity through
    // target.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
