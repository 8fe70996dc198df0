package core.fitness.app.ui.course;

import android.view.View;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;

import app.sport.core.helper.BleConnectionHelper;

import lib.dialog.core.ActionSheetItem;
import landavio.xm.landavio.ui.course.CourseVideoActivity;

/** The chosen machine's connection: once it is ready the model and the command writer take it over (as for the current device when the page opens), the course's charts are drawn for it, and the start button shows. */
public class CourseVideoConnectCallback extends BleConnectCallback<BleDevice> {
    public final CourseVideoActivity activity;

    public CourseVideoConnectCallback(CourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionChanged(BleDevice device) {
    }

    @Override
    public void onReady(BleDevice device) {
        activity.viewModel.setWorkoutSession(activity.deviceController);
        activity.viewModel.bindDevice(activity.bleManager, Integer.parseInt(activity.deviceType));
        BleConnectionHelper.connect(activity.bleManager, device);
        activity.setupGridsAndObservers();
        if (activity.viewModel.lineData == null && activity.programParams != null && !activity.programParams.isEmpty()) {
            activity.viewModel.setupCharts(activity.binding.courseChart2, activity.binding.courseChart1, activity.programParams);
        }
        activity.binding.courseLayout2.setVisibility(View.GONE);
        activity.binding.courseBlock19.setVisibility(View.GONE);
        activity.binding.courseBlock15.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnectTimeOut(BleDevice device) {
        activity.dialogHelper.showAlert(activity.getString(R.string.connect_fail), new ActionSheetItem(activity.getString(R.string.confirm), item -> activity.dialogHelper.dismiss()));
    }
}
