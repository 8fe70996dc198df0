/*
 * Switches the video workout to a machine picked from the scan list. Scanning stops first, then
 * the pick becomes the app-wide current device and is copied to the activity and its view model
 * with its type, MAC and BLE device. A DeviceCommander is built for that BLE device and type, and
 * only then is the connection started with the activity's listener.
 */
package core.fitness.app.ui.course;

import android.view.View;

import app.ble.device.DeviceCommander;
import app.core.common.util.AppConstants;
import landavio.xm.landavio.adapter.ScanBluetoothDeviceAdapter;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import landavio.xm.landavio.ui.course.CourseVideoActivity;

/** A machine picked from the scan list: scanning stops and it becomes the current device, then it is connected. */
public class CourseVideoDeviceClickListener implements ScanBluetoothDeviceAdapter.OnDeviceClickListener {
    public final CourseVideoActivity activity;

    public CourseVideoDeviceClickListener(CourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceClick(View view, int position, BluetoothDeviceBean item) {
        activity.bleManager.stopScan();
        // Stored globally, so other code reading AppConstants.currentDevice now sees this machine.
        AppConstants.currentDevice = item;
        activity.deviceBean = item;
        activity.viewModel.setBluetoothDevice(item);
        activity.deviceType = item.getDeviceType();
        activity.mac = item.getMac();
        activity.bleDevice = item.getBleDevice();
        // Built before connect so the commander matches the device being connected when any
        // connect callback runs.
        activity.deviceController = new DeviceCommander(activity.bleDevice, activity.deviceType);
        activity.bleManager.connect(activity.bleDevice, activity.bleListener);
    }
}
