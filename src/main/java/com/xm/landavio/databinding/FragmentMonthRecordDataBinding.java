/*
 * Holds the views of the fragment_month_record_data layout that code works with, including a title
 * and three CustomTextView figures for distance, calories and run time, together with a
 * MonthRecordModel variable in mRecordModel. The only factory is the static inflate method, which
 * creates the layout with no parent using the default data-binding component. No accessor for the
 * model is declared here.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.landavio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xm.landavio.recordlist.model.MonthRecordModel;
import com.xm.landavio.widget.CustomTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentMonthRecordDataBinding extends ViewDataBinding {
  @NonNull
  public final BarChart a;

  @NonNull
  public final ImageButton b;

  @NonNull
  public final ImageButton c;

  @NonNull
  public final SwipeRecyclerView d;

  @NonNull
  public final SmartRefreshLayout e;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomTextView tvDistance;

  @NonNull
  public final CustomTextView tvCalories;

  @NonNull
  public final CustomTextView tvRuntime;

  @NonNull
  public final TextView j;

  @Bindable
  protected MonthRecordModel mRecordModel;

  /**
   * Views arrive by position. tvDistance, tvCalories and tvRuntime share one type, as do the three
   * unit labels, so a caller that reorders them still compiles but puts each figure in another
   * label.
   */
  protected FragmentMonthRecordDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart a, LinearLayout constraintLayout10, ImageButton b, ImageButton c,
      LinearLayout linearLayout35, LinearLayout llSportData, SwipeRecyclerView d,
      SmartRefreshLayout e, TextView tvTitle, CustomTextView tvDistance, CustomTextView tvCalories,
      CustomTextView tvRuntime, TextView tvRecordValueUnit1, TextView tvRecordValueUnit2,
      TextView tvRecordValueUnit3, TextView j) {
    // The parent constructor runs first, before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.tvTitle = tvTitle;
    this.tvDistance = tvDistance;
    this.tvCalories = tvCalories;
    this.tvRuntime = tvRuntime;
    this.j = j;
  }

  @NonNull
  public static FragmentMonthRecordDataBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, since there is no parent and attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_month_record_data, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
