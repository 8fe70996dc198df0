/*
 * Binds the ViewSportProgramCoverBinding handles to the views of its layout and tracks whether a
 * rebind is pending. mapBindings walks the root into a 22-slot array, placing id-matched views by
 * sViewsWithIds and tagged views in slots 0 to 2, and the private constructor passes the slots to
 * the parent in field order. Nothing is bound from variables or observed fields, so
 * executeBindings only resets the dirty flag.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;

public class ViewSportProgramCoverBindingImpl extends ViewSportProgramCoverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 go to the root and two tagged LinearLayouts. Ids come from both
        // com.landavio.R and com.xm.landavio.R, so keep each key's package when editing.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot must match the bindings index read in the private constructor; for example
        // item_ssr_left maps to 3 and bindings[3] becomes itemSsrLeft.
        sViewsWithIds.put(R.id.item_ssr_left, 3);
        sViewsWithIds.put(R.id.item_ssr_right, 4);
        sViewsWithIds.put(com.xm.landavio.R.id.item_program_data0, 5);
        sViewsWithIds.put(com.xm.landavio.R.id.item_program_data1, 6);
        sViewsWithIds.put(com.xm.landavio.R.id.item_program_data2, 7);
        sViewsWithIds.put(R.id.top_program_setting, 8);
        sViewsWithIds.put(R.id.ll_action, 9);
        sViewsWithIds.put(R.id.circle_progress, 10);
        sViewsWithIds.put(R.id.btn_next_section, 11);
        sViewsWithIds.put(R.id.btn_next_over, 12);
        sViewsWithIds.put(R.id.ll_ready_time, 13);
        sViewsWithIds.put(com.xm.landavio.R.id.ll_ready_index, 14);
        sViewsWithIds.put(R.id.tv_ready_index, 15);
        sViewsWithIds.put(R.id.tv_ready_title, 16);
        sViewsWithIds.put(R.id.tv_ready_detail, 17);
        // The constructor casts slot 18 to VideoView, so this id must stay on a view of that type.
        sViewsWithIds.put(R.id.player_ready, 18);
        sViewsWithIds.put(com.xm.landavio.R.id.textView21, 19);
        sViewsWithIds.put(R.id.tv_ready_time, 20);
        sViewsWithIds.put(R.id.btn_ready_skip, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 1 and 2 are kept only in these private fields, so the binding exposes no public handle
     * for them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ViewSportProgramCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 holds slots 0 to 21, the highest being btn_ready_skip at 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ViewSportProgramCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four parent fields get null: constraintLayout8, llRightDraw, llSection and
        // topWkProgramSetting; slots 0 to 2 are not passed up.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.Button) bindings[21]
            , (com.xm.landavio.widget.FSPgCircleProgressView) bindings[10]
            , null
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , null
            , null
            , (xyz.doikki.videoplayer.player.VideoView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.xm.landavio.widget.sport.FSSportTopSetting) bindings[8]
            , null
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding markers on the three tagged views so their tags are free for app
        // code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so later library lookups on that view return it.
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the constructor's 0x1, counts as pending.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
