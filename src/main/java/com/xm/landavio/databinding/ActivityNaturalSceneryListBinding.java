/*
 * Holds the root ConstraintLayout of a layout and returns it from getRoot, as the ViewBinding
 * interface requires.
 */
package com.xm.landavio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityNaturalSceneryListBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
