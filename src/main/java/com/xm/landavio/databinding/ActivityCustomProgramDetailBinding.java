/*
 * Gives the custom program detail screen's binding type. It holds the start button, root
 * container, cover image, the ivBack and ivMore LinearLayouts, four text views and the
 * RecyclerView as public final fields. It declares no bindable variables and no inflate helpers,
 * and only copies the views its constructor is given.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCustomProgramDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStart;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout ivBack;

  @NonNull
  public final LinearLayout ivMore;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RecyclerView rvProgramDetail;

  /**
   * Views are passed by position, and four TextViews come in a row. A caller that reorders them
   * still compiles but swaps which field holds which text view.
   */
  protected ActivityCustomProgramDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStart, ConstraintLayout rootLayout, ConstraintLayout clTopBack,
      ConstraintLayout constraintLayout8, ImageView ivCover, LinearLayout llDetailHead,
      LinearLayout ivBack, LinearLayout ivMore, NestedScrollView nestedScrollView,
      TextView tvCalories, TextView tvDistance, TextView tvTitle, TextView tvTime,
      RecyclerView rvProgramDetail, TextView tvDistanceUnit, TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.rootLayout = rootLayout;
    this.ivCover = ivCover;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.tvCalories = tvCalories;
    this.tvDistance = tvDistance;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.rvProgramDetail = rvProgramDetail;
  }
}
