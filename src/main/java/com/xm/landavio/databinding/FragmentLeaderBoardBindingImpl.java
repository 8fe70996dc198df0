/*
 * Binds a leaderboard layout with a device spinner, a tab indicator and a view pager, and holds a
 * LeaderBoardModel that no view reads. It observes no fields, so its dirty flag only records the
 * initial full invalidation, which executeBindings clears without touching any view.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.landavio.R;

import landavio.xm.landavio.model.LeaderBoardModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.angmarch.views.NiceSpinner;

public class FragmentLeaderBoardBindingImpl extends FragmentLeaderBoardBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 of the four-slot bindings array; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.spinner_device, 1);
        sViewsWithIds.put(R.id.tab_top, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentLeaderBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentLeaderBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (NiceSpinner) bindings[1]
            , (MagicIndicator) bindings[2]
            , (ViewPager) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding uses, and only hasPendingBindings looks at it.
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
        // Variable id 11 is the model; any other id is reported as not set.
        if (11 == variableId) {
            setModel((LeaderBoardModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the model without setting a flag or requesting a rebind; executeBindings reads no
     * model data.
     */
    public void setModel(@Nullable LeaderBoardModel Model) {
        this.mModel = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing mDirtyFlags is the whole pass, so hasPendingBindings returns false afterwards.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
