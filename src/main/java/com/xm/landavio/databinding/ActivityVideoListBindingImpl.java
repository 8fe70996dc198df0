/*
 * Binds the video list screen: it maps a root ConstraintLayout, an included item_top_back binding
 * and a RecyclerView, and pushes a title string down into that include. Setters and child changes
 * set bits in mDirtyFlags under a lock and request a rebind. executeBindings later takes and
 * clears those bits, forwarding the title only when its bit or the full-invalidate bit is set. The
 * include is invalidated, rebound and given a lifecycle owner whenever this binding is.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.landavio.R;

public class ActivityVideoListBindingImpl extends ActivityVideoListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the included top bar declared inside slot 0's view, and
        // 2 is the RecyclerView found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"item_top_back"},
            new int[] {1},
            new int[] {R.layout.item_top_back});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.landavio.R.id.rv_course, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVideoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the include is local field 0, which
        // onFieldChange routes to onChangeClTopBack.
        super(bindingComponent, root, 1
            , (com.xm.landavio.databinding.ItemTopBackBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        setContainedBinding(this.clTopBack);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting from all bits set, this narrows the flags to the full-invalidate bit, so the
        // first executeBindings pushes the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        clTopBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (clTopBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 53 is the same id setTopTitle announces through notifyPropertyChanged; any other id
            // returns false so the caller knows it was ignored.
            case 53 :
                setTopTitle((String) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTopTitle(@Nullable String TopTitle) {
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
        clTopBack.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClTopBack((com.xm.landavio.databinding.ItemTopBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClTopBack(com.xm.landavio.databinding.ItemTopBackBinding ClTopBack, int fieldId) {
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
        // Reading and clearing in one locked block means a setter running during this rebind sets
        // its bit after the clear and is picked up by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topTitle = mTopTitle;
        // 0x6 combines the title bit and the full-invalidate bit: after invalidateAll the flags
        // are 0x4, and 0x4 & 0x6 is nonzero, so the title is pushed; after only a change in the
        // include they are 0x1, the test fails, and just the include is rebound below.
        if ((dirtyFlags & 0x6L) != 0) {

            this.clTopBack.setTopTitle(topTitle);
        }
        executeBindingsOn(clTopBack);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clTopBack
        flag 1 (0x2L): topTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
