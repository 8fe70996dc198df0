/*
 * Binds the fragment_leader_board layout to a LeaderBoardModel variable and exposes its device
 * spinner, tab indicator and view pager as typed fields. An instance comes from the inflate
 * overloads, which inflate the layout, or from bind on a view already inflated from it. The
 * overloads without a component forward DataBindingUtil's default component to the deprecated ones
 * that take it explicitly.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.landavio.R;

import landavio.xm.landavio.model.LeaderBoardModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.angmarch.views.NiceSpinner;

public abstract class FragmentLeaderBoardBinding extends ViewDataBinding {
  @NonNull
  public final NiceSpinner spinnerDevice;

  @NonNull
  public final MagicIndicator tabTop;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Nothing here writes mModel, so getModel reads null until a subclass's setModel stores a model.
   */
  @Bindable
  protected LeaderBoardModel mModel;

  /**
   * Each of the three views has a distinct type, so passing them out of order fails to compile
   * instead of wiring a field to the wrong view.
   */
  protected FragmentLeaderBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NiceSpinner spinnerDevice, MagicIndicator tabTop, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinnerDevice = spinnerDevice;
    this.tabTop = tabTop;
    this.viewPager = viewPager;
  }

  public abstract void setModel(@Nullable LeaderBoardModel model);

  @Nullable
  public LeaderBoardModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLeaderBoardBinding>inflateInternal(inflater, R.layout.fragment_leader_board, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false leave the root detached, so the caller must add getRoot()
    // to a container itself.
    return ViewDataBinding.<FragmentLeaderBoardBinding>inflateInternal(inflater, R.layout.fragment_leader_board, null, false, component);
  }

  public static FragmentLeaderBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeaderBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_leader_board hierarchy for the result to be this
    // binding type.
    return (FragmentLeaderBoardBinding)bind(component, view, R.layout.fragment_leader_board);
  }
}
