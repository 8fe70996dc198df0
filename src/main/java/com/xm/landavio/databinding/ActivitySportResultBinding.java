/*
 * Declares the typed handle for the sport result layout. Final fields give direct access to each
 * identified view and to the two included bindings, and two bindable fields hold the nickname and
 * the record detail. The static inflate and bind methods resolve the activity_sport_result layout
 * and cast the result to this type, and a subclass constructor supplies every view after mapping
 * the tree. Getters read the protected fields directly, while the abstract setters are left to an
 * implementation that also tracks what changed.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySportResultBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clDeviceTopContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMain;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMapView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout5;
    @NonNull
    public final com.google.android.gms.maps.MapView googleMapResult;
    @NonNull
    public final com.xm.landavio.databinding.ItemRecordResultDetailBinding itemRecordData;
    @NonNull
    public final android.widget.ImageView ivRecordBg;
    @NonNull
    public final android.widget.ImageView ivRoutePlay;
    @NonNull
    public final android.widget.ImageView ivShareSportData;
    @NonNull
    public final com.xm.landavio.databinding.ItemRecordPaceBinding llChartPace;
    @NonNull
    public final android.widget.LinearLayout llDataContainer;
    /**
     * Held as a plain View despite its name, so callers must cast it to use layout-specific
     * methods.
     */
    @NonNull
    public final android.view.View llDeviceInfo;
    @NonNull
    public final android.widget.LinearLayout llFinish;
    @NonNull
    public final android.widget.LinearLayout llGoBack;
    @NonNull
    public final android.widget.LinearLayout llResultShare;
    @NonNull
    public final android.widget.LinearLayout llRoutePlay;
    @NonNull
    public final com.xm.landavio.widget.MapContainer mapContainer;
    @NonNull
    public final com.amap.api.maps.MapView mapResult;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerRecordGraph;
    @NonNull
    public final android.widget.ScrollView scrollViewChart;
    @NonNull
    public final android.widget.TextView tvResultDevice;
    @NonNull
    public final android.widget.TextView tvResultMode;
    /**
     * Read by getNickname and written by the subclass setter; it may be null.
     */
    @Bindable
    protected String mNickname;
    /**
     * Read by getRecord and written by the subclass setter; it may be null.
     */
    @Bindable
    protected com.xm.landavio.data.record.FSRecordDetail mRecord;

    /**
     * Receives views already resolved by the subclass, in this parameter order. _localFieldCount
     * sizes the table of watched local fields in ViewDataBinding; the subclass passes 2, one for
     * each included binding.
     */
    protected ActivitySportResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clDeviceTopContainer
        , androidx.constraintlayout.widget.ConstraintLayout clMain
        , androidx.constraintlayout.widget.ConstraintLayout clMapView
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout5
        , com.google.android.gms.maps.MapView googleMapResult
        , com.xm.landavio.databinding.ItemRecordResultDetailBinding itemRecordData
        , android.widget.ImageView ivRecordBg
        , android.widget.ImageView ivRoutePlay
        , android.widget.ImageView ivShareSportData
        , com.xm.landavio.databinding.ItemRecordPaceBinding llChartPace
        , android.widget.LinearLayout llDataContainer
        , android.view.View llDeviceInfo
        , android.widget.LinearLayout llFinish
        , android.widget.LinearLayout llGoBack
        , android.widget.LinearLayout llResultShare
        , android.widget.LinearLayout llRoutePlay
        , com.xm.landavio.widget.MapContainer mapContainer
        , com.amap.api.maps.MapView mapResult
        , androidx.recyclerview.widget.RecyclerView recyclerRecordGraph
        , android.widget.ScrollView scrollViewChart
        , android.widget.TextView tvResultDevice
        , android.widget.TextView tvResultMode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDeviceTopContainer = clDeviceTopContainer;
        this.clMain = clMain;
        this.clMapView = clMapView;
        this.constraintLayout5 = constraintLayout5;
        this.googleMapResult = googleMapResult;
        this.itemRecordData = itemRecordData;
        this.ivRecordBg = ivRecordBg;
        this.ivRoutePlay = ivRoutePlay;
        this.ivShareSportData = ivShareSportData;
        this.llChartPace = llChartPace;
        this.llDataContainer = llDataContainer;
        this.llDeviceInfo = llDeviceInfo;
        this.llFinish = llFinish;
        this.llGoBack = llGoBack;
        this.llResultShare = llResultShare;
        this.llRoutePlay = llRoutePlay;
        this.mapContainer = mapContainer;
        this.mapResult = mapResult;
        this.recyclerRecordGraph = recyclerRecordGraph;
        this.scrollViewChart = scrollViewChart;
        this.tvResultDevice = tvResultDevice;
        this.tvResultMode = tvResultMode;
    }
    /**
     * Implementations must mark the change and schedule a rebind; writing mNickname directly skips
     * both, so the views would not update.
     */
    public abstract void setNickname(@Nullable String Nickname);
    @Nullable
    public String getNickname() {
        return mNickname;
    }
    /**
     * Implementations must mark the change and schedule a rebind, like setNickname.
     */
    public abstract void setRecord(@Nullable com.xm.landavio.data.record.FSRecordDetail Record);
    @Nullable
    public com.xm.landavio.data.record.FSRecordDetail getRecord() {
        return mRecord;
    }
    /**
     * Uses the default binding component and inflates without a parent, so the view is not
     * attached anywhere.
     */
    @NonNull
    public static ActivitySportResultBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the inflated view is added to root; the binding is returned either
     * way.
     */
    @NonNull
    public static ActivitySportResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates activity_sport_result, and the cast assumes that layout maps to
     * this class.
     */
    @NonNull
    @Deprecated
    public static ActivitySportResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ActivitySportResultBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.xm.landavio.R.layout.activity_sport_result, root, attachToRoot, component));
    }
    @NonNull
    @Deprecated
    public static ActivitySportResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ((ActivitySportResultBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.xm.landavio.R.layout.activity_sport_result, null, false, component));
    }
    /**
     * Binds an existing view with the default component; the view is expected to come from
     * activity_sport_result.
     */
    public static ActivitySportResultBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySportResultBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivitySportResultBinding)bind(component, view, com.xm.landavio.R.layout.activity_sport_result);
    }
}
