/*
 * Binds the custom program settings layout. The layout has no binding expressions and observes
 * nothing. mapBindings places ten id views at indices 1 to 10 and the root at index 0, and the
 * constructor passes them to the superclass by position. executeBindings only clears the dirty
 * flags.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;

public class ActivityCustomProgramSettingBindingImpl extends ActivityCustomProgramSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take indices 1 to 10, leaving index 0 for the root, which becomes rootLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_top_back, 1);
        sViewsWithIds.put(R.id.ll_go_back, 2);
        sViewsWithIds.put(R.id.tv_plan_title, 3);
        sViewsWithIds.put(R.id.ll_program_save, 4);
        sViewsWithIds.put(R.id.ll_program_name, 5);
        sViewsWithIds.put(R.id.et_program_name, 6);
        sViewsWithIds.put(R.id.linearLayout21, 7);
        sViewsWithIds.put(R.id.ll_add_program, 8);
        sViewsWithIds.put(R.id.lly_no_program, 9);
        sViewsWithIds.put(R.id.rv_program_tip, 10);
    }

    public ActivityCustomProgramSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: ten mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityCustomProgramSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, and the casts follow the superclass parameter order, so reordering
        // either side mismatches the views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag before setRootTag links the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is ever set, and executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This stays true until executeBindings runs after construction or invalidateAll.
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
        // Only variable id 19 is accepted; any other id returns false.
        if (19 == variableId) {
            setModel((com.xm.landavio.sport.program.model.CustomProgramSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // No binding expression reads the model
    public void setModel(@Nullable com.xm.landavio.sport.program.model.CustomProgramSettingModel Model) {}

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so every local field id falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is written; the pass only resets the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
