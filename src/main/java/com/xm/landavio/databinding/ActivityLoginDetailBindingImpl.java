/*
 * Concrete login-detail binding with no variables. Its only dynamic part is the included
 * item_top_back binding, so invalidation, pending checks, lifecycle owners and executeBindings all
 * forward to that nested binding. Six binding slots are mapped: the root, the included layout and
 * four id-tagged views.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.xm.landavio.R;

public class ActivityLoginDetailBindingImpl extends ActivityLoginDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, and it includes one item_top_back layout in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"item_top_back"},
        new int[] {1},
        new int[] {R.layout.item_top_back});
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 5 hold the views with ids, which the constructor casts to their types.
    sViewsWithIds.put(com.landavio.R.id.top_login, 2);
    sViewsWithIds.put(com.landavio.R.id.et_account, 3);
    sViewsWithIds.put(com.landavio.R.id.bt_get_verify, 4);
    sViewsWithIds.put(R.id.tv_login_type, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
  @NonNull
  private final com.xm.landavio.databinding.ItemTopBackBinding mTopBackBinding;

  public ActivityLoginDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityLoginDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so onFieldChange has nothing to dispatch and returns false.
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[4]
      , (android.widget.EditText) bindings[3]
      , (android.view.View) bindings[2]
      , (android.widget.TextView) bindings[5]
      );
    this.mTopBackBinding = (com.xm.landavio.databinding.ItemTopBackBinding) bindings[1];
    setContainedBinding(this.mTopBackBinding);
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    // Sets the single bit 0x1, so hasPendingBindings reports true until the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    mTopBackBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mTopBackBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mTopBackBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only the mask is cleared; with no variables, the pass reduces to running the nested binding.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(mTopBackBinding);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
