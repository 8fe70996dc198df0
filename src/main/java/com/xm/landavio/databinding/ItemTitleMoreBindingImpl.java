/*
 * Binds a title string and a click listener to a header row. Each setter stores its value, raises
 * its own dirty bit under the instance lock and requests a rebind. executeBindings applies only
 * the parts whose bits are set: the listener to the image and the second text, and the title to
 * the first text. invalidateAll sets a separate bit that refreshes both.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ItemTitleMoreBindingImpl extends ItemTitleMoreBinding {

  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;

  // binding
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  public ItemTitleMoreBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: root at 0, the two texts at 1 and 2, image at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemTitleMoreBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
    );
    this.imageView3.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the full-rebind bit; it is included in both masks tested in executeBindings.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable ids 52 and 45 map to title and rightClick; any other id returns false.
    if (52 == variableId) {
      setTitle((String) variable);
    } else if (45 == variableId) {
      setRightClick((OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Property id 52 matches the title id accepted in setVariable.
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public void setRightClick(@Nullable OnClickListener RightClick) {
    this.mRightClick = RightClick;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Property id 45 matches the rightClick id accepted in setVariable.
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the bits inside the lock lets a setter that runs during binding schedule another
      // pass.
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    android.view.View.OnClickListener rightClick = mRightClick;

    // 0x6 is rightClick (0x2) plus full rebind (0x4); for example, setTitle alone sets 0x1, which
    // fails this test, so listeners are not reassigned.
    if ((dirtyFlags & 0x6L) != 0) {

      this.imageView3.setOnClickListener(rightClick);
      // The same listener goes on both the image and the second text, so either view triggers it;
      // a null listener clears both.
      this.mboundView2.setOnClickListener(rightClick);
    }
    // 0x5 is title (0x1) plus full rebind (0x4); a listener-only change (0x2) leaves the text
    // untouched.
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): rightClick
      flag 2 (0x4L): null
  flag mapping end*/
}
