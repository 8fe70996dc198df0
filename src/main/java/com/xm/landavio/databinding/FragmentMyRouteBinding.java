/*
 * Declares the views and the @Bindable MyRouteViewModel of the fragment_my_route layout and
 * provides static inflate helpers that build the binding through DataBindingUtil. The generated
 * subclass holds the binding logic.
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
import com.xm.landavio.sport.mapmode.model.MyRouteViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentMyRouteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  /**
   * Written by the subclass's setViewModel, which also schedules the rebind that reads this
   * model's loading LiveData.
   */
  @Bindable
  public MyRouteViewModel mViewModel;

  public FragmentMyRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, SmartRefreshLayout smartRefreshLayout,
      SwipeRecyclerView swipeRecyclerView) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.swipeRecyclerView = swipeRecyclerView;
  }

  @NonNull
  public static FragmentMyRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the process-wide default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must add the returned root
    // view itself.
    return (FragmentMyRouteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_route, null, false, component);
  }
}
