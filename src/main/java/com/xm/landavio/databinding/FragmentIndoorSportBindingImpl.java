/*
 * Binds an indoor-sport screen to a model that exposes four LiveData sources: speed,
 * resistance/power, a running flag and general sport data. The constructor finds the views, sets
 * up the click callback and marks everything dirty. The model's LiveData observers set one bit
 * each in a shared dirty mask, and so does setModel. executeBindings then copies and clears that
 * mask and only recomputes and writes the view groups whose bits are set. The continue button's
 * click goes through the callback interface to the model's toggleMode, and only when a model is
 * bound.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.landavio.R;

import com.xm.landavio.generated.callback.ClickListenerAdapter;

import com.xm.landavio.common.device.BicycleSportDataBean;
import app.sport.data.SportData;
import com.xm.landavio.common.device.RunningSportDataBean;

/**
 * Implements the click callback so that the single listener created in the constructor sends
 * clicks from the continue view back into this binding instead of calling the model directly.
 */
public class FragmentIndoorSportBindingImpl extends FragmentIndoorSportBinding implements ClickListenerAdapter.ClickCallback {

    /**
     * Null because the layout has no included sub-layouts whose bindings would need to be created.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 29 to 41 of the bindings array; these views have ids but no bound
     * expressions. Slots 0 to 28 are located by their tags instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_sport_view, 29);
        sViewsWithIds.put(R.id.cl_heart_rate, 30);
        sViewsWithIds.put(R.id.wv_heart_rate, 31);
        sViewsWithIds.put(R.id.iv_heart, 32);
        sViewsWithIds.put(R.id.tv_Indoor_sport_label, 33);
        sViewsWithIds.put(R.id.ll_treadmill_sport_data, 34);
        sViewsWithIds.put(R.id.ll_bicycler_sport_data, 35);
        sViewsWithIds.put(R.id.ll_continue, 36);
        sViewsWithIds.put(R.id.ll_over, 37);
        sViewsWithIds.put(R.id.sv_overview, 38);
        sViewsWithIds.put(R.id.ll_detail_sport_data, 39);
        sViewsWithIds.put(R.id.textView11, 40);
        sViewsWithIds.put(R.id.linearLayout22, 41);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback27;

    /**
     * Inflation entry point: mapBindings fills a 42-slot array (indexes 0 to 41) from the root
     * view, and the second constructor consumes it.
     */
    public FragmentIndoorSportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the superclass the count of observable local fields, 4, which matches the ids 0 to 3
     * handled in onFieldChange, followed by every view the base class holds as a field, each cast
     * from its slot.
     */
    public FragmentIndoorSportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ScrollView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (com.xm.landavio.widget.WaveView) bindings[31]
            );
        // Tags were only needed so mapBindings could find these views, so they are cleared once
        // the views are captured.
        this.llContinue.setTag(null);
        this.llPause.setTag(null);
        this.llTreadmillSportData.setTag(null);
        this.llBicyclerSportData.setTag(null);
        this.llOver.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTreadmillCalories.setTag(null);
        this.tvTreadmillCount.setTag(null);
        this.tvTreadmillFrequency.setTag(null);
        this.tvTreadmillSpeed.setTag(null);
        this.tvTreadmillTime.setTag(null);
        this.tvTreadmillWatt.setTag(null);
        this.tvTreadmillHeart.setTag(null);
        this.tvBicycleCalories.setTag(null);
        this.tvTreadmillDistance.setTag(null);
        this.tvBicycleSpeed.setTag(null);
        this.tvBicycleTime.setTag(null);
        this.tvDetailCalories.setTag(null);
        this.tvBicycleCount.setTag(null);
        this.tvBicycleDistance.setTag(null);
        this.tvBicycleFrequency.setTag(null);
        this.tvBicycleHeart.setTag(null);
        this.tvBicyclePace.setTag(null);
        this.tvBicycleResistance.setTag(null);
        this.tvDetailSlope.setTag(null);
        this.tvDetailSpeed.setTag(null);
        this.tvDetailCount.setTag(null);
        this.tvDetailTime.setTag(null);
        this.tvBicycleWatt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new ClickListenerAdapter(this, 1);
        // Called last so the first binding pass runs with all inputs treated as changed, including
        // the one-time click listener setup.
        invalidateAll();
    }

    /**
     * Replaces the mask with only bit 0x20 rather than OR-ing it in. Every group test in
     * executeBindings includes 0x20, so one bit is enough to force a full pass.
     */
    @Override
    public void invalidateAll() {
        // Lock on this because observers and setModel may set bits while executeBindings is
        // reading and clearing the same mask.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means some view group still needs writing. No included bindings
            // exist, so nothing else has to be checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 20 is accepted, and it goes to setModel. A value of another type under that
     * id fails on the cast. Any other id returns false so the caller knows the variable does not
     * belong here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setModel((landavio.xm.landavio.model.IndoorSportDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model first and then sets bit 0x10, which is in every group mask, so every group
     * re-reads its LiveData from the new model, or from null.
     */
    public void setModel(@Nullable landavio.xm.landavio.model.IndoorSportDataModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells property listeners on this binding that variable 20 changed, then schedules a
        // rebind rather than running one immediately.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Local field ids are the slots used in updateLiveDataRegistration inside executeBindings: 0
     * speed, 1 power, 2 running flag, 3 sport data. An unknown id reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpeedData((androidx.lifecycle.MutableLiveData<RunningSportDataBean>) object, fieldId);
            case 1 :
                return onChangePowerData((androidx.lifecycle.MutableLiveData<BicycleSportDataBean>) object, fieldId);
            case 2 :
                return onChangeStateFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSportData((androidx.lifecycle.MutableLiveData<SportData>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the LiveData value itself changed, marks bit 0x1. The handlers for
     * the other three fields follow the same pattern with bits 0x2, 0x4 and 0x8.
     */
    public final boolean onChangeSpeedData(androidx.lifecycle.MutableLiveData<RunningSportDataBean> ModelSpeedData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePowerData(androidx.lifecycle.MutableLiveData<BicycleSportDataBean> ModelPowerData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStateFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelStateFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSportData(androidx.lifecycle.MutableLiveData<SportData> ModelSportData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the model once. Each view group is recomputed and written only under its own mask:
     * 0x31 speed, 0x32 power, 0x34 running flag, 0x38 sport data. Each mask also includes 0x10 and
     * 0x20, so a new model or a full invalidate refreshes every group.
     */
    @Override
    public void executeBindings() {
        // Copying and then zeroing under the lock means a change that arrives during this pass
        // sets a fresh bit and is handled by the next pass, not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are only written to views when their group's bit is set, and the same
        // condition guards the code that computes them, so stale defaults never reach the screen.
        java.lang.String modelSpeedDataSpeedStr = null;
        java.lang.String modelPowerDataWattStr = null;
        java.lang.String modelPowerDataResistanceStr = null;
        java.lang.String modelPowerDataFrequencyStr = null;
        int llPauseVisibility = 0;
        int llOverVisibility = 0;
        int modelSportDataDeviceType = 0;
        boolean modelSportDataDeviceTypeIsZero = false;
        java.lang.String modelSportDataCountStr = null;
        java.lang.String modelSportDataWearHeartRateStr = null;
        java.lang.String modelSportDataCaloriesStr = null;
        java.lang.String modelSportDataCaloriesStrValue = null;
        java.lang.String modelSportDataSlopeStr = null;
        java.lang.String modelSportDataTimeStr = null;
        java.lang.String modelSportDataDistanceStr = null;
        java.lang.String modelSportDataPaceStr = null;
        int sportDataVisibility = 0;
        landavio.xm.landavio.model.IndoorSportDataModel model = mModel;

        // 0x3f covers bits 0 to 5, that is any LiveData change, a new model or a full invalidate.
        if ((dirtyFlags & 0x3fL) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {
                        LiveData<RunningSportDataBean> modelSpeedData = null;
                        RunningSportDataBean modelSpeedDataGetValue = null;
                        if (model != null) {
                            // read model.getSpeedLiveData()
                            modelSpeedData = model.getSpeedLiveData();
                        }
                        // Re-registering on every pass lets a new model's LiveData replace the
                        // previously observed one. Passing null drops the old observer, and the
                        // local id 0 sends later changes to onChangeSpeedData.
                        updateLiveDataRegistration(0, modelSpeedData);


                        if (modelSpeedData != null) {
                            // read model.getSpeedLiveData().getValue()
                            modelSpeedDataGetValue = modelSpeedData.getValue();
                        }


                        // With no model, no LiveData or no current value, the speed string stays
                        // null, so the three speed views are given null text.
                        if (modelSpeedDataGetValue != null) {
                            // read model.getSpeedLiveData().getValue().getSpeedStr()
                            modelSpeedDataSpeedStr = modelSpeedDataGetValue.getSpeedStr();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        LiveData<BicycleSportDataBean> modelPowerData = null;
                        BicycleSportDataBean modelPowerDataGetValue = null;
                        int modelPowerDataWatt = 0;
                        int modelPowerDataResistance = 0;
                        int modelPowerDataFrequency = 0;
                        if (model != null) {
                            // read model.getResistanceLiveData()
                            modelPowerData = model.getResistanceLiveData();
                        }
                        updateLiveDataRegistration(1, modelPowerData);


                        if (modelPowerData != null) {
                            // read model.getResistanceLiveData().getValue()
                            modelPowerDataGetValue = modelPowerData.getValue();
                        }


                        // Missing power data leaves the three ints at 0, so the watt, resistance
                        // and frequency views show "0" instead of being blank.
                        if (modelPowerDataGetValue != null) {
                            modelPowerDataWatt = modelPowerDataGetValue.getWatt();
                            modelPowerDataResistance = modelPowerDataGetValue.getResistance();
                            modelPowerDataFrequency = modelPowerDataGetValue.getFrequency();
                        }


                        modelPowerDataWattStr = java.lang.String.valueOf(modelPowerDataWatt);
                        modelPowerDataResistanceStr = java.lang.String.valueOf(modelPowerDataResistance);
                        modelPowerDataFrequencyStr = java.lang.String.valueOf(modelPowerDataFrequency);
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        LiveData<java.lang.Boolean> modelStateFlag = null;
                        boolean modelStateFlagGetValue = false;
                        if (model != null) {
                            // read model.getRunningLiveData()
                            modelStateFlag = model.getRunningLiveData();
                        }
                        // Registered under id 2 so changes come back through onChangeStateFlag.
                        updateLiveDataRegistration(2, modelStateFlag);


                        // read ViewDataBinding.safeUnbox(model.getRunningLiveData().getValue())
                        modelStateFlagGetValue = ViewDataBinding.safeUnbox(modelStateFlag != null ? modelStateFlag.getValue() : null);
                    if((dirtyFlags & 0x34L) != 0) {
                        if(modelStateFlagGetValue) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                        }
                    }
                        // Example: the flag is true, so the pause view is VISIBLE and the over
                        // view is GONE. When it is false or missing, the two are swapped.
                        llPauseVisibility = ((modelStateFlagGetValue) ? (View.VISIBLE) : (View.GONE));
                        llOverVisibility = ((modelStateFlagGetValue) ? (View.GONE) : (View.VISIBLE));
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        LiveData<SportData> modelSportData = null;
                        SportData modelSportDataGetValue = null;
                        int modelSportDataCount = 0;
                        int modelSportDataWearHeartRate = 0;
                        int modelSportDataSlope = 0;
                        if (model != null) {
                            // read model.getSportDataLiveData()
                            modelSportData = model.getSportDataLiveData();
                        }
                        // Registered under id 3 so changes come back through onChangeSportData.
                        updateLiveDataRegistration(3, modelSportData);


                        if (modelSportData != null) {
                            // read model.getSportDataLiveData().getValue()
                            modelSportDataGetValue = modelSportData.getValue();
                        }


                        // With no sport data, deviceType stays 0 and the numeric fields stay 0, so
                        // the sport blocks end up hidden and the counts show "0".
                        if (modelSportDataGetValue != null) {
                            modelSportDataDeviceType = modelSportDataGetValue.getDeviceType();
                            modelSportDataCount = modelSportDataGetValue.getCount();
                            modelSportDataTimeStr = modelSportDataGetValue.getTimeStr();
                            modelSportDataWearHeartRate = modelSportDataGetValue.getWearHeartRate();
                            modelSportDataCaloriesStr = modelSportDataGetValue.getCaloriesStr();
                            modelSportDataDistanceStr = modelSportDataGetValue.getDistanceStr();
                            modelSportDataPaceStr = modelSportDataGetValue.getPaceStr();
                            modelSportDataSlope = modelSportDataGetValue.getSlope();
                        }


                        // The zero test picks which local bit is set below; 0x1000 gates the check
                        // for type 5, so that check runs only for nonzero types.
                        modelSportDataDeviceTypeIsZero = (modelSportDataDeviceType) == (0);
                        modelSportDataCountStr = java.lang.String.valueOf(modelSportDataCount);
                        modelSportDataWearHeartRateStr = java.lang.String.valueOf(modelSportDataWearHeartRate);
                        modelSportDataCaloriesStrValue = java.lang.String.valueOf(modelSportDataCaloriesStr);
                        modelSportDataSlopeStr = java.lang.String.valueOf(modelSportDataSlope);
                    if((dirtyFlags & 0x38L) != 0) {
                        if(modelSportDataDeviceTypeIsZero) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
        }
        // device type 5 is only checked when the type is not 0
        boolean modelSportDataDeviceTypeIsFive = false;
        // Example: deviceType 3 is not zero, so 0x1000 is set, the type-5 test is false and the
        // blocks stay visible. deviceType 5 sets the same bit, the test is true and the blocks are
        // hidden.
        if ((dirtyFlags & 0x1000L) != 0) {
            modelSportDataDeviceTypeIsFive = (modelSportDataDeviceType) == (5);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // the sport data blocks are hidden for device type 0 or 5
            boolean hideSportData = ((modelSportDataDeviceTypeIsZero) ? (true) : (modelSportDataDeviceTypeIsFive));
                if((dirtyFlags & 0x38L) != 0) {
                    if(hideSportData) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            // The value is written to both the treadmill and the bicycle containers below, so the
            // two blocks are always shown or hidden together.
            sportDataVisibility = ((hideSportData) ? (View.GONE) : (View.VISIBLE));
        }



        // Bit 0x20 comes only from invalidateAll, so the click listener is attached on the first
        // pass and after later full invalidations, not on every data change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.llContinue.setOnClickListener(mCallback27);

        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.llPause.setVisibility(llPauseVisibility);
            this.llOver.setVisibility(llOverVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.llTreadmillSportData.setVisibility(sportDataVisibility);
            this.llBicyclerSportData.setVisibility(sportDataVisibility);
            // Calories, count, time, heart rate and distance fill both the treadmill and the
            // bicycle views. The detail panel gets calories, slope, count and time from the same
            // values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTreadmillCalories, modelSportDataCaloriesStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTreadmillCount, modelSportDataCountStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTreadmillTime, modelSportDataTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTreadmillHeart, modelSportDataWearHeartRateStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBicycleCalories, modelSportDataCaloriesStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTreadmillDistance, modelSportDataDistanceStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBicycleTime, modelSportDataTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailCalories, modelSportDataCaloriesStrValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBicycleCount, modelSportDataCountStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBicycleDistance, modelSportDataDistanceStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBicycleHeart, modelSportDataWearHeartRateStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBicyclePace, modelSportDataPaceStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailSlope, modelSportDataSlopeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailCount, modelSportDataCountStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailTime, modelSportDataTimeStr);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Frequency and watt go to both device layouts, while resistance appears only in the
            // bicycle layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTreadmillFrequency, modelPowerDataFrequencyStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTreadmillWatt, modelPowerDataWattStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBicycleFrequency, modelPowerDataFrequencyStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBicycleResistance, modelPowerDataResistanceStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBicycleWatt, modelPowerDataWattStr);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The speed string is shown in the treadmill, bicycle and detail views alike.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTreadmillSpeed, modelSpeedDataSpeedStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBicycleSpeed, modelSpeedDataSpeedStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailSpeed, modelSpeedDataSpeedStr);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        landavio.xm.landavio.model.IndoorSportDataModel model = mModel;



        // The sourceId is not checked because only one click callback, id 1, is ever created.
        // Clicks that arrive before a model is set do nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.toggleMode();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.getSpeedLiveData()
        flag 1 (0x2L): model.getResistanceLiveData()
        flag 2 (0x4L): model.getRunningLiveData()
        flag 3 (0x8L): model.getSportDataLiveData()
        flag 4 (0x10L): model
        flag 5 (0x20L): null
        flag 6 (0x40L): stateFlag ? View.VISIBLE : View.GONE
        flag 7 (0x80L): stateFlag ? View.VISIBLE : View.GONE
        flag 8 (0x100L): (deviceType == 0 || deviceType == 5) ? View.GONE : View.VISIBLE
        flag 9 (0x200L): (deviceType == 0 || deviceType == 5) ? View.GONE : View.VISIBLE
        flag 10 (0x400L): stateFlag ? View.GONE : View.VISIBLE
        flag 11 (0x800L): stateFlag ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): deviceType == 0 ? true : deviceType == 5
        flag 13 (0x2000L): deviceType == 0 ? true : deviceType == 5
    flag mapping end*/
}
