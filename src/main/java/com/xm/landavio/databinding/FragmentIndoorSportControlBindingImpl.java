/*
 * Keeps an indoor sport control screen in step with an IndoorSportDataModel and turns its button
 * presses into model calls. The model exposes four MutableLiveData sources: resistance state,
 * speed data, a running flag and sport data. setModel and each LiveData change set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits, re-reads
 * only the affected sources, and writes button labels, the current slope text and panel
 * visibility. Sixteen ClickListenerAdapter instances carry source ids 1 to 16 into
 * _internalCallbackOnClick, which reads current model values and calls setSpeed or setResistance;
 * mDirtyFlags is only touched under the instance lock.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.landavio.R;

import com.xm.landavio.generated.callback.ClickListenerAdapter;

import com.xm.landavio.common.device.BicycleSportDataBean;
import app.sport.data.SportData;
import com.xm.landavio.common.device.RunningSportDataBean;

import landavio.xm.landavio.model.IndoorSportDataModel;

/**
 * Implementing ClickCallback lets one method, _internalCallbackOnClick, serve every button; each
 * listener holds only this binding and its own source id.
 */
public class FragmentIndoorSportControlBindingImpl extends FragmentIndoorSportControlBinding implements ClickListenerAdapter.ClickCallback {

    /**
     * No other layouts are included, so mapBindings has no included-layout slots to fill.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expression, mapped to their slot in the 28-entry bindings
     * array; slots not listed here are found through the binding tags that the setTag(null) calls
     * in the constructor later clear, and slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_label1, 21);
        sViewsWithIds.put(R.id.bt_speed_add, 22);
        sViewsWithIds.put(R.id.bt_speed_minus, 23);
        sViewsWithIds.put(R.id.tv_current_speed, 24);
        sViewsWithIds.put(R.id.tv_label2, 25);
        sViewsWithIds.put(R.id.tv_current_resistance, 26);
        sViewsWithIds.put(R.id.textView7, 27);
    }
    // 0x1-0x8: live data fields 0-3, 0x10: model, 0x20: all bindings
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Each listener field gets a ClickListenerAdapter with a fixed source id in the constructor,
     * and that id must match a case in _internalCallbackOnClick; for example speed60Listener
     * carries id 2, and case 2 sets the speed from maxSpeed/60.
     */
    @Nullable
    public final View.OnClickListener speed60Listener;
    @Nullable
    public final View.OnClickListener slope3Listener;
    @Nullable
    public final View.OnClickListener slopeUpListener;
    @Nullable
    public final View.OnClickListener resistanceDownListener;
    @Nullable
    public final View.OnClickListener speed10Listener;
    @Nullable
    public final View.OnClickListener slopeDownListener;
    @Nullable
    public final View.OnClickListener resistance6Listener;
    @Nullable
    public final View.OnClickListener minResistanceListener;
    @Nullable
    public final View.OnClickListener minSpeedListener;
    @Nullable
    public final View.OnClickListener minSlopeListener;
    @Nullable
    public final View.OnClickListener resistance3Listener;
    @Nullable
    public final View.OnClickListener resistanceUpListener;
    @Nullable
    public final View.OnClickListener maxSlopeListener;
    @Nullable
    public final View.OnClickListener slope6Listener;
    @Nullable
    public final View.OnClickListener speed30Listener;
    @Nullable
    public final View.OnClickListener maxResistanceListener;

