/*
 * Concrete binding for the map mode layout that forwards three variables into an included
 * item_top_back child binding: a top title, a right title and a right click listener. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings swaps the
 * flags out under the lock, calls only the child setters whose own bit or the full-invalidate bit
 * 0x10 is set, and then runs the child's own bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner reach the child as well.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.R;

public class ActivityMapModeBindingImpl extends ActivityMapModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root ConstraintLayout, 1 the LinearLayout holding the include, and
        // 2 the include itself. There are no plain views with ids, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside slot 1 rather than the root, and its binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"item_top_back"},
            new int[] {2},
            new int[] {R.layout.item_top_back});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.xm.landavio.databinding.ItemTopBackBinding mboundView11;

    public ActivityMapModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMapModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included child, handled as localFieldId 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            );
        // rootView is inherited and is assigned here from slot 0. Its tag is cleared before
        // setRootTag stores this binding on the root.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.xm.landavio.databinding.ItemTopBackBinding) bindings[2];
        // Registering the child as a contained binding means its updates run within this binding's
        // passes.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit and is part of all three masks in executeBindings
                // (0x12, 0x14, 0x18). A full invalidate therefore re-sends all three values to the
                // child.
                mDirtyFlags = 0x10L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 53, 46 and 45 match the ids each setter passes to notifyPropertyChanged. Unknown ids
        // return false.
        if (53 == variableId) {
            setTopTitle((java.lang.String) variable);
        }
        else if (46 == variableId) {
            setRightTitle((java.lang.String) variable);
        }
        else if (45 == variableId) {
            setRightClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bits are 0x2 for topTitle, 0x4 for rightTitle and 0x8 for rightClick. Null is stored and
     * passed on like any other value.
     */
    public void setTopTitle(@Nullable java.lang.String TopTitle) {
        this.mTopTitle = TopTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setRightTitle(@Nullable java.lang.String RightTitle) {
        this.mRightTitle = RightTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * The listener is only forwarded to the child; this binding never calls it.
     */
    public void setRightClick(@Nullable android.view.View.OnClickListener RightClick) {
        this.mRightClick = RightClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMboundView11((com.xm.landavio.databinding.ItemTopBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMboundView11(com.xm.landavio.databinding.ItemTopBackBinding MboundView11, int fieldId) {
        // fieldId 0 means the whole child reported a change. Setting 0x1 requests a rebind, but no
        // mask in executeBindings tests that bit, so only the child's own pass acts on it.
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
        // Copying and clearing under the lock keeps a concurrent setter's bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topTitle = mTopTitle;
        java.lang.String rightTitle = mRightTitle;
        android.view.View.OnClickListener rightClick = mRightClick;
        // Example: setTopTitle and then setRightClick before a pass gives 0x2|0x8 = 0xA. 0xA &
        // 0x12 and 0xA & 0x18 are nonzero, while 0xA & 0x14 is zero, so the right title is not
        // re-sent.
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView11.setTopTitle(topTitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView11.setRightTitle(rightTitle);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView11.setRightClick(rightClick);
        }
        // Runs the child's pending bindings after its setters, so the new values reach its views
        // in this same pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mboundView11
        flag 1 (0x2L): topTitle
        flag 2 (0x4L): rightTitle
        flag 3 (0x8L): rightClick
        flag 4 (0x10L): null
    flag mapping end*/
}
