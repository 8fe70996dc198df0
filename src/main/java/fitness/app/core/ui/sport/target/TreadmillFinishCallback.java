/*
 * Ends a target workout by opening the result screen. The BLE callback does this once the machine
 * reports disconnected, and the disconnect dialogs' save listeners call openResult directly.
 * openResult copies the machine's type, model and serial into static SportConstants fields and
 * packs the fragment's totals and lists into a Bundle. It then starts ResultActivity and finishes
 * the workout activity.
 */
package fitness.app.core.ui.sport.target;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import device.app.core.common.SportConstants;
import app.sport.bean.CountListBean;
import landavio.xm.landavio.bean.StepListBean;
import landavio.xm.landavio.ui.sport.ResultActivity;
import landavio.xm.landavio.ui.sport.targetsSport.TargetSportDataFragment;

/** The treadmill is let go at the end of the workout: once disconnected the result opens with the workout's lists. */
public class TreadmillFinishCallback extends BleConnectCallback<BleDevice> {
    public final TargetSportDataFragment fragment;

    public TreadmillFinishCallback(TargetSportDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
        // Connected and any other state are ignored; only a disconnect leads to the result.
        if (device.isDisconnected()) {
            openResult(fragment);
        }
    }

    /**
     * Static so the dialog listeners can reach the same path without a callback instance.
     */
    public static void openResult(TargetSportDataFragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), ResultActivity.class);
        // The result screen reads the machine from SportConstants.
        SportConstants.sportDeviceType = fragment.deviceType;
        SportConstants.deviceName = fragment.bluetoothDevice.getDeviceModel();
        SportConstants.serial = fragment.bluetoothDevice.getDeviceSerial();
        // The string keys must match what ResultActivity reads; a renamed key silently loses that
        // value there.
        Bundle bundle = new Bundle();
        bundle.putSerializable("sportResultDataBean", fragment.sportData);
        bundle.putSerializable("paceValueList", fragment.paceList);
        // The result screen reads the steps as StepListBean.
        ArrayList<StepListBean> steps = new ArrayList<>();
        // Each CountListBean becomes a StepListBean with the same step and time, in order; an
        // empty stepList gives an empty list.
        for (CountListBean count : fragment.stepList) steps.add(new StepListBean(count.getStep(), count.getTime()));
        bundle.putSerializable("stepValueList", steps);
        bundle.putSerializable("speedValueList", fragment.speedList);
        bundle.putSerializable("slopeValueList", fragment.slopeList);
        bundle.putSerializable("heartRateList", fragment.heartList);
        // These three are single values, not lists: the maximum slope, the step total and the
        // maximum resistance.
        bundle.putInt("resultSlope", fragment.maxSlope);
        bundle.putInt("resultSteps", fragment.stepCount);
        bundle.putInt("maxResistance", fragment.maxResistance);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
        // The workout activity is finished after the result starts, so going back does not return
        // to the finished workout.
        fragment.getActivity().finish();
    }
}
