/*
 * Binds a SportResultModel to the sport result screen. The constructor collects 56 views;
 * executeBindings then reads the model's sport data LiveData and resistance LiveData and writes
 * their values as text into 13 text views. State is shared through mDirtyFlags, a bit set guarded
 * by synchronized(this). setSportResultModel, the two LiveData change callbacks and invalidateAll
 * set bits and request a rebind, and executeBindings takes and clears them in one step. The bits
 * decide which group of views is rewritten, so a resistance change redraws only the resistance
 * text while a new model or a full invalidation redraws everything. The LiveData observers are
 * registered inside executeBindings, so the model's LiveData is watched only after a binding pass
 * has run.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.landavio.R;

import com.xm.landavio.common.device.BicycleSportDataBean;
import app.sport.data.SportData;

import landavio.xm.landavio.model.SportResultModel;

public class ActivityResultBindingImpl extends ActivityResultBinding  {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps layout view ids to slots 14 to 55 of the 56-entry bindings array. Slots 0 to 13 are not
     * listed here; they are found through the views' tags, which the constructor clears
     * afterwards.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.sv_chart, 14);
        viewIdMap.put(R.id.cl_map_view, 15);
        viewIdMap.put(R.id.map_container, 16);
        viewIdMap.put(R.id.g_map_result, 17);
        viewIdMap.put(R.id.map_result, 18);
        viewIdMap.put(R.id.ll_route_play, 19);
        viewIdMap.put(R.id.ll_data_container, 20);
        viewIdMap.put(R.id.cl_device_top_container, 21);
        viewIdMap.put(R.id.iv_mode_bg, 22);
        viewIdMap.put(R.id.tv_result_mode, 23);
        viewIdMap.put(R.id.tv_result_device, 24);
        viewIdMap.put(R.id.ll_device_info, 25);
        viewIdMap.put(R.id.iv_result_device, 26);
        viewIdMap.put(R.id.tv_record_device_name, 27);
        viewIdMap.put(R.id.linearLayout12, 28);
        viewIdMap.put(R.id.tv_result_distance_label, 29);
        viewIdMap.put(R.id.iv_avatar, 30);
        viewIdMap.put(R.id.tv_nickname, 31);
        viewIdMap.put(R.id.tv_result_time, 32);
        viewIdMap.put(R.id.tv_content_label1, 33);
        viewIdMap.put(R.id.tv_content_label2, 34);
        viewIdMap.put(R.id.tv_content_label3, 35);
        viewIdMap.put(R.id.tv_content_label4, 36);
        viewIdMap.put(R.id.tv_content_5, 37);
        viewIdMap.put(R.id.tv_content_label5, 38);
        viewIdMap.put(R.id.tv_content_label6, 39);
        viewIdMap.put(R.id.chart_pace, 40);
        viewIdMap.put(R.id.chart_speed, 41);
        viewIdMap.put(R.id.ll_chart_slope, 42);
        viewIdMap.put(R.id.chart_slope, 43);
        viewIdMap.put(R.id.ll_chart_count, 44);
        viewIdMap.put(R.id.chart_count, 45);
        viewIdMap.put(R.id.ll_chart_resistance, 46);
        viewIdMap.put(R.id.chart_resistance, 47);
        viewIdMap.put(R.id.ll_chart_steps, 48);
        viewIdMap.put(R.id.chart_steps, 49);
        viewIdMap.put(R.id.ll_chart_heart_rate, 50);
        viewIdMap.put(R.id.chart_heartrate, 51);
        viewIdMap.put(R.id.constraintLayout5, 52);
        viewIdMap.put(R.id.ll_finish, 53);
        viewIdMap.put(R.id.ll_result_share, 54);
        viewIdMap.put(R.id.iv_share_sport_data, 55);
    }

    /**
     * Scans the view tree under root once into a 56-slot array, one slot per reachable view, and
     * hands it to the array constructor.
     */
    public ActivityResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, includedLayouts, viewIdMap));
    }
    public ActivityResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves one observer slot per watched LiveData: 0 for sport data
        // and 1 for resistance. The casts are positional, so each bindings index must line up with
        // the matching parameter of the parent constructor, or the wrong view is stored or the
        // cast fails.
        super(bindingComponent, root, 2
            , (com.github.mikephil.charting.charts.LineChart) bindings[45]
            , (com.github.mikephil.charting.charts.LineChart) bindings[51]
            , (com.github.mikephil.charting.charts.HorizontalBarChart) bindings[40]
            , (com.github.mikephil.charting.charts.LineChart) bindings[47]
            , (com.github.mikephil.charting.charts.LineChart) bindings[43]
            , (com.github.mikephil.charting.charts.LineChart) bindings[41]
            , (com.github.mikephil.charting.charts.LineChart) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (com.google.android.gms.maps.MapView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[30]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[19]
            , (landavio.xm.landavio.wiget.MapContainer) bindings[16]
            , (com.amap.api.maps.MapView) bindings[18]
            , (android.widget.ScrollView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[32]
            );
        // Clearing the tags left on the root and the 13 text views keeps them from being read as
        // binding tags again; setRootTag then marks root as belonging to this binding.
        this.rootLayout.setTag(null);
        this.tvSpeed.setTag(null);
        this.tvTime.setTag(null);
        this.tvCalories.setTag(null);
        this.tvCount.setTag(null);
        this.tvAvgHeartRate.setTag(null);
        this.tvAvgPace.setTag(null);
        this.tvAvgSpeed.setTag(null);
        this.tvCountDisplay.setTag(null);
        this.tvDistance.setTag(null);
        this.tvHeartRate.setTag(null);
        this.tvSlope.setTag(null);
        this.tvResistance.setTag(null);
        this.tvAvgCount.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so that the first pass writes every bound view, with default
        // values when no model is set yet.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing them in, because bit 0x8 alone already satisfies both
     * view-group masks (0xd and 0xe) in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending work, including the all-ones value the field holds before the
     * constructor's invalidateAll.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 5 is accepted; any other id returns false and the value is dropped,
        // which tells the caller this layout has no such variable. A value of the wrong type for
        // id 5 throws ClassCastException.
        boolean variableSet = true;
        if (5 == variableId) {
            setSportResultModel((SportResultModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSportResultModel(@Nullable SportResultModel SportResultModel) {
        // Bit 0x4 matches both view-group masks, so a new model, or null, makes the next pass
        // re-read both LiveData and re-register the observers. notifyPropertyChanged(5) tells this
        // binding's listeners that the variable changed.
        this.sportResultModel = SportResultModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Routes a change from observer slot 0 or 1 to its handler; the slot numbers are the ones
     * passed to updateLiveDataRegistration. Any other slot returns false and leaves no rebind
     * pending.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onResultDataChanged((MutableLiveData<SportData>) object, fieldId);
            case 1 :
                return onRecordDataChanged((MutableLiveData<BicycleSportDataBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the id a LiveData change arrives with, sets bit 0x1. Returning true makes
     * the base class schedule a rebind.
     */
    public final boolean onResultDataChanged(MutableLiveData<SportData> SportResultModelResultData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the sport data handler, but it sets bit 0x2 so that only the resistance text is
     * redrawn.
     */
    public final boolean onRecordDataChanged(MutableLiveData<BicycleSportDataBean> SportResultModelRecordData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing the flags in one locked step means a change that lands while views are
     * being written sets fresh bits. That change is then handled in the next pass instead of being
     * lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SportResultModel sportResultModel = this.sportResultModel;
        java.lang.String recordResistanceSportResultModelRecordData = null;
        java.lang.String stringValueOfSportResultModelResultDataAvgSpeed = null;
        java.lang.String stringValueOfSportResultModelResultDataAvgHeartRate = null;
        java.lang.String stringValueOfSportResultModelResultDataCount = null;
        java.lang.String sportResultModelResultDataDistanceStr = null;
        java.lang.String sportResultModelResultDataCaloriesStr = null;
        java.lang.String sportResultModelResultDataTimeStr = null;
        java.lang.String valueOfSportResultModelResultDataAvgCount = null;
        java.lang.String valueOfSportResultModelResultDataAvgPace = null;
        java.lang.String valueOfSportResultModelResultDataResultSlope = null;

        // Mask 0xf is any of the four bits. 0xd is sport data, model or invalidate-all; 0xe is
        // resistance, model or invalidate-all. Example: after a resistance LiveData change only
        // 0x2 is set, and 0x2 & 0xd is 0, so only the resistance branch runs and only tvResistance
        // is rewritten.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<SportData> sportResultModelResultData = null;
                if (sportResultModel != null) {
                    sportResultModelResultData = sportResultModel.getSportDataLiveData();
                }
                // Registering in slot 0 moves the observer to the current LiveData, or drops it
                // when the model or its LiveData is null, so changes from a replaced model stop
                // reaching onFieldChange.
                updateLiveDataRegistration(0, sportResultModelResultData);
                SportData sportResultModelResultDataValue = null;
                if (sportResultModelResultData != null) {
                    sportResultModelResultDataValue = sportResultModelResultData.getValue();
                }
                // These defaults are shown when there is no model, no LiveData or no value yet.
                // The numeric fields become "0", and distance, time and calories stay null.
                int sportResultModelResultDataResultSlope = 0;
                java.lang.String sportResultModelResultDataAvgPace = null;
                float sportResultModelResultDataAvgSpeed = 0f;
                int sportResultModelResultDataAvgHeartRate = 0;
                int sportResultModelResultDataCount = 0;
                int sportResultModelResultDataAvgCount = 0;
                if (sportResultModelResultDataValue != null) {
                    sportResultModelResultDataResultSlope = sportResultModelResultDataValue.getResultSlope();
                    sportResultModelResultDataDistanceStr = sportResultModelResultDataValue.getDistanceStr();
                    sportResultModelResultDataAvgPace = sportResultModelResultDataValue.getAvgPace();
                    sportResultModelResultDataAvgSpeed = sportResultModelResultDataValue.getAvgSpeed();
                    sportResultModelResultDataAvgHeartRate = sportResultModelResultDataValue.getAvgHeartRate();
                    sportResultModelResultDataTimeStr = sportResultModelResultDataValue.getTimeStr();
                    sportResultModelResultDataCaloriesStr = sportResultModelResultDataValue.getCaloriesStr();
                    sportResultModelResultDataCount = sportResultModelResultDataValue.getCount();
                    sportResultModelResultDataAvgCount = sportResultModelResultDataValue.getAvgCount();
                }
                // avgPace is already a String, so String.valueOf changes it only when it is null,
                // where it yields the text "null".
                valueOfSportResultModelResultDataResultSlope = java.lang.String.valueOf(sportResultModelResultDataResultSlope);
                valueOfSportResultModelResultDataAvgPace = java.lang.String.valueOf(sportResultModelResultDataAvgPace);
                stringValueOfSportResultModelResultDataAvgSpeed = java.lang.String.valueOf(sportResultModelResultDataAvgSpeed);
                stringValueOfSportResultModelResultDataAvgHeartRate = java.lang.String.valueOf(sportResultModelResultDataAvgHeartRate);
                stringValueOfSportResultModelResultDataCount = java.lang.String.valueOf(sportResultModelResultDataCount);
                valueOfSportResultModelResultDataAvgCount = java.lang.String.valueOf(sportResultModelResultDataAvgCount);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<BicycleSportDataBean> sportResultModelRecordData = null;
                if (sportResultModel != null) {
                    sportResultModelRecordData = sportResultModel.getResistanceLiveData();
                }
                // Slot 1 is handled the same way as slot 0, but for the resistance LiveData, whose
                // changes arrive through onRecordDataChanged.
                updateLiveDataRegistration(1, sportResultModelRecordData);
                BicycleSportDataBean sportResultModelRecordDataValue = null;
                if (sportResultModelRecordData != null) {
                    sportResultModelRecordDataValue = sportResultModelRecordData.getValue();
                }
                // Resistance falls back to 0, shown as "0", when the model, its LiveData or the
                // value is missing.
                int sportResultModelRecordDataRecordResistance = 0;
                if (sportResultModelRecordDataValue != null) {
                    sportResultModelRecordDataRecordResistance = sportResultModelRecordDataValue.getRecordResistance();
                }
                recordResistanceSportResultModelRecordData = java.lang.String.valueOf(sportResultModelRecordDataRecordResistance);
            }
        }
        // Three values each feed two views: average speed goes to tvSpeed and tvAvgSpeed, count to
        // tvCount and tvCountDisplay, and average heart rate to tvAvgHeartRate and tvHeartRate. A
        // null string leaves the view empty.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvSpeed, stringValueOfSportResultModelResultDataAvgSpeed);
            TextViewBindingAdapter.setText(this.tvTime, sportResultModelResultDataTimeStr);
            TextViewBindingAdapter.setText(this.tvCalories, sportResultModelResultDataCaloriesStr);
            TextViewBindingAdapter.setText(this.tvCount, stringValueOfSportResultModelResultDataCount);
            TextViewBindingAdapter.setText(this.tvAvgHeartRate, stringValueOfSportResultModelResultDataAvgHeartRate);
            TextViewBindingAdapter.setText(this.tvAvgPace, valueOfSportResultModelResultDataAvgPace);
            TextViewBindingAdapter.setText(this.tvAvgSpeed, stringValueOfSportResultModelResultDataAvgSpeed);
            TextViewBindingAdapter.setText(this.tvCountDisplay, stringValueOfSportResultModelResultDataCount);
            TextViewBindingAdapter.setText(this.tvDistance, sportResultModelResultDataDistanceStr);
            TextViewBindingAdapter.setText(this.tvHeartRate, stringValueOfSportResultModelResultDataAvgHeartRate);
            TextViewBindingAdapter.setText(this.tvSlope, valueOfSportResultModelResultDataResultSlope);
            TextViewBindingAdapter.setText(this.tvAvgCount, valueOfSportResultModelResultDataAvgCount);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.tvResistance, recordResistanceSportResultModelRecordData);
        }
    }
    /**
     * Holds all bits set until the constructor's invalidateAll narrows it to 0x8. After this
     * initializer it is read and written only under synchronized(this).
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sport data live data
        flag 1 (0x2L): resistance live data
        flag 2 (0x4L): sportResultModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
