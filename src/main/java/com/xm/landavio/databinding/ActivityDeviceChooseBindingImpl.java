/*
 * Connects the device-choose views to their binding and pushes three values to them: the enter
 * listener goes to btnEnter, and the right title and right listener go to the included back bar.
 * mapBindings fills five slots: 0 root, 1 btnEnter, 2 the included binding, 3 textView6 and 4
 * recyclerView. Each setter stores its value, raises its own dirty bit, notifies its id and
 * requests a rebind. executeBindings takes the bits under lock and updates only the targets whose
 * bit, or the initial bit 0x10, is set.
 */
package com.xm.landavio.databinding;

import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.landavio.R;

public class ActivityDeviceChooseBindingImpl extends ActivityDeviceChooseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots in total. The include sits on the root, slot 0, and puts item_top_back in
        // slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_top_back"},
            new int[] {2},
            new int[] {R.layout.item_top_back});
        sViewsWithIds = new android.util.SparseIntArray();
        // btnEnter is not in this id map. It still reaches slot 1, which the constructor reads.
        sViewsWithIds.put(R.id.textView6, 3);
        sViewsWithIds.put(com.landavio.R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDeviceChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the included back bar, handled as local field id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.xm.landavio.databinding.ItemTopBackBinding) bindings[2]
            );
        // btnEnter and the root have their tags cleared before setRootTag tags the root with this
        // binding.
        this.btnEnter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.topBack);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of all three masks in executeBindings, so after invalidateAll
                // every target is updated once.
                mDirtyFlags = 0x10L;
        }
        topBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 9, 45 and 46 match the ids the three setters notify. An unknown id returns false.
        if (9 == variableId) {
            setClickEnter((android.view.View.OnClickListener) variable);
        }
        else if (45 == variableId) {
            setRightClick((android.view.View.OnClickListener) variable);
        }
        else if (46 == variableId) {
            setRightTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEnter(@Nullable OnClickListener ClickEnter) {
        // Storing the field before raising the bit lets the next pass read the value it was
        // flagged for.
        this.mClickEnter = ClickEnter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setRightClick(@Nullable OnClickListener RightClick) {
        this.mRightClick = RightClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setRightTitle(@Nullable java.lang.String RightTitle) {
        this.mRightTitle = RightTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included back bar gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        topBack.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBack((com.xm.landavio.databinding.ItemTopBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBack(com.xm.landavio.databinding.ItemTopBackBinding TopBack, int fieldId) {
        // Only field id 0 from the back bar raises bit 0x1. No mask in executeBindings contains
        // 0x1, but the pass still runs executeBindingsOn on it.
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
            // The flags are copied and cleared under the lock, so setter calls during the pass
            // raise bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickEnter = mClickEnter;
        android.view.View.OnClickListener rightClick = mRightClick;
        java.lang.String rightTitle = mRightTitle;
        // 0x12 is the ClickEnter bit 0x2 plus the initial bit 0x10. For example, after
        // setRightClick and setRightTitle the flags are 0xC; 0xC & 0x12 = 0, so the button
        // listener is left alone.
        if ((dirtyFlags & 0x12L) != 0) {
            this.btnEnter.setOnClickListener(clickEnter);
        }
        // 0x18 is the RightTitle bit 0x8 plus 0x10. With flags 0xC this gives 0x8, so the title is
        // forwarded.
        if ((dirtyFlags & 0x18L) != 0) {
            this.topBack.setRightTitle(rightTitle);
        }
        // 0x14 is the RightClick bit 0x4 plus 0x10.
        if ((dirtyFlags & 0x14L) != 0) {
            this.topBack.setRightClick(rightClick);
        }
        // Runs the back bar's own pending work now, so the values forwarded above take effect in
        // this pass.
        executeBindingsOn(topBack);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBack
        flag 1 (0x2L): ClickEnter
        flag 2 (0x4L): RightClick
        flag 3 (0x8L): RightTitle
        flag 4 (0x10L): null
    flag mapping end*/
}
