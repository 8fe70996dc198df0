/*
 * Fills an image and a text from an FSModelItem whenever the item is set or the binding is
 * invalidated. Each setter or invalidation raises a dirty bit under the instance lock and requests
 * a rebind. executeBindings then clears the bits and copies the icon and title into the views.
 * With no item set, the image gets icon 0 and the text gets null.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.xm.landavio.data.view.FSModelItem;

public class ItemSportModelBindingImpl extends ItemSportModelBinding {

  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final TextView mboundView2;

  // binding
  private static final IncludedLayouts sIncludes = null;
  /**
   * Null because every view with an id also carries a binding, so no extra slots are needed.
   */
  private static final SparseIntArray sViewsWithIds = null;

  public ItemSportModelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: root layout at 0, image at 1, title text at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemSportModelBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 0 passed here means no observable fields are tracked, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
    );
    this.imageView9.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 forces a full rebind; it falls inside the 0x3 mask tested in executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any remaining bit, from an item change or an invalidation, means the views are stale.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 22, the item, is accepted; other ids report false.
    if (22 == variableId) {
      setItem((FSModelItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable FSModelItem Item) {
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers are told about the change before the rebind is scheduled.
    notifyPropertyChanged(22);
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
      // Copying and clearing under the lock makes a concurrent setItem schedule a new pass rather
      // than be absorbed by this one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer itemIcon = null;
    java.lang.String itemTitle = null;
    com.xm.landavio.data.view.FSModelItem item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {

      // Skipping the reads for a null item leaves icon null, which safeUnbox turns into 0, and
      // title null.
      if (item != null) {
        // read item.icon
        itemIcon = item.getIcon();
        // read item.title
        itemTitle = item.getTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The image is set from the integer icon value through a helper, not by a standard ImageView
      // setter.
      com.xm.landavio.util.BindingUitlsKt
          .setImageBitmap(this.imageView9, androidx.databinding.ViewDataBinding.safeUnbox(itemIcon));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
