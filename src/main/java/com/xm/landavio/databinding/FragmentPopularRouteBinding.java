/*
 * Declares the refresh layout and swipe list of the fragment_popular_route layout, plus static
 * helpers that inflate it through DataBindingUtil. The constructor receives the LinearLayout from
 * slot 1 along with the other views but keeps only these two.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentPopularRouteBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  public FragmentPopularRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, SmartRefreshLayout smartRefreshLayout,
      SwipeRecyclerView swipeRecyclerView) {
    // _localFieldCount is how many observable fields the subclass registers; the generated
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefreshLayout = smartRefreshLayout;
    this.swipeRecyclerView = swipeRecyclerView;
  }

  @NonNull
  public static FragmentPopularRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the process-wide default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopularRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must attach the returned
    // root view.
    return (FragmentPopularRouteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_popular_route, null, false, component);
  }
}
