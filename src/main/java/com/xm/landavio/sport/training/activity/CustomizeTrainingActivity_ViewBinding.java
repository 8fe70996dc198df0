/*
 * ButterKnife's binder for CustomizeTrainingActivity finds each view in a source view, casts it
 * and stores it in the activity's fields. Taps on seven of these views are sent to onViewClicked
 * through debouncing listeners. The clickable views are also kept in this object's own fields so
 * that unbind can remove their listeners later. unbind clears the activity's fields and those
 * listeners, and it works only once.
 */
package com.xm.landavio.sport.training.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;
import com.xm.landavio.widget.RulerView;

public class CustomizeTrainingActivity_ViewBinding implements Unbinder {
  public CustomizeTrainingActivity target;

  /**
   * These references exist only so unbind can remove the listeners; the listeners capture the
   * constructor's target parameter, not the field, so they would keep calling the activity if they
   * were left attached.
   */
  public View llGoBackView;
  public View etAgeValueView;
  public View etWeightValueView;
  public View rvHeightView;
  public View btCustomizeNextView;
  public View llChooseBoyView;
  public View llChooseGirlView;

  @UiThread
  public CustomizeTrainingActivity_ViewBinding(CustomizeTrainingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, and the description text names the
    // field and method in that error; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    llGoBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the previous one is
    // re-enabled on a later main-thread pass, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_age_value, "field 'etAgeValue' and method 'onViewClicked'");
    target.etAgeValue = Utils.castView(view, R.id.et_age_value, "field 'etAgeValue'", EditText.class);
    etAgeValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_weight_value, "field 'etWeightValue' and method 'onViewClicked'");
    target.etWeightValue = Utils.castView(view, R.id.et_weight_value, "field 'etWeightValue'", EditText.class);
    etWeightValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_height, "field 'rvHeight' and method 'onViewClicked'");
    target.rvHeight = Utils.castView(view, R.id.rv_height, "field 'rvHeight'", RulerView.class);
    rvHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_customize_next, "field 'btCustomizeNext' and method 'onViewClicked'");
    target.btCustomizeNext = Utils.castView(view, R.id.bt_customize_next, "field 'btCustomizeNext'", Button.class);
    btCustomizeNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in one step, and no extra reference is
    // kept for them.
    target.tvCustomHeightValue = Utils.findRequiredViewAsType(source, R.id.tv_custom_height_value, "field 'tvCustomHeightValue'", TextView.class);
    target.ivBoy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    target.tvBoy = Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_boy, "field 'llChooseBoy' and method 'onViewClicked'");
    target.llChooseBoy = Utils.castView(view, R.id.ll_choose_boy, "field 'llChooseBoy'", LinearLayout.class);
    llChooseBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGirl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
    target.tvGirl = Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_girl, "field 'llChooseGirl' and method 'onViewClicked'");
    target.llChooseGirl = Utils.castView(view, R.id.ll_choose_girl, "field 'llChooseGirl'", LinearLayout.class);
    llChooseGirlView = view;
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
    // The field is checked and then cleared before anything else, so a second call throws
    // IllegalStateException instead of unbinding twice.
    CustomizeTrainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so that the view hierarchy is no longer reachable through
    // it once unbound.
    target.llGoBack = null;
    target.etAgeValue = null;
    target.etWeightValue = null;
    target.rvHeight = null;
    target.btCustomizeNext = null;
    target.tvCustomHeightValue = null;
    target.ivBoy = null;
    target.tvBoy = null;
    target.llChooseBoy = null;
    target.ivGirl = null;
    target.tvGirl = null;
    target.llChooseGirl = null;
    target.clParent = null;

    // Each listener is removed before its view reference is dropped.
    llGoBackView.setOnClickListener(null);
    llGoBackView = null;
    etAgeValueView.setOnClickListener(null);
    etAgeValueView = null;
    etWeightValueView.setOnClickListener(null);
    etWeightValueView = null;
    rvHeightView.setOnClickListener(null);
    rvHeightView = null;
    btCustomizeNextView.setOnClickListener(null);
    btCustomizeNextView = null;
    llChooseBoyView.setOnClickListener(null);
    llChooseBoyView = null;
    llChooseGirlView.setOnClickListener(null);
    llChooseGirlView = null;
  }
}
