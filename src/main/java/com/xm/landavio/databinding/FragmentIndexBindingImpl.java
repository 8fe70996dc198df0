/*
 * Concrete binding with no variables and no observed data. It maps three views and follows the
 * ViewDataBinding dirty-flag protocol, but a rebind has no view values to write.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentIndexBindingImpl extends FragmentIndexBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = 0xffffffffffffffffL;
    static {
        sViewsWithIds.put(R.id.tl_sport, 1);
        sViewsWithIds.put(R.id.vp_sport, 2);
    }

    /**
     * Maps the inflated tree into a 3-slot array and hands it to the array constructor.
     */
    public FragmentIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed LiveData fields. The casts rely on the slot order that mapBindings
        // produces.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TabLayout) bindings[1], (ViewPager) bindings[2]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0 is the only flag. It only makes hasPendingBindings report true until executeBindings
     * clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Returns true for any id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always returns false, so a field change never requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags; no view here takes a bound value.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
