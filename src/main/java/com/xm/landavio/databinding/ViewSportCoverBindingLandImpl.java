/*
 * Binds the ViewSportCoverBinding handles to the other layout variant, whose root is the
 * clBackground ConstraintLayout. mapBindings fills a 12-slot array by the ids in sViewsWithIds,
 * and the private constructor passes slots 0 to 11 into the parent fields while the handles absent
 * from this variant get null. invalidateAll marks a rebind and executeBindings only clears the
 * flag, as in ViewSportCoverBindingImpl.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;

public class ViewSportCoverBindingLandImpl extends ViewSportCoverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Unqualified R here is the imported com.landavio.R, unlike ViewSportCoverBindingImpl,
        // which imports com.xm.landavio.R; slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_resistance_slope, 1);
        sViewsWithIds.put(R.id.ll_bb_resis_slope, 2);
        sViewsWithIds.put(R.id.ll_bb_slope_slope, 3);
        sViewsWithIds.put(R.id.ll_stop, 4);
        sViewsWithIds.put(R.id.ll_video_control, 5);
        sViewsWithIds.put(R.id.lottie_animation_view, 6);
        sViewsWithIds.put(R.id.top_setting, 7);
        sViewsWithIds.put(R.id.pre_data, 8);
        sViewsWithIds.put(R.id.rank_view, 9);
        sViewsWithIds.put(R.id.arc_progress, 10);
        sViewsWithIds.put(R.id.run_path, 11);
    }

    public ViewSportCoverBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 holds slots 0 to 11; for example run_path maps to slot 11, which the private
        // constructor passes as runPath.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewSportCoverBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as clBackground, so this class keeps no separate private
        // root field.
        super(bindingComponent, root, 0
            , (com.xm.landavio.widget.FSArcProgressView) bindings[10]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.xm.landavio.widget.sport.FSSportPreDataView) bindings[8]
            , (com.xm.landavio.widget.sport.FSSportRankView) bindings[9]
            , null
            , (com.xm.landavio.widget.sport.FSRunPathView) bindings[11]
            , null
            , null
            , (com.xm.landavio.widget.sport.FSSportTopSetting) bindings[7]
            , null
            , null
            );
        // Clears the root's binding marker before setRootTag stores this binding on the same view.
        this.clBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero means a rebind is pending until executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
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

    /**
     * Returns true for any id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
