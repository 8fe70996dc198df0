/*
 * Implements ViewBinding by handing back the ConstraintLayout stored in the public rootView field
 * as its root view.
 */
package com.xm.landavio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InputGoalValueBinding implements ViewBinding {

  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
