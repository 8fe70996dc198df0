/*
 * Declares the views of the indoor device main layout that code can reach, plus a bindable
 * IndoorSportDataModel slot, and inflates that layout. A subclass looks the views up and passes
 * them to the constructor, which stores each in a final field. The static methods build that
 * subclass through ViewDataBinding.inflateInternal from R.layout.frag_indoor_new_device_main and
 * cast the result to this type.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landavio.R;
import com.google.android.gms.maps.MapView;

import landavio.xm.landavio.model.IndoorSportDataModel;
import landavio.xm.landavio.ui.newsport.widget.FitArcProgressView;
import landavio.xm.landavio.ui.newsport.widget.FitControlView;
import landavio.xm.landavio.ui.newsport.widget.FitDataView;
import landavio.xm.landavio.ui.newsport.widget.FitLineGraphTitleView;
import landavio.xm.landavio.ui.newsport.widget.FitLineGraphView;
import landavio.xm.landavio.ui.newsport.widget.FitPauseAndConButtonsView;
import landavio.xm.landavio.ui.newsport.widget.FitRunPathView;
import landavio.xm.landavio.ui.newsport.widget.FitTargetTitleView;
import landavio.xm.landavio.wiget.FitSportSettingView;

public abstract class FragIndoorNewDeviceMainBinding extends ViewDataBinding {

    /**
     * Written by setIndoorSportData in the subclass; nothing in this class reads it.
     */
    @Bindable
    public IndoorSportDataModel mModel;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FitArcProgressView fitArcProgress;

    @NonNull
    public final FitDataView fitDataView;

    @NonNull
    public final FitLineGraphView fitLineGraphView;

    @NonNull
    public final FitLineGraphTitleView fitLineTitleView;

    @NonNull
    public final FitRunPathView fitRunView;

    @NonNull
    public final FitSportSettingView fitSettingView;

    @NonNull
    public final FitControlView fitSlopeControl;

    @NonNull
    public final FitControlView fitSpeedControl;

    @NonNull
    public final FitPauseAndConButtonsView fitStopPause;

    @NonNull
    public final FitTargetTitleView fitTargetTitle;

    /**
     * Two map views are held side by side: googleMapView from the Google Maps library and mapView
     * from the com.amap maps library.
     */
    @NonNull
    public final MapView googleMapView;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final com.amap.api.maps.MapView mapView;

    /**
     * _localFieldCount is how many observable values the binding can watch, and the subclass
     * passes 0. The view arguments are stored as given, in the order the subclass casts them from
     * its bindings array.
     */
    public FragIndoorNewDeviceMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, FitArcProgressView fitArcProgress, FitDataView fitDataView
        , FitLineGraphView fitLineGraphView, FitLineGraphTitleView fitLineTitleView, FitRunPathView fitRunView
        , FitSportSettingView fitSettingView, FitControlView fitSlopeControl, FitControlView fitSpeedControl
        , FitPauseAndConButtonsView fitStopPause, FitTargetTitleView fitTargetTitle, MapView googleMapView
        , LottieAnimationView lottieAnimationView, com.amap.api.maps.MapView mapView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.fitArcProgress = fitArcProgress;
        this.fitDataView = fitDataView;
        this.fitLineGraphView = fitLineGraphView;
        this.fitLineTitleView = fitLineTitleView;
        this.fitRunView = fitRunView;
        this.fitSettingView = fitSettingView;
        this.fitSlopeControl = fitSlopeControl;
        this.fitSpeedControl = fitSpeedControl;
        this.fitStopPause = fitStopPause;
        this.fitTargetTitle = fitTargetTitle;
        this.googleMapView = googleMapView;
        this.lottieAnimationView = lottieAnimationView;
        this.mapView = mapView;
    }

    /**
     * Delegates to the two-argument form with the app-wide default binding component, which may be
     * null.
     */
    @NonNull
    public static FragIndoorNewDeviceMainBinding inflateIndoorNewDeviceMain(@NonNull LayoutInflater inflater) {
        return inflateIndoorNewDeviceMain(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToParent false, so the caller must add the returned root
     * to a container itself. The cast holds only if the layout maps to a subclass of this type.
     */
    @Deprecated
    @NonNull
    public static FragIndoorNewDeviceMainBinding inflateIndoorNewDeviceMain(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (FragIndoorNewDeviceMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_indoor_new_device_main, null, false, bindingComponent);
    }
}
