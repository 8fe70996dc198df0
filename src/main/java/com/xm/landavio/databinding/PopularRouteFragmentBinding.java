/*
 * Declares the typed view fields and the view-model slot for the popular_route_fragment layout,
 * and inflates it through the data binding framework. The one-argument inflate uses the default
 * binding component. Both forms pass no parent and attachToParent false, so the returned root view
 * is not attached anywhere and the caller must add it.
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

import landavio.xm.landavio.model.maproute.PopularRouteViewModel;

public abstract class PopularRouteFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final SwipeRecyclerView recyclerView;
    /**
     * Stored by the subclass's setViewModel; the shown executeBindings reads nothing from it.
     */
    @Bindable public PopularRouteViewModel mViewModel;

    public PopularRouteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static PopularRouteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopularRouteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Casts the binding made for R.layout.popular_route_fragment; this holds only if that
        // layout maps to this binding class.
        return (PopularRouteFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popular_route_fragment, null, false, component);
    }
}
