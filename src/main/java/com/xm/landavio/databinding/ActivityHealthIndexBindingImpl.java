/*
 * Connects the health-index views to their binding and fans four values out to the included
 * bindings: the title goes to the back bar, and each FSMeItemData goes to its setting row through
 * setItem. mapBindings fills seven slots: 0 the root, 1 an inner LinearLayout, 2 the back bar, 3
 * to 5 the height, weight and BMI rows, and 6 top_health. Each setter raises one of bits 0x10 to
 * 0x80 and requests a rebind. Changes reported by the included bindings raise bits 0x1 to 0x8.
 * executeBindings clears the flags under lock, forwards each value whose bit or the initial bit
 * 0x100 is set, and then runs the four included bindings.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.landavio.R;

public class ActivityHealthIndexBindingImpl extends ActivityHealthIndexBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two include groups: item_top_back hangs off the root in slot 0, and the three
        // item_setting rows hang off the LinearLayout in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_top_back"},
            new int[] {2},
            new int[] {R.layout.item_top_back});
        // Rows land in slots 3, 4 and 5. The constructor reads slot 3 as height, 4 as weight and 5
        // as BMI.
        sIncludes.setIncludes(1, 
            new String[] {"item_setting", "item_setting", "item_setting"},
            new int[] {3, 4, 5},
            new int[] {R.layout.item_setting,
                R.layout.item_setting,
                R.layout.item_setting});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.landavio.R.id.top_health, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityHealthIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHealthIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are reserved, one for each included binding. Their ids 0 to 3 are
        // decoded in onFieldChange.
        super(bindingComponent, root, 4
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[5]
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[3]
            , (com.xm.landavio.databinding.ItemTopBackBinding) bindings[2]
            , (com.xm.landavio.databinding.ItemSettingBinding) bindings[4]
            , (android.view.View) bindings[6]
            );
        // All four included bindings must be registered so their changes and pending work are seen
        // by this binding.
        setContainedBinding(this.llBmi);
        setContainedBinding(this.llHeight);
        setContainedBinding(this.llTopBack);
        setContainedBinding(this.llWeight);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is in all four masks of executeBindings, so the first pass after
                // invalidateAll forwards all four values, including nulls.
                mDirtyFlags = 0x100L;
        }
        // Each included binding is invalidated as well, so every view in it is refreshed, not just
        // this level.
        llTopBack.invalidateAll();
        llHeight.invalidateAll();
        llWeight.invalidateAll();
        llBmi.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending here. The first one found returns
        // early.
        if (llTopBack.hasPendingBindings()) {
            return true;
        }
        if (llHeight.hasPendingBindings()) {
            return true;
        }
        if (llWeight.hasPendingBindings()) {
            return true;
        }
        if (llBmi.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 53, 21, 57 and 5 match the ids notified by the four setters. Any other id returns
        // false.
        if (53 == variableId) {
            setTopTitle((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setHeightItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else if (57 == variableId) {
            setWeightItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else if (5 == variableId) {
            setBmiItem((com.xm.landavio.data.user.FSMeItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopTitle(@Nullable java.lang.String TopTitle) {
        this.mTopTitle = TopTitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setHeightItem(@Nullable com.xm.landavio.data.user.FSMeItemData HeightItem) {
        this.mHeightItem = HeightItem;
        synchronized(this) {
            // Each item setter owns a single bit: height 0x20, weight 0x40, BMI 0x80. Only the
            // matching row is updated on the next pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setWeightItem(@Nullable com.xm.landavio.data.user.FSMeItemData WeightItem) {
        this.mWeightItem = WeightItem;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setBmiItem(@Nullable com.xm.landavio.data.user.FSMeItemData BmiItem) {
        this.mBmiItem = BmiItem;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llTopBack.setLifecycleOwner(lifecycleOwner);
        llHeight.setLifecycleOwner(lifecycleOwner);
        llWeight.setLifecycleOwner(lifecycleOwner);
        llBmi.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are not in declaration order: 0 is height, 1 weight, 2 the back bar and
        // 3 BMI, matching bits 0x1, 0x2, 0x4 and 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeLlHeight((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
            case 1 :
                return onChangeLlWeight((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
            case 2 :
                return onChangeLlTopBack((com.xm.landavio.databinding.ItemTopBackBinding) object, fieldId);
            case 3 :
                return onChangeLlBmi((com.xm.landavio.databinding.ItemSettingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlHeight(com.xm.landavio.databinding.ItemSettingBinding LlHeight, int fieldId) {
        // Only field id 0 raises a bit and returns true. No mask in executeBindings contains bits
        // 0x1 to 0x8, so such a change re-forwards no value here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlWeight(com.xm.landavio.databinding.ItemSettingBinding LlWeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlTopBack(com.xm.landavio.databinding.ItemTopBackBinding LlTopBack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlBmi(com.xm.landavio.databinding.ItemSettingBinding LlBmi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset inside the lock, so a setter that runs mid-pass
            // raises bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topTitle = mTopTitle;
        com.xm.landavio.data.user.FSMeItemData heightItem = mHeightItem;
        com.xm.landavio.data.user.FSMeItemData weightItem = mWeightItem;
        com.xm.landavio.data.user.FSMeItemData bmiItem = mBmiItem;
        // 0x180 is the BMI bit 0x80 plus 0x100. For example, after only setWeightItem the flags
        // are 0x40; 0x40 & 0x180 = 0, so the BMI row is skipped while the 0x140 test below
        // matches.
        if ((dirtyFlags & 0x180L) != 0) {
            this.llBmi.setItem(bmiItem);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.llHeight.setItem(heightItem);
        }
        // 0x110 is the title bit 0x10 plus the initial bit 0x100.
        if ((dirtyFlags & 0x110L) != 0) {
            this.llTopBack.setTopTitle(topTitle);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.llWeight.setItem(weightItem);
        }
        // Runs each included binding's pending work now, so the items and title set above appear
        // in this same pass.
        executeBindingsOn(llTopBack);
        executeBindingsOn(llHeight);
        executeBindingsOn(llWeight);
        executeBindingsOn(llBmi);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llHeight
        flag 1 (0x2L): llWeight
        flag 2 (0x4L): llTopBack
        flag 3 (0x8L): llBmi
        flag 4 (0x10L): TopTitle
        flag 5 (0x20L): HeightItem
        flag 6 (0x40L): WeightItem
        flag 7 (0x80L): BmiItem
        flag 8 (0x100L): null
    flag mapping end*/
}
