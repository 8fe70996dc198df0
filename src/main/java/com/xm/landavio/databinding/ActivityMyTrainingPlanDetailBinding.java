/*
 * Exposes the views of a training plan detail screen as final fields: a start button, a plan
 * image, back and remove-plan panels, a progress bar, a task RecyclerView, and text views for the
 * current day, plan date, title, weekday, total days and task time. It declares no bindable
 * variable. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding before storing any view, as every subclass constructor must call super first.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMyTrainingPlanDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btStart;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivPlanImage;

  @NonNull
  public final LinearLayout llBack;

  /**
   * Despite its tv prefix this field is a LinearLayout, so TextView methods such as setText are
   * not available on it.
   */
  @NonNull
  public final LinearLayout tvRemovePlan;

  @NonNull
  public final ProgressBar pbPlanProgress;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TextView tvCurrentDay;

  @NonNull
  public final TextView tvPlanDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeekDay;

  @NonNull
  public final TextView tvAllDays;

  @NonNull
  public final TextView tvTaskTime;

  /**
   * Of the nineteen views received, thirteen are stored. The switch, the nested scroll view,
   * constraintLayout8, linearLayout18, llDetailHead and tvMyplanProgressDay are not kept.
   */
  protected ActivityMyTrainingPlanDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btStart, ConstraintLayout rootLayout, ConstraintLayout constraintLayout8,
      ImageView ivPlanImage, LinearLayout linearLayout18, LinearLayout llDetailHead,
      LinearLayout llBack, LinearLayout tvRemovePlan, NestedScrollView nestedScrollView,
      ProgressBar pbPlanProgress, RecyclerView rvTasks, Switch switchScheduleReminders,
      TextView tvCurrentDay, TextView tvPlanDate, TextView tvMyplanProgressDay, TextView tvTitle,
      TextView tvWeekDay, TextView tvAllDays, TextView tvTaskTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btStart = btStart;
    this.rootLayout = rootLayout;
    this.ivPlanImage = ivPlanImage;
    this.llBack = llBack;
    this.tvRemovePlan = tvRemovePlan;
    this.pbPlanProgress = pbPlanProgress;
    this.rvTasks = rvTasks;
    this.tvCurrentDay = tvCurrentDay;
    this.tvPlanDate = tvPlanDate;
    this.tvTitle = tvTitle;
    this.tvWeekDay = tvWeekDay;
    this.tvAllDays = tvAllDays;
    this.tvTaskTime = tvTaskTime;
  }
}
