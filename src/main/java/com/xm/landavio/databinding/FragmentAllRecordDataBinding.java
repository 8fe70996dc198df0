/*
 * Holds typed references to views of the fragment_all_record_data layout and a bindable
 * AllRecordModel variable, so callers reach those views without id lookups. The static inflate
 * builds the view tree and returns the binding for it. The protected constructor receives the
 * inflated views but keeps only some of them as fields.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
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
import com.xm.landavio.recordlist.model.AllRecordModel;

public abstract class FragmentAllRecordDataBinding extends ViewDataBinding {
  @NonNull
  public final BarChart a;

  @NonNull
  public final SwipeRecyclerView b;

  @NonNull
  public final SmartRefreshLayout c;

  @NonNull
  public final CustomTextView tvAllDistance;

  @NonNull
  public final CustomTextView tvAllCalories;

  @NonNull
  public final CustomTextView tvAllRuntime;

  @NonNull
  public final TextView g;

  @Bindable
  protected AllRecordModel model;

  /**
   * The three LinearLayouts, tvRecordTime and the three unit TextViews are passed in but not
   * stored, so code reaches them only by walking getRoot().
   */
  protected FragmentAllRecordDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart a, LinearLayout constraintLayout10, LinearLayout linearLayout35,
      LinearLayout llSportData, SwipeRecyclerView b, SmartRefreshLayout c, TextView tvRecordTime,
      CustomTextView tvAllDistance, CustomTextView tvAllCalories, CustomTextView tvAllRuntime,
      TextView tvRecordValueUnit1, TextView tvRecordValueUnit2, TextView tvRecordValueUnit3,
      TextView g) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.tvAllDistance = tvAllDistance;
    this.tvAllCalories = tvAllCalories;
    this.tvAllRuntime = tvAllRuntime;
    this.g = g;
  }

  @NonNull
  public static FragmentAllRecordDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root without parent layout params and
    // unattached, so the caller must add getRoot() to its container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_all_record_data, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
