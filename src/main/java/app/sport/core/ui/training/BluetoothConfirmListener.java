/*
 * Handles confirmation of the Bluetooth-off prompt by sending the system's request-enable intent.
 * startActivity is used, not startActivityForResult, so the screen is not told whether the user
 * agreed.
 */
package app.sport.core.ui.training;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.training.TodayPlanDetailActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * "Bluetooth is off" confirmed: the system asks the user to turn it on.
 */
public class BluetoothConfirmListener implements PromptButtonListener {
    private final TodayPlanDetailActivity activity;

    public BluetoothConfirmListener(TodayPlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }
}
