/*
 * Shows details of the device stored in AppConstants.currentDevice. onCreate reads that device,
 * builds a DeviceCommander for it, starts a BLE connection whose callbacks receive this activity,
 * requests the device's details from the server and binds the views last. The public fields are
 * read and written by listener classes in another package, which get this activity when they are
 * created.
 */
package landavio.xm.landavio.ui.index;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.BleClient;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;

import app.ble.device.DeviceCommander;
import app.core.common.util.AppConstants;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import core.app.common.ui.index.DeviceBleCallback;
import core.app.common.ui.index.DeviceConnectListener;
import core.app.common.ui.index.DeviceInfoResponseHandler;

import landavio.xm.landavio.bean.BluetoothDeviceBean;

public class DeviceInfoActivity extends AppCompatActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.iv_device_image)
    public ImageView ivDeviceImage;
    @BindView(R.id.tv_device_type)
    public TextView tvDeviceType;
    @BindView(R.id.tv_device_brand)
    public TextView tvDeviceBrand;
    @BindView(R.id.tv_device_model)
    public TextView tvDeviceModel;
    @BindView(R.id.tv_device_speed)
    public TextView tvDeviceSpeed;
    @BindView(R.id.tv_device_slope)
    public TextView tvDeviceSlope;
    @BindView(R.id.tv_label)
    public TextView tvLabel;

    /**
     * Client taken from getInstance rather than created per activity.
     */
    public BleClient<BleDevice> deviceManager = BleClient.getInstance();
    public BluetoothDeviceBean device;
    public String speedText;
    public String slopeText;
    public DeviceCommander controller;
    /**
     * Both callbacks are built with the field initialisers, once per activity instance, before
     * onCreate runs.
     */
    public BleConnectCallback<BleDevice> deviceListener = new DeviceConnectListener(this);
    public BleNotifyCallback<BleDevice> bleCallback = new DeviceBleCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setLightStatusBar(getWindow());
        setContentView(R.layout.activity_device_info);

        // The device comes from a static field, so it has to be set before this activity starts.
        device = AppConstants.currentDevice;
        // The commander is built from the device's BLE handle and its type.
        controller = new DeviceCommander(device.getBleDevice(), device.getDeviceType());
        // Connecting is asynchronous; results arrive through deviceListener.
        deviceManager.connect(device.getBleDevice(), deviceListener);
        loadDeviceInfo();
        // The @BindView fields stay null until this call, which comes after the connect and the
        // info request have been sent.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_go_back)
    public void onViewClicked() {
        // Back button closes only this screen.
        finish();
    }

    private void loadDeviceInfo() {
        // The request is skipped when no device is set; its reply goes to
        // DeviceInfoResponseHandler with this activity.
        if (null != device) {
            ApiClient.getDeviceInfo(device.getDeviceModel(), new ApiCallback(new DeviceInfoResponseHandler(this)));
        }
    }

}