    /**
     * Inflation entry point: mapBindings walks the root view and fills a 28-slot array, indexes 0
     * to 27, one slot per bound or id-bearing view.
     */
    public FragmentIndoorSportControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to the base constructor is the number of observed local fields, matching
     * LiveData slots 0 to 3 used by updateLiveDataRegistration and onFieldChange. The casts follow
     * the base constructor's parameter order, so each slot index must agree with the layout
     * mapping; a wrong index yields a ClassCastException or the wrong view.
     */
    public FragmentIndoorSportControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (Button) bindings[11]
            , (Button) bindings[12]
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (Button) bindings[17]
            , (Button) bindings[18]
            , (Button) bindings[19]
            , (Button) bindings[20]
            , (Button) bindings[14]
            , (Button) bindings[15]
            , (Button) bindings[22]
            , (Button) bindings[23]
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[13]
            , (TextView) bindings[27]
            , (TextView) bindings[26]
            , (TextView) bindings[16]
            , (TextView) bindings[24]
            , (TextView) bindings[21]
            , (TextView) bindings[25]
            );
        // Clears the binding tags that let mapBindings find these views, leaving each view's tag
        // free once the mapping is done.
        this.btResistanceMin.setTag(null);
        this.btResistanceSixth.setTag(null);
        this.btResistanceThird.setTag(null);
        this.btResistanceMax.setTag(null);
        this.btResistanceAdd.setTag(null);
        this.btResistanceMinus.setTag(null);
        this.btSlopeMin.setTag(null);
        this.btSlopeSixth.setTag(null);
        this.btSlopeThird.setTag(null);
        this.btSlopeMax.setTag(null);
        this.btSlopeAdd.setTag(null);
        this.btSlopeMinus.setTag(null);
        this.btSpeedMin.setTag(null);
        this.btSpeedSixtieth.setTag(null);
        this.btSpeedThirtieth.setTag(null);
        this.btSpeedTenth.setTag(null);
        this.clResistanceControl.setTag(null);
        this.clSpeedControl.setTag(null);
        this.clSlopeControl.setTag(null);
        // The root ConstraintLayout occupies slot 0 of the bindings array.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCurrentSlope.setTag(null);
        setRootTag(root);
        // Source ids: 1 minimum speed; 2, 3 and 4 speed at maxSpeed/60, /30 and /10; 5 and 6
        // resistance up and down; 7 minimum resistance; 8, 9 and 10 resistance at max/6, max/3 and
        // max; 11 and 12 slope up and down; 13 minimum slope; 14, 15 and 16 slope at maxSlope/6,
        // /3 and max.
        speed30Listener = new ClickListenerAdapter(this, 3);
        slope3Listener = new ClickListenerAdapter(this, 15);
        slopeUpListener = new ClickListenerAdapter(this, 11);
        resistanceDownListener = new ClickListenerAdapter(this, 6);
        speed10Listener = new ClickListenerAdapter(this, 4);
        slopeDownListener = new ClickListenerAdapter(this, 12);
        resistance6Listener = new ClickListenerAdapter(this, 8);
        minResistanceListener = new ClickListenerAdapter(this, 7);
        minSpeedListener = new ClickListenerAdapter(this, 1);
        minSlopeListener = new ClickListenerAdapter(this, 13);
        resistance3Listener = new ClickListenerAdapter(this, 9);
        resistanceUpListener = new ClickListenerAdapter(this, 5);
        maxSlopeListener = new ClickListenerAdapter(this, 16);
        slope6Listener = new ClickListenerAdapter(this, 14);
        speed60Listener = new ClickListenerAdapter(this, 2);
        maxResistanceListener = new ClickListenerAdapter(this, 10);
        // Runs last so every listener field is already set when the first executeBindings attaches
        // them. It also replaces the all-ones starting value of mDirtyFlags with the single
        // full-rebind bit 0x20.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x20 alone is enough: every mask executeBindings tests
     * (0x31, 0x32, 0x34, 0x38 and 0x20) contains it, so one pass re-reads all four sources and
     * reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Asks for executeBindings to run later; bits set by several changes before that run are
        // ORed together and handled in one pass.
        requestRebind();
    }

    /**
     * Any nonzero bit counts as pending, including one set only by a LiveData change, until
     * executeBindings zeroes mDirtyFlags.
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
     * Variable id 8 is the only one this binding accepts; any other id is ignored and returns
     * false so the caller can tell it was not set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setModel((IndoorSportDataModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x10 lies inside each of the four source masks, so a new model makes all four LiveData
     * be re-read and re-registered. It lies outside 0x20, so listeners are not reattached. A null
     * model is accepted, and executeBindings then reads no LiveData and writes default values.
     */
    public void setModel(@Nullable IndoorSportDataModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 8 has changed, before the rebind is
        // requested.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 resistance state, 1 speed
     * data, 2 running flag, 3 sport data; any other slot reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResistanceState((MutableLiveData<BicycleSportDataBean>) object, fieldId);
            case 1 :
                return onChangeSpeedData((MutableLiveData<RunningSportDataBean>) object, fieldId);
            case 2 :
                return onChangeRunning((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeSportData((MutableLiveData<SportData>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData value itself changed. That sets bit 0x1, which among the
     * view-writing masks only 0x31 tests, so only the four resistance labels are recomputed.
     * Returning true marks the change as needing a rebind.
     */
    public final boolean onChangeResistanceState(MutableLiveData<BicycleSportDataBean> ModelResistanceState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is tested only by the 0x32 mask, which refreshes the four speed labels.
     */
    public final boolean onChangeSpeedData(MutableLiveData<RunningSportDataBean> ModelSpeedData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is tested only by the 0x34 mask, which updates the slope panel's visibility.
     */
    public final boolean onChangeRunning(MutableLiveData<Boolean> ModelRunning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is tested only by the 0x38 mask, covering the slope labels, the current slope text
     * and the speed and resistance panels' visibility.
     */
    public final boolean onChangeSportData(MutableLiveData<SportData> ModelSportData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags inside the lock before any view work. A LiveData change that
     * arrives while views are being written therefore sets a fresh bit for the next pass instead
     * of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every branch below works from the same model reference.
        IndoorSportDataModel Model = mModel;
        // These defaults reach a view only when the model or a LiveData value is null, because
        // each setText block below is guarded by the same mask as the branch that fills its
        // values. With a null model, the numeric labels read "0", the minimum speed text is null,
        // the slope panel is gone and the resistance panel is shown.
        SportData ModelSportDataValue = null;
        String ModelResistanceStateMinResistanceInt = null;
        String ModelResistanceStateMax6 = null;
        String ModelResistanceStateMax3 = null;
        String ModelResistanceStateMax1 = null;
        String ModelSpeedDataMinSpeedInt = null;
        String ModelSpeedDataSpeedInt60 = null;
        String ModelSpeedDataSpeedInt30 = null;
        String ModelSpeedDataSpeedInt10 = null;
        String ModelSportDataMinSlopeInt = null;
        String ModelSportDataMaxSlopeInt6 = null;
        String ModelSportDataMaxSlopeInt3 = null;
        String ModelSportDataMaxSlopeInt = null;
        String ModelSportDataSlopeInt = null;
        int ModelRunningViewVisible = 0;
        int ModelSportDataShowSpeedViewVisible = 0;
        int ModelSportDataShowSpeedViewGone = 0;

        // 0x3f is the union of the six defined bits 0x1 to 0x20, so all reads are skipped when
        // none of them is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 combines the resistance change bit 0x1, the model bit 0x10 and the full-rebind
            // bit 0x20.
            if ((dirtyFlags & 0x31L) != 0) {
                MutableLiveData<BicycleSportDataBean> ModelResistanceState = null;
                BicycleSportDataBean ModelResistanceStateValue = null;
                int ModelResistanceStateMaxResistance = 0;
                int ModelResistanceStateMinResistance = 0;
                if (Model != null) {
                    // read Model.resistanceState
                    ModelResistanceState = Model.getResistanceLiveData();
                }
                // Re-registering on each pass keeps slot 0 attached to whatever LiveData the
                // current model returns, so later resistance updates come back as onFieldChange
                // with local field 0.
                updateLiveDataRegistration(0, ModelResistanceState);

                if (ModelResistanceState != null) {
                    // read Model.resistanceState.getValue()
                    ModelResistanceStateValue = ModelResistanceState.getValue();
                }

                // Without a value the min and max stay 0 and all four labels read "0". Integer
                // division truncates: maxResistance 20 gives "6" for /3, "3" for /6 and "20" for
                // the full value.
                if (ModelResistanceStateValue != null) {
                    // read Model.resistanceState.getValue().maxResistance
                    ModelResistanceStateMaxResistance = ModelResistanceStateValue.getMaxResistance();
                    // read Model.resistanceState.getValue().minResistance
                    ModelResistanceStateMinResistance = ModelResistanceStateValue.getMinResistance();
                }
                // read Model.resistanceState.getValue().maxResistance/3
                ModelResistanceStateMax3 = String.valueOf(ModelResistanceStateMaxResistance / 3);
                // read Model.resistanceState.getValue().maxResistance.toString()
                ModelResistanceStateMax1 = String.valueOf(ModelResistanceStateMaxResistance);
                // read Model.resistanceState.getValue().maxResistance/6
                ModelResistanceStateMax6 = String.valueOf(ModelResistanceStateMaxResistance / 6);
                // read Model.resistanceState.getValue().minResistance.toString()
                ModelResistanceStateMinResistanceInt = String.valueOf(ModelResistanceStateMinResistance);
            }
            // Same pattern for speed under mask 0x32: maxSpeed 180 gives "6" for /30, "3" for /60
            // and "18" for /10. The minimum label takes getMinControlSpeed's String directly and
            // stays null without a value.
            if ((dirtyFlags & 0x32L) != 0) {
                MutableLiveData<RunningSportDataBean> ModelSpeedData = null;
                RunningSportDataBean ModelSpeedDataGetValue = null;
                int ModelSpeedDataMaxSpeed = 0;
                if (Model != null) {
                    // read Model.speedData
                    ModelSpeedData = Model.getSpeedLiveData();
                }
                updateLiveDataRegistration(1, ModelSpeedData);

                if (ModelSpeedData != null) {
                    // read Model.speedData.getValue()
                    ModelSpeedDataGetValue = ModelSpeedData.getValue();
                }

                if (ModelSpeedDataGetValue != null) {
                    // read Model.speedData.getValue().minControlSpeed
                    ModelSpeedDataMinSpeedInt = ModelSpeedDataGetValue.getMinControlSpeed();
                    // read Model.speedData.getValue().maxSpeed
                    ModelSpeedDataMaxSpeed = ModelSpeedDataGetValue.getMaxSpeed();
                }
                // read Model.speedData.getValue().maxSpeed/30
                ModelSpeedDataSpeedInt30 = String.valueOf(ModelSpeedDataMaxSpeed / 30);
                // read Model.speedData.getValue().maxSpeed/60
                ModelSpeedDataSpeedInt60 = String.valueOf(ModelSpeedDataMaxSpeed / 60);
                // read Model.speedData.getValue().maxSpeed/10
                ModelSpeedDataSpeedInt10 = String.valueOf(ModelSpeedDataMaxSpeed / 10);
            }
            // Mask 0x34 covers the running flag, slot 2.
            if ((dirtyFlags & 0x34L) != 0) {
                MutableLiveData<Boolean> ModelRunning = null;
                Boolean ModelRunningGetValue = null;
                if (Model != null) {
                    // read Model.running
                    ModelRunning = Model.getRunningLiveData();
                }
                updateLiveDataRegistration(2, ModelRunning);

                // A null value, or no LiveData at all, is not Boolean.TRUE, so it counts as not
                // running.
                if (ModelRunning != null) {
                    // read Model.running.getValue()
                    ModelRunningGetValue = ModelRunning.getValue();
                }
                // read Model.running.getValue() == Boolean.TRUE
                boolean ModelRunningIsTrue = ModelRunningGetValue == Boolean.TRUE;
                if ((dirtyFlags & 0x34L) != 0) {
                    if (ModelRunningIsTrue) {
                            dirtyFlags |= 0x200L;
                    }                        else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read Model.running.getValue() == Boolean.TRUE ? View.VISIBLE : View.GONE
                ModelRunningViewVisible = ModelRunningIsTrue ? View.VISIBLE : View.GONE;
            }
            // Mask 0x38 covers sport data, slot 3, which drives the slope labels and decides
            // whether the speed panel or the resistance panel is shown.
            if ((dirtyFlags & 0x38L) != 0) {
                MutableLiveData<SportData> ModelSportData = null;
                boolean ModelSportDataShowSpeed = false;
                int ModelSportDataSlope = 0;
                int ModelSportDataMaxSlope = 0;
                int ModelSportDataMinSlope = 0;
                if (Model != null) {
                    // read Model.sportData
                    ModelSportData = Model.getSportDataLiveData();
                }
                updateLiveDataRegistration(3, ModelSportData);

                if (ModelSportData != null) {
                    // read Model.sportData.getValue()
                    ModelSportDataValue = ModelSportData.getValue();
                }

                // Without a value the show-speed flag stays false and all slope figures stay 0.
                // maxSlope 15 yields "15", "5" for /3 and "2" for /6.
                if (ModelSportDataValue != null) {
                    // read Model.sportData.getValue().isShowControlSpeed
                    ModelSportDataShowSpeed = ModelSportDataValue.getIsShowControlSpeed();
                    // read Model.sportData.getValue().slope
                    ModelSportDataSlope = ModelSportDataValue.getSlope();
                    // read Model.sportData.getValue().maxSlope
                    ModelSportDataMaxSlope = ModelSportDataValue.getMaxSlope();
                    // read Model.sportData.getValue().minSlope
                    ModelSportDataMinSlope = ModelSportDataValue.getMinSlope();
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (ModelSportDataShowSpeed) {
                            dirtyFlags |= 0x80L | 0x800L;
                    }                        else {
                            dirtyFlags |= 0x40L | 0x400L;
                    }
                }

                // read Model.sportData.getValue().isShowControlSpeed ? View.VISIBLE : View.GONE
                ModelSportDataShowSpeedViewVisible = ModelSportDataShowSpeed ? View.VISIBLE : View.GONE;
                // read Model.sportData.getValue().isShowControlSpeed ? View.GONE : View.VISIBLE
                ModelSportDataShowSpeedViewGone = ModelSportDataShowSpeed ? View.GONE : View.VISIBLE;
                // read String.valueOf(Model.sportData.getValue().slope)
                ModelSportDataSlopeInt = String.valueOf(ModelSportDataSlope);
                // read Model.sportData.getValue().maxSlope.toString()
                ModelSportDataMaxSlopeInt = String.valueOf(ModelSportDataMaxSlope);
                // read Model.sportData.getValue().minSlope.toString()
                ModelSportDataMinSlopeInt = String.valueOf(ModelSportDataMinSlope);
                // read Model.sportData.getValue().maxSlope/3
                ModelSportDataMaxSlopeInt3 = String.valueOf(ModelSportDataMaxSlope / 3);
                // read Model.sportData.getValue().maxSlope/6
                ModelSportDataMaxSlopeInt6 = String.valueOf(ModelSportDataMaxSlope / 6);
            }
        }
        // Only the full-rebind bit reattaches click listeners; they read no model data, so
        // setModel and LiveData changes leave them in place.
        if ((dirtyFlags & 0x20L) != 0) {
            this.btResistanceMin.setOnClickListener(minResistanceListener);
            this.btResistanceSixth.setOnClickListener(resistance6Listener);
            this.btResistanceThird.setOnClickListener(resistance3Listener);
            this.btResistanceMax.setOnClickListener(maxResistanceListener);
            this.btResistanceAdd.setOnClickListener(resistanceUpListener);
            this.btResistanceMinus.setOnClickListener(resistanceDownListener);
            this.btSlopeMin.setOnClickListener(minSlopeListener);
            this.btSlopeSixth.setOnClickListener(slope6Listener);
            this.btSlopeThird.setOnClickListener(slope3Listener);
            this.btSlopeMax.setOnClickListener(maxSlopeListener);
            this.btSlopeAdd.setOnClickListener(slopeUpListener);
            this.btSlopeMinus.setOnClickListener(slopeDownListener);
            this.btSpeedMin.setOnClickListener(minSpeedListener);
            this.btSpeedSixtieth.setOnClickListener(speed60Listener);
            this.btSpeedThirtieth.setOnClickListener(speed30Listener);
            this.btSpeedTenth.setOnClickListener(speed10Listener);
        }
        // Runs under the same mask as the resistance branch above, so these strings are always the
        // freshly computed ones.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.btResistanceMin, ModelResistanceStateMinResistanceInt);
            TextViewBindingAdapter.setText(this.btResistanceSixth, ModelResistanceStateMax6);
            TextViewBindingAdapter.setText(this.btResistanceThird, ModelResistanceStateMax3);
            TextViewBindingAdapter.setText(this.btResistanceMax, ModelResistanceStateMax1);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.btSlopeMin, ModelSportDataMinSlopeInt);
            TextViewBindingAdapter.setText(this.btSlopeSixth, ModelSportDataMaxSlopeInt6);
            TextViewBindingAdapter.setText(this.btSlopeThird, ModelSportDataMaxSlopeInt3);
            TextViewBindingAdapter.setText(this.btSlopeMax, ModelSportDataMaxSlopeInt);
            // The two panels take opposite visibility: when isShowControlSpeed is true the speed
            // panel is VISIBLE and the resistance panel GONE, and the reverse when it is false.
            this.clResistanceControl.setVisibility(ModelSportDataShowSpeedViewGone);
            this.clSpeedControl.setVisibility(ModelSportDataShowSpeedViewVisible);
            TextViewBindingAdapter.setText(this.tvCurrentSlope, ModelSportDataSlopeInt);
        }
        // Speed labels are refreshed under the same 0x32 mask that computed them.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.btSpeedMin, ModelSpeedDataMinSpeedInt);
            TextViewBindingAdapter.setText(this.btSpeedSixtieth, ModelSpeedDataSpeedInt60);
            TextViewBindingAdapter.setText(this.btSpeedThirtieth, ModelSpeedDataSpeedInt30);
            TextViewBindingAdapter.setText(this.btSpeedTenth, ModelSpeedDataSpeedInt10);
        }
        // The slope panel is VISIBLE only while the running LiveData holds Boolean.TRUE; otherwise
        // it is GONE.
        if ((dirtyFlags & 0x34L) != 0) {
            this.clSlopeControl.setVisibility(ModelRunningViewVisible);
        }
    }

    /**
     * Receives each click with the source id its ClickListenerAdapter was built with. Every case
     * follows the chain model, LiveData, value, and does nothing if any link is null, so a click
     * before a model or value exists is dropped silently. Values are read at click time rather
     * than taken from the last shown labels. An id outside 1 to 16 matches no case and has no
     * effect.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        switch(sourceId) {
            // Minimum speed: sends getMinControlSpeed as the speed and keeps the slope held in the
            // speed data.
            case 1: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model.speedData != null
                boolean ModelSpeedDataJavaLangObjectNull = false;
                // Model.speedData.getValue() != null
                boolean ModelSpeedDataGetValueJavaLangObjectNull = false;
                // Model.setSpeed(Model.speedData.getValue().minControlSpeed, Model.speedData.getValue().slope)
                int ModelSpeedDataSlope = 0;
                RunningSportDataBean ModelSpeedDataGetValue = null;
                String ModelSpeedDataMinControlSpeed = null;
                IndoorSportDataModel Model = mModel;
                MutableLiveData<RunningSportDataBean> ModelSpeedData = null;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    ModelSpeedData = Model.getSpeedLiveData();

                    ModelSpeedDataJavaLangObjectNull = (ModelSpeedData) != (null);
                    if (ModelSpeedDataJavaLangObjectNull) {


                        ModelSpeedDataGetValue = ModelSpeedData.getValue();

                        ModelSpeedDataGetValueJavaLangObjectNull = (ModelSpeedDataGetValue) != (null);
                        if (ModelSpeedDataGetValueJavaLangObjectNull) {


                            ModelSpeedDataMinControlSpeed = ModelSpeedDataGetValue.getMinControlSpeed();
                            ModelSpeedDataSlope = ModelSpeedDataGetValue.getSlope();

                            // setSpeed always takes a speed String and a slope int, so every speed
                            // or slope button must supply both.
                            Model.setSpeed(ModelSpeedDataMinControlSpeed, ModelSpeedDataSlope);
                        }
                    }
                }
                break;
            }
            // Maximum resistance: sets the resistance to maxResistance unchanged.
            case 10: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model.resistanceState != null
                boolean ModelResistanceStateJavaLangObjectNull = false;
                // Model.resistanceState.getValue() != null
                boolean ModelResistanceStateGetValueJavaLangObjectNull = false;
                // Model.setResistance(Model.resistanceState.getValue().maxResistance)
                int ModelResistanceStateMaxResistance = 0;
                BicycleSportDataBean ModelResistanceStateGetValue = null;
                IndoorSportDataModel Model = mModel;
                MutableLiveData<BicycleSportDataBean> ModelResistanceState = null;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    ModelResistanceState = Model.getResistanceLiveData();

                    ModelResistanceStateJavaLangObjectNull = (ModelResistanceState) != (null);
                    if (ModelResistanceStateJavaLangObjectNull) {


                        ModelResistanceStateGetValue = ModelResistanceState.getValue();

                        ModelResistanceStateGetValueJavaLangObjectNull = (ModelResistanceStateGetValue) != (null);
                        if (ModelResistanceStateGetValueJavaLangObjectNull) {


                            ModelResistanceStateMaxResistance = ModelResistanceStateGetValue.getMaxResistance();

                            Model.setResistance(ModelResistanceStateMaxResistance);
                        }
                    }
                }
                break;
            }
            // Slope up: keeps the current speed string and sends the speed data's slope plus one,
            // e.g. 4 becomes 5. Unlike cases 13 to 16, the slope comes from the speed data, not
            // sport data, and nothing here compares it with maxSlope.
            case 11: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model.speedData != null
                boolean ModelSpeedDataJavaLangObjectNull = false;
                // Model.speedData.getValue() != null
                boolean ModelSpeedDataGetValueJavaLangObjectNull = false;
                // Model.setSpeed(Model.speedData.getValue().speedStr, Model.speedData.getValue().slope+1)
                int ModelSpeedDataSlopePlus1 = 0;
                int ModelSpeedDataSlope = 0;
                RunningSportDataBean ModelSpeedDataGetValue = null;
                String ModelSpeedDataSpeedStr = null;
                IndoorSportDataModel Model = mModel;
                MutableLiveData<RunningSportDataBean> ModelSpeedData = null;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    ModelSpeedData = Model.getSpeedLiveData();

                    ModelSpeedDataJavaLangObjectNull = (ModelSpeedData) != (null);
                    if (ModelSpeedDataJavaLangObjectNull) {


                        ModelSpeedDataGetValue = ModelSpeedData.getValue();

                        ModelSpeedDataGetValueJavaLangObjectNull = (ModelSpeedDataGetValue) != (null);
                        if (ModelSpeedDataGetValueJavaLangObjectNull) {


                            ModelSpeedDataSpeedStr = ModelSpeedDataGetValue.getSpeedStr();
                            ModelSpeedDataSlope = ModelSpeedDataGetValue.getSlope();
                            ModelSpeedDataSlopePlus1 = ModelSpeedDataSlope + 1;

                            Model.setSpeed(ModelSpeedDataSpeedStr, ModelSpeedDataSlopePlus1);
                        }
                    }
                }
                break;
            }
            // Slope down: like slope up but minus one, so slope 0 is sent as -1; nothing here
            // compares it with minSlope.
            case 12: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model.speedData != null
                boolean ModelSpeedDataJavaLangObjectNull = false;
                // Model.speedData.getValue() != null
                boolean ModelSpeedDataGetValueJavaLangObjectNull = false;
                // Model.setSpeed(Model.speedData.getValue().speedStr, Model.speedData.getValue().slope-1)
                int ModelSpeedDataSlopeMinus1 = 0;
                int ModelSpeedDataSlope = 0;
                RunningSportDataBean ModelSpeedDataGetValue = null;
                String ModelSpeedDataSpeedStr = null;
                IndoorSportDataModel Model = mModel;
                MutableLiveData<RunningSportDataBean> ModelSpeedData = null;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    ModelSpeedData = Model.getSpeedLiveData();

                    ModelSpeedDataJavaLangObjectNull = (ModelSpeedData) != (null);
                    if (ModelSpeedDataJavaLangObjectNull) {


                        ModelSpeedDataGetValue = ModelSpeedData.getValue();

                        ModelSpeedDataGetValueJavaLangObjectNull = (ModelSpeedDataGetValue) != (null);
                        if (ModelSpeedDataGetValueJavaLangObjectNull) {


                            ModelSpeedDataSpeedStr = ModelSpeedDataGetValue.getSpeedStr();
                            ModelSpeedDataSlope = ModelSpeedDataGetValue.getSlope();
                            ModelSpeedDataSlopeMinus1 = ModelSpeedDataSlope - 1;

                            Model.setSpeed(ModelSpeedDataSpeedStr, ModelSpeedDataSlopeMinus1);
                        }
                    }
                }
                break;
            }
            // Minimum slope: needs two chains, the speed value for getSpeedStr and the sport data
            // value for getMinSlope. Sport data is read only after the speed value is known to
            // exist, so a missing speed value blocks the call even when sport data is present.
            case 13: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model.speedData != null
                boolean ModelSpeedDataJavaLangObjectNull = false;
                // Model.speedData.getValue() != null
                boolean ModelSpeedDataGetValueJavaLangObjectNull = false;
                // Model.sportData != null
                boolean ModelSportDataJavaLangObjectNull = false;
                // Model.sportData.getValue() != null
                boolean ModelSportDataGetValueJavaLangObjectNull = false;
                // Model.setSpeed(Model.speedData.getValue().speedStr, Model.sportData.getValue().minSlope)
                int ModelSportDataMinSlope = 0;
                SportData ModelSportDataGetValue = null;
                RunningSportDataBean ModelSpeedDataGetValue = null;
                String ModelSpeedDataSpeedStr = null;
                IndoorSportDataModel Model = mModel;
                MutableLiveData<RunningSportDataBean> ModelSpeedData = null;
                MutableLiveData<SportData> ModelSportData = null;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    ModelSpeedData = Model.getSpeedLiveData();

                    ModelSpeedDataJavaLangObjectNull = (ModelSpeedData) != (null);
                    if (ModelSpeedDataJavaLangObjectNull) {


                        ModelSpeedDataGetValue = ModelSpeedData.getValue();

                        ModelSpeedDataGetValueJavaLangObjectNull = (ModelSpeedDataGetValue) != (null);
                        if (ModelSpeedDataGetValueJavaLangObjectNull) {


                            ModelSpeedDataSpeedStr = ModelSpeedDataGetValue.getSpeedStr();
                            ModelSportData = Model.getSportDataLiveData();



                            ModelSportDataJavaLangObjectNull = (ModelSportData) != (null);
                            if (ModelSportDataJavaLangObjectNull) {


                                ModelSportDataGetValue = ModelSportData.getValue();

                                ModelSportDataGetValueJavaLangObjectNull = (ModelSportDataGetValue) != (null);
                                if (ModelSportDataGetValueJavaLangObjectNull) {


                                    ModelSportDataMinSlope = ModelSportDataGetValue.getMinSlope();

                                    Model.setSpeed(ModelSpeedDataSpeedStr, ModelSportDataMinSlope);
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Slope at one sixth of maxSlope with truncation, e.g. maxSlope 15 sends 2; the speed
            // string and null checks match case 13.
            case 14: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model.speedData != null
                boolean ModelSpeedDataJavaLangObjectNull = false;
                // Model.speedData.getValue() != null
                boolean ModelSpeedDataGetValueJavaLangObjectNull = false;
                // Model.sportData != null
                boolean ModelSportDataJavaLangObjectNull = false;
                // Model.sportData.getValue() != null
                boolean ModelSportDataGetValueJavaLangObjectNull = false;
                // Model.setSpeed(Model.speedData.getValue().speedStr, Model.sportData.getValue().maxSlope/6)
                int ModelSportDataMaxSlope = 0;
                SportData ModelSportDataGetValue = null;
                RunningSportDataBean ModelSpeedDataGetValue = null;
                String ModelSpeedDataSpeedStr = null;
                IndoorSportDataModel Model = mModel;
                MutableLiveData<RunningSportDataBean> ModelSpeedData = null;
                MutableLiveData<SportData> ModelSportData = null;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    ModelSpeedData = Model.getSpeedLiveData();

                    ModelSpeedDataJavaLangObjectNull = (ModelSpeedData) != (null);
                    if (ModelSpeedDataJavaLangObjectNull) {


                        ModelSpeedDataGetValue = ModelSpeedData.getValue();

                        ModelSpeedDataGetValueJavaLangObjectNull = (ModelSpeedDataGetValue) != (null);
                        if (ModelSpeedDataGetValueJavaLangObjectNull) {


                            ModelSpeedDataSpeedStr = ModelSpeedDataGetValue.getSpeedStr();
                            ModelSportData = Model.getSportDataLiveData();



                            ModelSportDataJavaLangObjectNull = (ModelSportData) != (null);
                            if (ModelSportDataJavaLangObjectNull) {


                                ModelSportDataGetValue = ModelSportData.getValue();

                                ModelSportDataGetValueJavaLangObjectNull = (ModelSportDataGetValue) != (null);
                                if (ModelSportDataGetValueJavaLangObjectNull) {


                                    ModelSportDataMaxSlope = ModelSportDataGetValue.getMaxSlope();

                                    Model.setSpeed(ModelSpeedDataSpeedStr, ModelSportDataMaxSlope/6);
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Slope at one third of maxSlope, e.g. 15 sends 5, the same figure as the "/3" slope
            // label.
            case 15: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model.speedData != null
                boolean ModelSpeedDataJavaLangObjectNull = false;
                // Model.speedData.getValue() != null
                boolean ModelSpeedDataGetValueJavaLangObjectNull = false;
                // Model.sportData != null
                boolean ModelSportDataJavaLangObjectNull = false;
                // Model.sportData.getValue() != null
                boolean ModelSportDataGetValueJavaLangObjectNull = false;
                // Model.setSpeed(Model.speedData.getValue().speedStr, Model.sportData.getValue().maxSlope/3)
                int ModelSportDataMaxSlope = 0;
                SportData ModelSportDataGetValue = null;
                RunningSportDataBean ModelSpeedDataGetValue = null;
                String ModelSpeedDataSpeedStr = null;
                IndoorSportDataModel Model = mModel;
                MutableLiveData<RunningSportDataBean> ModelSpeedData = null;
                MutableLiveData<SportData> ModelSportData = null;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    ModelSpeedData = Model.getSpeedLiveData();

                    ModelSpeedDataJavaLangObjectNull = (ModelSpeedData) != (null);
                    if (ModelSpeedDataJavaLangObjectNull) {


                        ModelSpeedDataGetValue = ModelSpeedData.getValue();

                        ModelSpeedDataGetValueJavaLangObjectNull = (ModelSpeedDataGetValue) != (null);
                        if (ModelSpeedDataGetValueJavaLangObjectNull) {


                            ModelSpeedDataSpeedStr = ModelSpeedDataGetValue.getSpeedStr();
                            ModelSportData = Model.getSportDataLiveData();



                            ModelSportDataJavaLangObjectNull = (ModelSportData) != (null);
                            if (ModelSportDataJavaLangObjectNull) {


                                ModelSportDataGetValue = ModelSportData.getValue();

                                ModelSportDataGetValueJavaLangObjectNull = (ModelSportDataGetValue) != (null);
                                if (ModelSportDataGetValueJavaLangObjectNull) {


                                    ModelSportDataMaxSlope = ModelSportDataGetValue.getMaxSlope();

                                    Model.setSpeed(ModelSpeedDataSpeedStr, ModelSportDataMaxSlope/3);
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Maximum slope: sends maxSlope unchanged together with the current speed string.
            case 16: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model.speedData != null
                boolean ModelSpeedDataJavaLangObjectNull = false;
                // Model.speedData.getValue() != null
                boolean ModelSpeedDataGetValueJavaLangObjectNull = false;
                // Model.sportData != null
                boolean ModelSportDataJavaLangObjectNull = false;
                // Model.sportData.getValue() != null
                boolean ModelSportDataGetValueJavaLangObjectNull = false;
                // Model.setSpeed(Model.speedData.getValue().speedStr, Model.sportData.getValue().maxSlope)
                int ModelSportDataMaxSlope = 0;
                SportData ModelSportDataGetValue = null;
                RunningSportDataBean ModelSpeedDataGetValue = null;
                String ModelSpeedDataSpeedStr = null;
                IndoorSportDataModel Model = mModel;
                MutableLiveData<RunningSportDataBean> ModelSpeedData = null;
                MutableLiveData<SportData> ModelSportData = null;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    ModelSpeedData = Model.getSpeedLiveData();

                    ModelSpeedDataJavaLangObjectNull = (ModelSpeedData) != (null);
                    if (ModelSpeedDataJavaLangObjectNull) {


                        ModelSpeedDataGetValue = ModelSpeedData.getValue();

                        ModelSpeedDataGetValueJavaLangObjectNull = (ModelSpeedDataGetValue) != (null);
                        if (ModelSpeedDataGetValueJavaLangObjectNull) {


                            ModelSpeedDataSpeedStr = ModelSpeedDataGetValue.getSpeedStr();
                            ModelSportData = Model.getSportDataLiveData();



                            ModelSportDataJavaLangObjectNull = (ModelSportData) != (null);
                            if (ModelSportDataJavaLangObjectNull) {


                                ModelSportDataGetValue = ModelSportData.getValue();

                                ModelSportDataGetValueJavaLangObjectNull = (ModelSportDataGetValue) != (null);
                                if (ModelSportDataGetValueJavaLangObjectNull) {


                                    ModelSportDataMaxSlope = ModelSportDataGetValue.getMaxSlope();

                                    Model.setSpeed(ModelSpeedDataSpeedStr, ModelSportDataMaxSlope);
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Speed at maxSpeed/60, converted to a String for setSpeed, with the speed data's
            // slope kept; maxSpeed 180 sends "3", the same text the button shows.
            case 2: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model.speedData != null
                boolean ModelSpeedDataJavaLangObjectNull = false;
                // Model.speedData.getValue() != null
                boolean ModelSpeedDataGetValueJavaLangObjectNull = false;
                // Model.setSpeed(String.valueOf(Model.speedData.getValue().maxSpeed/60), Model.speedData.getValue().slope)
                int ModelSpeedDataSlope = 0;
                int ModelSpeedDataMaxSpeedInt60 = 0;
                RunningSportDataBean ModelSpeedDataGetValue = null;
                String ModelSpeedDataSpeedInt60 = null;
                IndoorSportDataModel Model = mModel;
                MutableLiveData<RunningSportDataBean> ModelSpeedData = null;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    ModelSpeedData = Model.getSpeedLiveData();

                    ModelSpeedDataJavaLangObjectNull = (ModelSpeedData) != (null);
                    if (ModelSpeedDataJavaLangObjectNull) {


                        ModelSpeedDataGetValue = ModelSpeedData.getValue();

                        ModelSpeedDataGetValueJavaLangObjectNull = (ModelSpeedDataGetValue) != (null);
                        if (ModelSpeedDataGetValueJavaLangObjectNull) {


                            ModelSpeedDataMaxSpeedInt60 = ModelSpeedDataGetValue.getMaxSpeed();
                            ModelSpeedDataSlope = ModelSpeedDataGetValue.getSlope();
                            ModelSpeedDataSpeedInt60 = String.valueOf(ModelSpeedDataMaxSpeedInt60/60);

                            Model.setSpeed(ModelSpeedDataSpeedInt60, ModelSpeedDataSlope);
                        }
                    }
                }
                break;
            }
            // Same as case 2 but with /30, so maxSpeed 180 sends "6".
            case 3: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model.speedData != null
                boolean ModelSpeedDataJavaLangObjectNull = false;
                // Model.speedData.getValue() != null
                boolean ModelSpeedDataGetValueJavaLangObjectNull = false;
                // Model.setSpeed(String.valueOf(Model.speedData.getValue().maxSpeed/30), Model.speedData.getValue().slope)
                int ModelSpeedDataSlope = 0;
                int ModelSpeedDataMaxSpeedInt30 = 0;
                RunningSportDataBean ModelSpeedDataGetValue = null;
                String ModelSpeedDataSpeedInt30 = null;
                IndoorSportDataModel Model = mModel;
                MutableLiveData<RunningSportDataBean> ModelSpeedData = null;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    ModelSpeedData = Model.getSpeedLiveData();

                    ModelSpeedDataJavaLangObjectNull = (ModelSpeedData) != (null);
                    if (ModelSpeedDataJavaLangObjectNull) {


                        ModelSpeedDataGetValue = ModelSpeedData.getValue();

                        ModelSpeedDataGetValueJavaLangObjectNull = (ModelSpeedDataGetValue) != (null);
                        if (ModelSpeedDataGetValueJavaLangObjectNull) {


                            ModelSpeedDataMaxSpeedInt30 = ModelSpeedDataGetValue.getMaxSpeed();
                            ModelSpeedDataSlope = ModelSpeedDataGetValue.getSlope();
                            ModelSpeedDataSpeedInt30 = String.valueOf(ModelSpeedDataMaxSpeedInt30/30);

                            Model.setSpeed(ModelSpeedDataSpeedInt30, ModelSpeedDataSlope);
                        }
                    }
                }
                break;
            }
            // Same with /10, so maxSpeed 180 sends "18" and any maxSpeed below 10 sends "0".
            case 4: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model.speedData != null
                boolean ModelSpeedDataJavaLangObjectNull = false;
                // Model.speedData.getValue() != null
                boolean ModelSpeedDataGetValueJavaLangObjectNull = false;
                // Model.setSpeed(String.valueOf(Model.speedData.getValue().maxSpeed/10), Model.speedData.getValue().slope)
                int ModelSpeedDataSlope = 0;
                int ModelSpeedDataMaxSpeedInt = 0;
                RunningSportDataBean ModelSpeedDataGetValue = null;
                String ModelSpeedDataSpeedInt = null;
                IndoorSportDataModel Model = mModel;
                MutableLiveData<RunningSportDataBean> ModelSpeedData = null;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    ModelSpeedData = Model.getSpeedLiveData();

                    ModelSpeedDataJavaLangObjectNull = (ModelSpeedData) != (null);
                    if (ModelSpeedDataJavaLangObjectNull) {


                        ModelSpeedDataGetValue = ModelSpeedData.getValue();

                        ModelSpeedDataGetValueJavaLangObjectNull = (ModelSpeedDataGetValue) != (null);
                        if (ModelSpeedDataGetValueJavaLangObjectNull) {


                            ModelSpeedDataMaxSpeedInt = ModelSpeedDataGetValue.getMaxSpeed();
                            ModelSpeedDataSlope = ModelSpeedDataGetValue.getSlope();
                            ModelSpeedDataSpeedInt = String.valueOf(ModelSpeedDataMaxSpeedInt/10);

                            Model.setSpeed(ModelSpeedDataSpeedInt, ModelSpeedDataSlope);
                        }
                    }
                }
                break;
            }
            // Resistance up: current resistance plus one, e.g. 7 becomes 8; nothing here compares
            // it with maxResistance.
            case 5: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model.resistanceState != null
                boolean ModelResistanceStateJavaLangObjectNull = false;
                // Model.resistanceState.getValue() != null
                boolean ModelResistanceStateGetValueJavaLangObjectNull = false;
                // Model.setResistance(Model.resistanceState.getValue().resistance+1)
                int ModelResistanceStateResistancePlus1 = 0;
                int ModelResistanceStateResistance = 0;
                BicycleSportDataBean ModelResistanceStateGetValue = null;
                IndoorSportDataModel Model = mModel;
                MutableLiveData<BicycleSportDataBean> ModelResistanceState = null;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    ModelResistanceState = Model.getResistanceLiveData();

                    ModelResistanceStateJavaLangObjectNull = (ModelResistanceState) != (null);
                    if (ModelResistanceStateJavaLangObjectNull) {


                        ModelResistanceStateGetValue = ModelResistanceState.getValue();

                        ModelResistanceStateGetValueJavaLangObjectNull = (ModelResistanceStateGetValue) != (null);
                        if (ModelResistanceStateGetValueJavaLangObjectNull) {


                            ModelResistanceStateResistance = ModelResistanceStateGetValue.getResistance();
                            ModelResistanceStateResistancePlus1 = ModelResistanceStateResistance + 1;

                            Model.setResistance(ModelResistanceStateResistancePlus1);
                        }
                    }
                }
                break;
            }
            // Resistance down: current resistance minus one, so 0 is sent as -1; nothing here
            // compares it with minResistance.
            case 6: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model.resistanceState != null
                boolean ModelResistanceStateJavaLangObjectNull = false;
                // Model.resistanceState.getValue() != null
                boolean ModelResistanceStateGetValueJavaLangObjectNull = false;
                // Model.setResistance(Model.resistanceState.getValue().resistance-1)
                int ModelResistanceStateResistanceMinus1 = 0;
                int ModelResistanceStateResistance = 0;
                BicycleSportDataBean ModelResistanceStateGetValue = null;
                IndoorSportDataModel Model = mModel;
                MutableLiveData<BicycleSportDataBean> ModelResistanceState = null;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    ModelResistanceState = Model.getResistanceLiveData();

                    ModelResistanceStateJavaLangObjectNull = (ModelResistanceState) != (null);
                    if (ModelResistanceStateJavaLangObjectNull) {


                        ModelResistanceStateGetValue = ModelResistanceState.getValue();

                        ModelResistanceStateGetValueJavaLangObjectNull = (ModelResistanceStateGetValue) != (null);
                        if (ModelResistanceStateGetValueJavaLangObjectNull) {


                            ModelResistanceStateResistance = ModelResistanceStateGetValue.getResistance();
                            ModelResistanceStateResistanceMinus1 = ModelResistanceStateResistance - 1;

                            Model.setResistance(ModelResistanceStateResistanceMinus1);
                        }
                    }
                }
                break;
            }
            // Minimum resistance: sends minResistance unchanged.
            case 7: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model.resistanceState != null
                boolean ModelResistanceStateJavaLangObjectNull = false;
                // Model.resistanceState.getValue() != null
                boolean ModelResistanceStateGetValueJavaLangObjectNull = false;
                // Model.setResistance(Model.resistanceState.getValue().minResistance)
                int ModelResistanceStateMinResistance = 0;
                BicycleSportDataBean ModelResistanceStateGetValue = null;
                IndoorSportDataModel Model = mModel;
                MutableLiveData<BicycleSportDataBean> ModelResistanceState = null;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    ModelResistanceState = Model.getResistanceLiveData();

                    ModelResistanceStateJavaLangObjectNull = (ModelResistanceState) != (null);
                    if (ModelResistanceStateJavaLangObjectNull) {


                        ModelResistanceStateGetValue = ModelResistanceState.getValue();

                        ModelResistanceStateGetValueJavaLangObjectNull = (ModelResistanceStateGetValue) != (null);
                        if (ModelResistanceStateGetValueJavaLangObjectNull) {


                            ModelResistanceStateMinResistance = ModelResistanceStateGetValue.getMinResistance();

                            Model.setResistance(ModelResistanceStateMinResistance);
                        }
                    }
                }
                break;
            }
            // maxResistance/6 with truncation, e.g. 24 sends 4 and 20 sends 3, matching the label
            // shown on the button.
            case 8: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model.resistanceState != null
                boolean ModelResistanceStateJavaLangObjectNull = false;
                // Model.resistanceState.getValue() != null
                boolean ModelResistanceStateGetValueJavaLangObjectNull = false;
                // Model.setResistance(Model.resistanceState.getValue().maxResistance/6)
                int ModelResistanceStateMaxResistanceInt6 = 0;
                int ModelResistanceStateMaxResistance = 0;
                BicycleSportDataBean ModelResistanceStateGetValue = null;
                IndoorSportDataModel Model = mModel;
                MutableLiveData<BicycleSportDataBean> ModelResistanceState = null;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    ModelResistanceState = Model.getResistanceLiveData();

                    ModelResistanceStateJavaLangObjectNull = (ModelResistanceState) != (null);
                    if (ModelResistanceStateJavaLangObjectNull) {


                        ModelResistanceStateGetValue = ModelResistanceState.getValue();

                        ModelResistanceStateGetValueJavaLangObjectNull = (ModelResistanceStateGetValue) != (null);
                        if (ModelResistanceStateGetValueJavaLangObjectNull) {


                            ModelResistanceStateMaxResistance = ModelResistanceStateGetValue.getMaxResistance();
                            ModelResistanceStateMaxResistanceInt6 = ModelResistanceStateMaxResistance / 6;

                            Model.setResistance(ModelResistanceStateMaxResistanceInt6);
                        }
                    }
                }
                break;
            }
            // maxResistance/3 with truncation, e.g. 24 sends 8 and 20 sends 6.
            case 9: {
                // Model != null
                boolean ModelJavaLangObjectNull = false;
                // Model.resistanceState != null
                boolean ModelResistanceStateJavaLangObjectNull = false;
                // Model.resistanceState.getValue() != null
                boolean ModelResistanceStateGetValueJavaLangObjectNull = false;
                // Model.setResistance(Model.resistanceState.getValue().maxResistance/3)
                int ModelResistanceStateMaxResistanceInt3 = 0;
                int ModelResistanceStateMaxResistance = 0;
                BicycleSportDataBean ModelResistanceStateGetValue = null;
                IndoorSportDataModel Model = mModel;
                MutableLiveData<BicycleSportDataBean> ModelResistanceState = null;



                ModelJavaLangObjectNull = (Model) != (null);
                if (ModelJavaLangObjectNull) {


                    ModelResistanceState = Model.getResistanceLiveData();

                    ModelResistanceStateJavaLangObjectNull = (ModelResistanceState) != (null);
                    if (ModelResistanceStateJavaLangObjectNull) {


                        ModelResistanceStateGetValue = ModelResistanceState.getValue();

                        ModelResistanceStateGetValueJavaLangObjectNull = (ModelResistanceStateGetValue) != (null);
                        if (ModelResistanceStateGetValueJavaLangObjectNull) {


                            ModelResistanceStateMaxResistance = ModelResistanceStateGetValue.getMaxResistance();
                            ModelResistanceStateMaxResistanceInt3 = ModelResistanceStateMaxResistance / 3;

                            Model.setResistance(ModelResistanceStateMaxResistanceInt3);
                        }
                    }
                }
                break;
            }
        }
    }
}
