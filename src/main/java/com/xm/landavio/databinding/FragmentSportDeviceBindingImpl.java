/*
 * Binds the sport-device fragment layout, which has no bound variables or expressions. It maps the
 * layout's views into the parent binding and tracks one pending-rebind flag. The two-argument
 * constructor gathers the views through mapBindings, using the id table built in the static block.
 * It hands that array to the three-argument constructor, which passes each slot to the superclass
 * in a fixed order. invalidateAll marks the binding dirty and asks for a rebind, and
 * executeBindings only clears that mark, since nothing is written to the views.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.landavio.R;

public class FragmentSportDeviceBindingImpl extends FragmentSportDeviceBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending. It starts at -1, and the constructor's invalidateAll sets
     * it to 1, so a new binding reports pending work until executeBindings resets it to 0.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slots run from 1 to 23, and
        // with the root at slot 0 that makes the 24 slots requested in the constructor.
        sViewsWithIds.put(R.id.cl_device_scanning, 1);
        sViewsWithIds.put(R.id.constraintLayout4, 2);
        sViewsWithIds.put(R.id.linearLayout5, 3);
        sViewsWithIds.put(R.id.linearLayout6, 4);
        sViewsWithIds.put(R.id.wv_scan, 5);
        sViewsWithIds.put(R.id.cl_no_device_scanned, 6);
        sViewsWithIds.put(R.id.constraintLayout2, 7);
        sViewsWithIds.put(R.id.linearLayout8, 8);
        sViewsWithIds.put(R.id.linearLayout7, 9);
        sViewsWithIds.put(R.id.iv_no_device, 10);
        sViewsWithIds.put(R.id.bt_Recommended, 11);
        sViewsWithIds.put(R.id.bt_rescan, 12);
        sViewsWithIds.put(R.id.cl_device_scanned, 13);
        sViewsWithIds.put(R.id.linearLayout4, 14);
        sViewsWithIds.put(R.id.constraintLayout3, 15);
        sViewsWithIds.put(R.id.linearLayout9, 16);
        sViewsWithIds.put(R.id.linearLayout10, 17);
        sViewsWithIds.put(R.id.tv_device_name, 18);
        sViewsWithIds.put(R.id.iv_device, 19);
        sViewsWithIds.put(R.id.bt_all, 20);
        sViewsWithIds.put(R.id.ll_start, 21);
        sViewsWithIds.put(R.id.ll_wear_device_scan, 22);
        sViewsWithIds.put(R.id.iv_wear_device, 23);
    }

    public FragmentSportDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array length: slot 0 for the root plus the 23 ids registered in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includedLayouts, sViewsWithIds));
    }
    public FragmentSportDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 declares no observable local fields, so onFieldChange never has a slot to handle. Each
        // cast must match the view type in the layout, or a ClassCastException is thrown here. For
        // example, slot 20 (bt_all) must be a Button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (com.xm.landavio.widget.WaveView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding marker tag after mapping, leaving the tag free for other use.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that hasPendingBindings and executeBindings take. A long
        // field is not written atomically without it, so a concurrent reader could otherwise see a
        // partial value.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a rebind only clears the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
