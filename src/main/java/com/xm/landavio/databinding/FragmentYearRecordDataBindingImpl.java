/*
 * Binds a year-record screen to a YearRecordModel: setModel stores the model, and executeBindings
 * reads its title LiveData into tvTitleTime and walks recordData down to its statistics to fill
 * tvValue1 to tvValue3. The two LiveData objects are watched as local fields 0 and 1, and their
 * changes come back through onFieldChange, which sets one dirty bit each. Every change is recorded
 * as a bit in mDirtyFlags under a lock. executeBindings takes and clears those bits, then updates
 * only the views whose inputs changed.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavio.R;

public class FragmentYearRecordDataBindingImpl extends FragmentYearRecordDataBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array, slots 5 to 16. Slots 0 to 4
        // belong to the root and the four text views that the constructor picks out itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smart_refresh, 5);
        sViewsWithIds.put(R.id.constraintLayout10, 6);
        sViewsWithIds.put(R.id.linearLayout35, 7);
        sViewsWithIds.put(R.id.ib_previous_year, 8);
        sViewsWithIds.put(R.id.ib_next_year, 9);
        sViewsWithIds.put(R.id.tv_value_label, 10);
        sViewsWithIds.put(R.id.bc_record_data, 11);
        sViewsWithIds.put(R.id.ll_sport_data, 12);
        sViewsWithIds.put(R.id.tv_record_value_unit_1, 13);
        sViewsWithIds.put(R.id.tv_record_value_unit_2, 14);
        sViewsWithIds.put(R.id.tv_record_value_unit_3, 15);
        sViewsWithIds.put(R.id.rv_record_list, 16);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public FragmentYearRecordDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one slot for each index 0 to 16 used in the
        // constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentYearRecordDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching titleData and recordData, which are
        // routed as ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.github.mikephil.charting.charts.BarChart) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[16]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.xm.landavio.widget.CustomTextView) bindings[2]
            , (com.xm.landavio.widget.CustomTextView) bindings[3]
            , (com.xm.landavio.widget.CustomTextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvTitleTime.setTag(null);
        this.tvValue1.setTag(null);
        this.tvValue2.setTag(null);
        this.tvValue3.setTag(null);
        // The root is tagged as belonging to this binding before invalidateAll queues the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone passes both the title mask 0xd
                // and the record mask 0xe. The next pass therefore refreshes every bound view,
                // whatever bits were set before.
                mDirtyFlags = 0x8L;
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
        // Only id 34 is accepted, the same id that setModel notifies. A non-null value of another
        // type throws ClassCastException at the cast, and any other id returns false without
        // touching state.
        if (34 == variableId) {
            setModel((com.xm.landavio.recordlist.model.YearRecordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.xm.landavio.recordlist.model.YearRecordModel Model) {
        // The model is stored before the flag and the rebind request, so the pass that
        // requestRebind schedules reads the new value. Bit 0x4 passes both 0xd and 0xe, so a new
        // model refreshes the title and the statistics together.
        this.recordModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration: 0
        // for titleData, 1 for recordData. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onStringChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onRecordChanged((androidx.lifecycle.MutableLiveData<com.xm.landavio.recordlist.bean.NewSportRecordBean>) object, fieldId);
        }
        return false;
    }
    public final boolean onStringChanged(androidx.lifecycle.MutableLiveData<java.lang.String> RecordModelTitleData, int fieldId) {
        // Only fieldId 0 marks the title dirty; any other fieldId returns false and leaves the
        // flags unchanged.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 passes only the title mask 0xd (0x1 & 0xe is 0), so only
                        // tvTitleTime is rewritten.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onRecordChanged(androidx.lifecycle.MutableLiveData<com.xm.landavio.recordlist.bean.NewSportRecordBean> RecordModelRecordData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 passes only 0xe, so a recordData change re-reads the statistics
                        // chain and rewrites the three value views but leaves tvTitleTime alone.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // while views are being written sets fresh bits and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recordModelTitleDataGetValue = null;
        // The model is read once into a local, so a setModel during this pass cannot switch it
        // halfway.
        com.xm.landavio.recordlist.model.RecordBaseModel recordModel = this.recordModel;
        androidx.lifecycle.LiveData<java.lang.String> recordModelTitleData = null;
        java.lang.String trainRecordDataDataStatisticsAllcaloriesString = null;
        java.lang.String trainRecordDataDataStatisticsAlldistanceString = null;
        com.xm.landavio.recordlist.bean.StatisticsBean trainRecordDataDataStatistics = null;
        com.xm.landavio.recordlist.bean.NewSportRecordBean recordModelRecordDataGetValue = null;
        java.lang.String trainRecordDataDataStatisticsAllcalories = null;
        java.lang.String trainRecordDataDataStatisticsAlldistance = null;
        java.lang.String trainRecordDataDataStatisticsAllruntime = null;
        androidx.lifecycle.LiveData<com.xm.landavio.recordlist.bean.NewSportRecordBean> recordModelRecordData = null;
        java.lang.String trainRecordDataDataStatisticsAllruntimeString = null;
        com.xm.landavio.recordlist.bean.NewSportRecordBean.DataBean trainRecordDataData = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: after setModel the flags are 0x4, and 0x4 & 0xd is nonzero, so both this
            // block and the record block below run.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (recordModel != null) {
                        // read recordModel.titleData
                        recordModelTitleData = recordModel.getTitleData();
                    }
                // Slot 0 is re-registered on every pass so the observed LiveData follows the
                // current model. When the model or titleData is null, null is registered and the
                // title value stays null.
                updateLiveDataRegistration(0, recordModelTitleData);

                    if (recordModelTitleData != null) {
                        // read recordModel.titleData.getValue()
                        recordModelTitleDataGetValue = recordModelTitleData.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (recordModel != null) {
                    // read recordModel.recordData
                    recordModelRecordData = recordModel.getRecordData();
                }
                // Slot 1 tracks recordData the same way, so a later value change on it reaches
                // onRecordChanged.
                updateLiveDataRegistration(1, recordModelRecordData);

                if (recordModelRecordData != null) {
                    // read recordModel.recordData.getValue()
                    recordModelRecordDataGetValue = recordModelRecordData.getValue();
                }

                if (recordModelRecordDataGetValue != null) {
                    // read recordModel.recordData.getValue().data
                    trainRecordDataData = recordModelRecordDataGetValue.getData();
                }

                if (trainRecordDataData != null) {
                    // read recordModel.recordData.getValue().data.statistics
                    trainRecordDataDataStatistics = trainRecordDataData.getStatistics();
                }

                // Every link of the chain is null-checked. If any link is null, the three values
                // stay null and the views are left empty.
                if (trainRecordDataDataStatistics != null) {
                    // read recordModel.recordData.getValue().data.statistics.allcalories
                    trainRecordDataDataStatisticsAllcalories = trainRecordDataDataStatistics.getAllcalories();
                    // read recordModel.recordData.getValue().data.statistics.allruntime
                    trainRecordDataDataStatisticsAllruntime = trainRecordDataDataStatistics.getAllruntime();
                    // read recordModel.recordData.getValue().data.statistics.alldistance
                    trainRecordDataDataStatisticsAlldistance = trainRecordDataDataStatistics.getAlldistance();
                }

                // read String.valueOf(recordModel.recordData.getValue().data.statistics.allcalories)
                trainRecordDataDataStatisticsAllcaloriesString = trainRecordDataDataStatisticsAllcalories;
                // read String.valueOf(recordModel.recordData.getValue().data.statistics.allruntime)
                trainRecordDataDataStatisticsAllruntimeString = trainRecordDataDataStatisticsAllruntime;
                // read String.valueOf(recordModel.recordData.getValue().data.statistics.alldistance)
                trainRecordDataDataStatisticsAlldistanceString = trainRecordDataDataStatisticsAlldistance;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null title (no model, no titleData or no value yet) is passed to setText as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleTime, recordModelTitleDataGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // tvValue1 shows alldistance, tvValue2 shows allcalories and tvValue3 shows
            // allruntime, which is not the order in which the getters are called above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue1, trainRecordDataDataStatisticsAlldistanceString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue2, trainRecordDataDataStatisticsAllcaloriesString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue3, trainRecordDataDataStatisticsAllruntimeString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recordModel.titleData
        flag 1 (0x2L): recordModel.recordData
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
