/*
 * Holds one FSMeReportData value for a report box and offers the ways to inflate or attach the
 * binding for R.layout.me_record_item. The value is kept in mValue, filled by the subclass's
 * setValue and read back by getValue; no views are exposed here. Every inflate and bind overload
 * reaches ViewDataBinding's lookup for this layout, using the default binding component unless one
 * is passed.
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
import com.xm.landavio.data.user.FSMeReportData;

/**
 * Abstract binding for R.layout.me_record_item (the generator's form).
 */
public abstract class MeRecordItemBinding extends ViewDataBinding {
  @Bindable
  protected FSMeReportData mValue;

  /**
   * Takes no view parameters, because the text views are private to the subclass and reached only
   * through the value.
   */
  protected MeRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setValue(@Nullable FSMeReportData value);

  @Nullable
  public FSMeReportData getValue() {
    return mValue;
  }

  @NonNull
  public static MeRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; the binding is returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MeRecordItemBinding>inflateInternal(inflater, R.layout.me_record_item, root, attachToRoot, component);
  }

  @NonNull
  public static MeRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is detached and the caller must add it
    // to a view tree.
    return ViewDataBinding.<MeRecordItemBinding>inflateInternal(inflater, R.layout.me_record_item, null, false, component);
  }

  public static MeRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a me_record_item layout.
    return (MeRecordItemBinding)bind(component, view, R.layout.me_record_item);
  }
}
