/*
 * Binds a monthly record screen to a MonthRecordModel. The constructor maps the inflated layout
 * into an 18-slot array and hands the views to the base binding. Slots 0 to 5 are tagged views and
 * slots 6 to 17 come from sViewsWithIds. setRecordModel, invalidateAll and the two LiveData
 * callbacks routed through onFieldChange each set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, follows recordData down to its statistics, reads
 * titleData and re-registers both LiveData fields. It then writes the title, distance, calories
 * and runtime texts to the views.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.landavio.R;
import com.github.mikephil.charting.charts.BarChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xm.landavio.recordlist.bean.NewSportRecordBean;
import com.xm.landavio.recordlist.bean.StatisticsBean;
import com.xm.landavio.recordlist.model.MonthRecordModel;
import com.xm.landavio.recordlist.model.RecordBaseModel;
import com.xm.landavio.widget.CustomTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FragmentMonthRecordDataBindingImpl extends FragmentMonthRecordDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have an id but no binding expression get fixed slots 6 to 17 here, and the
        // casts in the second constructor must use these same indices.
        sViewsWithIds.put(R.id.smart_refresh, 6);
        sViewsWithIds.put(R.id.constraintLayout10, 7);
        sViewsWithIds.put(R.id.linearLayout35, 8);
        sViewsWithIds.put(R.id.ib_previous_month, 9);
        sViewsWithIds.put(R.id.ib_next_month, 10);
        sViewsWithIds.put(R.id.tv_value_label, 11);
        sViewsWithIds.put(R.id.bc_record_data, 12);
        sViewsWithIds.put(R.id.ll_sport_data, 13);
        sViewsWithIds.put(R.id.tv_record_value_unit_1, 14);
        sViewsWithIds.put(R.id.tv_record_value_unit_2, 15);
        sViewsWithIds.put(R.id.tv_record_value_unit_3, 16);
        sViewsWithIds.put(R.id.rv_record_list, 17);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * A second TextView that executeBindings fills with the same title text as tvTitle.
     */
    @NonNull
    public final TextView mboundView5;

    public FragmentMonthRecordDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 slots are the six tagged views (0 to 5) plus the twelve ids registered in
        // sViewsWithIds (6 to 17).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public FragmentMonthRecordDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields the base class tracks: slot 0 holds the
        // recordData LiveData and slot 1 holds titleData, matching updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (BarChart) bindings[12]
            , (LinearLayout) bindings[7]
            , (ImageButton) bindings[10]
            , (ImageButton) bindings[9]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[13]
            , (SwipeRecyclerView) bindings[17]
            , (SmartRefreshLayout) bindings[6]
            , (TextView) bindings[1]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[11]
            );
        // Clears the tags that the layout uses to mark bound views, so those markers do not stay
        // on the views after binding.
        this.tvTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvDistance.setTag(null);
        this.tvCalories.setTag(null);
        this.tvRuntime.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a bind, so the first executeBindings fills every
        // bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the null flag in the mapping below, and it lies inside both 0xd and 0xe,
                // so invalidateAll reruns both the statistics branch and the title branch.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any dirty bit remains; executeBindings resets the word to zero, so
            // after a bind this reports false until the next change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 11 is accepted, the same id setRecordModel announces. Any other id
            // returns false, so the caller learns this layout has no such variable.
            if (11 == variableId) {
                setRecordModel((MonthRecordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting a null model is allowed; executeBindings then finds no LiveData and writes null to
     * all the texts.
     */
    public void setRecordModel(@Nullable MonthRecordModel RecordModel) {
        this.mRecordModel = RecordModel;
        synchronized(this) {
            // 0x4 is inside both masks, so a new model refreshes the title and the statistics in
            // one pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for recordData and 1 for
        // titleData; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onRecordChanged((MutableLiveData<NewSportRecordBean>) object, fieldId);
            case 1 :
                return onDateChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * For fieldId 0 this sets 0x1 and returns true, and the base binding then schedules a rebind;
     * any other fieldId is ignored.
     */
    public final boolean onRecordChanged(MutableLiveData<NewSportRecordBean> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Follows the same pattern for titleData but sets 0x2, so only the title branch of
     * executeBindings reruns.
     */
    public final boolean onDateChanged(MutableLiveData<String> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so changes that arrive while binding set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<NewSportRecordBean> recordModelRecordData = null;
        String allCalories = null;
        String allRuntime = null;
        StatisticsBean statistics = null;
        NewSportRecordBean.DataBean data = null;
        String allDistance = null;
        NewSportRecordBean recordBean = null;
        LiveData<String> recordModelTitleData = null;
        String allRuntimeText = null;
        RecordBaseModel recordModel = mRecordModel;
        String title = null;
        String allDistanceText = null;
        String allCaloriesText = null;



        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1 | 0x4 | 0x8, meaning a recordData update, a new model or
                // invalidateAll. For example, after only onDateChanged the flags are 0x2, and 0x2
                // & 0xd is 0, so the statistics are not read and the three value views are left
                // untouched.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (recordModel != null) {
                            // read recordModel.recordData
                            recordModelRecordData = recordModel.getRecordData();
                        }
                    // Registration runs even when recordModel is null, so slot 0 follows whatever
                    // LiveData the current model exposes and later updates come back through
                    // onRecordChanged.
                    updateLiveDataRegistration(0, recordModelRecordData);


                    // Every link in the chain is null-checked. A missing value, Data or Statistics
                    // leaves the three texts null, and setText then writes null to the views.
                    if (recordModelRecordData != null) {
                        // read recordModel.recordData.getValue()
                        recordBean = recordModelRecordData.getValue();
                    }


                    if (recordBean != null) {
                        // read recordModel.recordData.getValue().Data
                        data = recordBean.getData();
                    }


                    if (data != null) {
                        // read recordModel.recordData.getValue().Data.Statistics
                        statistics = data.getStatistics();
                    }


                    if (statistics != null) {
                        // read recordModel.recordData.getValue().Data.Statistics.alldistance
                        allDistance = statistics.getAlldistance();
                        // read recordModel.recordData.getValue().Data.Statistics.allcalories
                        allCalories = statistics.getAllcalories();
                        // read recordModel.recordData.getValue().Data.Statistics.allruntime
                        allRuntime = statistics.getAllruntime();
                    }


                        // read String.valueOf(recordModel.recordData.getValue().Data.Statistics.alldistance)
                        allDistanceText = allDistance;
                        // read String.valueOf(recordModel.recordData.getValue().Data.Statistics.allcalories)
                        allCaloriesText = allCalories;
                        // read String.valueOf(recordModel.recordData.getValue().Data.Statistics.allruntime)
                        allRuntimeText = allRuntime;
                }
                // 0xe is 0x2 | 0x4 | 0x8, meaning a title update, a new model or invalidateAll.
                if ((dirtyFlags & 0xeL) != 0) {


                        if (recordModel != null) {
                            // read recordModel.titleData
                            recordModelTitleData = recordModel.getTitleData();
                        }
                    // Registers slot 1 on the model's current titleData, so title changes arrive
                    // through onDateChanged.
                    updateLiveDataRegistration(1, recordModelTitleData);


                    if (recordModelTitleData != null) {
                        // read recordModel.titleData.getValue()
                        title = recordModelTitleData.getValue();
                    }
                }
        }
        // The view writes reuse the same masks as the reads, so a view is only written when its
        // value was recomputed in this pass.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, title);
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.tvDistance, allDistanceText);
            TextViewBindingAdapter.setText(this.tvCalories, allCaloriesText);
            TextViewBindingAdapter.setText(this.tvRuntime, allRuntimeText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recordModel.recordData
        flag 1 (0x2L): recordModel.titleData
        flag 2 (0x4L): recordModel
        flag 3 (0x8L): null
    flag mapping end*/
}
