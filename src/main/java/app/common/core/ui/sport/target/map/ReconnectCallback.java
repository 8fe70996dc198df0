/*
 * Ends a map run once the machine is let go. When the device reports disconnected, openResult
 * hands the run to the result screen. The disconnect save listeners and the bike's disconnect
 * callback also call openResult, since it is public and static. It starts ResultActivity with the
 * run's data and closes the map run.
 */
package app.common.core.ui.sport.target.map;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import device.app.core.common.SportConstants;
import app.sport.bean.CountListBean;
import landavio.xm.landavio.bean.StepListBean;
import landavio.xm.landavio.ui.sport.ResultActivity;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.MapRunActivity;

/** The treadmill is let go at the end of the route run: once disconnected the result opens with the run's lists. */
public class ReconnectCallback extends BleConnectCallback<BleDevice> {
    public final MapRunActivity activity;

    public ReconnectCallback(MapRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        // Other connection changes are ignored.
        if (device.isDisconnected()) {
            openResult(activity);
        }
    }

    public static void openResult(MapRunActivity activity) {
        Intent intent = new Intent(activity, ResultActivity.class);
        // The result screen reads the machine from SportConstants.
        SportConstants.sportDeviceType = activity.deviceType;
        SportConstants.deviceName = activity.deviceBean.getDeviceModel();
        SportConstants.serial = activity.deviceBean.getDeviceSerial();
        Bundle bundle = new Bundle();
        // These bundle keys are the names the result screen reads, so renaming one here breaks
        // what that screen receives.
        bundle.putSerializable("sportResultDataBean", activity.sportData);
        bundle.putSerializable("paceValueList", activity.paceList);
        // The result screen reads the steps as StepListBean.
        ArrayList<StepListBean> steps = new ArrayList<>();
        // Each CountListBean's step and time become one StepListBean, kept in the same order.
        for (CountListBean count : activity.countList) steps.add(new StepListBean(count.getStep(), count.getTime()));
        bundle.putSerializable("stepValueList", steps);
        bundle.putSerializable("speedValueList", activity.kmSpeedList);
        bundle.putSerializable("slopeValueList", activity.slopeList);
        bundle.putSerializable("heartRateList", activity.heartList);
        bundle.putInt("resultSlope", activity.maxSlope);
        bundle.putInt("resultSteps", activity.currentSteps);
        bundle.putInt("maxResistance", activity.lastResistance);
        intent.putExtras(bundle);
        // The result screen is started before the map run finishes, so the switch goes straight
        // from one screen to the other.
        activity.startActivity(intent);
        activity.finish();
    }
}
