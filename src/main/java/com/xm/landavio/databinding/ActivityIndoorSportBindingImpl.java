/*
 * Binds the indoor sport layout: four slots, covering the root plus three id'd views, are mapped
 * from the view tree and cast into the parent's fields. Variable id 3 carries the sport data
 * model. The flag logic matches the device bindings: invalidation sets a bit, and executeBindings
 * clears it without updating views.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;

import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.wiget.NoScrollViewPage;

public class ActivityIndoorSportBindingImpl extends ActivityIndoorSportBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Tabs go to slot 1, the pager to slot 2 and the countdown text to slot 3. With the root
        // at 0, mapBindings needs 4 slots.
        sViewsWithIds.put(R.id.tl_indoor_sport, 1);
        sViewsWithIds.put(R.id.vp_indoor_sport, 2);
        sViewsWithIds.put(R.id.tv_count_down, 3);
    }

    public ActivityIndoorSportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is passed as the parent's rootLayout instead of a private root field. The countdown
     * text (slot 3) comes before the pager (slot 2) to match the parent's parameter order.
     */
    public ActivityIndoorSportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TabLayout) bindings[1]
            , (TextView) bindings[3]
            , (NoScrollViewPage) bindings[2]
            );
        // rootLayout is usable here because the parent constructor has already assigned it. Its
        // tag is cleared, and the binding is then attached to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes the pending bit while holding the same lock that hasPendingBindings and
                // executeBindings use, so the three see a consistent flag value.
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
        // This layout's sport data variable is id 3, not 18 as in the device bindings. Passing 18
        // here returns false and leaves sportData unchanged.
        if (3 == variableId) {
            setSportData((IndoorSportDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSportData(@Nullable IndoorSportDataModel SportData) {
        // Stores the model only. No rebind is requested, so views show nothing from it through
        // this class.
        this.sportData = SportData;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the pending state. Nothing else happens in the bind pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
