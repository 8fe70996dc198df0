/*
 * Concrete binding that resolves the views by id, passes them to the base constructor, and tracks
 * pending rebinds in a single dirty-flag word. The constructor maps the views, tags the root, then
 * calls invalidateAll(), which sets the flag and asks the framework to rebind. executeBindings()
 * clears the flag again, so hasPendingBindings() is true only between those two calls.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;
import com.xm.landavio.sport.indoor.model.SetTargetModel;

public class ActivitySetTargetBindingImpl extends ActivitySetTargetBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id is mapped to its slot in the bindings array; slot 0 is reserved for the
        // root, so the ids fill slots 1 through 5.
        sViewsWithIds.put(R.id.tl_goals, 1);
        sViewsWithIds.put(R.id.vp_goals, 2);
        sViewsWithIds.put(R.id.cl_top_back, 3);
        sViewsWithIds.put(R.id.ll_go_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }

    public ActivitySetTargetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the slot count: the root at index 0 plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivitySetTargetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order; for example, the
        // TabLayout sits in slot 1 but is the fourth view argument.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (TabLayout) bindings[1]
            , (TextView) bindings[5]
            , (ViewPager) bindings[2]
            );
        // This clears the tag that inflation left on the root so it could be found, and setRootTag
        // then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers run after super() returns, so the all-ones start value is
                // replaced here during construction by 0x2, which is still nonzero and therefore
                // pending.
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
            // Only variable id 27 is accepted; any other id returns false so the caller learns
            // that the variable does not belong to this layout.
            if (27 == variableId) {
                setModel((SetTargetModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setModel(@Nullable SetTargetModel Model) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flag to 0 is the only work done here, which makes hasPendingBindings()
        // false until the next invalidateAll().
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
