/*
 * Holds the views of the fragment_week_record_data layout that code uses, among them calorie,
 * distance, run-time and title text views, along with a WeekRecordModel variable in recordModel.
 * The only factory is the static inflate method, which creates the layout with no parent using the
 * default data-binding component. No accessor for recordModel is declared in this class.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;

import com.github.mikephil.charting.charts.BarChart;
import com.landavio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xm.landavio.widget.CustomTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.xm.landavio.recordlist.model.WeekRecordModel;

public abstract class FragmentWeekRecordDataBinding extends ViewDataBinding {
  @NonNull
  public final BarChart a;

  @NonNull
  public final ImageButton b;

  @NonNull
  public final LinearLayout c;

  @NonNull
  public final SwipeRecyclerView d;

  @NonNull
  public final SmartRefreshLayout e;

  @NonNull
  public final TextView calorieTextView;

  @NonNull
  public final CustomTextView distanceTextView;

  @NonNull
  public final CustomTextView runtimeTextView;

  @NonNull
  public final CustomTextView titleTextView;

  @NonNull
  public final TextView j;

  @Bindable
  protected WeekRecordModel recordModel;

  /**
   * Arguments are positional. distanceTextView, runtimeTextView and titleTextView share
   * CustomTextView, and the unit labels share TextView, so a caller that reorders them compiles
   * but fills the wrong labels.
   */
  protected FragmentWeekRecordDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart a, LinearLayout constraintLayout10, ImageButton b, LinearLayout c,
      LinearLayout linearLayout35, LinearLayout llSportData, SwipeRecyclerView d,
      SmartRefreshLayout e, TextView calorieTextView, CustomTextView distanceTextView,
      CustomTextView runtimeTextView, CustomTextView titleTextView, TextView tvRecordValueUnit1,
      TextView tvRecordValueUnit2, TextView tvRecordValueUnit3, TextView j) {
    // The parent constructor must run before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.calorieTextView = calorieTextView;
    this.distanceTextView = distanceTextView;
    this.runtimeTextView = runtimeTextView;
    this.titleTextView = titleTextView;
    this.j = j;
  }

  @NonNull
  public static FragmentWeekRecordDataBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, because there is no parent and attachToRoot is false, so the
    // caller places it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_week_record_data, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
