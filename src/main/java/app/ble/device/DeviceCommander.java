/*
 * Builds byte frames that control a connected fitness device and delivers them in one of three
 * ways. A frame can go out at once through the BleClient singleton, go out after 400 ms or a given
 * delay through an Android Handler, or be appended to the shared static BleClient.commandQueue for
 * BleClient to send later. The deviceType field picks the frame family: treadmills and steppers
 * get frames built from DeviceModeConstants, and other types get frames built from
 * DeviceProtocolConstants. DeviceManager keeps one instance and forwards its calls to it.
 * setDeviceType changes only which branch later calls take.
 */
package app.ble.device;

import android.os.Handler;

import app.ble.constants.DeviceModeConstants;
import app.ble.constants.DeviceProtocolConstants;
import app.sport.util.DeviceTypes;
import app.core.BleClient;
import app.core.command.CommandBuilder;

import com.xm.fit.fsble.ble.model.BleDevice;

import java.util.Calendar;

/**
 * 设备命令处理器
 * 负责生成设备控制命令
 */
public class DeviceCommander {

    /**
     * Needed by the non-treadmill branches, which set its write-pending flag, and by startPolling,
     * which reads its address; those paths fail if it is null.
     */
    public BleDevice device;
    public DeviceType deviceType;
    /**
     * Captured once at construction and used only by startPolling; sendRaw and the delayed senders
     * call BleClient.getInstance() again on each send.
     */
    public BleClient<BleDevice> bleClient;

    // 预定义命令
    public static byte[] queryCommand = new byte[]{81};
    /**
     * These arrays are public, static and shared by reference with
     * DeviceManager.queueEmptyPackets, so writing into one changes every later send of that
     * command.
     */
    public static byte[] startCommand = new byte[]{DeviceModeConstants.typeS, (byte)0x03};
    public static byte[] stopCommand = new byte[]{66};
    public static byte[] pauseCommand = new byte[]{67, (byte)0x01};
    public static byte[] resetCommand = new byte[]{DeviceProtocolConstants.typeD, DeviceProtocolConstants.stateFour};

    static {
        byte marker = DeviceProtocolConstants.stateTen;
    }

    public DeviceCommander(BleDevice device, DeviceType deviceType) {
        this.bleClient = BleClient.getInstance();
        this.device = device;
        this.deviceType = deviceType;
    }

    /**
     * Parses the decimal type code, so "5" gives Steppers and "7" gives NoDeviceType; a
     * non-numeric string throws NumberFormatException before any field is set.
     */
    public DeviceCommander(BleDevice device, String deviceType) {
        this(device, DeviceType.getDeviceType(Long.parseLong(deviceType)));
    }

    /**
     * 发送速度/阻力参数（D 帧）
     */
    public void sendLevels(int b1, int b2) {
        // The casts keep only the low 8 bits of each value, so 300 is sent as 44 (300 - 256) and
        // -1 as 0xFF.
        byte[] command = new byte[]{
                DeviceProtocolConstants.typeD,
                DeviceProtocolConstants.stateFive,
                (byte) b1,
                (byte) b2
        };
        // Goes out 400 ms after the call, not at once.
        sendDelayed(command);
    }

    /**
     * 发送反向参数（S 帧）
     */
    public void sendParamsReversed(int b1, int b2) {
        // Same S frame as sendParams, but with b2 written before b1.
        byte[] command = new byte[]{
                DeviceModeConstants.typeS,
                DeviceModeConstants.modeTwoAlt,
                (byte) b2,
                (byte) b1
        };
        sendDelayed(command);
    }

    /**
     * 发送参数（S 帧）
     */
    public void sendParams(int b1, int b2) {
        byte[] command = new byte[]{
                DeviceModeConstants.typeS,
                DeviceModeConstants.modeTwoAlt,
                (byte) b1,
                (byte) b2
        };
        sendDelayed(command);
    }

    /**
     * 根据设备类型发送参数
     */
    public void sendParamsForType(String deviceType, int value1, int value2) {
        // "0" and "5" are the codes that DeviceType.getDeviceType turns into Treadmill and
        // Steppers; any other string, for example "2", takes the D-frame path, and a null string
        // throws on equals.
        if (deviceType.equals("0") || deviceType.equals("5")) {
            // 某些设备类型使用 S 帧
            sendParams(value1, value2);
        } else {
            // 其他设备使用 D 帧
            sendLevels(value1, value2);
        }
    }

