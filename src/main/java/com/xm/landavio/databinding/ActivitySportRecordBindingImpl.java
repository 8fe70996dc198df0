/*
 * Concrete binding that resolves five views by id plus the root, passes them to the base
 * constructor in its parameter order, and records pending rebinds in one dirty-flag word. The
 * constructor finishes by calling invalidateAll(), which sets the flag to 0x2 and requests a
 * rebind. executeBindings() resets the flag to zero, and hasPendingBindings() reports whether it
 * is still nonzero. Only one variable id is recognised.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;
import com.xm.landavio.common.view.NoScrollViewPage;
import com.xm.landavio.recordlist.model.SportRecordModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.angmarch.views.NiceSpinner;

public class ActivitySportRecordBindingImpl extends ActivitySportRecordBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 are assigned in put order; slot 0 stays free for the root layout.
        sViewsWithIds.put(R.id.constraintLayout5, 1);
        sViewsWithIds.put(R.id.ll_go_back, 2);
        sViewsWithIds.put(R.id.spinner_device, 3);
        sViewsWithIds.put(R.id.tab_top, 4);
        sViewsWithIds.put(R.id.vp_record, 5);
    }

    public ActivitySportRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the slot count: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivitySportRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts read slots by index; for example, the NiceSpinner comes from slot 3 because
        // spinner_device was the third id registered.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (NiceSpinner) bindings[3]
            , (MagicIndicator) bindings[4]
            , (NoScrollViewPage) bindings[5]
            );
        // The inflation tag on the root is cleared before setRootTag links this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This runs after the field initializer has set all bits, so right after
                // construction the flags hold 0x2 and a rebind is pending.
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
            // Only variable id 20 is accepted; any other id leaves the binding unchanged and
            // returns false.
            if (20 == variableId) {
                setModel((SportRecordModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setModel(@Nullable SportRecordModel Model) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag here makes hasPendingBindings() false until invalidateAll() runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
