/*
 * Abstract data-binding holder for a base layout; of its six view arguments only rootLayout is
 * stored, and the others are accepted but not kept.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBaseContent, ConstraintLayout clTitleBase, LinearLayout llBackBase,
      LinearLayout rootLayout, ConstraintLayout rlTitleBase, TextView tvTitleBase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
