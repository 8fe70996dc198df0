/*
 * Gives a plan detail screen typed access to its start button, cover image, four level icons, back
 * control, program list and texts for calories, distance, name, time and level. The protected
 * constructor passes the binding component, root and local field count to ViewDataBinding and
 * stores the views this type exposes in final fields, which never change afterwards;
 * mPlanDetailModel is the bindable TodayPlanDetailModel that layout expressions read.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.landavio.sport.training.model.TodayPlanDetailModel;

public abstract class ActivityTodayPlanDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btStart;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * ivLevel1 to ivLevel4 are separate views, so code that shows a level value has to update each
   * icon through its own field.
   */
  @NonNull
  public final ImageView ivLevel1;

  @NonNull
  public final ImageView ivLevel2;

  @NonNull
  public final ImageView ivLevel3;

  @NonNull
  public final ImageView ivLevel4;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final TextView tvDisplayTime;

  /**
   * A RecyclerView shows no items until an adapter is attached to it.
   */
  @NonNull
  public final RecyclerView rvProgram;

  @NonNull
  public final TextView tvLevel;

  @Bindable
  protected TodayPlanDetailModel mPlanDetailModel;

  protected ActivityTodayPlanDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btStart, ConstraintLayout clRoot, ConstraintLayout constraintLayout8,
      ImageView ivLevel1, ImageView ivLevel2, ImageView ivLevel3, ImageView ivLevel4,
      ImageView ivCover, LinearLayout llDetailHead, LinearLayout llBack, ConstraintLayout llTop,
      NestedScrollView nestedScrollView, TextView tvCalories, TextView tvDistance,
      TextView tvDisplayName, TextView tvDisplayTime, RecyclerView rvProgram, TextView tvLevel,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btStart = btStart;
    this.clRoot = clRoot;
    this.ivLevel1 = ivLevel1;
    this.ivLevel2 = ivLevel2;
    this.ivLevel3 = ivLevel3;
    this.ivLevel4 = ivLevel4;
    this.ivCover = ivCover;
    this.llBack = llBack;
    this.tvCalories = tvCalories;
    this.tvDistance = tvDistance;
    this.tvDisplayName = tvDisplayName;
    this.tvDisplayTime = tvDisplayTime;
    this.rvProgram = rvProgram;
    this.tvLevel = tvLevel;
  }
}
