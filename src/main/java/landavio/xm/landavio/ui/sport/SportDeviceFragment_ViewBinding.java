/*
 * Binds SportDeviceFragment's views for ButterKnife. The constructor finds each bound view by id
 * in the inflated layout and stores it in the fragment's public fields. The five clickable views
 * each get a listener object that holds this binding and the fragment, and they are kept in their
 * own fields so that unbind can detach those listeners. unbind clears all of this and may run only
 * once.
 */
package landavio.xm.landavio.ui.sport;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import common.fitness.app.ui.sport.AllDeviceClickListener;
import common.fitness.app.ui.sport.DeviceInfoClickListener;
import common.fitness.app.ui.sport.RescanClickListener;
import common.fitness.app.ui.sport.StartClickListener;
import common.fitness.app.ui.sport.WearScanClickListener;

import com.xm.landavio.widget.WaveView;

public class SportDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public SportDeviceFragment target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  public View btRescanView;
  public View ivDeviceView;
  public View btAllView;
  public View llStartView;
  public View llWearDeviceScanView;

  /**
   * Each findRequired lookup throws when the id is missing or the view has another type. The
   * quoted text names the field, and for clickable views the method too, in that error message.
   */
  @UiThread
  public SportDeviceFragment_ViewBinding(SportDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.wvScan = Utils.findRequiredViewAsType(source, R.id.wv_scan, "field 'wvScan'", WaveView.class);
    target.clDeviceScanning = Utils.findRequiredViewAsType(source, R.id.cl_device_scanning, "field 'clDeviceScanning'", ConstraintLayout.class);
    target.ivNoDevice = Utils.findRequiredViewAsType(source, R.id.iv_no_device, "field 'ivNoDevice'", ImageView.class);
    target.btRecommended = Utils.findRequiredViewAsType(source, R.id.bt_Recommended, "field 'btRecommended'", Button.class);
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
    // Clickable views are found and cast in two steps, because the plain View is also kept in
    // btRescanView for unbind.
    view = Utils.findRequiredView(source, R.id.bt_rescan, "field 'btRescan' and method 'onViewClicked'");
    target.btRescan = Utils.castView(view, R.id.bt_rescan, "field 'btRescan'", Button.class);
    btRescanView = view;
    view.setOnClickListener(new RescanClickListener(this, target));
    target.clNoDeviceScanned = Utils.findRequiredViewAsType(source, R.id.cl_no_device_scanned, "field 'clNoDeviceScanned'", ConstraintLayout.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_device, "field 'ivDevice' and method 'onViewClicked'");
    target.ivDevice = Utils.castView(view, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    ivDeviceView = view;
    view.setOnClickListener(new DeviceInfoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_all, "field 'btAll' and method 'onViewClicked'");
    target.btAll = Utils.castView(view, R.id.bt_all, "field 'btAll'", Button.class);
    btAllView = view;
    view.setOnClickListener(new AllDeviceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onViewClicked'");
    target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    llStartView = view;
    view.setOnClickListener(new StartClickListener(this, target));
    target.ivWearDevice = Utils.findRequiredViewAsType(source, R.id.iv_wear_device, "field 'ivWearDevice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wear_device_scan, "field 'llWearDeviceScan' and method 'onViewClicked'");
    target.llWearDeviceScan = Utils.castView(view, R.id.ll_wear_device_scan, "field 'llWearDeviceScan'", LinearLayout.class);
    llWearDeviceScanView = view;
    view.setOnClickListener(new WearScanClickListener(this, target));
    target.btSetTarget = Utils.findRequiredViewAsType(source, R.id.bt_set_target, "field 'btSetTarget'", Button.class);
    target.clDeviceScanned = Utils.findRequiredViewAsType(source, R.id.cl_device_scanned, "field 'clDeviceScanned'", ConstraintLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SportDeviceFragment target = this.target;
    // A second unbind throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of this layout.
    target.wvScan = null;
    target.clDeviceScanning = null;
    target.ivNoDevice = null;
    target.btRecommended = null;
    target.constraintLayout2 = null;
    target.btRescan = null;
    target.clNoDeviceScanned = null;
    target.tvDeviceName = null;
    target.ivDevice = null;
    target.btAll = null;
    target.llStart = null;
    target.ivWearDevice = null;
    target.llWearDeviceScan = null;
    target.btSetTarget = null;
    target.clDeviceScanned = null;

    // Removing the listeners from the kept views drops their references to this binding and the
    // fragment.
    btRescanView.setOnClickListener(null);
    btRescanView = null;
    ivDeviceView.setOnClickListener(null);
    ivDeviceView = null;
    btAllView.setOnClickListener(null);
    btAllView = null;
    llStartView.setOnClickListener(null);
    llStartView = null;
    llWearDeviceScanView.setOnClickListener(null);
    llWearDeviceScanView = null;
  }
}
