/*
 * Implements ViewBinding by returning the RelativeLayout kept in the public rootView field as the
 * root view.
 */
package com.xm.landavio.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MapModeRankingItemBinding implements ViewBinding {

  @NonNull
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
