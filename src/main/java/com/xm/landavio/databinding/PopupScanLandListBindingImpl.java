/*
 * Binds the popup_scan_land_list layout to the fields of PopupScanLandListBinding for a variant of
 * that layout that maps no view for llNoDeviceTip or rvPopupWearList, leaving those two fields
 * null. The public constructor collects the tagged views into an array, the private one casts the
 * array slots into the parent's fields, and invalidateAll then marks the binding dirty and asks
 * for a rebind. Because it keeps no variables and observes no fields, executeBindings only clears
 * the dirty flag, so a rebind changes no view.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;

public class PopupScanLandListBindingImpl extends PopupScanLandListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so the ids take slots 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 1);
        sViewsWithIds.put(com.landavio.R.id.tv_skip, 2);
        sViewsWithIds.put(com.landavio.R.id.tv_scan, 3);
        sViewsWithIds.put(com.landavio.R.id.scroll_view, 4);
        sViewsWithIds.put(com.landavio.R.id.rv_popup_device_list, 5);
        sViewsWithIds.put(com.landavio.R.id.cl_no_device, 6);
        sViewsWithIds.put(R.id.textView10, 7);
        sViewsWithIds.put(com.landavio.R.id.cl_scan_device, 8);
        sViewsWithIds.put(R.id.textView9, 9);
        sViewsWithIds.put(com.landavio.R.id.wave_view_fg, 10);
        sViewsWithIds.put(R.id.waveView, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopupScanLandListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the array size: the root at slot 0 plus the 11 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopupScanLandListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not the slot order; for example
        // clNoDevice reads slot 6 because cl_no_device was put at 6. The two nulls fill
        // llNoDeviceTip and rvPopupWearList, so code holding this variant cannot dereference them.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , null
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , null
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.xm.landavio.widget.WaveView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root layout that mapBindings read, then setRootTag marks the root
        // so the library can find this binding from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Until this call mDirtyFlags still has every bit set from its initializer; invalidateAll
        // narrows it to bit 1 and schedules executeBindings.
        invalidateAll();
    }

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
            // Any nonzero flag means a rebind is still pending; executeBindings is the step that
            // resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base constructor was given 0 observed local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here, which ends the pending state reported
            // by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty count
    private long mDirtyFlags = 0xffffffffffffffffL;
}
