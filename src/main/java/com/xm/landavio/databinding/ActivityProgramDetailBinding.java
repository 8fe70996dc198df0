/*
 * Holds the views of a program detail screen: start and back controls, a program image, four
 * difficulty images, a detail RecyclerView, and text views for calories, distance, title, time and
 * level. It declares no bindable variable. The constructor hands the binding component, root and
 * local field count to ViewDataBinding and keeps fourteen of the twenty-one views it receives.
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

public abstract class ActivityProgramDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStart;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * These are four separate ImageView fields rather than a list, so code that updates them has to
   * touch each one by name.
   */
  @NonNull
  public final ImageView ivDifficulty1;

  @NonNull
  public final ImageView ivDifficulty2;

  @NonNull
  public final ImageView ivDifficulty3;

  @NonNull
  public final ImageView ivDifficulty4;

  @NonNull
  public final ImageView ivProgramImage;

  /**
   * btnBack is typed as a LinearLayout, not a Button, despite its name.
   */
  @NonNull
  public final LinearLayout btnBack;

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

  @NonNull
  public final TextView tvLevel;

  /**
   * tvDistanceUnit and tvTitle2 arrive here but are not stored, unlike tvDistance and tvTitle
   * beside them; clTopBack, constraintLayout8, llDetailHead and nestedScrollView are also not
   * kept.
   */
  protected ActivityProgramDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStart, ConstraintLayout clRoot, ConstraintLayout clTopBack,
      ConstraintLayout constraintLayout8, ImageView ivDifficulty1, ImageView ivDifficulty2,
      ImageView ivDifficulty3, ImageView ivDifficulty4, ImageView ivProgramImage,
      LinearLayout llDetailHead, LinearLayout btnBack, NestedScrollView nestedScrollView,
      TextView tvCalories, TextView tvDistance, TextView tvTitle, TextView tvTime,
      RecyclerView rvProgramDetail, TextView tvLevel, TextView tvDistanceUnit, TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.clRoot = clRoot;
    this.ivDifficulty1 = ivDifficulty1;
    this.ivDifficulty2 = ivDifficulty2;
    this.ivDifficulty3 = ivDifficulty3;
    this.ivDifficulty4 = ivDifficulty4;
    this.ivProgramImage = ivProgramImage;
    this.btnBack = btnBack;
    this.tvCalories = tvCalories;
    this.tvDistance = tvDistance;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.rvProgramDetail = rvProgramDetail;
    this.tvLevel = tvLevel;
  }
}
