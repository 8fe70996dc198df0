/*
 * Holds six views of the indoor device graph layout plus a bindable IndoorSportDataModel slot. The
 * static methods inflate R.layout.fragment_indoor_device_graph and return the subclass instance
 * built for it, whose constructor fills these fields.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;

import landavio.xm.landavio.model.IndoorSportDataModel;

public abstract class FragmentIndoorDeviceGraphBinding extends ViewDataBinding {

    /**
     * Written by setIndoorSportData in the subclass; nothing in this class reads it.
     */
    @Bindable
    public IndoorSportDataModel mModel;

    @NonNull
    public final Button btnBackMain;

    @NonNull
    public final RecyclerView cyIndoorGraph;

    @NonNull
    public final LinearLayout llGraphTopUnit;

    @NonNull
    public final LinearLayout llGraphTopValue;

    @NonNull
    public final TextView tvPageUnit;

    @NonNull
    public final TextView tvPageValue;

    /**
     * The views are stored in the order the subclass casts them from its bindings array.
     */
    public FragmentIndoorDeviceGraphBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnBackMain, RecyclerView cyIndoorGraph, LinearLayout llGraphTopUnit
        , LinearLayout llGraphTopValue, TextView tvPageUnit, TextView tvPageValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBackMain = btnBackMain;
        this.cyIndoorGraph = cyIndoorGraph;
        this.llGraphTopUnit = llGraphTopUnit;
        this.llGraphTopValue = llGraphTopValue;
        this.tvPageUnit = tvPageUnit;
        this.tvPageValue = tvPageValue;
    }

    @NonNull
    public static FragmentIndoorDeviceGraphBinding inflateIndoorDeviceGraph(
            @NonNull LayoutInflater inflater) {
        return inflateIndoorDeviceGraph(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToParent false, so the caller attaches the returned root
     * itself.
     */
    @Deprecated
    @NonNull
    public static FragmentIndoorDeviceGraphBinding inflateIndoorDeviceGraph(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentIndoorDeviceGraphBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_indoor_device_graph, null, false, bindingComponent);
    }
}
