/*
 * Implements ViewBinding by returning the LinearLayout held in the public rootView field as the
 * root view.
 */
package com.xm.landavio.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MyPlanItemLayoutBinding implements ViewBinding {

  @NonNull
  public LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
