/*
 * Process-wide holder of the current DeviceInfo and of one shared DeviceCommander, reached through
 * the lazily created getInstance singleton, which also fetches the two parser singletons. All
 * state sits in static fields, so every instance sees the same device. initializeDevice must run
 * before the methods that call commander without a null check: startPolling, the three send
 * methods and the reset and status senders. sendData routes incoming bytes to FrameParser or
 * PacketParser by device type, and several methods clear BleClient.commandQueue so frames queued
 * for one device or connection are not sent after a switch.
 */
package app.ble.device;

import app.ble.parser.FrameParser;
import app.ble.parser.PacketParser;
import app.sport.util.DeviceTypes;
import app.core.BleClient;
import app.core.callback.ConnectCallback;
import app.core.callback.DisconnectCallback;
import app.ble.model.ConnectState;
import app.ble.model.DeviceDataModel;
import app.ble.model.DeviceSettingsModel;

import com.xm.fit.fsble.ble.model.BleDevice;

/**
 * @Description: 设备管理器
 */

public class DeviceManager {
    public BleDevice pendingDevice;
    public static BleClient<BleDevice> bleManager = BleClient.getInstance();
    /**
     * Created only on the first initializeDevice call and never replaced, so it keeps the first
     * device's BleDevice; disconnectAndReset updates only its type.
     */
    public static DeviceCommander commander;
    public static PacketParser classicSender;
    public static FrameParser gattSender;
    public static DeviceManager instance;
    public static DeviceInfo currentDevice;

    public DeviceManager() {

    }

