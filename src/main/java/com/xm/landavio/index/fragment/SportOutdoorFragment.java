/*
 * Shows a map for outdoor sport, moves the camera once to the first successful location fix, and
 * shows GPS accuracy as three signal dots. createContentView inflates the binding, gets the
 * FitScanModel shared across the activity and wires the listeners; createMapView gives the base
 * class the map view from that binding. The start button sets scan flags on the shared model and
 * starts a wearable scan behind a wait dialog. Observers on the model's selected index and connect
 * status then start a connection and report its result with a dialog and a device icon.
 */
package com.xm.landavio.index.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import app.util2.IntentNavigator;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.landavio.R;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.fragment.MapBaseFragment;
import com.xm.landavio.common.model.FitScanModel;
import com.xm.landavio.databinding.FragmentSportOutdoorBinding;

public class SportOutdoorFragment extends MapBaseFragment {

    /*是否首次定位*/
    public boolean isFirstLocation = true;

    /**
     * Static accessor for the scanModel field, used from the anonymous listeners below in place of
     * an outer-field reference.
     */
    public static FitScanModel getScanModel(SportOutdoorFragment fragment) {
        return fragment.scanModel;
    }

    public static FragmentSportOutdoorBinding getBinding(SportOutdoorFragment fragment) {
        return fragment.binding;
    }

    /**
     * Poor accuracy lights only the first dot with the poor drawable and clears the other two.
     */
    private void showPoorSignal() {
        binding.point1.setBackground(FsApplication.getAppContext().getResources().getDrawable(R.drawable.gps_signal_point_poorly));
        binding.point2.setBackground(FsApplication.getAppContext().getResources().getDrawable(R.drawable.gps_signal_point_none));
        binding.point3.setBackground(FsApplication.getAppContext().getResources().getDrawable(R.drawable.gps_signal_point_none));
    }

    /**
     * Normal accuracy lights two of the three dots.
     */
    private void showNormalSignal() {
        binding.point1.setBackground(FsApplication.getAppContext().getResources().getDrawable(R.drawable.gps_signal_point_normal));
        binding.point2.setBackground(FsApplication.getAppContext().getResources().getDrawable(R.drawable.gps_signal_point_normal));
        binding.point3.setBackground(FsApplication.getAppContext().getResources().getDrawable(R.drawable.gps_signal_point_none));
    }

    /**
     * Great accuracy lights all three dots.
     */
    private void showGreatSignal() {
        binding.point1.setBackground(FsApplication.getAppContext().getResources().getDrawable(R.drawable.gps_signal_point_great));
        binding.point2.setBackground(FsApplication.getAppContext().getResources().getDrawable(R.drawable.gps_signal_point_great));
        binding.point3.setBackground(FsApplication.getAppContext().getResources().getDrawable(R.drawable.gps_signal_point_great));
    }

    @Override
    public MapView createMapView() {
        // Returns the map view held by the binding, which stays null until createContentView has
        // inflated it.
        return binding.mapSport;
    }

    /*定位结果回调*/
    @Override
    public void onLocationUpdate(AMapLocation location) {

        if (location != null) {
            // An error code of 0 marks a successful fix; failed fixes never move the camera but
            // still update the signal dots below.
            if (location.getErrorCode() == 0) {
//定位成功回调信息
                location.getLocationType();//获取当前定位结果来源，如网络定位结果，详见官方定位类型表

                // The flag limits the camera animation to the first good fix, at zoom 16. Later
                // fixes leave the camera where the user moved it.
                if (isFirstLocation) {
                    //首次定位，重新设置位置，并缩放地图
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16f));
                    isFirstLocation = false;
                }
            }
        }

        // The dots code below reads the location outside the null-guarded block, so a null
        // location must return here.
        if (location == null) {
            return;
        }
        // A status of -1, 0 or 1 picks the poor, normal or great dots; any other value leaves the
        // dots unchanged. Each update is posted to the UI thread because it changes views.
        int status = location.getGpsAccuracyStatus();
        if (status == -1) {
            getActivity().runOnUiThread(() -> showPoorSignal());
        }
        if (status == 0) {
            getActivity().runOnUiThread(() -> showNormalSignal());
        }
        if (status == 1) {
            getActivity().runOnUiThread(() -> showGreatSignal());
        }
    }

    /*数据绑定对象*/
    public FragmentSportOutdoorBinding binding;
    public FitScanModel scanModel;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentSportOutdoorBinding.inflate(inflater, container, false);
        // The provider is scoped to the activity, so this fragment shares one FitScanModel with
        // anything else in that activity. It must be set before initListeners, which observes it.
        scanModel = new ViewModelProvider(getActivity()).get(FitScanModel.class);
        initListeners();
        return binding.getRoot();
    }

    /*点击事件监听*/
    public final void initListeners() {
        binding.layout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this layout opens the outdoor sport screen.
                IntentNavigator.openOutdoorSport(getActivity());
            }
        });

        binding.llStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only-wearable and load-all flags are posted, and the scanning dialog is
                // shown, before wearScan starts the scan.
                getScanModel(SportOutdoorFragment.this).getOnlyScanWearDevice().postValue(true);
                WaitDialog.show((AppCompatActivity) getActivity(), getString(R.string.scanning));
                getScanModel(SportOutdoorFragment.this).getLoadAllDevice().postValue(true);
                getScanModel(SportOutdoorFragment.this).wearScan();
            }
        });

        // Observers here use this fragment's view lifecycle as owner, so they live only as long
        // as this fragment's view.
        scanModel.getSelectedIndex().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A connection starts only when the device at the selected index reports
                // isConnected(). Any exception, such as a null device list or an index past its
                // end, is swallowed, so nothing happens.
                try {
                    if (getScanModel(SportOutdoorFragment.this).getScanDevices().getValue().get(integer).isConnected()) {
                        WaitDialog.show((AppCompatActivity) getActivity(), getString(R.string.connecting));
                        getScanModel(SportOutdoorFragment.this).connectWear(integer);
                    }
                } catch (Exception ignore) {

                }
            }
        });

        scanModel.getWearDeviceConnectStatue().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Both branches call TipDialog.dismiss() first. true shows the success message and the
                // connected icon. false shows the not-connected message and icon.
                if (aBoolean) {
                    TipDialog.dismiss();
                    TipDialog.show((AppCompatActivity) getActivity(), R.string.connect_success, TipDialog.TYPE.SUCCESS);
                    getBinding(SportOutdoorFragment.this).ivWearDevice.setImageResource(R.mipmap.wear_device_connected);
                } else {
                    TipDialog.dismiss();
                    TipDialog.show((AppCompatActivity) getActivity(), R.string.not_connected, TipDialog.TYPE.ERROR);
                    getBinding(SportOutdoorFragment.this).ivWearDevice.setImageResource(R.mipmap.wear_device_not_connect);
                }
            }
        });
    }
}
