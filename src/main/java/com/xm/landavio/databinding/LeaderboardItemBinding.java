/*
 * Implements ViewBinding by handing back the RelativeLayout held in the public rootView field as
 * its root view.
 */
package com.xm.landavio.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LeaderboardItemBinding implements ViewBinding {

  @NonNull
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
