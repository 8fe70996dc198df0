/*
 * Binds the program-detail layout by locating its twenty views into the base class's fields. It
 * observes no LiveData, and executeBindings writes nothing to the views, so a pass only clears
 * mDirtyFlags. setVariable accepts variable id 18 for the ProgramDetailModel class and returns
 * false for any other id.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavio.R;

public class ActivityProgramDetailBindingImpl extends ActivityProgramDetailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 19 are found by id. Slot 0, the root, is the only tagged view, so mapBindings
     * needs 20 slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_top_back, 1);
        sViewsWithIds.put(R.id.ll_go_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.constraintLayout8, 5);
        sViewsWithIds.put(R.id.iv_program_bg, 6);
        sViewsWithIds.put(R.id.ll_detail_head, 7);
        sViewsWithIds.put(R.id.program_name, 8);
        sViewsWithIds.put(R.id.iv_difficult_1, 9);
        sViewsWithIds.put(R.id.iv_difficult_2, 10);
        sViewsWithIds.put(R.id.iv_difficult_3, 11);
        sViewsWithIds.put(R.id.iv_difficult_4, 12);
        sViewsWithIds.put(R.id.tv_difficult_level, 13);
        sViewsWithIds.put(R.id.program_distance_value, 14);
        sViewsWithIds.put(R.id.tv_distance_unit, 15);
        sViewsWithIds.put(R.id.program_cal_value, 16);
        sViewsWithIds.put(R.id.program_time_value, 17);
        sViewsWithIds.put(R.id.rv_program_detail, 18);
        sViewsWithIds.put(R.id.bt_start_program, 19);
    }

    public ActivityProgramDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityProgramDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no LiveData slots: nothing is registered through updateLiveDataRegistration,
        // so onFieldChange has no slot to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's binding tag. setRootTag then stores this binding on the root view.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No view work is done here. Clearing the flags under the lock is what makes
     * hasPendingBindings report false after a pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until the next executeBindings.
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
        // Only id 18 is accepted, and any other id returns false. A value of another class fails
        // the cast.
        boolean variableSet = true;
        if (18 == variableId) {
            setModel((com.xm.landavio.sport.program.model.ProgramDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.xm.landavio.sport.program.model.ProgramDetailModel Model) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is observed, so no field change asks for a rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
