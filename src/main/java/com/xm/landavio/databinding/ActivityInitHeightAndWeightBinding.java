/*
 * Declares the height and weight setup layout's data binding base. It keeps the next button, the
 * root, two RulerView pickers and the height and weight text views from the views a subclass
 * passes in.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.widget.RulerView;

public abstract class ActivityInitHeightAndWeightBinding extends ViewDataBinding {
  @NonNull
  public final Button btNext;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RulerView rvHeight;

  @NonNull
  public final RulerView rvWeight;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  /**
   * Arguments are matched by position: button, root, two guidelines, two rulers and four text
   * views. A subclass that passes them in another order binds the wrong views.
   */
  public ActivityInitHeightAndWeightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btNext, ConstraintLayout rootLayout, Guideline guideline10,
      Guideline guideline11, RulerView rvHeight, RulerView rvWeight, TextView tv1, TextView tv2,
      TextView tvHeight, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);

    this.btNext = btNext;
    this.rootLayout = rootLayout;
    this.rvHeight = rvHeight;
    this.rvWeight = rvWeight;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
  }
}
