/*
 * Wires DeviceInfoActivity's fields to views found by id in the given root view, and routes clicks
 * on the back row to onViewClicked. The constructor does all the lookups up front, and unbind
 * undoes them; unbind can succeed only once.
 */
package com.xm.landavio.index.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  public DeviceInfoActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's field has been cleared.
   */
  public View goBackView;

  @UiThread
  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, with a message naming both the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    goBackView = view;
    // The debouncing listener ignores extra clicks that come in quick succession, so one tap
    // finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.iv_device_image, "field 'ivDeviceImage'", ImageView.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.tvDeviceBrand = Utils.findRequiredViewAsType(source, R.id.tv_device_brand, "field 'tvDeviceBrand'", TextView.class);
    target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
    target.tvDeviceSpeed = Utils.findRequiredViewAsType(source, R.id.tv_device_speed, "field 'tvDeviceSpeed'", TextView.class);
    target.tvDeviceSlope = Utils.findRequiredViewAsType(source, R.id.tv_device_slope, "field 'tvDeviceSlope'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.clTopBack = Utils.findRequiredViewAsType(source, R.id.cl_top_back, "field 'clTopBack'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGoBack = null;
    target.ivDeviceImage = null;
    target.tvDeviceType = null;
    target.tvDeviceBrand = null;
    target.tvDeviceModel = null;
    target.tvDeviceSpeed = null;
    target.tvDeviceSlope = null;
    target.tvLabel = null;
    target.clTopBack = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
