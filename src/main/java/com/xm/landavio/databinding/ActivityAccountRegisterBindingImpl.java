/*
 * Maps the account register layout's views into ActivityAccountRegisterBinding and holds its
 * single variable. There are no includes and no observed fields. Dirty tracking is one flag, which
 * invalidateAll sets and executeBindings clears without updating any view. mDirtyFlags starts as
 * all ones, and the constructor's invalidateAll replaces that with 0x2.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;

public class ActivityAccountRegisterBindingImpl extends ActivityAccountRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; slot 0 is the root ConstraintLayout, and slots 1–6 come from the
        // ids below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_back, 1);
        sViewsWithIds.put(R.id.ll_go_back, 2);
        sViewsWithIds.put(com.xm.landavio.R.id.tv_course_title, 3);
        sViewsWithIds.put(R.id.et_account, 4);
        sViewsWithIds.put(R.id.bt_next, 5);
        sViewsWithIds.put(com.xm.landavio.R.id.textView2, 6);
    }

    public ActivityAccountRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAccountRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the button is 5, the account input 4, the back
        // row 2, the two texts 6 and 3, and the top bar 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.clMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is used; any nonzero value keeps hasPendingBindings true until
                // executeBindings runs.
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
        // 44 is the only id handled here; any other id returns false.
        if (44 == variableId) {
            setResisterData((com.xm.landavio.model.me.FSRegisterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResisterData(@Nullable com.xm.landavio.model.me.FSRegisterModel ResisterData) {
        // Only stores the model: it sets no flag and requests no rebind, and executeBindings reads
        // nothing from it.
        this.mResisterData = ResisterData;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
