/*
 * Implements the record_date_range binding with one dirty bit per variable plus a catch-all bit.
 * Each setter stores its value, sets its bit and schedules a rebind. executeBindings then takes
 * and clears all the bits in one step and updates only the views whose mask matches: visibility
 * and listeners on the two date controls, and the text on the label.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RecordDateRangeBindingImpl extends RecordDateRangeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no id table, mapBindings finds the four views only through the binding tags the layout
    // gives them.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public RecordDateRangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root at 0, ibPrevious at 1, tvRecordTime at 2 and ibNext at 3, as the casts
    // below read them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RecordDateRangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the binding tags once the views are mapped, so each tag goes back to null.
    this.ibNext.setTag(null);
    this.ibPrevious.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvRecordTime.setTag(null);
    // Stores this binding on the root so that a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the catch-all flag. Every mask in executeBindings includes it, so the first pass
        // writes all four views even if no setter was called.
        mDirtyFlags = 0x10L;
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
    // These ids match the ones each setter passes to notifyPropertyChanged: 14 dateRange, 56
    // visible, 32 nextDateClick and 41 previousDateClick. An unknown id returns false, and a value
    // of the wrong type throws ClassCastException.
    if (14 == variableId) {
      setDateRange((String) variable);
    }
    else if (56 == variableId) {
      setVisible((String) variable);
    }
    else if (32 == variableId) {
      setNextDateClick((android.view.View.OnClickListener) variable);
    }
    else if (41 == variableId) {
      setPreviousDateClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDateRange(@Nullable String DateRange) {
    this.mDateRange = DateRange;
    synchronized(this) {
      // Bits from several setters build up under the lock until executeBindings reads and clears
      // them together.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property observers at once, but the view changes only when the scheduled
    // executeBindings runs.
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setVisible(@Nullable String Visible) {
    this.mVisible = Visible;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }
  @Override
  public void setNextDateClick(@Nullable View.OnClickListener NextDateClick) {
    this.mNextDateClick = NextDateClick;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }
  @Override
  public void setPreviousDateClick(@Nullable View.OnClickListener PreviousDateClick) {
    this.mPreviousDateClick = PreviousDateClick;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Copying and zeroing under the lock means that a setter running during this pass sets a
        // new bit and causes another rebind, so its change is not lost.
        mDirtyFlags = 0;
    }
    // Each field is read once into a local, so the whole pass uses one consistent set of values.
    java.lang.String dateRange = mDateRange;
    java.lang.String visible = mVisible;
    android.view.View.OnClickListener nextDateClick = mNextDateClick;
    android.view.View.OnClickListener previousDateClick = mPreviousDateClick;
    // Each mask is the property's own bit plus 0x10. For example, after only setVisible,
    // dirtyFlags is 0x2, so only 0x12 is nonzero and only visibility changes. After invalidateAll,
    // 0x10 makes all four masks nonzero.
    long dirtyFlagsForVisible = dirtyFlags & 0x12L;
    long dirtyFlagsForNextDateClick = dirtyFlags & 0x14L;
    long dirtyFlagsForPreviousDateClick = dirtyFlags & 0x18L;
    long dirtyFlagsForDateRange = dirtyFlags & 0x11L;

    if ((dirtyFlagsForVisible) != 0) {
      // The same visible string is applied to both the next button and the previous layout.
      com.xm.landavio.util.BindingUitlsKt.setVisible(this.ibNext, visible);
      com.xm.landavio.util.BindingUitlsKt.setVisible(this.ibPrevious, visible);
    }
    if ((dirtyFlagsForNextDateClick) != 0) {
      this.ibNext.setOnClickListener(nextDateClick);
    }
    if ((dirtyFlagsForPreviousDateClick) != 0) {
      this.ibPrevious.setOnClickListener(previousDateClick);
    }
    if ((dirtyFlagsForDateRange) != 0) {
      // TextViewBindingAdapter.setText compares the new text with the current text and skips the
      // write when they are identical.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordTime, dateRange);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dateRange
      flag 1 (0x2L): visible
      flag 2 (0x4L): nextDateClick
      flag 3 (0x8L): previousDateClick
      flag 4 (0x10L): null
    flag mapping end*/
}
