/*
 * Implements ViewBinding by handing back the LinearLayout stored in the public rootView field as
 * its root view.
 */
package com.xm.landavio.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MyCourseItemBinding implements ViewBinding {

  @NonNull
  public LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
