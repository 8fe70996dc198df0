/*
 * Once a session device is set, initData builds a DeviceCommander, requests a BLE connection
 * through connectCallback and binds the views. initView then asks the server about the model name.
 * When the link is ready, notifications flow to notifyCallback, which turns range packets into the
 * speedRange and slopeRange strings and writes both to the screen on the UI thread. The server
 * reply fills brand, model, image and device type. When the reply code isn't 1 or the request
 * fails, only image and type are filled, chosen by device id. A successful connection also sets
 * the shared AppConfig.connectedFlag.
 */
package com.xm.landavio.index.activity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import support.widget.dialog.tip.DeviceScanUtils;
import ui.widget.dialog.ToastHelper;
import app.core.BleClient;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import app.ble.device.DeviceCommander;
import app.ble.device.DeviceInfo;
import app.ble.device.DeviceManager;
import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util.JsonUtil;
import app.util2.AppConfig;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.xm.fit.fsble.ble.model.BleDevice;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.bean.DeviceBean;

/**
 * Shows the device held in AppConfig.deviceSession. It connects over BLE and fills the speed and
 * slope ranges from notifications. Brand, image and type come from a lookup by model name.
 */
public class DeviceInfoActivity extends BaseActivity {
    @BindView(R.id.cl_top_back)
    public ConstraintLayout clTopBack;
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
     * Points at the same object as AppConfig.deviceSession, so the brand and image URL written
     * into it by the response handler are visible to every other holder of the session.
     */
    public DeviceInfo device;
    /**
     * Built in initData and used only in onReady, to start a workout once the link is ready.
     */
    public DeviceCommander deviceController;

    public BleClient<BleDevice> bleManager = BleClient.getInstance();

    /**
     * Display strings for the last parsed ranges, written in notifyCallback and read in the
     * runnable it posts to the UI thread. Both stay null until a matching packet arrives. A packet
     * changes only the fields its branch assigns, and the other field keeps its previous text.
     */
    public String speedRange;
    public String slopeRange;

    /**
     * Only the connected state and error code 2030 have an effect here. Every other callback just
     * defers to the library's default handling.
     */
    public BleConnectCallback<BleDevice> connectCallback = new BleConnectCallback<BleDevice>() {
        @Override
        public void onConnectionChanged(BleDevice device) {
            // Only the connected state does anything: it sets the global flag. The connecting and
            // disconnected branches are empty, so nothing in this class ever sets the flag back to
            // false.
            if (device.isConnected()) {
                AppConfig.connectedFlag = true;
            } else if (device.isConnecting()) {

            } else if (device.isDisconnected()) {

            }
        }

        @Override
        public void onReady(BleDevice device) {
            // Notifications are requested with notifyCallback, and the workout command is sent
            // afterwards. The range packets parsed below arrive through that callback.
            bleManager.enableNotify(device, true, notifyCallback);
            deviceController.startWorkout();
        }

        @Override
        public void onServicesDiscovered(BleDevice device, BluetoothGatt gatt) {
            super.onServicesDiscovered(device, gatt);
        }

        @Override
        public void onConnectException(BleDevice device, int errorCode) {
            super.onConnectException(device, errorCode);
            // Code 2030 sets the same flag as a successful connection; any other code goes no
            // further than the default handling.
            if (errorCode == 2030) {
                AppConfig.connectedFlag = true;
            }
        }

        @Override
        public void onConnectTimeOut(BleDevice device) {
            super.onConnectTimeOut(device);
        }

        @Override
        public void onConnectCancel(BleDevice device) {
            super.onConnectCancel(device);
        }
    };

