/*
 * Binds the popup_scan_list layout to the fields of PopupScanListBinding. The public constructor
 * has mapBindings collect the root and the twelve tagged views into an array, the private
 * constructor casts each slot into the parent's field, and invalidateAll then marks the binding
 * dirty and asks for a rebind. No variables or observed fields exist, so mDirtyFlags is the only
 * state, and executeBindings only resets it, leaving the views unchanged.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;

public class PopupScanListBindingImpl extends PopupScanListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a slot from 1 to 13; slot 0 is reserved for the root view.
        sViewsWithIds.put(R.id.cl_top, 1);
        sViewsWithIds.put(com.landavio.R.id.tv_skip, 2);
        sViewsWithIds.put(com.landavio.R.id.tv_scan, 3);
        sViewsWithIds.put(com.landavio.R.id.scroll_view, 4);
        sViewsWithIds.put(com.landavio.R.id.rv_popup_device_list, 5);
        sViewsWithIds.put(com.landavio.R.id.tv_device_wear_title, 6);
        sViewsWithIds.put(com.landavio.R.id.rv_popup_wear_device, 7);
        sViewsWithIds.put(com.landavio.R.id.cl_no_device, 8);
        sViewsWithIds.put(R.id.textView10, 9);
        sViewsWithIds.put(com.landavio.R.id.cl_scan_device, 10);
        sViewsWithIds.put(R.id.textView9, 11);
        sViewsWithIds.put(com.landavio.R.id.wave_view_fg, 12);
        sViewsWithIds.put(R.id.waveView, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopupScanListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 14: the root plus the 13 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PopupScanListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order; for example tvDeviceWearTitle, the ninth
        // parameter, reads slot 6 where tv_device_wear_title was put, and rvPopupWearDevice reads
        // slot 7.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.xm.landavio.widget.WaveView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it, and setRootTag then lets the
        // library find this binding from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial mDirtyFlags into 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the instance lock that hasPendingBindings and executeBindings also
                // take on this field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero means invalidateAll ran and executeBindings has not yet reset the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; any id and value yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, as the 0 passed to the base constructor shows, so no
        // change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag to 0 is the whole rebind and makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty count
    private long mDirtyFlags = 0xffffffffffffffffL;
}
