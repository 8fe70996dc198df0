/*
 * Binds one FSMeItemData to a settings row, filling an icon image and its visibility, a title
 * given as a string resource id, and an optional right-hand text. setItem stores the item, raises
 * a dirty bit and requests a rebind. executeBindings later reads all four item fields in one pass
 * and pushes them into the views. The dirty bits are read and written only inside blocks
 * synchronized on the instance.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;
import com.xm.landavio.data.user.FSMeItemData;

public class ItemSettingBindingImpl extends ItemSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expression get fixed slots 4 and 5 in the bindings
        // array, after the bound views in slots 0 to 3.
        sViewsWithIds.put(R.id.imageView6, 4);
        sViewsWithIds.put(R.id.ll_line, 5);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final TextView mboundView2;

    public ItemSettingBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size 6 is the highest slot index, 5, plus one, so every index the private
        // constructor casts exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers the binding used to locate these views in the
        // inflated tree.
        this.appCompatImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvRightTitle.setTag(null);
        setRootTag(root);
        // Called last, so the first bind pass runs only after every view field above has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the unconditional rebind bit; executeBindings tests 0x3, so either this
                // bit or the item bit refreshes every view.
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
        // 22 is the id of the item variable; any other id returns false so the caller knows the
        // variable was not applied here.
        if (22 == variableId) {
            setItem((FSMeItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable FSMeItemData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and clearing the bits under the lock means a setItem call during
            // binding sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemTitle = null;
        java.lang.String itemRightTitle = null;
        boolean itemVisible = false;
        java.lang.Integer itemIcon = null;
        com.xm.landavio.data.user.FSMeItemData item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults stay: safeUnbox turns the null icon and title into
                // 0, visible stays false and the right title stays null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.rightTitle
                    itemRightTitle = item.getRightTitle();
                    // read item.visible
                    itemVisible = item.getVisible();
                    // read item.icon
                    itemIcon = item.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.xm.landavio.util.BindingUitlsKt.setImageBitmap(this.appCompatImageView, androidx.databinding.ViewDataBinding.safeUnbox(itemIcon));
            com.xm.landavio.util.BindingUitlsKt.setVisible(this.appCompatImageView, itemVisible);
            // The unboxed Integer selects the TextView.setText overload that takes a string
            // resource id, not a literal.
            this.mboundView2.setText(androidx.databinding.ViewDataBinding.safeUnbox(itemTitle));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightTitle, itemRightTitle);
            // The right title string also drives that view's visibility through the helper, not
            // just its text.
            com.xm.landavio.util.BindingUitlsKt.setVisible(this.tvRightTitle, itemRightTitle);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
