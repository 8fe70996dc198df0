/*
 * Finds the views of fragment_training and its three included item layouts, passes them to the
 * abstract base, and keeps the nested bindings in step with this one. The layout has no
 * expressions of its own. Its rebind cycle therefore just tracks dirty bits and forwards
 * invalidation, the lifecycle owner and pending work to include3, include4 and include5.
 * mDirtyFlags is the shared state, and these methods read and write it under the instance lock.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.landavio.BR;
import com.xm.landavio.R;

public class FragmentTrainingBindingImpl extends FragmentTrainingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 11 slots. Slot 1, the inner ConstraintLayout, holds the include
        // tags, whose bindings fill slots 3, 4 and 5 in the order of the name and layout arrays.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"item_title_more", "item_today_plan_train", "item_title_more"},
            new int[] {3, 4, 5},
            new int[] {com.xm.landavio.R.layout.item_title_more,
                com.xm.landavio.R.layout.item_today_plan_train,
                com.xm.landavio.R.layout.item_title_more});
        // Id-only views go to slots 6 to 10. Slot 0 is the NestedScrollView root, exposed as
        // scrollView, and slot 2 is the tagged LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BLView, 6);
        sViewsWithIds.put(R.id.constraintLayout, 7);
        sViewsWithIds.put(R.id.textView4, 8);
        sViewsWithIds.put(R.id.imageView4, 9);
        sViewsWithIds.put(R.id.banner_course, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentTrainingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 11-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTrainingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local field ids 0 to 2, which onFieldChange routes to include4, include5
        // and include3.
        super(bindingComponent, root, 3
            , (com.noober.background.view.BLView) bindings[6]
            , (com.youth.banner.Banner) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.xm.landavio.databinding.ItemTitleMoreBinding) bindings[3]
            , (com.xm.landavio.databinding.ItemTodayPlanTrainBinding) bindings[4]
            , (com.xm.landavio.databinding.ItemTitleMoreBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[8]
            );
        // Marking each include as contained lets its rebind requests reach this parent, so one
        // pass covers all of them.
        setContainedBinding(this.include3);
        setContainedBinding(this.include4);
        setContainedBinding(this.include5);
        // The tags were only markers for mapBindings, so they are cleared once the views are
        // found.
        this.linearLayout.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it for that
        // view.
        setRootTag(root);
        // Starts with everything dirty so the first pass runs the included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 stands for no field; it only makes hasPendingBindings report true until
                // the next pass.
                mDirtyFlags = 0x8L;
        }
        include3.invalidateAll();
        include4.invalidateAll();
        include5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding is pending if its own bits are set or any include has work. The checks
            // run include3 first and stop at the first one that is true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include3.hasPendingBindings()) {
            return true;
        }
        if (include4.hasPendingBindings()) {
            return true;
        }
        if (include5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the same owner down lets LiveData inside the includes observe one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        include3.setLifecycleOwner(lifecycleOwner);
        include4.setLifecycleOwner(lifecycleOwner);
        include5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0, 1 or 2 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude4((com.xm.landavio.databinding.ItemTodayPlanTrainBinding) object, fieldId);
            case 1 :
                return onChangeInclude5((com.xm.landavio.databinding.ItemTitleMoreBinding) object, fieldId);
            case 2 :
                return onChangeInclude3((com.xm.landavio.databinding.ItemTitleMoreBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude4(com.xm.landavio.databinding.ItemTodayPlanTrainBinding Include4, int fieldId) {
        // Only BR._all, a whole-object change, sets bit 0 and asks for a rebind; other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude5(com.xm.landavio.databinding.ItemTitleMoreBinding Include5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude3(com.xm.landavio.databinding.ItemTitleMoreBinding Include3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing first means a change raised while the children run leaves fresh bits for the
        // next pass instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings now, in include3, include4, include5 order.
        executeBindingsOn(include3);
        executeBindingsOn(include4);
        executeBindingsOn(include5);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is never stored; true comes back for every id.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include4
        flag 1 (0x2L): include5
        flag 2 (0x4L): include3
        flag 3 (0x8L): null
    flag mapping end*/
}
