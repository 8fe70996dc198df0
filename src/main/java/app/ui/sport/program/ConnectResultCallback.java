package app.ui.sport.program;

import android.content.Intent;
import android.os.Bundle;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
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
        if (device.g()) {
            ProgramSportActivity.callCheckSportFinish(activity);
            openResult(activity);
        }
    }

    public static void openResult(ProgramSportActivity activity) {
        Intent intent = new Intent(activity, ResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sportResultDataBean", activity.sportData);
        bundle.putSerializable("paceValueList", activity.paceList);
        bundle.putSerializable("stepValueList", activity.stepList);
        bundle.putSerializable("speedValueList", activity.speedList);
        bundle.putSerializable("slopeValueList", activity.slopeList);
        bundle.putSerializable("heartRateList", activity.heartList);
        bundle.putInt("resultSlope", activity.maxSlope);
        bundle.putInt("resultSteps", activity.steps);
        bundle.putInt("maxResistance", activity.maxResistance);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}
