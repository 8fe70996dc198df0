/*
 * Binds topTitle, rightTitle and rightClick onto the top bar and rewrites only what changed. Each
 * setter stores its value, sets its bit in mDirtyFlags, announces the property id and requests a
 * rebind. executeBindings takes and clears the flags in one locked step. It writes a view only
 * when that view's own bit or the full-rebind bit 0x8 is set. invalidateAll, called from the
 * constructor, sets that full-rebind bit so the first pass writes every view.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.xm.landavio.R;

/**
 * Binding for the top bar (R.layout.item_top_back) in the generator's form: topTitle is the text of
 * tv_top_title, rightTitle and rightClick those of tv_right.
 */
public class ItemTopBackBindingImpl extends ItemTopBackBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slots drive the casts in the constructor: ll_top lands in slot 1 and ll_go_back in
    // slot 2, so swapping these entries would swap the two LinearLayouts.
    sViewsWithIds.put(R.id.ll_top, 1);
    sViewsWithIds.put(R.id.ll_go_back, 2);
    sViewsWithIds.put(R.id.top_icon, 3);
    sViewsWithIds.put(R.id.tv_top_title, 4);
    sViewsWithIds.put(R.id.tv_right, 5);
  }
  // views
  @NonNull
  private final View mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public ItemTopBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0 and the five ids at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemTopBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
    );
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
    if (53 == variableId) {
      setTopTitle((String) variable);
    }
    else if (46 == variableId) {
      setRightTitle((String) variable);
    }
    else if (45 == variableId) {
      setRightClick((OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTopTitle(@Nullable String TopTitle) {
    this.mTopTitle = TopTitle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The ids raised here are the same ones setVariable accepts, so property listeners hear each
    // change before the views update.
    notifyPropertyChanged(53);
    super.requestRebind();
  }

  public void setRightTitle(@Nullable String RightTitle) {
    this.mRightTitle = RightTitle;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  public void setRightClick(@Nullable OnClickListener RightClick) {
    this.mRightClick = RightClick;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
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
    synchronized(this) {
      // Copying and clearing under the lock means a setter running during this pass sets a fresh
      // bit and gets a later pass of its own, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String topTitle = mTopTitle;
    String rightTitle = mRightTitle;
    OnClickListener rightClick = mRightClick;
    // 0x9 is topTitle's bit plus the full-rebind bit. For example, after only setRightTitle the
    // flags are 0x2; 0x2 & 0x9 is 0, so tv_top_title is left alone.
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.tvTopTitle, topTitle);
    }
    // 0xa covers rightTitle and the full rebind: flags of 0x2 give 0x2 here, so tv_right gets the
    // new text.
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.tvRight, rightTitle);
    }
    // 0xc covers rightClick and the full rebind; a null rightClick removes the listener from
    // tv_right.
    if ((dirtyFlags & 0xcL) != 0) {
      this.tvRight.setOnClickListener(rightClick);
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): topTitle
      flag 1 (0x2L): rightTitle
      flag 2 (0x4L): rightClick
      flag 3 (0x8L): null
  flag mapping end*/
  //end
}
