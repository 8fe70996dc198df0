/*
 * Works like ActivityIndoorDeviceBindingImpl, but for the new indoor device layout. The root and
 * two id'd views are pulled into a bindings array, cast, and handed to the parent. Variable id 18
 * stores the sport data model, and a flag word records whether a rebind is pending.
 * executeBindings clears that word without touching any view, so the model never reaches the
 * screen through this class.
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

import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.wiget.NoScrollViewPage;

public class ActivityIndoorNewDeviceBindingImpl extends ActivityIndoorNewDeviceBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are positions in the bindings array: ViewPager at 1 and countdown text at
        // 2. Slot 0 is reserved for the root, giving the 3 slots requested below.
        sViewsWithIds.put(R.id.vp_indoor_device, 1);
        sViewsWithIds.put(R.id.tv_count_down, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityIndoorNewDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * The parent expects the countdown text first and the pager second, so the slots are passed as
     * 2 then 1, not in slot order.
     */
    public ActivityIndoorNewDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (NoScrollViewPage) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root layout's tag is cleared before setRootTag attaches this binding to it.
        // invalidateAll then marks the binding dirty and schedules the first bind pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flags from all ones to the single 0x2 bit. Any non-zero value makes
                // hasPendingBindings return true.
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
        // Only id 18 is handled. The return value tells the caller whether this layout declares
        // the variable, so a false result for other ids is expected rather than an error.
        if (18 == variableId) {
            setSportData((IndoorSportDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSportData(@Nullable IndoorSportDataModel SportData) {
        // Assigns the inherited field without marking anything dirty. A later rebind still has no
        // model-driven view to update.
        this.sportData = SportData;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding registers no observed fields, so no field change can
        // mark it dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to zero is the only effect of a bind pass here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
