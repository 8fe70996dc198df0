/*
 * Binds the reset-password layout by locating the root ConstraintLayout, one nested top-bar
 * binding and six views found by id in an eight-slot array. It passes those widgets to the parent
 * binding. No bindable value is tracked here, so a bind pass only clears the dirty mask and runs
 * the nested top-bar binding. Invalidation, pending checks and the lifecycle owner are forwarded
 * to that nested binding.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityResetPasswordBindingImpl extends ActivityResetPasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 is the root, 1 holds the included item_top_back binding, and 2
        // to 7 are the two password fields, the confirm button, the label and the two eye icons
        // mapped below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"item_top_back"},
            new int[] {1},
            new int[] {com.xm.landavio.R.layout.item_top_back});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.landavio.R.id.et_password_again, 2);
        sViewsWithIds.put(com.landavio.R.id.et_password, 3);
        sViewsWithIds.put(com.landavio.R.id.bt_confirm, 4);
        sViewsWithIds.put(com.landavio.R.id.tv_label, 5);
        sViewsWithIds.put(com.landavio.R.id.iv_eye_original, 6);
        sViewsWithIds.put(com.landavio.R.id.iv_eye_again, 7);
    }
    // views
    @NonNull
    private final com.xm.landavio.databinding.ItemTopBackBinding mboundView0;

    public ActivityResetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no local observable fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.clMain.setTag(null);
        this.mboundView0 = (com.xm.landavio.databinding.ItemTopBackBinding) bindings[1];
        // Registers the top-bar binding as a child so its bindings run with this one.
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 only marks the binding as dirty, replacing the all-ones start value.
                // executeBindings tests no bit; it just clears the mask.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask here, or pending work in the nested top bar, makes the binding report
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 51 is the single accepted variable; any other id returns false.
        if (51 == variableId) {
            setSettingPasswordData((com.xm.landavio.ui.login.SettingPasswordActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingPasswordData(@Nullable com.xm.landavio.ui.login.SettingPasswordActivity SettingPasswordData) {
        // This setter only stores the reference. It sets no dirty bit and requests no rebind, so
        // setting it alone starts no bind pass.
        this.mSettingPasswordData = SettingPasswordData;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested top bar shares this screen's lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Clearing the mask before running the nested binding means this level reports no pending
        // work once the pass has started.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
