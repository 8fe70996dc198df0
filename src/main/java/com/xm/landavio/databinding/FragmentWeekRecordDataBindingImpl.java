/*
 * Binds a weekly record screen's title and total-statistics texts to the model passed in as
 * variable 33. Two LiveData fields are observed: the record data in slot 0 and the title in slot
 * 1. onFieldChange routes their changes to handlers that set bits 0x1 and 0x2, while a new model
 * sets 0x4 and invalidateAll sets 0x8. executeBindings takes and clears these bits under the lock,
 * reads each source with null checks, and writes the title to two views and the three totals to
 * three others. The remaining views, such as the chart, buttons and lists, are only found by id
 * and passed to the superclass.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavio.R;

public class FragmentWeekRecordDataBindingImpl extends FragmentWeekRecordDataBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are merged into this layout, so null is what mapBindings receives
        // for them.
        sIncludes = null;
        // Slots 6 to 17 hold views found only by id. Together with the tagged views in slots 0 to
        // 5, they fill the 18-slot array built in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smart_refresh, 6);
        sViewsWithIds.put(R.id.constraintLayout10, 7);
        sViewsWithIds.put(R.id.linearLayout35, 8);
        sViewsWithIds.put(R.id.ib_previous, 9);
        sViewsWithIds.put(R.id.ib_next, 10);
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
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView5 receives the same title text as titleTextView.
     */
    @NonNull
    public final android.widget.TextView mboundView5;

    /**
     * Builds an 18-slot bindings array from the inflated root and hands it to the array
     * constructor.
     */
    public FragmentWeekRecordDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The view arguments are positional and must follow the superclass constructor's order. The 2
     * is the number of observable local fields, slots 0 and 1.
     */
    public FragmentWeekRecordDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.github.mikephil.charting.charts.BarChart) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[17]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.xm.landavio.widget.CustomTextView) bindings[2]
            , (com.xm.landavio.widget.CustomTextView) bindings[3]
            , (com.xm.landavio.widget.CustomTextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            );
        // Each bound view is stored or reached through its field, and its tag is cleared once the
        // view has been found.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.calorieTextView.setTag(null);
        this.distanceTextView.setTag(null);
        this.runtimeTextView.setTag(null);
        this.titleTextView.setTag(null);
        // setRootTag links the root to this binding. invalidateAll schedules the first pass and
        // replaces the all-ones start value with 0x8.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x8 is in both masks, 0xd and 0xe, so the next pass rereads the record data and the
     * title.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * A pass is pending while any dirty bit is set. The check reads the flags under the same lock
     * the writers use.
     */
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
     * Only id 33 is accepted, and any other id returns false. A value that is not a
     * WeekRecordModel fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the variable id of weekRecordModel
        if (33 == variableId) {
            setWeekRecordModel((com.xm.landavio.recordlist.model.WeekRecordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored in recordModel. Bit 0x4 is in both masks, so a new model, or null,
     * rereads both LiveData sources and moves the observers to them.
     */
    public void setWeekRecordModel(@Nullable com.xm.landavio.recordlist.model.WeekRecordModel WeekRecordModel) {
        this.recordModel = WeekRecordModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Slot 0 is the record data and slot 1 the title, matching the ids passed to
     * updateLiveDataRegistration. Unknown slots report no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onRecordChanged((androidx.lifecycle.MutableLiveData<com.xm.landavio.recordlist.bean.NewSportRecordBean>) object, fieldId);
        case 1 :
            return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the record bit 0x1. Other field ids report no change and cause no
     * rebind.
     */
    public final boolean onRecordChanged(androidx.lifecycle.MutableLiveData<com.xm.landavio.recordlist.bean.NewSportRecordBean> RecordModelRecordDataBean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Title bit 0x2 is tested only by the 0xe mask, so a title change leaves the totals untouched.
     */
    public final boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> RecordModelTitleData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags in one locked step, so changes that arrive during the view
        // writes set fresh bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recordModelTitleDataGetValue = null;
        java.lang.String recordModelRecordDataBeanGetValueGetDataStatisticsAlldistance = null;
        androidx.lifecycle.LiveData<java.lang.String> recordModelTitleData = null;
        androidx.lifecycle.LiveData<com.xm.landavio.recordlist.bean.NewSportRecordBean> recordModelRecordDataBean = null;
        java.lang.String recordModelRecordDataBeanGetValueGetDataStatisticsAllcalories = null;
        java.lang.String recordModelRecordDataBeanGetValueGetDataStatisticsAllruntime = null;
        com.xm.landavio.recordlist.bean.NewSportRecordBean recordModelRecordDataBeanGetValue = null;
        com.xm.landavio.recordlist.bean.StatisticsBean recordModelRecordDataBeanGetValueGetDataStatistics = null;
        // The model is read once, through the RecordBaseModel type on which getRecordData and
        // getTitleData are called.
        com.xm.landavio.recordlist.model.RecordBaseModel recordModel = this.recordModel;
        com.xm.landavio.recordlist.bean.NewSportRecordBean.DataBean recordModelRecordDataBeanGetValueGetData = null;
        java.lang.String recordModelRecordDataBeanGetValueGetDataStatisticsAllruntimeJavaLangStringValueOfRecordModelRecordDataBeanGetValueGetDataStatisticsAllruntime = null;
        java.lang.String recordModelRecordDataBeanGetValueGetDataStatisticsAlldistanceJavaLangStringValueOfRecordModelRecordDataBeanGetValueGetDataStatisticsAlldistance = null;
        java.lang.String recordModelRecordDataBeanGetValueGetDataStatisticsAllcaloriesJavaLangStringValueOfRecordModelRecordDataBeanGetValueGetDataStatisticsAllcalories = null;

        // Mask 0xd covers record data (0x1), a new model (0x4) and full invalidation (0x8). For
        // example, a record change alone gives 0x1 & 0xd = 0x1, and this block runs while the
        // title block does not.
        if ((dirtyFlags & 0xdL) != 0) {

                if (recordModel != null) {
                    // read recordModel.recordData
                    recordModelRecordDataBean = recordModel.getRecordData();
                }
            // Slot 0 now observes the current record LiveData. A null model passes null here and
            // drops the old observer.
            updateLiveDataRegistration(0, recordModelRecordDataBean);


            if (recordModelRecordDataBean != null) {
                // read recordModel.recordData.getValue()
                recordModelRecordDataBeanGetValue = recordModelRecordDataBean.getValue();
            }


            if (recordModelRecordDataBeanGetValue != null) {
                // read recordModel.recordData.getValue().getData()
                recordModelRecordDataBeanGetValueGetData = recordModelRecordDataBeanGetValue.getData();
            }


            if (recordModelRecordDataBeanGetValueGetData != null) {
                // read recordModel.recordData.getValue().getData().getStatistics()
                recordModelRecordDataBeanGetValueGetDataStatistics = recordModelRecordDataBeanGetValueGetData.getStatistics();
            }


            // If any link from the model to the statistics is null, the totals stay null, and the
            // three views are left empty.
            if (recordModelRecordDataBeanGetValueGetDataStatistics != null) {
                // read recordModel.recordData.getValue().getData().getStatistics().getAllcalories()
                recordModelRecordDataBeanGetValueGetDataStatisticsAllcalories = recordModelRecordDataBeanGetValueGetDataStatistics.getAllcalories();
                // read recordModel.recordData.getValue().getData().getStatistics().getAlldistance()
                recordModelRecordDataBeanGetValueGetDataStatisticsAlldistance = recordModelRecordDataBeanGetValueGetDataStatistics.getAlldistance();
                // read recordModel.recordData.getValue().getData().getStatistics().getAllruntime()
                recordModelRecordDataBeanGetValueGetDataStatisticsAllruntime = recordModelRecordDataBeanGetValueGetDataStatistics.getAllruntime();
            }


            // read String.valueOf(recordModel.recordData.getValue().getData().getStatistics().getAllcalories())
            recordModelRecordDataBeanGetValueGetDataStatisticsAllcaloriesJavaLangStringValueOfRecordModelRecordDataBeanGetValueGetDataStatisticsAllcalories = recordModelRecordDataBeanGetValueGetDataStatisticsAllcalories;
            // read String.valueOf(recordModel.recordData.getValue().getData().getStatistics().getAlldistance())
            recordModelRecordDataBeanGetValueGetDataStatisticsAlldistanceJavaLangStringValueOfRecordModelRecordDataBeanGetValueGetDataStatisticsAlldistance = recordModelRecordDataBeanGetValueGetDataStatisticsAlldistance;
            // read String.valueOf(recordModel.recordData.getValue().getData().getStatistics().getAllruntime())
            recordModelRecordDataBeanGetValueGetDataStatisticsAllruntimeJavaLangStringValueOfRecordModelRecordDataBeanGetValueGetDataStatisticsAllruntime = recordModelRecordDataBeanGetValueGetDataStatisticsAllruntime;
        }
        // Mask 0xe covers the title (0x2), a new model (0x4) and full invalidation (0x8).
        if ((dirtyFlags & 0xeL) != 0) {

                if (recordModel != null) {
                    // read recordModel.titleData
                    recordModelTitleData = recordModel.getTitleData();
                }
            // Slot 1 now observes the current title LiveData. A null model passes null and drops
            // the old observer.
            updateLiveDataRegistration(1, recordModelTitleData);


            if (recordModelTitleData != null) {
                // read recordModel.titleData.getValue()
                recordModelTitleDataGetValue = recordModelTitleData.getValue();
            }
        }
        // Writes the same title string to both mboundView5 and titleTextView under the same mask
        // that read it.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, recordModelTitleDataGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, recordModelTitleDataGetValue);
        }
        // The totals are already strings and are copied unchanged, with no number formatting, so
        // each view shows exactly what the statistics bean returns.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceTextView, recordModelRecordDataBeanGetValueGetDataStatisticsAlldistanceJavaLangStringValueOfRecordModelRecordDataBeanGetValueGetDataStatisticsAlldistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.calorieTextView, recordModelRecordDataBeanGetValueGetDataStatisticsAllcaloriesJavaLangStringValueOfRecordModelRecordDataBeanGetValueGetDataStatisticsAllcalories);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.runtimeTextView, recordModelRecordDataBeanGetValueGetDataStatisticsAllruntimeJavaLangStringValueOfRecordModelRecordDataBeanGetValueGetDataStatisticsAllruntime);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recordModel.recordData
        flag 1 (0x2L): recordModel.titleData
        flag 2 (0x4L): recordModel
        flag 3 (0x8L): null
    flag mapping end*/
}
