/*
 * Concrete binding for the second indoor-device fragment layout. Static tables map each view ID
 * and the one included layout to a slot in a 15-entry array, and the constructor casts those slots
 * into the superclass fields. The layout declares no variables, so a rebind only forwards to the
 * included result-bottom binding. Dirty bit 0x2 means full invalidation, and bit 0x1 means the
 * included binding reported a change through observer slot 0.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.landavio.R;

public class FragmentIndoorDeviceMain2BindingImpl extends FragmentIndoorDeviceMain2Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 15 slots: 0 is the root, 6 is the included layout, and 1–5 and 7–14 are the
        // views with IDs.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The root (slot 0) contains one include, whose binding is placed in slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"layout_sport_result_bottom"},
            new int[] {6},
            new int[] {R.layout.layout_sport_result_bottom});
        // Maps each view ID to its slot. Slot 6 has no entry here because sIncludes fills it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ff_wave_view, 1);
        sViewsWithIds.put(R.id.ll_speed_ll, 2);
        sViewsWithIds.put(R.id.ll_btn_pause, 3);
        sViewsWithIds.put(R.id.ll_btn_continue, 4);
        sViewsWithIds.put(R.id.ff_speed_stop, 5);
        sViewsWithIds.put(R.id.top_guide, 7);
        sViewsWithIds.put(R.id.bottom_guide, 8);
        sViewsWithIds.put(R.id.left_guide, 9);
        sViewsWithIds.put(R.id.right_guide, 10);
        sViewsWithIds.put(R.id.percent33_guide, 11);
        sViewsWithIds.put(R.id.percent66_guide, 12);
        sViewsWithIds.put(R.id.pb_target_progress, 13);
        sViewsWithIds.put(R.id.map_view_fg, 14);
    }

    /**
     * Starting at -1 marks every bit dirty; the constructor's invalidateAll then narrows this to
     * 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentIndoorDeviceMain2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and fills a 15-element array in the slot order of
        // the static tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentIndoorDeviceMain2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field (index 0) is the included binding, which onFieldChange watches.
        // Each cast must follow the superclass parameter order; for example, bindings[8] is the
        // bottom guide and bindings[14] is the map.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.xm.landavio.databinding.LayoutSportResultBottomBinding) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (com.amap.api.maps.MapView) bindings[14]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that was used to find the root during mapping.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the root can be looked up later to return this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also fully invalidates the included binding, so the next pass rebinds both.
        layoutSportResultBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for the parent, even when this binding's own
        // flags are clear.
        if (layoutSportResultBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner down so the included binding observes with the same owner.
        layoutSportResultBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the included binding, is observed; changes from any other slot are reported
        // as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSportResult((com.xm.landavio.databinding.LayoutSportResultBottomBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutSportResult(LayoutSportResultBottomBinding LayoutSportResult, int fieldId) {
        // Field id 0 is the whole-object change notification, which marks bit 0x1; other field ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock so that changes arriving during the pass
        // set fresh bits.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work immediately within this pass.
        executeBindingsOn(layoutSportResultBottom);
    }
}
