/*
 * Minimal view binding that holds one root ConstraintLayout and hands it back unchanged from
 * getRoot(); it binds no other views.
 */
package com.xm.landavio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityRoutePlanBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
