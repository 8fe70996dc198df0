/*
 * Holds the views of the fragment_year_record_data layout that code uses, including a title time
 * label and three numbered CustomTextView values, with a YearRecordModel variable in recordModel.
 * The only factory is the static inflate method, which builds the layout without a parent through
 * the default data-binding component. This class declares no accessor for the model.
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
import com.xm.landavio.recordlist.model.YearRecordModel;

public abstract class FragmentYearRecordDataBinding extends ViewDataBinding {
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
  public final TextView tvTitleTime;

  @NonNull
  public final CustomTextView tvValue1;

  @NonNull
  public final CustomTextView tvValue2;

  @NonNull
  public final CustomTextView tvValue3;

  @NonNull
  public final TextView j;

  @Bindable
  protected YearRecordModel recordModel;

  /**
   * Views are passed by position. tvValue1, tvValue2 and tvValue3 share a type, as do the three
   * unit labels, so reordering them still compiles but swaps which label each field drives.
   */
  protected FragmentYearRecordDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart a, LinearLayout constraintLayout10, ImageButton b, ImageButton c,
      LinearLayout linearLayout35, LinearLayout llSportData, SwipeRecyclerView d,
      SmartRefreshLayout e, TextView tvTitleTime, CustomTextView tvValue1, CustomTextView tvValue2,
      CustomTextView tvValue3, TextView tvRecordValueUnit1, TextView tvRecordValueUnit2,
      TextView tvRecordValueUnit3, TextView j) {
    // The parent constructor runs first.
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.tvTitleTime = tvTitleTime;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.j = j;
  }

  @NonNull
  public static FragmentYearRecordDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false give a detached root that the caller has to attach.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_year_record_data, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
