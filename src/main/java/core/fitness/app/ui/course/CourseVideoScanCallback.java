/*
 * Adds each recognised machine from the scan to the activity's pick list. Every result goes
 * through ScanResultParser with its scan record and signal strength; a null parse is skipped, as
 * is a machine the list already contains, and a new one is appended and the whole list refreshed.
 */
package core.fitness.app.ui.course;

import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import common.fitness.app.parser.ScanResultParser;
import landavio.xm.landavio.bean.BluetoothDeviceBean;
import landavio.xm.landavio.ui.course.CourseVideoActivity;

/** The machine scan: each machine found joins the list the user picks from. */
public class CourseVideoScanCallback extends BleScanCallback<BleDevice> {
    public final CourseVideoActivity activity;

    public CourseVideoScanCallback(CourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
        BluetoothDeviceBean bean = ScanResultParser.parseDevice(device, scanRecord, rssi);
        // contains uses BluetoothDeviceBean's equality, so repeated advertisements from one
        // machine add only one row.
        if (bean == null || activity.deviceList.contains(bean)) {
            return;
        }
        activity.deviceList.add(bean);
        // The whole list is refreshed after every added machine.
        activity.deviceAdapter.notifyDataSetChanged();
    }
}
