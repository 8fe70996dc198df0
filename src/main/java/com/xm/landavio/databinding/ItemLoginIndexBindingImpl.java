/*
 * Binds one FSLoginItemData to a row of item_login_index: the icon goes to the image view and the
 * title to the text view. setItem stores the item and sets dirty bit 0, and invalidateAll sets bit
 * 1. Either one schedules executeBindings, which re-reads both values when one of those bits is
 * set. mDirtyFlags is the state these methods share, and they swap it under the instance lock.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemLoginIndexBindingImpl extends ItemLoginIndexBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no include tags and no id-only views, so mapping finds slots 0 to 2 by binding
        // tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemLoginIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLoginIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observed fields, the item's own property changes are not watched; updates
        // arrive only through setItem or invalidateAll.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 22 is the id of the "item" variable
        if (22 == variableId) {
            // A value of another type here fails the cast with ClassCastException.
            setItem((com.xm.landavio.data.FSLoginItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.xm.landavio.data.FSLoginItemData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under id 22, the item variable, before scheduling the rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and resetting together means a setItem that races this pass sets its
            // bit again for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xm.landavio.data.FSLoginItemData item = mItem;
        java.lang.Integer itemTitle = null;
        java.lang.Integer itemIconValue = null;
        int itemTitleRes = 0;
        int itemIcon = 0;

        // 0x3 covers bit 0 (item) and bit 1 (invalidateAll). After setItem alone the flags are
        // 0x1, and 0x1 & 0x3 = 1, so both values are re-read. A null item leaves both Integers
        // null, and safeUnbox turns a null into 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.icon
                    itemIconValue = item.getIcon();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(item.title)
                itemTitleRes = androidx.databinding.ViewDataBinding.safeUnbox(itemTitle);
                // read androidx.databinding.ViewDataBinding.safeUnbox(item.icon)
                itemIcon = androidx.databinding.ViewDataBinding.safeUnbox(itemIconValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written from the same snapshot of mItem, so icon and title in one
            // pass come from the same item.
            com.xm.landavio.util.BindingUitlsKt.setImageBitmap(this.mboundView1, itemIcon);
            this.mboundView2.setText(itemTitleRes);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever triggers a rebind here.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
