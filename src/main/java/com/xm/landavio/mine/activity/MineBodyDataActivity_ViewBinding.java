/*
 * Binds the body-data screen's views into a MineBodyDataActivity and routes their clicks to it.
 * The constructor looks up each view in the given source and casts it into the matching public
 * field of the target. For eight of these views it also keeps the view in a field of its own and
 * attaches a click listener that calls target.onViewClicked. unbind must be called once; it nulls
 * the target fields and removes those eight listeners, so the activity no longer holds the views
 * and the views no longer hold the activity.
 */
package com.xm.landavio.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class MineBodyDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  public MineBodyDataActivity target;

  /**
   * Each of these holds a clickable view so that unbind can remove its listener without looking
   * the view up again.
   */
  public View goBackView;
  public View titleView;
  public View constraintLayoutView;
  public View bodyHeightView;
  public View bodyHeightLayoutView;
  public View bodyWeightView;
  public View bodyWeightLayoutView;
  public View bmiView;

  @UiThread
  public MineBodyDataActivity_ViewBinding(final MineBodyDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the quoted field and method when the id is
    // absent from source, so a layout missing any of these ids cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    goBackView = view;
    // The debouncing listener suppresses rapid repeat clicks. Every bound view shares the same
    // handler, so onViewClicked must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout5, "field 'constraintLayout5' and method 'onViewClicked'");
    target.constraintLayout5 = Utils.castView(view, R.id.constraintLayout5, "field 'constraintLayout5'", ConstraintLayout.class);
    constraintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_body_height, "field 'tvBodyHeight' and method 'onViewClicked'");
    target.tvBodyHeight = Utils.castView(view, R.id.tv_body_height, "field 'tvBodyHeight'", TextView.class);
    bodyHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_body_height, "field 'llBodyHeight' and method 'onViewClicked'");
    target.llBodyHeight = Utils.castView(view, R.id.ll_body_height, "field 'llBodyHeight'", LinearLayout.class);
    bodyHeightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_body_weight, "field 'tvBodyWeight' and method 'onViewClicked'");
    target.tvBodyWeight = Utils.castView(view, R.id.tv_body_weight, "field 'tvBodyWeight'", TextView.class);
    bodyWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_body_weight, "field 'llBodyWeight' and method 'onViewClicked'");
    target.llBodyWeight = Utils.castView(view, R.id.ll_body_weight, "field 'llBodyWeight'", LinearLayout.class);
    bodyWeightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_body_bmi, "field 'tvBodyBmi' and method 'onViewClicked'");
    target.tvBodyBmi = Utils.castView(view, R.id.tv_body_bmi, "field 'tvBodyBmi'", TextView.class);
    bmiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // clParent is only looked up and cast, with no listener, so it has no view field here and
    // unbind only nulls it on the target.
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBodyDataActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.tvTitle = null;
    target.constraintLayout5 = null;
    target.tvBodyHeight = null;
    target.llBodyHeight = null;
    target.tvBodyWeight = null;
    target.llBodyWeight = null;
    target.tvBodyBmi = null;
    target.clParent = null;

    // Listeners are cleared before the view references are dropped, because each anonymous
    // listener captures target and would otherwise keep the activity reachable from the views.
    goBackView.setOnClickListener(null);
    goBackView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    constraintLayoutView.setOnClickListener(null);
    constraintLayoutView = null;
    bodyHeightView.setOnClickListener(null);
    bodyHeightView = null;
    bodyHeightLayoutView.setOnClickListener(null);
    bodyHeightLayoutView = null;
    bodyWeightView.setOnClickListener(null);
    bodyWeightView = null;
    bodyWeightLayoutView.setOnClickListener(null);
    bodyWeightLayoutView = null;
    bmiView.setOnClickListener(null);
    bmiView = null;
  }
}
