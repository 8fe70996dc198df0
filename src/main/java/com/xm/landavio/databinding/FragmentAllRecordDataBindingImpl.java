/*
 * Fills three total text views for distance, calories and runtime from the statistics inside the
 * model's record LiveData. setModel stores the model and marks it dirty. executeBindings then gets
 * the model's LiveData, registers it as observed local field 0, walks from value to data to
 * statistics, and sets the three texts. When that LiveData changes, onFieldChange sends local
 * field 0 to onChangeModelData, which sets its own dirty bit so the next executeBindings
 * recomputes the texts. The dirty long is shared state and is read and written inside synchronized
 * blocks on this.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavio.R;
import com.xm.landavio.recordlist.model.AllRecordModel;

public class FragmentAllRecordDataBindingImpl extends FragmentAllRecordDataBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 3 have no entry here. Slot 0 is the root ConstraintLayout, and slots 1 to 3 are
     * the three CustomTextViews whose tags are cleared in the constructor. The highest slot is 14,
     * so mapBindings is given a size of 15.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.smart_refresh, 4);
        sViewsWithIds.put(R.id.constraintLayout10, 5);
        sViewsWithIds.put(R.id.linearLayout35, 6);
        sViewsWithIds.put(R.id.tv_record_time, 7);
        sViewsWithIds.put(R.id.tv_value_label, 8);
        sViewsWithIds.put(R.id.bc_record_data, 9);
        sViewsWithIds.put(R.id.ll_sport_data, 10);
        sViewsWithIds.put(R.id.tv_record_value_unit_1, 11);
        sViewsWithIds.put(R.id.tv_record_value_unit_2, 12);
        sViewsWithIds.put(R.id.tv_record_value_unit_3, 13);
        sViewsWithIds.put(R.id.rv_record_list, 14);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAllRecordDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentAllRecordDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for the one observed LiveData, which
        // executeBindings registers at index 0.
        super(bindingComponent, root, 1
            , (com.github.mikephil.charting.charts.BarChart) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[14]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.xm.landavio.widget.CustomTextView) bindings[1]
            , (com.xm.landavio.widget.CustomTextView) bindings[2]
            , (com.xm.landavio.widget.CustomTextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            );
        // The root is kept in its own field because slot 0 is not passed to the base constructor.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAllDistance.setTag(null);
        this.tvAllCalories.setTag(null);
        this.tvAllRuntime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x4 bit is set, and it falls inside the 0x7 mask, so the next
                // executeBindings recomputes all three texts.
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
        if (1 == variableId) {
            setModel((AllRecordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable AllRecordModel Model) {
        // The model is stored before its bit is set, so a rebind scheduled here reads the new
        // model. The bit 0x2 belongs to the model; for example, flags of 0x1 become 0x3.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the LiveData registered in executeBindings, is handled. Any other
        // index returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModelData((androidx.lifecycle.MutableLiveData<com.xm.landavio.recordlist.bean.NewSportRecordBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only when fieldId is 0, after setting bit 0x1. Any other field id leaves the
     * flags unchanged and reports no change.
     */
    public final boolean onChangeModelData(androidx.lifecycle.MutableLiveData<com.xm.landavio.recordlist.bean.NewSportRecordBean> ModelData, int fieldId) {
        // field id 0 means all properties changed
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
            // The flags are copied and zeroed under the lock, so a change that arrives while this
            // method runs sets new bits instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xm.landavio.recordlist.bean.StatisticsBean modelDataDataStatistics = null;
        java.lang.String modelDataDataStatisticsGetAlldistance = null;
        java.lang.String modelDataDataStatisticsGetAllruntime = null;
        java.lang.String stringValueOfModelDataDataStatisticsGetAllcalories = null;
        androidx.lifecycle.LiveData<com.xm.landavio.recordlist.bean.NewSportRecordBean> ModelData = null;
        java.lang.String stringValueOfModelDataDataStatisticsGetAlldistance = null;
        com.xm.landavio.recordlist.model.AllRecordModel Model = model;
        java.lang.String modelDataDataStatisticsGetAllcalories = null;
        com.xm.landavio.recordlist.bean.NewSportRecordBean modelDataValue = null;
        java.lang.String stringValueOfModelDataDataStatisticsGetAllruntime = null;
        com.xm.landavio.recordlist.bean.NewSportRecordBean.DataBean modelDataValueData = null;

        // Any of the three bits triggers a recompute: 0x1 when the LiveData changes, 0x2 when the
        // model is set, and 0x4 from invalidateAll. For example, 0x2 & 0x7 = 0x2, which is
        // nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (Model != null) {
                    ModelData = Model.getRecordData();
                }
                // This runs even when ModelData is null, so index 0 always follows the current
                // model's LiveData, including the case where there is none.
                updateLiveDataRegistration(0, ModelData);

                if (ModelData != null) {
                    modelDataValue = ModelData.getValue();
                }

                if (modelDataValue != null) {
                    modelDataValueData = modelDataValue.getData();
                }

                if (modelDataValueData != null) {
                    modelDataDataStatistics = modelDataValueData.getStatistics();
                }

                if (modelDataDataStatistics != null) {
                    modelDataDataStatisticsGetAllcalories = modelDataDataStatistics.getAllcalories();
                    modelDataDataStatisticsGetAllruntime = modelDataDataStatistics.getAllruntime();
                    modelDataDataStatisticsGetAlldistance = modelDataDataStatistics.getAlldistance();
                }

            // If the model, its LiveData, the value, the data or the statistics is null, the text
            // stays null, and the view is left empty.
            stringValueOfModelDataDataStatisticsGetAllcalories = modelDataDataStatisticsGetAllcalories == null ? null : java.lang.String.valueOf(modelDataDataStatisticsGetAllcalories);
            stringValueOfModelDataDataStatisticsGetAllruntime = modelDataDataStatisticsGetAllruntime == null ? null : java.lang.String.valueOf(modelDataDataStatisticsGetAllruntime);
            stringValueOfModelDataDataStatisticsGetAlldistance = modelDataDataStatisticsGetAlldistance == null ? null : java.lang.String.valueOf(modelDataDataStatisticsGetAlldistance);
        }
        // This uses the same mask, so the texts are set, possibly to null, whenever they were
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllDistance, stringValueOfModelDataDataStatisticsGetAlldistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllCalories, stringValueOfModelDataDataStatisticsGetAllcalories);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllRuntime, stringValueOfModelDataDataStatisticsGetAllruntime);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
