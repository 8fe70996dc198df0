/*
 * Outdoor sport tab. It inflates the layout binding and hands its MapView to the map base class.
 * It takes the activity-scoped FitScanModel, so its state is shared with anything else in the same
 * activity that asks for that model. The start button opens the outdoor sport screen, and the wear
 * button starts a scan with waiting dialogs. Two model LiveData then drive connecting to a picked
 * device and showing the connection result and watch icon. GPS strength is drawn as three dots.
 */
package com.xm.landavio.index.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ble.device.DeviceInfo;
import app.util2.IntentNavigator;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import com.landavio.R;
import com.google.android.gms.maps.MapView;
import com.xm.landavio.base.fragment.GMapBaseFragment;
import com.xm.landavio.common.model.FitScanModel;
import com.xm.landavio.databinding.FragmentGOutDoorBinding;

/**
 * 运动页
 */
public class GSportOutdoorFragment extends GMapBaseFragment {
    /**
     * Assigned in inflateRootView; createMapView, setGpsSignalLevel and the handlers all
     * dereference it, so they rely on inflateRootView having run.
     */
    public FragmentGOutDoorBinding binding;
    public FitScanModel viewModel;

    @Override
    public MapView createMapView() {
        return binding.mapSport;
    }

    @Override
    public void setGpsSignalLevel(int gpsLevel) {
        // Levels map to dots: 0 all none, 1 first dot poor, 2 first two normal, 3 all three great;
        // any other value leaves the current backgrounds as they are.
        if (gpsLevel == 0) {
            binding.point1.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
            binding.point2.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
            binding.point3.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
        } else if (gpsLevel == 1) {
            binding.point1.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_poorly));
            binding.point2.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
            binding.point3.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
        } else if (gpsLevel == 2) {
            binding.point1.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_normal));
            binding.point2.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_normal));
            binding.point3.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
        } else if (gpsLevel == 3) {
            binding.point1.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_great));
            binding.point2.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_great));
            binding.point3.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_great));
        }
    }

    @Override
    public View inflateRootView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        binding = FragmentGOutDoorBinding.inflate(layoutInflater, viewGroup, false);
        // Scoping to the activity returns the same model instance to every caller in that
        // activity, so scan results and status are shared rather than per fragment.
        viewModel = new ViewModelProvider(getActivity()).get(FitScanModel.class);
        bindListeners();
        return binding.getRoot();
    }

    public final void bindListeners() {
        binding.llStart.setOnClickListener(this::onStartClick);
        binding.llWearDeviceScan.setOnClickListener(this::onWearScanClick);

        // Observers are tied to the fragment view's lifecycle, not the activity's.
        viewModel.getSelectedIndex().observe(getViewLifecycleOwner(), this::onDeviceSelected);
        viewModel.getWearDeviceConnectStatue().observe(getViewLifecycleOwner(), this::onWearConnectStatus);
    }

    private void onStartClick(View view) {
        IntentNavigator.openOutdoorSport(getActivity());
    }

    private void onWearScanClick(View view) {
        // Both flags are set with postValue, which delivers them later on the main thread, before
        // the scan call below runs its work.
        viewModel.getOnlyScanWearDevice().postValue(true);
        WaitDialog.show((AppCompatActivity) getActivity(), getString(R.string.scanning));//连接提示弹窗
        viewModel.getLoadAllDevice().postValue(true);
        viewModel.wearScan();
    }

    private void onDeviceSelected(Integer index) {
        // A null device list or an out-of-range index throws here; the empty catch turns either
        // case into doing nothing.
        try {
            DeviceInfo device = viewModel.getScanDevices().getValue().get(index);
            // Only entries that report isConnected are connected; all others are ignored.
            if (device.isConnected()) {
                WaitDialog.show((AppCompatActivity) getActivity(), getString(R.string.connecting));//连接提示弹窗
                viewModel.connectWear(index);
            }
        } catch (Exception ex) {
        }
    }

    private void onWearConnectStatus(Boolean isConnected) {
        if (isConnected) {
            // The earlier dialog is dismissed before the result tip is shown, and the watch icon
            // is switched to match the reported status.
            TipDialog.dismiss();
            TipDialog.show((AppCompatActivity) getActivity(), R.string.connect_success, TipDialog.TYPE.SUCCESS);
            binding.ivWearDevice.setImageResource(R.mipmap.wear_device_connected);
        } else {
            TipDialog.dismiss();
            TipDialog.show((AppCompatActivity) getActivity(), R.string.not_connected, TipDialog.TYPE.ERROR);
            binding.ivWearDevice.setImageResource(R.mipmap.wear_device_not_connect);
        }
    }
}
