/*
 * Declares the view fields of the item_record_pace layout and one bindable variable, the
 * FSRecordDetail record. It also supplies the static factories that inflate the layout or bind an
 * existing view. Callers get an instance from inflate or bind, then call setRecord. The concrete
 * subclass implements setRecord to store the record and schedule a rebind of the average pace
 * text. Overloads without a component use DataBindingUtil's default component and forward to the
 * component-taking versions.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.landavio.R;
import com.xm.landavio.data.record.FSRecordDetail;

public abstract class ItemRecordPaceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final RecyclerView recyclerViewPace;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView tvPaceSubTitle;

  @NonNull
  public final TextView tvRecordAveragePace;

  @NonNull
  public final TextView tvTimeDuring;

  @NonNull
  public final TextView tvTitleDistance;

  /**
   * Read back through getRecord and assigned by the subclass's setRecord before each rebind.
   */
  @Bindable
  protected FSRecordDetail mRecord;

  protected ItemRecordPaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView11, RecyclerView recyclerViewPace, TextView textView17,
      TextView textView18, TextView tvPaceSubTitle, TextView tvRecordAveragePace,
      TextView tvTimeDuring, TextView tvTitleDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView11 = imageView11;
    this.recyclerViewPace = recyclerViewPace;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.tvPaceSubTitle = tvPaceSubTitle;
    this.tvRecordAveragePace = tvRecordAveragePace;
    this.tvTimeDuring = tvTimeDuring;
    this.tvTitleDistance = tvTitleDistance;
  }

  /**
   * Implementations must store the record and request a rebind; null is accepted.
   */
  public abstract void setRecord(@Nullable FSRecordDetail record);

  @Nullable
  public FSRecordDetail getRecord() {
    // Returns the last value given to setRecord, or null before any was set.
    return mRecord;
  }

  @NonNull
  public static ItemRecordPaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordPaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id; attachToRoot decides whether the result is added to
    // root.
    return ViewDataBinding.<ItemRecordPaceBinding>inflateInternal(inflater, R.layout.item_record_pace, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecordPaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecordPaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached to any view group.
    return ViewDataBinding.<ItemRecordPaceBinding>inflateInternal(inflater, R.layout.item_record_pace, null, false, component);
  }

  @NonNull
  public static ItemRecordPaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecordPaceBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_record_pace; the cast relies on that layout id
    // matching this binding.
    return (ItemRecordPaceBinding)bind(component, view, R.layout.item_record_pace);
  }
}
