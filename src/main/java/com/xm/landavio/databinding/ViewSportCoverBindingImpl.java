/*
 * Binds the ViewSportCoverBinding handles to one layout variant and tracks whether a rebind is
 * pending. The public constructor has mapBindings walk the root into a 16-slot array, placing
 * id-matched views by sViewsWithIds, and the private constructor hands the slots to the parent in
 * field order. Nothing is bound from variables or observed fields, so executeBindings only clears
 * the dirty flag.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;

public class ViewSportCoverBindingImpl extends ViewSportCoverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot in the bindings array, and slots 0 and 1 are kept for the root and
        // constraintLayout4. Keys mix ids from com.xm.landavio.R and com.landavio.R, so keep each
        // key's package when editing.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot must match the bindings index read in the private constructor; for example
        // bb_slope_control maps to 7, and bindings[7] becomes bbSlopeControl.
        sViewsWithIds.put(R.id.include_item_1, 2);
        sViewsWithIds.put(R.id.include_item_2, 3);
        sViewsWithIds.put(R.id.include_item_3, 4);
        sViewsWithIds.put(R.id.include_item_4, 5);
        sViewsWithIds.put(com.landavio.R.id.speed_control, 6);
        sViewsWithIds.put(com.landavio.R.id.bb_slope_control, 7);
        sViewsWithIds.put(com.landavio.R.id.slope_control, 8);
        sViewsWithIds.put(com.landavio.R.id.resistance_control, 9);
        sViewsWithIds.put(com.landavio.R.id.ll_stop, 10);
        sViewsWithIds.put(com.landavio.R.id.top_setting, 11);
        sViewsWithIds.put(com.landavio.R.id.run_path, 12);
        sViewsWithIds.put(R.id.tv_value_0, 13);
        sViewsWithIds.put(R.id.tv_unit_0, 14);
        sViewsWithIds.put(com.landavio.R.id.distance_progress_bar, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewSportCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 sizes the array to hold slots 0 to 15, the highest being distance_progress_bar at 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewSportCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed fields; each cast expects the view at that slot to have that
        // type, so an id moved onto another kind of view throws ClassCastException here.
        super(bindingComponent, root, 0
            , null
            , (android.view.View) bindings[7]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[15]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , null
            , null
            , null
            , (android.view.View) bindings[10]
            , null
            , null
            , null
            , null
            , (android.view.View) bindings[9]
            , (com.xm.landavio.widget.sport.FSRunPathView) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (com.xm.landavio.widget.sport.FSSportTopSetting) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the binding markers on the two tagged views, slot 1 and the root, leaving their
        // tags free for app code.
        this.constraintLayout4.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so later library lookups on that view return it.
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending in hasPendingBindings until executeBindings
                // resets it to 0.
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
     * Returns true for any id without storing the value, so no variable ever reaches
     * executeBindings.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, the count passed to super being 0, so this never
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; no view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
