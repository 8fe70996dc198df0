/*
 * Declares the four views of the fragment_rank layout: the root LinearLayout, a NiceSpinner, a
 * MagicIndicator and a ViewPager. It also provides static helpers that inflate the layout through
 * DataBindingUtil, while the generated subclass supplies the binding methods.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.landavio.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.angmarch.views.NiceSpinner;

public abstract class FragmentRankBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NiceSpinner spinnerDevice;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  public FragmentRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, NiceSpinner spinnerDevice, MagicIndicator magicIndicator,
      ViewPager viewPager) {
    // _localFieldCount is how many observable fields the subclass registers; the generated
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.spinnerDevice = spinnerDevice;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the process-wide default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must attach the returned
    // root view.
    return (FragmentRankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rank, null, false, component);
  }
}
