/*
 * Binds the height-and-weight layout to typed view fields: the constructor finds the root
 * ConstraintLayout and nine child views by id, hands them to the base binding, and then keeps a
 * dirty-flag word that drives the ViewDataBinding rebind cycle. A model passed through setVariable
 * reaches setModel, which keeps nothing, so each binding pass only clears the flags and pushes no
 * values.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;
import com.xm.landavio.loginresister.model.InitHeightAndWeightModel;
import com.xm.landavio.widget.RulerView;

public class ActivityInitHeightAndWeightBindingImpl extends ActivityInitHeightAndWeightBinding {

    /**
     * No included sub-layouts, so mapBindings fills slots only from the id table below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, so this
        // table fills slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView2, 1);
        sViewsWithIds.put(R.id.rv_height, 2);
        sViewsWithIds.put(R.id.guideline4, 3);
        sViewsWithIds.put(R.id.guideline11, 4);
        sViewsWithIds.put(R.id.textView4, 5);
        sViewsWithIds.put(R.id.rv_weight, 6);
        sViewsWithIds.put(R.id.bt_finish, 7);
        sViewsWithIds.put(R.id.tv_height, 8);
        sViewsWithIds.put(R.id.tv_weight, 9);
    }

    public ActivityInitHeightAndWeightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: slot 0 for the root plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityInitHeightAndWeightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; each cast must match the view that the id table
        // put in that slot, e.g. bindings[7] is the bt_finish Button.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[4]
            , (Guideline) bindings[3]
            , (RulerView) bindings[2]
            , (RulerView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        // Clears the root's tag once mapBindings has used it to find the views, then ties this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and replaces the all-ones value left by the field
                // initializer, so hasPendingBindings stays true until executeBindings runs.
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
        // Only variable id 4 is accepted; any other id returns false so the caller knows this
        // layout does not take that variable.
        if (4 == variableId) {
            setModel((InitHeightAndWeightModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable InitHeightAndWeightModel Model) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing the word is the whole binding pass here, because no model values are stored
            // to read.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
