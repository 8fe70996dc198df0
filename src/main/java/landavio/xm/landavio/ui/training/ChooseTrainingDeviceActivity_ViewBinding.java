/*
 * Binds the device-selection screen's views to fields of ChooseTrainingDeviceActivity and attaches
 * a listener object to five clickable views, then undoes all of it in unbind. The constructor
 * looks up every view by id under the given root view. It uses ButterKnife's required lookups, so
 * a missing id or a view of another type stops binding with an exception. The clickable views are
 * also kept in this object so that unbind can detach their listeners. unbind may run only once per
 * binding, because a cleared target makes a second call throw.
 */
package landavio.xm.landavio.ui.training;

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

import app.common.core.ui.training.AllClickListener;
import app.common.core.ui.training.DeviceClickListener;
import app.common.core.ui.training.RescanClickListener;
import app.common.core.ui.training.StartClickListener;
import app.common.core.ui.training.WearScanClickListener;

import com.xm.landavio.widget.WaveView;

public class ChooseTrainingDeviceActivity_ViewBinding implements Unbinder{
    /**
     * Activity whose fields were filled. It is set to null in unbind, and a null value is how a
     * repeated unbind is detected.
     */
    public ChooseTrainingDeviceActivity target;
    /**
     * Clickable views kept only so unbind can detach their listeners. view is the rescan button,
     * view2 the device image, view3 the all button, view4 the start row and view5 the wear-device
     * scan row.
     */
    public View view;
    public View view2;
    public View view3;
    public View view4;
    public View view5;

    /**
     * Each listener is built with both this binding and the activity. The clickable views get
     * their listener right after they are stored, so every stored view has one by the time the
     * constructor returns.
     */
    @UiThread
    public ChooseTrainingDeviceActivity_ViewBinding(ChooseTrainingDeviceActivity chooseTrainingDeviceActivity, View view) {
        this.target = chooseTrainingDeviceActivity;
        chooseTrainingDeviceActivity.wvScan = Utils.findRequiredViewAsType(view, R.id.wv_scan, "field 'wvScan'", WaveView.class);
        chooseTrainingDeviceActivity.clDeviceScanning = Utils.findRequiredViewAsType(view, R.id.cl_device_scanning, "field 'clDeviceScanning'", ConstraintLayout.class);
        chooseTrainingDeviceActivity.ivNoDevice = Utils.findRequiredViewAsType(view, R.id.iv_no_device, "field 'ivNoDevice'", ImageView.class);
        chooseTrainingDeviceActivity.btRecommended = Utils.findRequiredViewAsType(view, R.id.bt_Recommended, "field 'btRecommended'", Button.class);
        chooseTrainingDeviceActivity.constraintLayout2 = Utils.findRequiredViewAsType(view, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
        // Found as a plain View first so the same instance can be cast into the activity field,
        // kept in this.view and given a listener. The description string names both the field and
        // the click method, and ButterKnife uses it only in the error it raises when the id is
        // absent.
        View findRequiredView = Utils.findRequiredView(view, R.id.bt_rescan, "field 'btRescan' and method 'onViewClicked'");
        chooseTrainingDeviceActivity.btRescan = Utils.castView(findRequiredView, R.id.bt_rescan, "field 'btRescan'", Button.class);
        this.view = findRequiredView;
        findRequiredView.setOnClickListener(new RescanClickListener(this,chooseTrainingDeviceActivity));
        chooseTrainingDeviceActivity.clNoDeviceScanned = Utils.findRequiredViewAsType(view, R.id.cl_no_device_scanned, "field 'clNoDeviceScanned'", ConstraintLayout.class);
        chooseTrainingDeviceActivity.tvDeviceName = Utils.findRequiredViewAsType(view, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv_device, "field 'ivDevice' and method 'onViewClicked'");
        chooseTrainingDeviceActivity.ivDevice = Utils.castView(findRequiredView2, R.id.iv_device, "field 'ivDevice'", ImageView.class);
        this.view2 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DeviceClickListener(this,chooseTrainingDeviceActivity));
        View findRequiredView3 = Utils.findRequiredView(view, R.id.bt_all, "field 'btAll' and method 'onViewClicked'");
        chooseTrainingDeviceActivity.btAll = Utils.castView(findRequiredView3, R.id.bt_all, "field 'btAll'", Button.class);
        this.view3 = findRequiredView3;
        findRequiredView3.setOnClickListener(new AllClickListener(this,chooseTrainingDeviceActivity));
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ll_start, "field 'llStart' and method 'onViewClicked'");
        chooseTrainingDeviceActivity.llStart = Utils.castView(findRequiredView4, R.id.ll_start, "field 'llStart'", LinearLayout.class);
        this.view4 = findRequiredView4;
        findRequiredView4.setOnClickListener(new StartClickListener(this,chooseTrainingDeviceActivity));
        // The wear-device image is bound for display only and gets no listener; the clickable
        // wear-scan row is looked up separately below.
        chooseTrainingDeviceActivity.ivWearDevice = Utils.findRequiredViewAsType(view, R.id.iv_wear_device, "field 'ivWearDevice'", ImageView.class);
        View findRequiredView5 = Utils.findRequiredView(view, R.id.ll_wear_device_scan, "field 'llWearDeviceScan' and method 'onViewClicked'");
        chooseTrainingDeviceActivity.llWearDeviceScan = Utils.castView(findRequiredView5, R.id.ll_wear_device_scan, "field 'llWearDeviceScan'", LinearLayout.class);
        this.view5 = findRequiredView5;
        findRequiredView5.setOnClickListener(new WearScanClickListener(this,chooseTrainingDeviceActivity));
        chooseTrainingDeviceActivity.btSetTarget = Utils.findRequiredViewAsType(view, R.id.bt_set_target, "field 'btSetTarget'", Button.class);
        chooseTrainingDeviceActivity.clDeviceScanned = Utils.findRequiredViewAsType(view, R.id.cl_device_scanned, "field 'clDeviceScanned'", ConstraintLayout.class);
    }

    /**
     * Clears target before anything else, so a call that fails partway still counts as cleared.
     * Every activity field set in the constructor is then nulled, and the five listeners are
     * removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChooseTrainingDeviceActivity target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.wvScan = null;
        target2.clDeviceScanning = null;
        target2.ivNoDevice = null;
        target2.btRecommended = null;
        target2.constraintLayout2 = null;
        target2.btRescan = null;
        target2.clNoDeviceScanned = null;
        target2.tvDeviceName = null;
        target2.ivDevice = null;
        target2.btAll = null;
        target2.llStart = null;
        target2.ivWearDevice = null;
        target2.llWearDeviceScan = null;
        target2.btSetTarget = null;
        target2.clDeviceScanned = null;
        // The listener is removed before the reference is dropped, because after this line the
        // binding no longer holds the view and could not reach it again.
        this.view.setOnClickListener(null);
        this.view = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
        this.view4.setOnClickListener(null);
        this.view4 = null;
        this.view5.setOnClickListener(null);
        this.view5 = null;
    }
}
