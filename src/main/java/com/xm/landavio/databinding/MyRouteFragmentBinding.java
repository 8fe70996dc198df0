/*
 * Declares the typed view fields and the view-model slot for the my_route_fragment layout, and
 * inflates that layout through the data binding framework. The one-argument inflate uses the
 * default binding component. Both forms call inflateInternal with no parent and attachToParent
 * false, so the caller must place the returned root view itself.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import landavio.xm.landavio.model.maproute.MyRouteViewModel;

public abstract class MyRouteFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final SwipeRecyclerView recyclerView;
    /**
     * Set by the subclass's setViewModel; executeBindings there reads the loading LiveData from
     * it.
     */
    @Bindable public MyRouteViewModel mViewModel;

    public MyRouteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLayout
        , SmartRefreshLayout refreshLayout
        , SwipeRecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static MyRouteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyRouteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Casts the binding made for R.layout.my_route_fragment; this holds only if that layout
        // maps to this binding class.
        return (MyRouteFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_route_fragment, null, false, component);
    }
}