    /**
     * 初始化设备
     */
    public void initDevice() {
        // Queued frames wait for BleClient to drain the queue; the other branch writes at once
        // instead.
        if(DeviceTypes.isStepperOrTreadmill(deviceType)) {
            // 状态查询
            BleClient.commandQueue.add(queryCommand);
            // An empty frame is queued directly after the query, the same pattern
            // sendResetSequence uses between its D frames.
            BleClient.commandQueue.add(new byte[0]);
        } else {
            // 停止并暂停
            sendRaw(stopCommand);
            // Both frames are written at once, stop first and then pause, with no delay between
            // them.
            sendRaw(pauseCommand);
        }
    }

    /**
     * 开始锻炼
     */
    public void startWorkout() {
        Calendar now = Calendar.getInstance();
        now.get(Calendar.YEAR);
        now.get(Calendar.MONTH);
        now.get(Calendar.DAY_OF_MONTH);
        now.get(Calendar.DAY_OF_WEEK);
        now.get(Calendar.HOUR_OF_DAY);
        now.get(Calendar.MINUTE);
        now.get(Calendar.SECOND);

        // Compared by identity with the two enum constants, so a null deviceType falls into the
        // else branch, which needs a non-null device.
        if (deviceType == DeviceType.Treadmill || deviceType == DeviceType.Steppers) {
            // === 跑步机/步进机 ===

            byte[] heartCmd = new byte[]{
                    DeviceModeConstants.typeP,
                    DeviceModeConstants.modeTwo
            };

            byte[] timeCmd = new byte[]{
                    DeviceModeConstants.typeP,
                    DeviceModeConstants.modeThree
            };

            // timeCmd is queued ahead of heartCmd even though it is built second, so the modeThree
            // frame leaves before the modeTwo frame.
            BleClient.commandQueue.add(timeCmd);
            BleClient.commandQueue.add(heartCmd);

        } else {
            // === 其他设备 ===
            device.setWritePending(true);
            // Both A frames are posted with a 200 ms delay counted from the time of posting, so
            // they go out together, subtypeTwo first, rather than 200 ms apart.
            sendDelayedWithTimeout(new byte[]{
                    DeviceProtocolConstants.typeA,
                    DeviceProtocolConstants.subtypeTwo
            }, 200);

            sendDelayedWithTimeout(new byte[]{
                    DeviceProtocolConstants.typeA,
                    DeviceProtocolConstants.subtypeThree
            }, 200);
        }
    }



    /**
     * 获取设备当前状态
     */
    public void sendStatusQuery() {
        if (DeviceTypes.isStepperOrTreadmill(deviceType)) {
            // Despite the method name, treadmills and steppers are sent startCommand and other
            // types resetCommand, each 400 ms later.
            sendDelayed(startCommand);
        } else {
            sendDelayed(resetCommand);
        }
    }

    /**
     * 清零/重置设备
     */
    public void sendResetSequence() {
        if(deviceType == DeviceType.Treadmill || deviceType == DeviceType.Steppers) {
            // 跑步机/步进机：发送重置命令
            byte[] subtypeOne = new byte[]{DeviceModeConstants.typeS, DeviceModeConstants.modeOne, 0x00, 0x00, 0x00, 0x00, DeviceModeConstants.spare, 0x00, 0x00, 0x00};
            // The 10-byte S frame is written at once; no queue is involved on this path.
            sendRaw(subtypeOne);
        } else {
            // 其他设备：执行多步重置
            device.setWritePending(true);

            byte[] subtypeOne = new byte[]{
                    DeviceProtocolConstants.typeD,
                    DeviceProtocolConstants.subtypeOne
            };

            byte[] emptyPacket = new byte[0];

            byte[] typeDPacket = new byte[]{
                    DeviceProtocolConstants.typeD,
                    DeviceProtocolConstants.stateEleven,
                    (byte) 0x01,
                    (byte) 0x00,
                    (byte) 0x00,
                    (byte) 0x00,
                    DeviceProtocolConstants.reserved,
                    (byte) 0x00,
                    (byte) 0x00,
                    (byte) 0x00
            };

            byte[] mainSmallStart = new byte[]{
                    DeviceProtocolConstants.typeD,
                    DeviceProtocolConstants.stateTwo
            };

            // The frames are queued in this order: stateTwo, then the 10-byte stateEleven frame,
            // then an empty frame, then subtypeOne, which differs from the order they are declared
            // in.
            BleClient.commandQueue.add(mainSmallStart);
            BleClient.commandQueue.add(typeDPacket);
            BleClient.commandQueue.add(emptyPacket);
            BleClient.commandQueue.add(subtypeOne);
        }
    }

