/*
 * Declares the typed binding for the record-list screen layout. It holds public final references
 * to the layout's chart, list and refresh layout and to three nested bindings, plus six bindable
 * values: two click listeners, three strings and one record. Their setters are abstract and their
 * getters return the protected fields. The static inflate and bind methods resolve
 * activity_record_list and hand it to the data binding library, which creates the concrete
 * subclass. Callers then set values through the setters so that subclass can schedule a rebind.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xm.landavio.R;
import com.xm.landavio.data.record.FSRecordHistory;
import com.xm.landavio.widget.chart.FSRecordHistoryBarChart;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityRecordListBinding extends ViewDataBinding {
  @NonNull
  public final FSRecordHistoryBarChart barChart;

  @NonNull
  public final RecordDateRangeBinding include;

  @NonNull
  public final View llTopDate;

  @NonNull
  public final RecordTotalDataBinding llTotalData;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshRecord;

  @NonNull
  public final ItemTopBackBinding topBack;

  @NonNull
  public final View topRecord;

  /**
   * These protected fields are filled by the subclass setters, so each getter below returns null
   * until its setter has been called with a value.
   */
  @Bindable
  protected String mDateRange;

  @Bindable
  protected String mTopTitle;

  @Bindable
  protected FSRecordHistory mRecord;

  @Bindable
  protected View.OnClickListener mPreviousDateClick;

  @Bindable
  protected View.OnClickListener mNextDateClick;

  @Bindable
  protected String mVisible;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The other arguments
   * are the views and nested bindings already located in the inflated hierarchy, and they are
   * stored as given.
   */
  protected ActivityRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FSRecordHistoryBarChart barChart, RecordDateRangeBinding include, View llTopDate,
      RecordTotalDataBinding llTotalData, SwipeRecyclerView recyclerView,
      SmartRefreshLayout smartRefreshRecord, ItemTopBackBinding topBack, View topRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barChart = barChart;
    this.include = include;
    this.llTopDate = llTopDate;
    this.llTotalData = llTotalData;
    this.recyclerView = recyclerView;
    this.smartRefreshRecord = smartRefreshRecord;
    this.topBack = topBack;
    this.topRecord = topRecord;
  }

  /**
   * This setter is abstract so the concrete binding can mark the value dirty and request a rebind
   * when it changes.
   */
  public abstract void setDateRange(@Nullable String dateRange);

  @Nullable
  public String getDateRange() {
    return mDateRange;
  }

  public abstract void setTopTitle(@Nullable String topTitle);

  @Nullable
  public String getTopTitle() {
    return mTopTitle;
  }

  public abstract void setRecord(@Nullable FSRecordHistory record);

  @Nullable
  public FSRecordHistory getRecord() {
    return mRecord;
  }

  public abstract void setPreviousDateClick(@Nullable View.OnClickListener previousDateClick);

  @Nullable
  public View.OnClickListener getPreviousDateClick() {
    return mPreviousDateClick;
  }

  public abstract void setNextDateClick(@Nullable View.OnClickListener nextDateClick);

  @Nullable
  public View.OnClickListener getNextDateClick() {
    return mNextDateClick;
  }

  public abstract void setVisible(@Nullable String visible);

  @Nullable
  public String getVisible() {
    return mVisible;
  }

  /**
   * This overload uses the default binding component. With attachToRoot false, the root only
   * supplies layout parameters and the caller adds the returned view itself.
   */
  @NonNull
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordListBinding>inflateInternal(inflater, R.layout.activity_record_list, root, attachToRoot, component);
  }

  /**
   * This overload inflates with a null parent and attachToRoot false, so the returned root is
   * attached nowhere and gets no parent layout parameters.
   */
  @NonNull
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordListBinding>inflateInternal(inflater, R.layout.activity_record_list, null, false, component);
  }

  /**
   * Wraps a view that was already inflated instead of inflating a new one. The cast relies on that
   * view having come from activity_record_list.
   */
  public static ActivityRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecordListBinding)bind(component, view, R.layout.activity_record_list);
  }
}
