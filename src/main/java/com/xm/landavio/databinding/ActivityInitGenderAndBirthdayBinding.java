/*
 * Declares the gender and birthday setup layout's data binding base. A subclass passes in the
 * views it found, in parameter order, and this base keeps references to the button, the root, the
 * two choice images and the birthday text.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInitGenderAndBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final Button btNext;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivChooseBoy;

  @NonNull
  public final ImageView ivChooseGirl;

  @NonNull
  public final TextView tvChooseBirthday;

  /**
   * The arguments are matched by position, so a subclass must pass views in exactly this order:
   * barrier, button, root, two guidelines, two images and three text views.
   */
  public ActivityInitGenderAndBirthdayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, Button btNext, ConstraintLayout rootLayout,
      Guideline guideline11, Guideline guideline4, ImageView ivChooseBoy, ImageView ivChooseGirl,
      TextView textView2, TextView textView4, TextView tvChooseBirthday) {
    super(_bindingComponent, _root, _localFieldCount);

    this.btNext = btNext;
    this.rootLayout = rootLayout;
    this.ivChooseBoy = ivChooseBoy;
    this.ivChooseGirl = ivChooseGirl;
    this.tvChooseBirthday = tvChooseBirthday;
  }
}