    /**
     * 启动轮询
     */
    public void startPolling() {
        // Passes 50 and a frame built by CommandBuilder from the device address and pauseCommand
        // to BleClient.startTimer; device must be non-null here.
        bleClient.startTimer(50, CommandBuilder.build(device.getAddress(), pauseCommand));
    }

    /**
     * 准备发送步骤
     */
    public void sendPrepareSequence() {
        // Only treadmills and steppers get the two kindTwo-prefixed frames, each written at once
        // after the write-pending flag is set again.
        if(deviceType == DeviceType.Treadmill || deviceType == DeviceType.Steppers){
            byte[] typePPacket = new byte[]{
                    DeviceModeConstants.kindTwo,
                    DeviceModeConstants.typeS,
                    DeviceModeConstants.modeOne,
                    (byte) 0x00,
                    (byte) 0x00,
                    (byte) 0x00,
                    (byte) 0x00,
                    DeviceModeConstants.spare,
                    (byte) 0x00,
                    (byte) 0x00,
                    (byte) 0x00
            };
            device.setWritePending(true);
            sendRaw(typePPacket);

            byte[] subtypeOne = new byte[]{
                    DeviceModeConstants.kindTwo,
                    DeviceModeConstants.typeP,
                    DeviceModeConstants.modeThree
            };
            device.setWritePending(true);
            sendRaw(subtypeOne);
        }

        // Sent for every device type, after any frames from the branch above.
        byte[] stateDPacket = new byte[]{
                DeviceProtocolConstants.headerMarker,
                DeviceProtocolConstants.typeD,
                DeviceProtocolConstants.stateTwo
        };
        sendRaw(stateDPacket);
    }

    /**
     * 无延迟发送命令
     */
    public final void sendRaw(byte[] command) {
        // Passes null for the first and third arguments and only supplies the frame.
        BleClient.getInstance().send(null, command, null);
    }


    /**
     * 延迟发送命令
     */
    public final void sendDelayed(final byte[] command) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread, or it throws; the array is captured by reference, so
        // changes made to it within the 400 ms are what gets sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BleClient.getInstance().send(null, command, null);
            }
        }, 400);
    }

    /**
     * 延迟发送命令（自定义延迟）
     */
    public final void sendDelayedWithTimeout(final byte[] command, long delayMs) {
        // Same as sendDelayed, but with the delay supplied by the caller in milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BleClient.getInstance().send(null, command, null);
            }
        }, delayMs);
    }

    /**
     * 发送启动信号
     */
    public void queueBootPacket() {
        // The same two bytes as timeCmd in startWorkout, only appended to the queue.
        byte[] command = new byte[]{DeviceModeConstants.typeP, DeviceModeConstants.modeThree};
        BleClient.commandQueue.add(command);
    }

    /**
     * 发送停止信号
     */
    public void queueStopPacket() {
        // The same two bytes as heartCmd in startWorkout.
        byte[] command = new byte[]{DeviceModeConstants.typeP, DeviceModeConstants.modeTwo};
        BleClient.commandQueue.add(command);
    }

    /**
     * 暂停运动
     */
    public void pause() {
        if (deviceType == DeviceType.Treadmill || deviceType == DeviceType.Steppers) {
            // Written at once; the second byte 0x0a is a literal here rather than a constant.
            sendRaw(new byte[]{DeviceModeConstants.typeS, (byte) 0x0a});
        } else {
            sendRaw(new byte[]{DeviceProtocolConstants.typeD, DeviceProtocolConstants.subtypeThree});
        }
    }

    /**
     * 设置设备类型
     */
    public void setDeviceType(DeviceType type) {
        // Affects only the branches taken by later calls; frames already queued or posted are
        // unchanged.
        this.deviceType = type;
    }
}
