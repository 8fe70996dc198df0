/*
 * Gives the course detail screen's binding type, with public final references to its buttons, two
 * line charts, text views, a cover image, layout containers and a numbered progress bar. It also
 * declares a bindable CourseDetailModel. There are no inflate or bind helpers here. A subclass
 * must call the constructor with the looked-up views in the exact order it lists, and the
 * constructor copies them into the fields.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.xm.landavio.course.model.CourseDetailModel;
import com.xm.landavio.widget.NumberProgressBar;

public abstract class ActivityCourseDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button tvStart;

  /**
   * Both charts are LineChart views from the MPAndroidChart library.
   */
  @NonNull
  public final LineChart lcCourseTime;

  @NonNull
  public final LineChart lcCourseMount;

  @NonNull
  public final ConstraintLayout clPlanLayout;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llCourseTime;

  @NonNull
  public final LinearLayout llCourseMount;

  @NonNull
  public final LinearLayout ivRemove;

  @NonNull
  public final LinearLayout llGoBack;

  @NonNull
  public final NumberProgressBar pvCourseDownloadProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTag;

  /**
   * Bindable model field; this class defines no setter for it, so it can only be written by a
   * subclass.
   */
  @Bindable
  protected CourseDetailModel mModel;

  /**
   * Arguments are positional. Swapping two of the same type, such as the LineChart pair or the
   * long run of TextViews, still compiles but wires the wrong view into a field.
   */
  protected ActivityCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button tvStart, LineChart lcCourseTime, LineChart lcCourseMount,
      ConstraintLayout clPlanLayout, ConstraintLayout clMyPlan, TextView tvCalories,
      TextView tvDistance, TextView tvTime, ImageView ivCover, ImageView ivDifficult1,
      ImageView ivDifficult2, ImageView ivDifficult3, ImageView ivDifficult4, ImageView ivNotice,
      LinearLayout llCourseTime, LinearLayout llCourseMount, LinearLayout ivRemove,
      LinearLayout llGoBack, RelativeLayout llTop, NumberProgressBar pvCourseDownloadProgress,
      ScrollView scrollView2, TextView tvCourseDetailTitle, TextView tvTitle, TextView tvSummary,
      TextView tvDifficultLevel, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStart = tvStart;
    this.lcCourseTime = lcCourseTime;
    this.lcCourseMount = lcCourseMount;
    this.clPlanLayout = clPlanLayout;
    this.tvCalories = tvCalories;
    this.tvDistance = tvDistance;
    this.tvTime = tvTime;
    this.ivCover = ivCover;
    this.llCourseTime = llCourseTime;
    this.llCourseMount = llCourseMount;
    this.ivRemove = ivRemove;
    this.llGoBack = llGoBack;
    this.pvCourseDownloadProgress = pvCourseDownloadProgress;
    this.tvTitle = tvTitle;
    this.tvSummary = tvSummary;
    this.tvTag = tvTag;
  }
}