    public static DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
            // Although written through the instance, these assign the static fields.
            instance.gattSender = FrameParser.getInstance();
            instance.classicSender = PacketParser.getInstance();

        }
        return instance;
    }

    public void connectCurrent(ConnectCallback connectCallback) {
        // Does nothing when there is no current device or no BleDevice bound to it.
        if (currentDevice == null || currentDevice.getBleDevice() == null) return;
        bleManager.connect(currentDevice.getBleDevice(), connectCallback);

    }
    public DeviceInfo getCurrentDevice() {
        return currentDevice;
    }

    public ConnectState getConnectState() {
        if(getCurrentDevice() == null) {
            // With no current device, the state for code 0 is reported.
            return ConnectState.getConnectState(0L);
        }
        return getCurrentDevice().getConnectState();
    }

    public void queueBootPacket() {
        if (commander != null) {
            commander.queueBootPacket();
        }
    }

    public void queueStopPacket() {
        if (commander != null) {
            commander.queueStopPacket();
        }
    }
    public void disconnectAndReset(DisconnectCallback disconnectCallback){
        // Needs a current device and a commander. The queue is cleared after the disconnect
        // request so stale frames are not sent later, and then initDevice queues or writes a fresh
        // start-up set for the current type.
        bleManager.disconnect(currentDevice.getBleDevice(),true,disconnectCallback);
        BleClient.commandQueue.clear();
        DeviceManager deviceManager = getInstance();
        commander.setDeviceType(deviceManager.getCurrentDeviceType());
        commander.initDevice();
    }

    /**
     * Returns null, not NoDeviceType, when there is no device or no type.
     */
    public DeviceType getCurrentDeviceType() {
        if (getInstance().getCurrentDevice() == null) {
            return null;
        }
        if (getInstance().getCurrentDevice().getDeviceType() == null) {
            return null;
        }
        return getInstance().getCurrentDevice().getDeviceType();
    }
    public void startWorkout() {
        if (commander != null) {
            commander.startWorkout();
        }
    }

    public DeviceCommander getCommander() {
        return commander;
    }

    public BleDevice getPendingDevice() {
        return pendingDevice;
    }

    public void initializeDevice(DeviceInfo deviceInfo) {
        // Later calls only change the current device; they do not rebuild the commander.
        if (commander == null) {

            commander = new DeviceCommander(deviceInfo.getBleDevice(), deviceInfo.getDeviceType());
        }
        instance.setCurrentDevice(deviceInfo);
    }

    /**
     * Sends through BleClient.getSender at once rather than through commandQueue; types other than
     * the four listed send nothing.
     */
    public void queueEmptyPackets() {
        if (getCurrentDevice() == null) return;
        DeviceType deviceType = getCurrentDevice().getDeviceType();
        if (deviceType == null) return;
        if (deviceType == DeviceType.Treadmill || deviceType == DeviceType.Steppers) {
            BleClient.getSender().send(DeviceCommander.queryCommand);
        } else if (deviceType == DeviceType.Boat || deviceType == DeviceType.ExerciseBicycle) {
            BleClient.getSender().send(DeviceCommander.stopCommand);
            BleClient.getSender().send(DeviceCommander.pauseCommand);
        }
    }

    /**
     * Bytes for a type matched by neither check are dropped.
     */
    public void sendData(byte[] data) {
        DeviceInfo sendDevice = getCurrentDevice();
        if (sendDevice == null) return;
        DeviceType sendDeviceType = sendDevice.getDeviceType();
        if (DeviceTypes.isStepperOrTreadmill(sendDeviceType)) {
            gattSender.parseData(sendDevice, data);
        } else if (DeviceTypes.isBikeType(sendDeviceType) || DeviceTypes.isBoat(sendDeviceType)) {
            classicSender.parseFrame(sendDevice, data);
        }

    }

    /**
     * Throws if initializeDevice has not yet created the commander.
     */
    public void startPolling() {
        commander.startPolling();
    }

    public void sendLevels(int b1, int b2) {
        commander.sendLevels(b1, b2);
    }

    public void sendParamsReversed(int b1, int b2) {
        commander.sendParamsReversed(b1, b2);
    }

    public void sendParams(int value1, int value2) {
        commander.sendParams(value1, value2);
    }

    /**
     * Requires a current device to be set.
     */
    public void bindBleDevice(BleDevice bleDevice) {
        getCurrentDevice().bindDevice(bleDevice);
    }

    public void setCurrentDevice(DeviceInfo deviceInfo) {
        this.currentDevice = deviceInfo;
        currentDevice.setName(deviceInfo.getName());

        DeviceManager.getInstance().getCurrentDevice().setDeviceType(deviceInfo.getDeviceType());
        // Clearing the queue here keeps frames queued for the previous device from going to the
        // new one.
        BleClient.commandQueue.clear();

    }

    public void setConnectState(int state) {
        if (getCurrentDevice() == null) {
            return;
        }
        // Converts the raw integer with ConnectState.getConnectState; does nothing without a
        // current device.
        getCurrentDevice().setConnectState(ConnectState.getConnectState(state));
    }

    /**
     * Marks the device as disconnected (code -2) on its data model; the casts rely on
     * setDeviceIdAndType having created the model class that matches the type. A current device
     * must be set.
     */
    public void updateStatus() {
        if (getCurrentDevice().getDataHandler() == null) return;
        DeviceType sendDeviceType = getCurrentDeviceType();
        if (DeviceTypes.isStepperOrTreadmill(sendDeviceType)) {
            ((DeviceSettingsModel) getCurrentDevice().getDataHandler()).setDeviceStatus(DeviceStatus.getDeviceStatus(-2));
        } else if (DeviceTypes.isBikeTypeOrBoat(sendDeviceType)) {

            ((DeviceDataModel) getCurrentDevice().getDataHandler()).setStatusCode(DeviceStatusCodes.getDeviceStatus(-2));

        }
    }

    public void setPendingDevice(BleDevice pendingDevice) {
        this.pendingDevice = pendingDevice;
    }

    public void sendStatusCheck() {
        DeviceInfo currentDeviceInfo = currentDevice;
        if(currentDeviceInfo == null) return;
        if(currentDeviceInfo.getDataHandler() == null) return;
        // Reached only when a current device with a data model exists; commander must also exist.
        commander.sendStatusQuery();
    }

    public void sendResetSequence() {
        commander.sendResetSequence();
    }
}