    public BleNotifyCallback<BleDevice> notifyCallback = new BleNotifyCallback<BleDevice>() {
        @Override
        public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
            byte[] bytes = characteristic.getValue();
            // Treadmills ("0") and steppers ("5") report speed and slope ranges, other devices report resistance
            if (DeviceInfoActivity.this.device.getDeviceId().equals("0") || DeviceInfoActivity.this.device.getDeviceId().equals("5")) {
                // Byte 1 must be 0x50, and byte 2 then selects speed (0x02) or slope (0x03). Any
                // other packet leaves both strings as they were, but it still reaches the UI
                // update at the end of this method.
                if (bytes[1] == 0x50) {
                    if (bytes[2] == 0x02) {
                        // Byte 3 is the upper bound and byte 4 the lower, both unsigned, in tenths
                        // of km/h: 185 and 8 give "0.8~18.5".
                        int txState0 = bytes[3] & 0xff;
                        int txState = bytes[4] & 0xff;

                        speedRange = (txState / 10.0) + "~" + (txState0 / 10.0);

                    } else if (bytes[2] == 0x03) {
                        // Packets longer than seven bytes carry unsigned whole numbers, with byte
                        // 4 as the lower bound and byte 3 as the upper. For example, bytes 0 and
                        // 15 give "0~15". A slope packet shorter than seven bytes leaves
                        // slopeRange unchanged.
                        if (bytes.length > 7) {
                            int txState0 = bytes[3] & 0xff;
                            int txState = bytes[4] & 0xff;
                            slopeRange = txState + "~" + txState0;
                            int winddate = bytes[5] & 0x02;

                        } else if (bytes.length == 7) {
                            // Seven-byte packets read the bytes as signed values. The lower bound
                            // is minus the magnitude of byte 4, and a positive byte 4 is also
                            // subtracted from byte 3 to give the upper bound. With byte 3 = 15,
                            // byte 4 = 3 gives "-3~12" and byte 4 = -5 gives "-5~15".
                            int txState = bytes[4];
                            int txState0 = bytes[3] - (txState > 0 ? txState : 0);
                            int txState1 = txState >= 0 ? 0 - txState : txState;

                            slopeRange = txState1 + "~" + txState0;

                        }
                    }
                }
            } else {
                // For every other device id, tvLabel is switched to the resistance text, and this
                // happens again on each notification.
                runOnUiThread(() -> tvLabel.setText(getString(R.string.k_simple_resist)));
                // A packet with 0x41 then 0x02 sets both strings. The raw signed bytes are
                // appended after "0~", so byte 3 = 20 gives speedRange "0~20", and slopeRange
                // takes byte 4 in the same way.
                if (bytes[1] == 0x41 && bytes[2] == 0x02) {
                    byte rang1 = bytes[3];
                    byte slope0 = bytes[4];
                    speedRange = "0~" + rang1;
                    slopeRange = "0~" + slope0;
                }
            }

            // Runs after every notification, parsed or not, so both text views always show the
            // current strings, which are null before the first matching packet.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDeviceSlope.setText(slopeRange);
                    tvDeviceSpeed.setText(speedRange);
                    bleManager.refresh();
                }
            });
        }

        @Override
        public void onNotifySuccess(BleDevice device) {
            super.onNotifySuccess(device);
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_device_info;
    }

    /**
     * ButterKnife.bind runs last, after the connection request, so the view fields are still unset
     * when connect is called. The callbacks that touch views reach them only through
     * runOnUiThread.
     */
    @Override
    public void initData() {
        // device comes from the global AppConfig.deviceSession and must be set before this activity
        // starts. It is dereferenced here before initView's null check.
        device = AppConfig.deviceSession;
        // The controller is built from the type DeviceManager currently reports, not from
        // device.getDeviceId().
        deviceController = new DeviceCommander(device.getBleDevice(), DeviceManager.getInstance().getCurrentDeviceType());
        BleClient.getInstance().connect(device.getBleDevice(), connectCallback);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // With no session device, nothing is requested and the views keep their layout content.
        if (device != null) {
            ToastHelper.showLoading(this, getString(R.string.loading));
            //**********************************************************************************************网络请求
            ApiHelper.sendRaw(device.getModelName(), new ProgressObserver(new ResultCallback() {
                @Override
                public void onSuccess(String result) {
                    DeviceBean deviceBean = JsonUtil.fromJson(result, DeviceBean.class);
                    DeviceScanUtils.dismissLoading();
                    // Code 1 means the lookup matched. The image URL from the reply is stored
                    // through setFirmwareVersion, and the Glide calls below read it back with
                    // getFirmwareVersion.
                    if (deviceBean.getCode() == 1) {
                        device.setFirmwareVersion(deviceBean.getData().getImage());
                        // A null or empty brand is replaced by "--" on both the device object and
                        // the screen.
                        if (deviceBean.getData().getBrand() != null&&!deviceBean.getData().getBrand().equals("")) {
                            device.ignoreText(deviceBean.getData().getBrand());
                            tvDeviceBrand.setText(deviceBean.getData().getBrand());
                        } else {
                            device.ignoreText("--");
                            tvDeviceBrand.setText("--");
                        }
                        // The model text is set only on this success path.
                        tvDeviceModel.setText(device.getName());
                        // Ids "0" to "6" each pick a placeholder drawable and a type name, and the
                        // placeholder shows until the stored image loads. Any other id leaves the
                        // image and type as in the layout.
                        switch (device.getDeviceId()) {
                            case "0":
                                Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_0).into(ivDeviceImage);
                                tvDeviceType.setText(R.string.treadmill);
                                break;
                            case "1":
                                Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_1).into(ivDeviceImage);
                                tvDeviceType.setText(R.string.elliptic_machine);
                                break;
                            case "2":
                                Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_2).into(ivDeviceImage);
                                tvDeviceType.setText(R.string.bicycle);
                                break;
                            case "3":
                                Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_3).into(ivDeviceImage);
                                tvDeviceType.setText(R.string.rowing_machine);
                                break;
                            case "4":
                                Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_4).into(ivDeviceImage);
                                tvDeviceType.setText(R.string.spinning);
                                break;
                            case "5":
                                Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_5).into(ivDeviceImage);
                                tvDeviceType.setText(R.string.stepper);
                                break;
                            case "6":
                                Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_6).into(ivDeviceImage);
                                tvDeviceType.setText(R.string.rope_skipping);
                                break;
                        }
                    } else {
                        // For any other code, brand and model are skipped and the stored image
                        // value is left unchanged. Image and type are then set by id, using the
                        // same table as above.
                        switch (device.getDeviceId()) {
                            case "0":
                                Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_0).into(ivDeviceImage);
                                tvDeviceType.setText(R.string.treadmill);
                                break;
                            case "1":
                                Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_1).into(ivDeviceImage);
                                tvDeviceType.setText(R.string.elliptic_machine);
                                break;
                            case "2":
                                Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_2).into(ivDeviceImage);
                                tvDeviceType.setText(R.string.bicycle);
                                break;
                            case "3":
                                Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_3).into(ivDeviceImage);
                                tvDeviceType.setText(R.string.rowing_machine);
                                break;
                            case "4":
                                Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_4).into(ivDeviceImage);
                                tvDeviceType.setText(R.string.spinning);
                                break;
                            case "5":
                                Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_5).into(ivDeviceImage);
                                tvDeviceType.setText(R.string.stepper);
                                break;
                            case "6":
                                Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_6).into(ivDeviceImage);
                                tvDeviceType.setText(R.string.rope_skipping);
                                break;
                        }
                    }
                }

                @Override
                public void onError(String e) {
                    DeviceScanUtils.dismissLoading();
                    // A failed request falls back to the same id table, using whatever image value
                    // the device already held, and brand and model are left untouched.
                    switch (device.getDeviceId()) {
                        case "0":
                            Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_0).into(ivDeviceImage);
                            tvDeviceType.setText(R.string.treadmill);
                            break;
                        case "1":
                            Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_1).into(ivDeviceImage);
                            tvDeviceType.setText(R.string.elliptic_machine);
                            break;
                        case "2":
                            Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_2).into(ivDeviceImage);
                            tvDeviceType.setText(R.string.bicycle);
                            break;
                        case "3":
                            Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_3).into(ivDeviceImage);
                            tvDeviceType.setText(R.string.rowing_machine);
                            break;
                        case "4":
                            Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_4).into(ivDeviceImage);
                            tvDeviceType.setText(R.string.spinning);
                            break;
                        case "5":
                            Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_5).into(ivDeviceImage);
                            tvDeviceType.setText(R.string.stepper);
                            break;
                        case "6":
                            Glide.with(DeviceInfoActivity.this).load(device.getFirmwareVersion()).placeholder(R.mipmap.device_6).into(ivDeviceImage);
                            tvDeviceType.setText(R.string.rope_skipping);
                            break;
                    }
                }
            }));
            //**********************************************************************************************end
        }
    }

    /**
     * The view binding attaches this to the back row. Closing the screen is its only action.
     */
    @OnClick(R.id.ll_go_back)
    public void onViewClicked() {
        finish();
    }
}
