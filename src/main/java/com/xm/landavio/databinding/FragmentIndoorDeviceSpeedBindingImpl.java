/*
 * Binds the speed layout's title to the control item held by IndoorSportDataModel. The model is
 * variable id 7, and its control-item LiveData is observed in local field slot 0. Whenever a pass
 * runs, it fetches the LiveData again, re-registers the observer and sets tvTitle to the current
 * item's title. Bit 0x1 means the LiveData changed, 0x2 means the model was replaced and 0x4 means
 * full invalidation; any of these starts the same work.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;

import landavio.xm.landavio.model.IndoorSportDataModel;

public class FragmentIndoorDeviceSpeedBindingImpl extends FragmentIndoorDeviceSpeedBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2–11 come from IDs. Slot 0 (rootLayout) and slot 1 (tvTitle) have no entry and are
        // found by binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.left_guide_device, 2);
        sViewsWithIds.put(R.id.right_guide_device, 3);
        sViewsWithIds.put(R.id.btn_value_reduce, 4);
        sViewsWithIds.put(R.id.btn_value_add, 5);
        sViewsWithIds.put(R.id.btn_value_1, 6);
        sViewsWithIds.put(R.id.btn_value_4, 7);
        sViewsWithIds.put(R.id.btn_value_2, 8);
        sViewsWithIds.put(R.id.btn_value_3, 9);
        sViewsWithIds.put(R.id.tv_data_current_value, 10);
        sViewsWithIds.put(R.id.btn_close, 11);
    }

    public long mDirtyFlags = -1L;

    public FragmentIndoorDeviceSpeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root, the tagged title and the 10 views with IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentIndoorDeviceSpeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which holds the model's control-item LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; it falls inside the 0x7 mask that
                // executeBindings tests.
                mDirtyFlags = 0x4L;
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
        if (7 == variableId) {
            setModel((IndoorSportDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable IndoorSportDataModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // For example, replacing the model sets 0x2; 0x2 & 0x7 is nonzero, so the next pass
            // takes the new model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered by updateLiveDataRegistration(0, ...).
                return onChangeModelData((androidx.lifecycle.MutableLiveData<com.xm.landavio.common.bean.ControlItem>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModelData(androidx.lifecycle.MutableLiveData<com.xm.landavio.common.bean.ControlItem> ModelData, int fieldId) {
        // Field id 0 is a whole-value change, which LiveData reports when its value changes; it
        // marks bit 0x1.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDataGetValueTitle = null;
        androidx.lifecycle.LiveData<com.xm.landavio.common.bean.ControlItem> modelData = null;
        com.xm.landavio.common.bean.ControlItem modelDataGetValue = null;
        landavio.xm.landavio.model.IndoorSportDataModel model = mModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    modelData = model.getControlItemLiveData();
                }
                // Replaces whatever observer was in slot 0 with one on the new LiveData. When the
                // model or its LiveData is null, nothing is registered. LiveData is only observed
                // once a lifecycle owner has been set on the binding.
                updateLiveDataRegistration(0, modelData);


                if (modelData != null) {
                    modelDataGetValue = modelData.getValue();
                }


                // If there is no model, LiveData or value, the title stays null and is passed as
                // null to setText.
                if (modelDataGetValue != null) {
                    modelDataGetValueTitle = modelDataGetValue.getTitle();
                }
        }
        // This uses the same 0x7 mask, so the title is written in every pass that recomputed it.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelDataGetValueTitle);
        }
    }
}
