/*
 * Connects the date-selection layout to a TrainingPlanDateActivity. It finds the back row, the
 * seven day buttons, the next button and the root layout by id, and stores each one in the
 * activity's matching field. Clicks on all nine clickable views go to the activity's single
 * onViewClicked, which tells them apart by id. Each clickable view is also kept in a field of this
 * object so that unbind can remove its listener. The constructor runs on the UI thread, and unbind
 * clears the activity's fields and the stored views in one pass.
 */
package com.xm.landavio.sport.training.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class TrainingPlanDateActivity_ViewBinding implements Unbinder {
  public TrainingPlanDateActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity keeps its own typed reference.
   */
  public View viewGoBack;

  public View viewMonday;

  public View viewTuesday;

  public View viewWednesday;

  public View viewThursday;

  public View viewFriday;

  public View viewSaturday;

  public View viewSunday;

  public View viewNext;

  @UiThread
  public TrainingPlanDateActivity_ViewBinding(TrainingPlanDateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting this description, if the layout has no view with the id. The
    // layout must therefore contain all nine clickable ids and cl_main.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    // castView also fails with the field description when the view it finds is not a LinearLayout.
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    viewGoBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap on a day button toggles it only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Day buttons are bound Monday to Sunday. The activity's dayButtons array depends on these
    // fields being set, not on this order.
    view = Utils.findRequiredView(source, R.id.bt_monday, "field 'btMonday' and method 'onViewClicked'");
    target.btMonday = Utils.castView(view, R.id.bt_monday, "field 'btMonday'", Button.class);
    viewMonday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tuesday, "field 'btTuesday' and method 'onViewClicked'");
    target.btTuesday = Utils.castView(view, R.id.bt_tuesday, "field 'btTuesday'", Button.class);
    viewTuesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wednesday, "field 'btWednesday' and method 'onViewClicked'");
    target.btWednesday = Utils.castView(view, R.id.bt_wednesday, "field 'btWednesday'", Button.class);
    viewWednesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_thursday, "field 'btThursday' and method 'onViewClicked'");
    target.btThursday = Utils.castView(view, R.id.bt_thursday, "field 'btThursday'", Button.class);
    viewThursday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_friday, "field 'btFriday' and method 'onViewClicked'");
    target.btFriday = Utils.castView(view, R.id.bt_friday, "field 'btFriday'", Button.class);
    viewFriday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_saturday, "field 'btSaturday' and method 'onViewClicked'");
    target.btSaturday = Utils.castView(view, R.id.bt_saturday, "field 'btSaturday'", Button.class);
    viewSaturday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sunday, "field 'btSunday' and method 'onViewClicked'");
    target.btSunday = Utils.castView(view, R.id.bt_sunday, "field 'btSunday'", Button.class);
    viewSunday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next button shares the same handler; the activity reads its id to build and start the
    // next screen.
    view = Utils.findRequiredView(source, R.id.bt_training_date_next, "field 'btTrainingDateNext' and method 'onViewClicked'");
    target.btTrainingDateNext = Utils.castView(view, R.id.bt_training_date_next, "field 'btTrainingDateNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root layout is bound as a plain field with no listener, so unbind needs no listener
    // entry for it.
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingPlanDateActivity target = this.target;
    // Nulling target right after the check makes a second unbind fail at once instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.btMonday = null;
    target.btTuesday = null;
    target.btWednesday = null;
    target.btThursday = null;
    target.btFriday = null;
    target.btSaturday = null;
    target.btSunday = null;
    target.btTrainingDateNext = null;
    target.clParent = null;

    // Removing each listener drops the anonymous handler, which holds the activity through target,
    // so the views stop referring to a finished activity.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewMonday.setOnClickListener(null);
    viewMonday = null;
    viewTuesday.setOnClickListener(null);
    viewTuesday = null;
    viewWednesday.setOnClickListener(null);
    viewWednesday = null;
    viewThursday.setOnClickListener(null);
    viewThursday = null;
    viewFriday.setOnClickListener(null);
    viewFriday = null;
    viewSaturday.setOnClickListener(null);
    viewSaturday = null;
    viewSunday.setOnClickListener(null);
    viewSunday = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
