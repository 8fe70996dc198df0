/*
 * Binds the record_total_data layout to a single FSRecordHistory variable named record. It exposes
 * no view fields; the subclass keeps private references to the text views it fills. Callers
 * inflate or bind through the static methods, then call setRecord, which the subclass turns into a
 * rebind.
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

import com.xm.landavio.R;
import com.xm.landavio.data.record.FSRecordHistory;

public abstract class RecordTotalDataBinding extends ViewDataBinding {
  /**
   * Its statistics feed the three texts the subclass writes.
   */
  @Bindable
  protected FSRecordHistory mRecord;

  /**
   * No views are passed here; every bound view stays private to the subclass.
   */
  protected RecordTotalDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted, and the subclass then shows no text in any of the three views.
   */
  public abstract void setRecord(@Nullable FSRecordHistory Record);

  @Nullable
  public FSRecordHistory getRecord() {
    return mRecord;
  }

  @NonNull
  public static RecordTotalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordTotalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<RecordTotalDataBinding>inflateInternal(inflater, R.layout.record_total_data, root, attachToRoot, component);
  }

  @NonNull
  public static RecordTotalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordTotalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<RecordTotalDataBinding>inflateInternal(inflater, R.layout.record_total_data, null, false, component);
  }

  public static RecordTotalDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordTotalDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the runtime returns for this layout id and view.
    return (RecordTotalDataBinding)bind(component, view, R.layout.record_total_data);
  }
}
