/*
 * Implements the record_total_data binding by filling three text views with the distance, total
 * calories and time from record.getStatistics(). setRecord stores the value, sets bit 0x1 and
 * schedules a rebind. executeBindings then reads the statistics behind null checks and writes all
 * three texts whenever record or the catch-all bit is dirty.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.data.record.FSRecordHistory;

public class RecordTotalDataBindingImpl extends RecordTotalDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;

  public RecordTotalDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the LinearLayout root at 0 and three TextViews at 1 to 3. With no id table, they
    // are found through their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RecordTotalDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Each setTag(null) clears the binding tag once its view is mapped.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    // Stores this binding on the root so that a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the catch-all flag; together with record's bit 0x1 it forms the 0x3 mask tested
        // in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 43 is the same id that setRecord passes to notifyPropertyChanged; any other id returns
    // false.
    if (43 == variableId) {
      setRecord((com.xm.landavio.data.record.FSRecordHistory) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRecord(@Nullable FSRecordHistory Record) {
    this.mRecord = Record;
    synchronized(this) {
      // Only bit 0x1 is set, and the change reaches the views on the next executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // record is a plain variable that is not observed, so changes made inside an FSRecordHistory
    // after setRecord appear only when setRecord or invalidateAll runs again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Taking and clearing the flags under the lock lets a setRecord during this pass schedule
        // another rebind instead of being lost.
        mDirtyFlags = 0;
    }
    com.xm.landavio.data.record.FSRecordHistory record = mRecord;
    // These stay null when record or its statistics are null, so the texts are cleared rather than
    // left showing old values.
    java.lang.String recordStatisticsDistance = null;
    java.lang.String recordStatisticsTime = null;
    com.xm.landavio.data.record.FSStatistics recordStatistics = null;
    java.lang.String recordStatisticsAllcalories = null;

    // True after setRecord (0x1) or invalidateAll (0x2).
    if ((dirtyFlags & 0x3L) != 0) {



        // Each level is null-checked; a null record or null statistics skips the getters and
        // leaves the strings null.
        if (record != null) {
          // read record.statistics
          recordStatistics = record.getStatistics();
        }


        if (recordStatistics != null) {
          // read record.statistics.distance
          recordStatisticsDistance = recordStatistics.getDistance();
          // read record.statistics.time
          recordStatisticsTime = recordStatistics.getTime();
          // read record.statistics.allcalories
          recordStatisticsAllcalories = recordStatistics.getAllcalories();
        }
    }
    // Uses the same 0x3 test as above, so the reads and the writes always happen together.
    if ((dirtyFlags & 0x3L) != 0) {
      // Distance goes to the first text view, total calories to the second and time to the third,
      // following the bindings slots.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, recordStatisticsDistance);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, recordStatisticsAllcalories);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, recordStatisticsTime);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): record
    flag mapping end*/
}
