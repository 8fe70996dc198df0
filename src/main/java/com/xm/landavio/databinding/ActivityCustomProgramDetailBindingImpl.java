/*
 * Binds the custom program detail layout with no binding expressions. mapBindings fills a 16-slot
 * array, which the constructor passes to the superclass by position. No observable is registered,
 * so onFieldChange handles nothing. executeBindings only clears the dirty flags, and setModel
 * ignores its argument.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;

public class ActivityCustomProgramDetailBindingImpl extends ActivityCustomProgramDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take indices 1 to 15; index 0 is left for the root, which the constructor reads as
        // bindings[0] for rootLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_top_back, 1);
        sViewsWithIds.put(R.id.ll_go_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_program_more, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.constraintLayout8, 6);
        sViewsWithIds.put(R.id.iv_program_bg, 7);
        sViewsWithIds.put(R.id.ll_detail_head, 8);
        sViewsWithIds.put(R.id.program_name, 9);
        sViewsWithIds.put(R.id.program_distance_value, 10);
        sViewsWithIds.put(R.id.tv_distance_unit, 11);
        sViewsWithIds.put(R.id.program_cal_value, 12);
        sViewsWithIds.put(R.id.program_time_value, 13);
        sViewsWithIds.put(R.id.rv_program_detail, 14);
        sViewsWithIds.put(R.id.bt_start_program, 15);
    }

    public ActivityCustomProgramDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: 15 mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must match the superclass constructor's parameter order, since arguments are
     * matched only by position.
     */
    public ActivityCustomProgramDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no LiveData or observable is ever registered, which is why the
        // onFieldChange switch has no cases.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[11]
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
                // 0x2 is the only bit this class sets; executeBindings zeroes the flags whatever
                // they hold.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true from construction or invalidateAll until the next executeBindings resets
        // the flags.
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
        // Only variable id 18 is accepted. The call returns true for it even though setModel
        // stores nothing; other ids return false.
        if (18 == variableId) {
            setModel((com.xm.landavio.sport.program.model.CustomProgramDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // No binding expression reads the model
    public void setModel(@Nullable com.xm.landavio.sport.program.model.CustomProgramDetailModel Model) {}

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is updated; clearing the flags only ends the pending state that
        // hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
