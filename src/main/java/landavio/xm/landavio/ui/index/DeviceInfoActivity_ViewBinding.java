/*
 * Fills DeviceInfoActivity's view fields from a root view and wires its back button, then clears
 * them again in unbind. The constructor needs a source view that already holds every listed id.
 * unbind may run only once per binding.
 */
package landavio.xm.landavio.ui.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import core.app.common.ui.index.GoBackClickListener;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as cleared.
   */
  private DeviceInfoActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View goBackView;

  @UiThread
  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
    target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
    goBackView = view;
    // The click listener gets both this binding and the activity.
    view.setOnClickListener(new GoBackClickListener(this, target));
    target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.iv_device_image, "field 'ivDeviceImage'", ImageView.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.tvDeviceBrand = Utils.findRequiredViewAsType(source, R.id.tv_device_brand, "field 'tvDeviceBrand'", TextView.class);
    target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
    target.tvDeviceSpeed = Utils.findRequiredViewAsType(source, R.id.tv_device_speed, "field 'tvDeviceSpeed'", TextView.class);
    target.tvDeviceSlope = Utils.findRequiredViewAsType(source, R.id.tv_device_slope, "field 'tvDeviceSlope'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call is caught by the check above.
    this.target = null;

    target.llGoBack = null;
    target.ivDeviceImage = null;
    target.tvDeviceType = null;
    target.tvDeviceBrand = null;
    target.tvDeviceModel = null;
    target.tvDeviceSpeed = null;
    target.tvDeviceSlope = null;
    target.tvLabel = null;

    // Removing the listener drops its references to this binding and the activity.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
