/*
 * Binds a SportResultModel to a workout result screen. The model comes in through setModel or
 * setVariable, and executeBindings reads two LiveData values from it: the sport data, whose fields
 * fill twelve text views, and the slope data, whose recordResistance fills tvRecordDevice.
 * mDirtyFlags is shared state. setModel, invalidateAll and the onChange methods set bits under the
 * object's lock, and executeBindings takes and clears them together, then reruns only the blocks
 * whose mask meets a set bit. Each pass re-registers both LiveData objects, so later value changes
 * return through onFieldChange.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;

/**
 * Bits of mDirtyFlags: 0x1 means the sport-data LiveData changed, 0x2 the resistance LiveData, 0x4
 * a new model was set, and 0x8 a full rebind was asked for. The masks 0xd, 0xe and 0xf are unions
 * of these.
 */
public class ActivityResult2BindingImpl extends ActivityResult2Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 14 to 55, covering the charts, map views and containers. These views are
     * found by id only, passed to the base class, and never written by executeBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sv_chart, 14);
        sViewsWithIds.put(R.id.cl_map_view, 15);
        sViewsWithIds.put(R.id.map_container, 16);
        sViewsWithIds.put(R.id.g_map_result, 17);
        sViewsWithIds.put(R.id.map_result, 18);
        sViewsWithIds.put(R.id.ll_route_play, 19);
        sViewsWithIds.put(R.id.ll_data_container, 20);
        sViewsWithIds.put(R.id.cl_device_top_container, 21);
        sViewsWithIds.put(R.id.iv_mode_bg, 22);
        sViewsWithIds.put(R.id.tv_result_mode, 23);
        sViewsWithIds.put(R.id.tv_result_device, 24);
        sViewsWithIds.put(R.id.ll_device_info, 25);
        sViewsWithIds.put(R.id.iv_result_device, 26);
        sViewsWithIds.put(R.id.tv_record_device_name, 27);
        sViewsWithIds.put(R.id.linearLayout12, 28);
        sViewsWithIds.put(R.id.tv_result_distance_label, 29);
        sViewsWithIds.put(R.id.iv_avatar, 30);
        sViewsWithIds.put(R.id.tv_nickname, 31);
        sViewsWithIds.put(R.id.tv_result_time, 32);
        sViewsWithIds.put(R.id.tv_content_label1, 33);
        sViewsWithIds.put(R.id.tv_content_label2, 34);
        sViewsWithIds.put(R.id.tv_content_label3, 35);
        sViewsWithIds.put(R.id.tv_content_label4, 36);
        sViewsWithIds.put(R.id.tv_content_5, 37);
        sViewsWithIds.put(R.id.tv_content_label5, 38);
        sViewsWithIds.put(R.id.tv_content_label6, 39);
        sViewsWithIds.put(R.id.chart_pace, 40);
        sViewsWithIds.put(R.id.chart_speed, 41);
        sViewsWithIds.put(R.id.ll_chart_slope, 42);
        sViewsWithIds.put(R.id.chart_slope, 43);
        sViewsWithIds.put(R.id.ll_chart_count, 44);
        sViewsWithIds.put(R.id.chart_count, 45);
        sViewsWithIds.put(R.id.ll_chart_resistance, 46);
        sViewsWithIds.put(R.id.chart_resistance, 47);
        sViewsWithIds.put(R.id.ll_chart_steps, 48);
        sViewsWithIds.put(R.id.chart_steps, 49);
        sViewsWithIds.put(R.id.ll_chart_heart_rate, 50);
        sViewsWithIds.put(R.id.chart_heartrate, 51);
        sViewsWithIds.put(R.id.constraintLayout5, 52);
        sViewsWithIds.put(R.id.ll_finish, 53);
        sViewsWithIds.put(R.id.ll_result_share, 54);
        sViewsWithIds.put(R.id.iv_share_sport_data, 55);
    }
    // bit set of the bindings that still have to be executed
    public long mDirtyFlags = -1L;

    /**
     * Sizes the bindings array at 56. Slots 0 to 13 come from the tags on bound views, and 14 to
     * 55 come through sViewsWithIds.
     */
    public ActivityResult2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed up is the number of observed local fields, ids 0 and 1. A cast that does not
     * fit the view at its slot throws ClassCastException.
     */
    public ActivityResult2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // clRoot is slot 0, the root. The tags cleared here are those mapBindings used to find
        // slots 0 to 13.
        this.clRoot.setTag(null);
        this.tvContent1.setTag(null);
        this.tvContent2.setTag(null);
        this.tvContent3.setTag(null);
        this.tvContent4.setTag(null);
        this.tvContentHeartRate.setTag(null);
        this.tvContentPace.setTag(null);
        this.tvContentSpeed.setTag(null);
        this.tvContentStep.setTag(null);
        this.tvDistance.setTag(null);
        this.tvRecordHeartRate.setTag(null);
        this.tvRecordSlope.setTag(null);
        this.tvRecordDevice.setTag(null);
        this.tvRecordStep.setTag(null);
        setRootTag(root);
        // Only 0x8 is left set, and it lies in 0xd and 0xe, so the first pass writes every bound
        // view. With no model yet, tvContent1 and tvContentSpeed show 0.0, the counts, slope and
        // heart rate show 0, tvRecordDevice shows 0, and the string fields get null.
        invalidateAll();
    }

    /**
     * Overwrites instead of ORing, since 0x8 alone already meets both masks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set. It stays false after a pass until setModel, invalidateAll or a
     * LiveData change sets a bit again.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is accepted, the same id setModel passes to notifyPropertyChanged. Other ids
        // return false and change nothing.
        if (5 == variableId) {
            setModel((landavio.xm.landavio.model.SportResultModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies in both 0xd and 0xe, so a new model makes the next pass reread both LiveData
     * objects and move both registrations. A null model resets the views to their defaults.
     */
    public void setModel(@Nullable landavio.xm.landavio.model.SportResultModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Local field 0 is the LiveData from getSportData and field 1 the one from getResistance, as
     * registered in executeBindings. Other ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelResultData((androidx.lifecycle.MutableLiveData<fitness.sport.record.data.SportData>) object, fieldId);
            case 1 :
                return onChangeModelResistance((androidx.lifecycle.MutableLiveData<fitness.sport.record.data.SlopeSportData>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observed value
    public final boolean onChangeModelResultData(androidx.lifecycle.MutableLiveData<fitness.sport.record.data.SportData> ModelResultData, int fieldId) {
        // Bit 0x1 lies only in 0xd, so just the sport-data views are rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelResistance(androidx.lifecycle.MutableLiveData<fitness.sport.record.data.SlopeSportData> ModelResistance, int fieldId) {
        // Bit 0x2 lies only in 0xe, so a resistance change rewrites tvRecordDevice alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the shared bits under the lock. A change during the view updates then
        // sets a bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelSportDataGetValueCount = 0;
        int modelSportDataGetValueAvgCount = 0;
        java.lang.String modelSportDataGetValueDistanceStr = null;
        int modelSportDataGetValueResultSlope = 0;
        java.lang.String modelResistanceGetValueToString = null;
        float modelSportDataGetValueAvgSpeed = 0;
        java.lang.String modelSportDataGetValueCaloriesStr = null;
        java.lang.String modelSportDataGetValueToString = null;
        java.lang.String modelSportDataGetValueTimeStr = null;
        java.lang.String modelSportDataGetValueAvgPace = null;
        java.lang.String modelSportDataGetValueToString1 = null;
        java.lang.String modelSportDataGetValueToString3 = null;
        java.lang.String modelSportDataGetValueToString2 = null;
        java.lang.String modelSportDataGetValueToString4 = null;
        java.lang.String modelSportDataGetValueToString5 = null;
        // One read of mModel keeps both blocks on the same model for this pass.
        landavio.xm.landavio.model.SportResultModel model = mModel;
        int modelResistanceGetValueRecordResistance = 0;
        androidx.lifecycle.MutableLiveData<fitness.sport.record.data.SportData> modelSportData = null;
        fitness.sport.record.data.SlopeSportData modelResistanceGetValue = null;
        int modelSportDataGetValueAvgHeartRate = 0;
        fitness.sport.record.data.SportData modelSportDataGetValue = null;
        androidx.lifecycle.MutableLiveData<fitness.sport.record.data.SlopeSportData> modelResistance = null;

        // 0xf covers all four bits. With none set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8. For example, a lone resistance change gives 0x2 & 0xd = 0,
            // which skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.sportData
                        modelSportData = model.getSportData();
                    }
                    // Points local field 0 at the current sport-data LiveData, or drops the
                    // observer when it is null. This lets a later value change reach
                    // onChangeModelResultData.
                    updateLiveDataRegistration(0, modelSportData);


                    if (modelSportData != null) {
                        // read model.sportData.getValue()
                        modelSportDataGetValue = modelSportData.getValue();
                    }


                    // Without a value, every field stays at its default. Below, avgSpeed 0 becomes
                    // 0.0, the int fields become 0, and distanceStr, timeStr and caloriesStr stay
                    // null.
                    if (modelSportDataGetValue != null) {
                        // read model.sportData.getValue().getResultSlope()
                        modelSportDataGetValueResultSlope = modelSportDataGetValue.getResultSlope();
                        // read model.sportData.getValue().getDistanceStr()
                        modelSportDataGetValueDistanceStr = modelSportDataGetValue.getDistanceStr();
                        // read model.sportData.getValue().getAvgPace()
                        modelSportDataGetValueAvgPace = modelSportDataGetValue.getAvgPace();
                        // read model.sportData.getValue().getAvgSpeed()
                        modelSportDataGetValueAvgSpeed = modelSportDataGetValue.getAvgSpeed();
                        // read model.sportData.getValue().getAvgHeartRate()
                        modelSportDataGetValueAvgHeartRate = modelSportDataGetValue.getAvgHeartRate();
                        // read model.sportData.getValue().getTimeStr()
                        modelSportDataGetValueTimeStr = modelSportDataGetValue.getTimeStr();
                        // read model.sportData.getValue().getCaloriesStr()
                        modelSportDataGetValueCaloriesStr = modelSportDataGetValue.getCaloriesStr();
                        // read model.sportData.getValue().getCount()
                        modelSportDataGetValueCount = modelSportDataGetValue.getCount();
                        // read model.sportData.getValue().getAvgCount()
                        modelSportDataGetValueAvgCount = modelSportDataGetValue.getAvgCount();
                    }


                    // read String.valueOf(model.sportData.getValue().getResultSlope())
                    modelSportDataGetValueToString2 = java.lang.String.valueOf(modelSportDataGetValueResultSlope);
                    // read String.valueOf(model.sportData.getValue().getAvgPace())
                    modelSportDataGetValueToString3 = java.lang.String.valueOf(modelSportDataGetValueAvgPace);
                    // read String.valueOf(model.sportData.getValue().getAvgSpeed())
                    modelSportDataGetValueToString4 = java.lang.String.valueOf(modelSportDataGetValueAvgSpeed);
                    // read String.valueOf(model.sportData.getValue().getAvgHeartRate())
                    modelSportDataGetValueToString = java.lang.String.valueOf(modelSportDataGetValueAvgHeartRate);
                    // read String.valueOf(model.sportData.getValue().getCount())
                    modelSportDataGetValueToString1 = java.lang.String.valueOf(modelSportDataGetValueCount);
                    // read String.valueOf(model.sportData.getValue().getAvgCount())
                    modelSportDataGetValueToString5 = java.lang.String.valueOf(modelSportDataGetValueAvgCount);
            }
            // 0xe is 0x2 | 0x4 | 0x8, observed as local field 1.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.resistance
                        modelResistance = model.getResistance();
                    }
                    updateLiveDataRegistration(1, modelResistance);


                    if (modelResistance != null) {
                        // read model.resistance.getValue()
                        modelResistanceGetValue = modelResistance.getValue();
                    }


                    // A missing value leaves recordResistance at 0, so tvRecordDevice shows 0.
                    if (modelResistanceGetValue != null) {
                        // read model.resistance.getValue().getRecordResistance()
                        modelResistanceGetValueRecordResistance = modelResistanceGetValue.getRecordResistance();
                    }


                    // read String.valueOf(model.resistance.getValue().getRecordResistance())
                    modelResistanceGetValueToString = java.lang.String.valueOf(modelResistanceGetValueRecordResistance);
            }
        }

        // Some values feed two views: avgSpeed goes to tvContent1 and tvContentSpeed, count to
        // tvContent4 and tvContentStep, and avgHeartRate to tvContentHeartRate and
        // tvRecordHeartRate. avgCount goes to tvRecordStep and resultSlope to tvRecordSlope.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent1, modelSportDataGetValueToString4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent2, modelSportDataGetValueTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent3, modelSportDataGetValueCaloriesStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent4, modelSportDataGetValueToString1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentHeartRate, modelSportDataGetValueToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentPace, modelSportDataGetValueToString3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentSpeed, modelSportDataGetValueToString4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContentStep, modelSportDataGetValueToString1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, modelSportDataGetValueDistanceStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordHeartRate, modelSportDataGetValueToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordSlope, modelSportDataGetValueToString2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordStep, modelSportDataGetValueToString5);
        }
        // Runs under 0xe only, so tvRecordDevice keeps its text when only the sport data changed.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecordDevice, modelResistanceGetValueToString);
        }
    }
}
