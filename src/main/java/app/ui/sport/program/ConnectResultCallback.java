/*
 * Ends a program session once the machine disconnects: the callback runs the activity's finish
 * check, then opens ResultActivity with the session's data and closes the program screen. The
 * dialog listeners that keep a lost session call openResult directly. openResult copies the device
 * type, model and serial into static SportConstants fields. It also packs the data bean, the pace,
 * step, speed, slope and heart-rate lists, and the max slope, step count and max resistance into
 * the intent extras.
 */
package app.ui.sport.program;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import device.app.core.common.SportConstants;
import app.sport.bean.CountListBean;
import landavio.xm.landavio.bean.StepListBean;
import landavio.xm.landavio.ui.sport.ResultActivity;
import landavio.xm.landavio.ui.sport.program.ProgramSportActivity;

/** The treadmill is let go after the stop: the session ends and its result opens. */
public class ConnectResultCallback extends BleConnectCallback<BleDevice> {
    public final ProgramSportActivity activity;

    public ConnectResultCallback(ProgramSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        // Only a disconnect acts here; connect events pass through.
        if (device.isDisconnected()) {
            ProgramSportActivity.callCheckSportFinish(activity);
            openResult(activity);
        }
    }

    public static void openResult(ProgramSportActivity activity) {
        Intent intent = new Intent(activity, ResultActivity.class);
        // The result screen reads the machine from SportConstants.
        SportConstants.sportDeviceType = activity.deviceType;
        SportConstants.deviceName = activity.bluetoothDevice.getDeviceModel();
        SportConstants.serial = activity.bluetoothDevice.getDeviceSerial();
        Bundle bundle = new Bundle();
        bundle.putSerializable("sportResultDataBean", activity.sportData);
        bundle.putSerializable("paceValueList", activity.paceList);
        // The result screen reads the steps as StepListBean.
        ArrayList<StepListBean> steps = new ArrayList<>();
        // Each CountListBean becomes a StepListBean with the same step and time values, kept in
        // the same order.
        for (CountListBean count : activity.stepList) steps.add(new StepListBean(count.getStep(), count.getTime()));
        bundle.putSerializable("stepValueList", steps);
        bundle.putSerializable("speedValueList", activity.speedList);
        bundle.putSerializable("slopeValueList", activity.slopeList);
        bundle.putSerializable("heartRateList", activity.heartList);
        bundle.putInt("resultSlope", activity.maxSlope);
        bundle.putInt("resultSteps", activity.steps);
        bundle.putInt("maxResistance", activity.maxResistance);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Finishing after the result screen has started means back navigation does not return to
        // the ended session.
        activity.finish();
    }
}
