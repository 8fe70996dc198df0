/*
 * Concrete binding for the indoor device graph layout. It finds seven views, passes six to its
 * parent and keeps the root ConstraintLayout itself as mboundView0. It observes nothing: the model
 * setter only stores a reference, and executeBindings just clears the dirty flags.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;

public class FragmentIndoorDeviceGraphBindingImpl extends FragmentIndoorDeviceGraphBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 6 of the 7-slot bindings array are filled by view id; slot 0 is the root, found
     * by its tag.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.btn_back_main, 1);
        viewIdMap.put(R.id.ll_graph_top_value, 2);
        viewIdMap.put(R.id.tv_page_value, 3);
        viewIdMap.put(R.id.ll_graph_top_unit, 4);
        viewIdMap.put(R.id.tv_page_unit, 5);
        viewIdMap.put(R.id.cy_indoor_graph, 6);
    }
    /**
     * The root is kept here because the parent class declares no field for it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentIndoorDeviceGraphBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    public FragmentIndoorDeviceGraphBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the root's tag keeps it from being read as a binding tag again before
        // setRootTag marks it as belonging to this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 is the only flag set after construction; it just marks one pass as pending.
     */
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 10; other ids return false. The id differs from the main-screen
        // binding's 6 even though the setter has the same name and type.
        if (10 == variableId) {
            setIndoorSportData((landavio.xm.landavio.model.IndoorSportDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model only; no flag, notification or rebind follows.
     */
    public void setIndoorSportData(@Nullable landavio.xm.landavio.model.IndoorSportDataModel model) {
        this.mModel = model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only takes and clears the flags; no view is written.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Holds all bits set until the constructor's invalidateAll replaces it with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
