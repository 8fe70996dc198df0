/*
 * Turns an inflated indoor device layout into a binding. It resolves the root plus two id'd views
 * into an array, casts them for the parent constructor, and tracks pending work in one dirty-flag
 * word. The only variable it accepts is the sport data model under id 18. Storing that model
 * schedules nothing, and executeBindings only clears the flags, so no view is updated from the
 * model here.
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

public class ActivityIndoorDeviceBindingImpl extends ActivityIndoorDeviceBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root, which needs no id
        // entry. The ViewPager goes to slot 1 and the countdown text to slot 2, which is why
        // mapBindings is asked for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_indoor_device, 1);
        sViewsWithIds.put(R.id.tv_count_down, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityIndoorDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[2] and bindings[1] are cast to match the parent's parameter types and order. If a
     * layout id changes view type, the cast fails here with a ClassCastException. The 0 passed to
     * the parent means no observable fields are tracked.
     */
    public ActivityIndoorDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (NoScrollViewPage) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag. setRootTag then ties this binding to the root view so the
        // binding can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one dirty bit under the object lock and then asks for a rebind. The flag
                // word stays non-zero until executeBindings runs.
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
        // 18 is the variable id that this binding answers to. Any other id returns false, telling
        // the caller that the variable was not accepted. A value of the wrong type passed with id
        // 18 throws ClassCastException at the cast.
        if (18 == variableId) {
            setSportData((IndoorSportDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSportData(@Nullable IndoorSportDataModel SportData) {
        // Only stores the reference. No dirty bit is set and requestRebind is not called, so a new
        // model does not refresh any view.
        this.sportData = SportData;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields there is nothing observable whose change could
        // require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock so that hasPendingBindings reports false
            // afterwards. The copy is not used, because no view depends on the model.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
