/*
 * Binds the verification screen's layout by collecting its views by id into an array, passing them
 * to the base binding, tagging the root and scheduling a first rebind. A long of dirty bits
 * records pending work. invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under the object's lock. setVariable accepts one variable id, and no view here
 * is filled from that variable.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavio.R;
import com.xm.landavio.loginresister.model.VerificationModel;

public class ActivityVerificationBindingImpl extends ActivityVerificationBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is kept for the root,
     * which has no entry, so mapBindings is given a size of 16 for slots 0 to 15.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_back, 1);
        sViewsWithIds.put(R.id.ll_go_back, 2);
        sViewsWithIds.put(R.id.tv_course_title, 3);
        sViewsWithIds.put(R.id.ll_course_record, 4);
        sViewsWithIds.put(R.id.tv_back_right, 5);
        sViewsWithIds.put(R.id.iv_back_right, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.icv_code, 8);
        sViewsWithIds.put(R.id.bt_confirm_code, 9);
        sViewsWithIds.put(R.id.textView, 10);
        sViewsWithIds.put(R.id.tel_number, 11);
        sViewsWithIds.put(R.id.lly_reacquiring_gone, 12);
        sViewsWithIds.put(R.id.lly_reacquiring, 13);
        sViewsWithIds.put(R.id.tv_down_count, 14);
        sViewsWithIds.put(R.id.tv_no_receive, 15);
    }

    public ActivityVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Each slot is cast to its view type,
        // so the slot numbers must match the id table above.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tuo.customview.VerificationCodeView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // The root layout's tag is cleared, then the root view is tagged with this binding before
        // invalidateAll requests the first rebind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits, including the all-ones start
                // value, become just 0x2.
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
        // Any other id returns false, so the caller can tell the variable was not taken.
        if (31 == variableId) {
            setModel((VerificationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable VerificationModel Model) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings report false once this has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
