/*
 * Keeps the today's-plan card's views and four values, and writes the values into those views.
 * Each setter stores its value, sets its own bit in mDirtyFlags and asks for a rebind.
 * executeBindings then clears the flags and copies the right title, the two click listeners and
 * the data's title onto their views. setVariable routes numeric variable ids to the setters, and
 * invalidateAll, run from the constructor, forces a first pass; mDirtyFlags is the state the
 * setters and the binding pass share, guarded by synchronized(this).
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.xm.landavio.R;
import com.xm.landavio.data.home.FSTodayPlanData;

/**
 * Binding for the today's-plan card (R.layout.item_today_plan_train) in the generator's form: its
 * views are found by id and its four variables are held for the card's users.
 */
public class ItemTodayPlanTrainBindingImpl extends ItemTodayPlanTrainBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
    // root, so the nine ids take slots 1 to 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout6, 1);
    sViewsWithIds.put(R.id.imageView3, 2);
    sViewsWithIds.put(R.id.iv_bg, 3);
    sViewsWithIds.put(R.id.linearLayout3, 4);
    sViewsWithIds.put(R.id.textView12, 5);
    sViewsWithIds.put(R.id.textView5, 6);
    sViewsWithIds.put(R.id.textView8, 7);
    sViewsWithIds.put(R.id.tv_plan_status, 8);
    sViewsWithIds.put(R.id.tv_sub_title, 9);
  }
  // views
  @NonNull
  private final View mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public ItemTodayPlanTrainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots in all: the root at 0 plus the nine ids of sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemTodayPlanTrainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast takes the slot sViewsWithIds gave that id, for example textView12 from slot 5. The
    // 0 is the count of observed local fields, so onFieldChange has nothing to watch.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
    );
    this.mboundView0 = (View) bindings[0];
    // The root's tag is cleared, then setRootTag ties the root view to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is the flag with no variable of its own. Setting only that flag still makes
      // hasPendingBindings return true and marks a full rebind.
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
    // Any id not listed leaves variableSet false, so the caller can tell an unused variable from
    // one that was set. A value of the wrong type for a known id fails at the cast.
    if (46 == variableId) {
      setRightTitle((String) variable);
    }
    else if (13 == variableId) {
      setData((FSTodayPlanData) variable);
    }
    else if (45 == variableId) {
      setRightClick((OnClickListener) variable);
    }
    else if (28 == variableId) {
      setMakePlanClick((OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setRightTitle(@Nullable String RightTitle) {
    this.mRightTitle = RightTitle;
    synchronized(this) {
      // The setter only records the change; the views are written later in executeBindings, so
      // several setters called in a row can share one pass.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  public void setData(@Nullable FSTodayPlanData Data) {
    this.mData = Data;
    synchronized(this) {
      // Unlike the top-bar binding, these setters raise no property-change notice; only the flag
      // and the rebind request follow.
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  public void setRightClick(@Nullable OnClickListener RightClick) {
    this.mRightClick = RightClick;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  public void setMakePlanClick(@Nullable OnClickListener MakePlanClick) {
    this.mMakePlanClick = MakePlanClick;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every field change is reported as not handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared before the views are written and are never read, so every pass sets
      // all four values, whichever setter caused it.
      mDirtyFlags = 0;
    }
    this.textView5.setText(mRightTitle);
    this.textView8.setOnClickListener(mRightClick);
    this.linearLayout3.setOnClickListener(mMakePlanClick);
    // A null data leaves textView12 with null text instead of throwing.
    this.textView12.setText(mData == null ? null : mData.getTitle());
    // batch finished
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): rightTitle
      flag 1 (0x2L): data
      flag 2 (0x4L): rightClick
      flag 3 (0x8L): makePlanClick
      flag 4 (0x10L): null
  flag mapping end*/
  //end
}
