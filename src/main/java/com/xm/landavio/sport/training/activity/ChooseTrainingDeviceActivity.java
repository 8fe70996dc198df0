/*
 * A training program uses this screen to let the user pick a fitness device. initData reads the
 * program from the launching intent, creates a FitScanModel scoped to this activity and starts a
 * scan. initView then hands the program to the embedded SportDeviceFragment and subscribes to the
 * model's LiveData. Model events drive an overlay device list: a load-all signal clears and shows
 * it, scan results fill it and trigger automatic rescans while empty, and taps on the list post
 * the chosen index back to the model. The activity mirrors the model's wear-only flag in a field
 * so that a user rescan runs the matching kind of scan.
 */
package com.xm.landavio.sport.training.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import app.ble.device.DeviceInfo;
import app.util2.AnimationUtils;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.model.FitScanModel;
import com.xm.landavio.index.fragment.SportDeviceFragment;
import com.xm.landavio.index.view.FitDeviceListView;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseTrainingDeviceActivity extends BaseActivity {
    public FitDeviceListView deviceListView;
    public FitScanModel fitScanModel;
    /**
     * Copy of the model's wear-only LiveData, kept current by the observer in initView; onRescan
     * reads it to choose between wearScan and scan.
     */
    public boolean onlyScanWearDevice = false;
    /**
     * Read from the launching intent in initData; it stays null when the extra is absent and is
     * passed to the fragment as it is.
     */
    public ProgramDetailBean programDetail;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_choose_training_device;
    }

    @Override
    public void initView() {
        // Needs initData to have run first, because fitScanModel and programDetail are only
        // assigned there; the cast expects the layout to hold a SportDeviceFragment under
        // sport_device_fg.
        SportDeviceFragment fragment = (SportDeviceFragment)getSupportFragmentManager().findFragmentById(R.id.sport_device_fg);
        fragment.setFromProgram(true);
        fragment.setProgramDetail(programDetail);
        deviceListView = findViewById(R.id.lv_device_list);
        deviceListView.setDeviceListListener(new FitDeviceListView.DeviceListListener() {
            @Override
            public void onBack() {
                // Leaving the list also switches the model's wear-only setting back off.
                deviceListView.setVisibility(View.GONE);
                fitScanModel.setOnlyScanWearDevice(false);
            }

            @Override
            public void onDeviceSelected(int index, boolean wearDevice) {
                // Wear and non-wear choices go to separate LiveData; postValue hands the index to
                // their observers later on the main thread, not during this call.
                deviceListView.setVisibility(View.GONE);
                if (wearDevice) {
                    fitScanModel.getWearSelectedIndex().postValue(index);
                } else {
                    fitScanModel.getSelectedIndex().postValue(index);
                }
            }

            @Override
            public void onRescan() {
                // Shows a waiting dialog, then repeats the kind of scan given by
                // onlyScanWearDevice.
                WaitDialog.show(ChooseTrainingDeviceActivity.this, getString(R.string.scanning));
                if (onlyScanWearDevice) {
                    fitScanModel.wearScan();
                } else {
                    fitScanModel.scan();
                }
            }
        });
        fitScanModel.getOnlyScanWearDevice().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onlyScanWearDevice = aBoolean;
                    }
                });
            }
        });
        fitScanModel.getLoadAllDevice().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A load-all signal resets the overlay: it empties the list, labels it by
                        // the flag (false gives the heart-rate label, true the nearby-device
                        // label) and animates it into view, ready for scan results.
                        deviceListView.setSportDevices(new ArrayList<>());
                        if (!aBoolean) {
                            deviceListView.showHeartRateLabel();
                        } else {
                            deviceListView.showNearDeviceLabel();
                        }
                        deviceListView.setAnimation(AnimationUtils.createAnimation());
                        deviceListView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        fitScanModel.getScanDevices().observe(this, new Observer<List<DeviceInfo>>() {
            @Override
            public void onChanged(final List<DeviceInfo> fitDeviceList) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Keep rescanning while nothing is found; once the retries run out, report that no device was found
                        if (fitDeviceList.size() == 0 && FitScanModel.scanCount > 0) {
                            if (fitScanModel != null) {
                                fitScanModel.scan();
                                // scanCount is static and shared. Starting from 10, ten empty
                                // results in a row trigger ten rescans, and the tenth (count
                                // reaching 0) reports no device. An empty result once the count
                                // is zero takes the else branch and resets it to 10.
                                FitScanModel.scanCount--;
                                if (FitScanModel.scanCount == 0) {
                                    // Once the retries run out, the model is told that no device
                                    // was found and the list is animated out of view.
                                    fitScanModel.getNoDeviceScan().postValue(true);
                                    deviceListView.setAnimation(AnimationUtils.createAnimation());
                                    deviceListView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // A non-empty result dismisses the tip dialog and re-arms the ten
                            // retries for the next empty run.
                            TipDialog.dismiss();
                            FitScanModel.scanCount = 10;
                        }
                        // Every result, empty or not, replaces the list contents, so an empty
                        // retry clears the earlier entries.
                        deviceListView.setSportDevices(fitDeviceList);
                    }
                });
            }
        });
        fitScanModel.getWearScanDevices().observe(this, new Observer<List<DeviceInfo>>() {
            @Override
            public void onChanged(final List<DeviceInfo> strings) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Wear scans have no retry loop: each result dismisses the dialog and
                        // replaces the list, even when the result is empty.
                        TipDialog.dismiss();
                        deviceListView.setSportDevices(strings);
                    }
                });
            }
        });
        findViewById(R.id.ll_go_back).setOnClickListener(this::goBack);
    }

    private void goBack(View v) {
        finish();
    }

    @Override
    public void initData() {
        if(getIntent()!=null){
            programDetail = (ProgramDetailBean) getIntent().getSerializableExtra("programDetailBean");
        }
        fitScanModel = new ViewModelProvider(this).get(FitScanModel.class);
        fitScanModel.setIsPlan(true);
        fitScanModel.scan();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onDestroy() {
        // Removes every observer this activity owns from the model's LiveData, then drops the
        // model reference.
        super.onDestroy();
        if (fitScanModel != null) {
            fitScanModel.getWearScanDevices().removeObservers(this);
            fitScanModel.getScanDevices().removeObservers(this);
            fitScanModel.getWearDeviceConnectStatue().removeObservers(this);
            fitScanModel.getLoadAllDevice().removeObservers(this);
            fitScanModel.getNoDeviceScan().removeObservers(this);
            fitScanModel.getSelectedIndex().removeObservers(this);
            fitScanModel.getSuccessResults().removeObservers(this);
            fitScanModel.getSportManager().removeObservers(this);
            fitScanModel.getSuccessResult().removeObservers(this);
            fitScanModel = null;
        }
    }

}
