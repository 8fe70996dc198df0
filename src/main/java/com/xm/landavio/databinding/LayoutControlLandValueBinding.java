/*
 * Implements ViewBinding by returning the LinearLayout kept in the public rootView field as the
 * root view.
 */
package com.xm.landavio.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutControlLandValueBinding implements ViewBinding {

  @NonNull
  public LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
