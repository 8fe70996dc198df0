/*
 * Connects the bind-account screen's views to its abstract binding and forwards the top title into
 * the included back-bar binding. mapBindings fills a seven-slot array: slot 0 is the root, slot 1
 * the included item_top_back binding, and slots 2 to 6 the views found by id. The constructor
 * hands those slots to the parent and then calls invalidateAll. setTopTitle and onChangeLlTopBack
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the same lock and pushes the title down.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.landavio.R;

public class ActivityBindAccountBindingImpl extends ActivityBindAccountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 7 must match the highest slot used below plus one. The include is declared on
        // slot 0, the root, and places item_top_back in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_top_back"},
            new int[] {1},
            new int[] {R.layout.item_top_back});
        sViewsWithIds = new android.util.SparseIntArray();
        // These id-to-slot pairs decide where each view lands in the bindings array, so they must
        // agree with the casts in the private constructor.
        sViewsWithIds.put(R.id.linearLayout16, 2);
        sViewsWithIds.put(com.landavio.R.id.et_account, 3);
        sViewsWithIds.put(com.landavio.R.id.et_code, 4);
        sViewsWithIds.put(com.landavio.R.id.bt_get_code, 5);
        sViewsWithIds.put(com.landavio.R.id.bt_confirm, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBindAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBindAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the included back-bar binding. It reports changes as
        // local field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.xm.landavio.databinding.ItemTopBackBinding) bindings[1]
            );
        // Registering the included binding lets its changes reach onFieldChange, and lets it be
        // executed from executeBindings.
        setContainedBinding(this.llTopBack);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "null" bit in the flag mapping. Both it and the title bit fall under
                // the 0x6 mask in executeBindings, so the first pass pushes the title even if
                // setTopTitle was never called.
                mDirtyFlags = 0x4L;
        }
        llTopBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one too.
        if (llTopBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 53 is the same id that setTopTitle reports. Any other id returns false, so callers
        // can tell this layout has no such variable.
        if (53 == variableId) {
            setTopTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopTitle(@Nullable java.lang.String TopTitle) {
        // The field is written before the flag is raised, so a pass that sees bit 0x2 reads the
        // new value.
        this.mTopTitle = TopTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llTopBack.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlTopBack((com.xm.landavio.databinding.ItemTopBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlTopBack(com.xm.landavio.databinding.ItemTopBackBinding LlTopBack, int fieldId) {
        // Only field id 0 raises bit 0x1 and returns true. Other field ids return false and cause
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset inside the lock. A setter that runs during this pass
            // therefore raises bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topTitle = mTopTitle;
        // 0x6 combines the title bit 0x2 and the initial bit 0x4. For example, after only
        // setTopTitle the flags are 0x2, and 0x2 & 0x6 = 0x2 ≠ 0, so the title is forwarded. Bit
        // 0x1 alone does not forward it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.llTopBack.setTopTitle(topTitle);
        }
        // Runs the included binding's pending work now, so the forwarded title shows in this same
        // pass.
        executeBindingsOn(llTopBack);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llTopBack
        flag 1 (0x2L): TopTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
