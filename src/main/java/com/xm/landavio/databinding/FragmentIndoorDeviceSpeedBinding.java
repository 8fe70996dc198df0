/*
 * Holds the views of the indoor-device speed layout for data binding: a title, a current-value
 * text, a close image, four value buttons, add and reduce buttons, two guidelines and the root
 * layout, plus a bindable IndoorSportDataModel. The static inflate methods build an instance
 * through the data binding runtime from the fragment_indoor_device_speed layout. The subclass
 * supplies the views through the constructor and fills mModel through its setter.
 */
package com.xm.landavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;

import landavio.xm.landavio.model.IndoorSportDataModel;

public abstract class FragmentIndoorDeviceSpeedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnValue1;

  @NonNull
  public final Button btnValue2;

  @NonNull
  public final Button btnValue3;

  @NonNull
  public final Button btnValue4;

  @NonNull
  public final Button btnValueAdd;

  @NonNull
  public final Button btnValueReduce;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set by the subclass's setModel; executeBindings reads it to find the control-item data.
   */
  @Bindable
  public IndoorSportDataModel mModel;

  /**
   * The parameter order differs from the field order, with rootLayout first and tvTitle and
   * tvCurrentValue last. Callers must pass the views in this exact order.
   */
  public FragmentIndoorDeviceSpeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ImageView btnClose, Button btnValue1,
      Button btnValue2, Button btnValue3, Button btnValue4, Button btnValueAdd,
      Button btnValueReduce, Guideline leftGuide, Guideline rightGuide, TextView tvTitle,
      TextView tvCurrentValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnValue1 = btnValue1;
    this.btnValue2 = btnValue2;
    this.btnValue3 = btnValue3;
    this.btnValue4 = btnValue4;
    this.btnValueAdd = btnValueAdd;
    this.btnValueReduce = btnValueReduce;
    this.leftGuide = leftGuide;
    this.rootLayout = rootLayout;
    this.rightGuide = rightGuide;
    this.tvCurrentValue = tvCurrentValue;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentIndoorDeviceSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component that was registered with DataBindingUtil, if any.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndoorDeviceSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a parent itself.
    return ViewDataBinding.<FragmentIndoorDeviceSpeedBinding>inflateInternal(inflater, R.layout.fragment_indoor_device_speed, null, false, component);
  }
}
