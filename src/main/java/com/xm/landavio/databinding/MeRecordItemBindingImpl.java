/*
 * Shows the four strings of one FSMeReportData in four TextViews. setValue stores the value, sets
 * flag 0x1 and asks for a rebind. executeBindings reads and clears the flags under the lock. Then,
 * if the value flag or the full-rebind flag 0x2 is set, it reads all four strings and writes them
 * together. Because the views are found by their layout tags rather than by ids, the binding holds
 * them in private fields.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.xm.landavio.data.user.FSMeReportData;

/**
 * Binding for one report box of the Me page (R.layout.me_record_item) in the generator's form: the
 * four texts of value, in the views tagged binding_1 to binding_4.
 */
public class MeRecordItemBindingImpl extends MeRecordItemBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With no id table, mapBindings fills the slots only from the views' binding tags: the root at
    // 0 and the four texts at 1 to 4.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final View mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public MeRecordItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MeRecordItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (View) bindings[0];
    // Tags used to find the views are cleared, leaving each view's tag free; setRootTag then ties
    // the root to this binding.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the full-rebind flag 0x2 is set. Since 0x2 & 0x3 is nonzero, the first pass writes
      // all four texts even while value is still null.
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
    // Only id 55 is known; any other id returns false and changes nothing.
    if (55 == variableId) {
      setValue((FSMeReportData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setValue(@Nullable FSMeReportData Value) {
    this.mValue = Value;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Raises id 55, the same id setVariable accepts for this value.
    notifyPropertyChanged(55);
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
      mDirtyFlags = 0;
    }
    FSMeReportData value = mValue;
    // Starting at null means a null value blanks all four texts instead of keeping the old ones.
    String valueTopLeftTitle = null;
    String valueBottomLeftTitle = null;
    String valueRightValue = null;
    String valueRightUnit = null;
    // 0x3 is the value flag plus the full-rebind flag. These are the only two flags, so any pass
    // that has flags set writes the texts.
    if ((dirtyFlags & 0x3L) != 0) {
      if (value != null) {
        valueTopLeftTitle = value.getTopLeftTitle();
        valueBottomLeftTitle = value.getBottomLeftTitle();
        valueRightValue = value.getRightValue();
        valueRightUnit = value.getRightUnit();
      }
      // All four texts are written together, even when only one string of the value differs.
      TextViewBindingAdapter.setText(this.mboundView1, valueTopLeftTitle);
      TextViewBindingAdapter.setText(this.mboundView2, valueBottomLeftTitle);
      TextViewBindingAdapter.setText(this.mboundView3, valueRightValue);
      TextViewBindingAdapter.setText(this.mboundView4, valueRightUnit);
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): value
      flag 1 (0x2L): null
  flag mapping end*/
  //end
}
