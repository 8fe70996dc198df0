/*
 * Binds the first indoor-device main fragment layout to an IndoorSportDataModel. A static table
 * maps 26 view IDs to slots 2–27. Slot 1 (llSportStart) and slot 0 (the root) are found by their
 * binding tags instead. The model is the only variable (id 6) and nothing is observed, so the only
 * binding applied is a click listener on llSportStart that calls postSwitch(true) on the current
 * model. Dirty bit 0x2 means full invalidation and 0x1 means the model was replaced. The
 * constructor creates the callback before invalidateAll so the listener exists when the first pass
 * attaches it.
 */
package com.xm.landavio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xm.landavio.generated.callback.ClickListenerAdapter;

import com.landavio.R;

import landavio.xm.landavio.model.IndoorSportDataModel;

public class FragmentIndoorDeviceMainBindingImpl extends FragmentIndoorDeviceMainBinding implements ClickListenerAdapter.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2–27 come from IDs. Slot 1 has no entry and is found by its binding tag, which is
        // cleared later in the constructor.
        sViewsWithIds.put(R.id.map_view_fg, 2);
        sViewsWithIds.put(R.id.google_map_view_fg, 3);
        sViewsWithIds.put(R.id.map_close, 4);
        sViewsWithIds.put(R.id.map_level, 5);
        sViewsWithIds.put(R.id.frg_background, 6);
        sViewsWithIds.put(R.id.cl_wave_contain, 7);
        sViewsWithIds.put(R.id.wv_heart_rate, 8);
        sViewsWithIds.put(R.id.iv_heart, 9);
        sViewsWithIds.put(R.id.tv_heart_rate, 10);
        sViewsWithIds.put(R.id.cy_control, 11);
        sViewsWithIds.put(R.id.ll_target_distance, 12);
        sViewsWithIds.put(R.id.tv_target_title, 13);
        sViewsWithIds.put(R.id.tv_target_distance, 14);
        sViewsWithIds.put(R.id.pb_target_progress, 15);
        sViewsWithIds.put(R.id.lottie_animation_view, 16);
        sViewsWithIds.put(R.id.ll_video_sport_data, 17);
        sViewsWithIds.put(R.id.cy_bottom, 18);
        sViewsWithIds.put(R.id.map_container, 19);
        sViewsWithIds.put(R.id.ll_sport_stop, 20);
        sViewsWithIds.put(R.id.ll_sport_play, 21);
        sViewsWithIds.put(R.id.tv_sport_title, 22);
        sViewsWithIds.put(R.id.progress_speed, 23);
        sViewsWithIds.put(R.id.linearLayout28, 24);
        sViewsWithIds.put(R.id.lc_slope, 25);
        sViewsWithIds.put(R.id.lc_resistance, 26);
        sViewsWithIds.put(R.id.map_view_bg, 27);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Routes clicks to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    public final View.OnClickListener mCallback2;

    public FragmentIndoorDeviceMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root, the tagged llSportStart and the 26 views with IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public FragmentIndoorDeviceMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked, so onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.gms.maps.MapView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (com.github.mikephil.charting.charts.LineChart) bindings[26]
            , (com.github.mikephil.charting.charts.LineChart) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.LinearLayout) bindings[27]
            , (com.amap.api.maps.MapView) bindings[2]
            , (android.widget.ProgressBar) bindings[15]
            , (landavio.xm.landavio.wiget.ArcProgress) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.xm.landavio.widget.WaveView) bindings[8]
            );
        // Removes the binding tag used to locate this view during mapping.
        this.llSportStart.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This must run before invalidateAll, which schedules the pass that installs this
        // listener.
        mCallback2 = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, which executeBindings checks to install the
                // click listener.
                mDirtyFlags = 0x2L;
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
        // Only id 6 (the model) belongs to this layout; any other id returns false so the caller
        // knows it was not applied.
        if (6 == variableId) {
            setModel((IndoorSportDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable IndoorSportDataModel Model) {
        // mModel is declared in the superclass; the click callback reads it when a click occurs.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of variable 6, then schedules a rebind with bit 0x1 set.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IndoorSportDataModel model = mModel;
        // The listener is attached only on full invalidation (0x2), not when only the model
        // changes (0x1). It does not need rebinding because the callback reads mModel at click
        // time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.llSportStart.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read when the click happens, so the model set most recently is used.
        IndoorSportDataModel model = mModel;
        boolean modelJavaLangObjectNull = false;



        // Despite its name, this flag is true when a model is set; when there is no model, the
        // click does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.postSwitch(true);
        }
    }
}
