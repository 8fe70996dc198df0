/*
 * Binds the video detail layout, whose root LinearLayout contains an included top-back bar, and
 * forwards the top title into that bar. It works like the privacy screen's binding. setTopTitle,
 * invalidateAll and include changes set bits in mDirtyFlags under the lock and request a rebind,
 * and executeBindings copies and clears the bits before acting on them.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;

public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: 0 the root LinearLayout, which holds the include, and 1 the included
        // ItemTopBackBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"item_top_back"},
            new int[] {1},
            new int[] {R.layout.item_top_back});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.xm.landavio.databinding.ItemTopBackBinding mboundView01;

    public ActivityVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included binding, handled as field 0 by onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.xm.landavio.databinding.ItemTopBackBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Sets the flags to 0x4 before any binding pass, so the first executeBindings pushes the
        // title even if setTopTitle was never called; in that case the bar receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id but 53 returns false, letting the caller see that this binding has no such
        // variable.
        if (53 == variableId) {
            setTopTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopTitle(@Nullable java.lang.String TopTitle) {
        this.mTopTitle = TopTitle;
        synchronized(this) {
            // OR keeps bits already pending, such as 0x1 from the include or 0x4 from
            // invalidateAll.
            mDirtyFlags |= 0x2L;
        }
        // Observers of id 53 are told first; the views themselves change only when executeBindings
        // runs.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMboundView01((com.xm.landavio.databinding.ItemTopBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMboundView01(com.xm.landavio.databinding.ItemTopBackBinding MboundView01, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topTitle = mTopTitle;
        // 0x6 is the title bit 0x2 plus the full-rebind bit 0x4. Flags 0x4 give 0x4 & 0x6 = 4 and
        // push the title, while flags 0x1 from an include change give 0x1 & 0x6 = 0 and skip it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView01.setTopTitle(topTitle);
        }
        // The bar runs its own pending bindings whether or not the title was pushed.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mboundView01
        flag 1 (0x2L): topTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
