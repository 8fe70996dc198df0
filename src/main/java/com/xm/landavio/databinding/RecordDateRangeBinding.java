/*
 * Binds the record_date_range layout: a previous control, a date label and a next button. It has
 * four variables: the date text, a visibility string and one click listener for each direction.
 * Callers inflate or bind through the static methods, then call the setters. The subclass turns
 * each setter call into a rebind that writes only the views that value feeds.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;

public abstract class RecordDateRangeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibNext;

  /**
   * This is a LinearLayout, not an ImageButton; the subclass sets the previous-date listener and
   * the visibility on it.
   */
  @NonNull
  public final LinearLayout ibPrevious;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Shown in tvRecordTime by the subclass.
   */
  @Bindable
  protected String mDateRange;

  @Bindable
  protected View.OnClickListener mPreviousDateClick;

  @Bindable
  protected View.OnClickListener mNextDateClick;

  /**
   * This is a String, not a boolean; the subclass passes it to BindingUitlsKt.setVisible for both
   * date controls, and the meaning of the text is defined there.
   */
  @Bindable
  protected String mVisible;

  /**
   * Receives only the three views that carry expressions; the root stays private to the subclass.
   */
  protected RecordDateRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibNext, LinearLayout ibPrevious, TextView tvRecordTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibNext = ibNext;
    this.ibPrevious = ibPrevious;
    this.tvRecordTime = tvRecordTime;
  }

  /**
   * The setters are abstract so that the subclass can mark a dirty flag and request a rebind along
   * with storing the value.
   */
  public abstract void setDateRange(@Nullable String DateRange);

  /**
   * Returns the last value set, whether or not it has reached the view yet.
   */
  @Nullable
  public String getDateRange() {
    return mDateRange;
  }

  public abstract void setPreviousDateClick(@Nullable View.OnClickListener PreviousDateClick);

  @Nullable
  public View.OnClickListener getPreviousDateClick() {
    return mPreviousDateClick;
  }

  public abstract void setNextDateClick(@Nullable View.OnClickListener NextDateClick);

  @Nullable
  public View.OnClickListener getNextDateClick() {
    return mNextDateClick;
  }

  public abstract void setVisible(@Nullable String Visible);

  @Nullable
  public String getVisible() {
    return mVisible;
  }

  @NonNull
  public static RecordDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<RecordDateRangeBinding>inflateInternal(inflater, R.layout.record_date_range, root, attachToRoot, component);
  }

  @NonNull
  public static RecordDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<RecordDateRangeBinding>inflateInternal(inflater, R.layout.record_date_range, null, false, component);
  }

  public static RecordDateRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordDateRangeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the runtime returns for this layout id and view.
    return (RecordDateRangeBinding)bind(component, view, R.layout.record_date_range);
  }
}
