/*
 * Parses rowing-machine frames from a BLE device into a shared BoatSportDataBean kept by a lazily
 * created singleton. processReadData checks the framing and the XOR checksum, then dispatches on
 * the command byte: control replies update device limits, status frames set the machine state or
 * go through handleStateData, bulk frames go through handleData, and end frames flip the global
 * sport flags. Both parsers keep decoded values in fields, and update() copies them onto the bean.
 * processReadData returns that bean after stamping the device limits on it. clearData swaps in a
 * fresh bean and resets the limits and readings.
 */
package com.xm.landavio.common.dao;

import android.content.Context;

import app.ble.device.DeviceCommander;
import app.ble.device.DeviceManager;
import app.util2.AppConfig;

import com.landavio.R;
import com.xm.fit.fsble.ble.model.BleDevice;
import com.xm.landavio.common.dao.graph.BoatItemsDao;
import com.xm.landavio.common.device.BoatSportDataBean;

/**
 * 划船机状态数据帧解析
 */
public class BoatDataUtils {
    private static BoatDataUtils instance;
    /**
     * Holds the context from the first getInstance call. It is used for string lookups and for
     * clearing BoatItemsDao.
     */
    private static Context mContext;

    private int wearHeartRate = 0;//穿戴心率
    private BleDevice currentDevice;
    private String currentType;
    private DeviceCommander sendOrder;

    //划船机
    private BoatSportDataBean boatSportDataBean;
    private int frequency = 0;//频率
    private int resistance = 0;//阻力
    private int watt = 0;//功率
    private int slope = 0;//倾角
    private int paragraph = 0;//档位
    private int heart = 0;//心率
    private int speed = 0;//内圈速度

    /**
     * Device limits from a control reply (0x41, sub-code 0x02). processReadData copies them onto
     * the bean after every frame.
     */
    private int maxResistance;  //最高阻力
    private int maxSlope;   //最大倾角
    private int configuration;  //设备配置
    private int deviceParagraph;  //设备档位
    /**
     * Last raw time from a bulk frame, stored even when it is zero.
     */
    private int time = 0;

    /**
     * The context is not kept here; getInstance records it in mContext.
     */
    private BoatDataUtils(Context context) {
    }

    /**
     * 获取划船机信息集合实例。
     *
     * @param context {@link Context}
     */
    public static BoatDataUtils getInstance(Context context) {
        // Locks on the TreadmillDataUtils class, so it shares a monitor with
        // TreadmillDataUtils.getInstance. The context is recorded only when the instance is first
        // built.
        synchronized (TreadmillDataUtils.class) {
            if (instance == null) {
                instance = new BoatDataUtils(context);
                mContext = context;
            }
        }

        return instance;
    }

    /**
     * 清空运动数据。
     */
    public void clearData() {
        if (boatSportDataBean != null) {
            boatSportDataBean.reset();
        }

        wearHeartRate = 0;
        frequency = 0;
        resistance = 0;
        watt = 0;
        slope = 0;
        paragraph = 0;
        heart = 0;
        speed = 0;
        maxResistance = 0;  //阻力等级
        // -1 marks gear and configuration as not reported, unlike the declaration default of 0.
        deviceParagraph = -1;  //档位等级
        configuration = -1;  //设备配置
        maxSlope = 0;   //倾角等级
        // The old bean is reset before it is replaced, so any holder of the previous reference
        // sees its reset state. Because the bean is now non-null, processReadData reruns init only
        // while sendOrder is still null.
        boatSportDataBean = new BoatSportDataBean();    //重置数据管理类
        BoatItemsDao.getInstance(mContext).clearData();
    }

    /**
     * 初始化
     */
    private void init() {
        // Without a current device nothing is set, so the bean and sendOrder stay null and
        // processReadData tries init again on its next call.
        if (DeviceManager.getInstance().getCurrentDevice() != null) {
            currentDevice = DeviceManager.getInstance().getCurrentDevice().getBleDevice();
            currentType = DeviceManager.getInstance().getCurrentDevice().getDeviceId();
            boatSportDataBean = new BoatSportDataBean();
            sendOrder = new DeviceCommander(currentDevice, DeviceManager.getInstance().getCurrentDeviceType());
        }
    }

    /**
     * 解析设备上报的数据帧。
     *
     * @param bytes 数据帧
     * @param len   数据长度
     */
    public BoatSportDataBean processReadData(byte[] bytes, int len) {
        // Lazy setup covers calls made before a device was connected.
        if (boatSportDataBean == null || sendOrder == null) {
            init();
        }
        if (bytes.length != 0) {
            // Framed packets start with 0x02 and end with 0x03 at index len-1, so len, not
            // bytes.length, marks the frame end.
            if (bytes[0] == 0x2 && bytes[len - 1] == 0x3) {
                // 获取校验位
                int check = 0;
                // XOR of bytes[1] through bytes[len-3] must equal bytes[len-2]. For example, 02 42
                // 01 43 03 gives 0x42 ^ 0x01 = 0x43. Both sides are sign-extended bytes, so the
                // int comparison still matches for values above 0x7F.
                for (int i = 1; i < len - 2; i++) {
                    check ^= bytes[i];
                }

                if (check == bytes[len - 2]) {
                    if (bytes[1] == (byte) 0x41) {  //控制指令
                        if (bytes[2] == 0x02) {
                            // Capability reply: the limits are read without masking, so each keeps
                            // the byte's signed value.
                            maxResistance = bytes[3];
                            maxSlope = bytes[4];
                            configuration = bytes[5];
                            deviceParagraph = bytes[6];
                        } else if (bytes[2] == 0x03) {
                            //设置失败
                            if (!(bytes[3] == (byte) check || bytes[4] == 0x3)) {
                                byte result = bytes[3];
                            }
                        } else {
                            byte result = bytes[2];
                        }
                    } else if (bytes[1] == (byte) 0x42) {   //状态指令
                        if (bytes[2] == 0x01) {
                            boatSportDataBean.setCurrentState(1);
                        } else if (bytes[2] == 0x00) {
                            boatSportDataBean.setCurrentState(0);
                            // A stop status during a running session makes the device receive the
                            // prepare sequence. After an end frame (0x44, sub-code 2) clears
                            // sportStarted, this no longer happens.
                            if (AppConfig.sportStarted && !AppConfig.sportStopped) {
                                sendOrder.sendPrepareSequence();
                            }
                        } else if (bytes[2] == 0x20) {
                            // 不处理
                        } else if (bytes[2] == 0x21) {
                            //21  设备故障
                            AppConfig.errorCode = 12;
                            // Error code 12 is paired with the equipment-failure text. The method
                            // still goes on to stamp limits and return the bean.
                            AppConfig.errorMessage = mContext.getResources().getString(R.string.equipment_failure);
                        } else if (bytes[2] == 0x03) {
                            // 不处理
                        } else {
                            // Any other status code is parsed as running data when the frame
                            // reaches bytes[12], as handleStateData reads up to it. State 2 is set
                            // after parsing, on the same bean, even for a shorter frame.
                            if (len > 12) {
                                boatSportDataBean = handleStateData(bytes);
                            }
                            if (bytes[2] == 2) {
                                boatSportDataBean.setCurrentState(2);
                            }
                        }
                    } else if (bytes[1] == (byte) 0x43) {   //大数据
                        // handleData reads up to bytes[10] without a length check, so bulk frames
                        // need at least 11 bytes.
                        boatSportDataBean = handleData(bytes);
                    } else if (bytes[1] == (byte) 0x44) { //结束指令
                        if (bytes[2] == 2) {
                            AppConfig.sportStarted = false;
                            AppConfig.sportStopped = true;
                        }
                        if (bytes[2] == 4) {
                            boatSportDataBean.setCurrentState(4);
                        }
                    } else {
                        // 其它类型指令
                        byte code = bytes[1];
                    }
                }
            } else if (String.valueOf(bytes[0] & 0xFF).equals("16")) {
                // A non-framed packet whose first byte is 16 carries the wearable heart rate in
                // bytes[1], read unsigned. It is stored but not copied onto the bean here.
                wearHeartRate = bytes[1] & 0xFF;
            }
        }

        // Runs on every call, including heart-rate packets and frames that fail the checksum, so
        // the returned bean always carries the latest limits.
        boatSportDataBean.setConfiguration(configuration);
        boatSportDataBean.setDeviceParagraph(deviceParagraph);
        boatSportDataBean.setMaxSlope(maxSlope);
        boatSportDataBean.setMaxResistance(maxResistance);
        return boatSportDataBean;

    }

    /**
     * 状态信息：速度、阻力、频率、心率、功率、倾角、档位
     *
     * @param bytes 数据帧
     */
    private BoatSportDataBean handleStateData(byte[] bytes) {
        //内圈速度
        int low = (bytes[3] & 0xFF);
        // Two bytes, little-endian: bytes[3]=0x2C and bytes[4]=0x01 give 44 + 256 = 300.
        int height = (bytes[4] & 0xFF) << 8;
        // Only sub-code 0x02 stores the raw frame and the heart rate. For any other code the
        // fields keep their previous values, and update() republishes them.
        if (bytes[2] == 0x02) {
            boatSportDataBean.setByteData1(bytes);
            speed = low + height;
            resistance = bytes[5] & 0xFF;
            frequency = (bytes[6] & 0xFF) + ((bytes[7] & 0xFF) << 8);
            heart = bytes[8] & 0xFF;
            // Power arrives in tenths, so a raw 1234 becomes 123 after integer division.
            watt = ((bytes[9] & 0xFF) + ((bytes[10] & 0xFF) << 8)) / 10;
            slope = bytes[11] & 0xFF;
            paragraph = bytes[12] & 0xFF;
        } else if (bytes[2] == 0x03) {
            speed = (bytes[3] & 0xFF) + ((bytes[4] & 0xFF) << 8);
            resistance = bytes[5] & 0xFF;
            frequency = (bytes[6] & 0xFF) + ((bytes[7] & 0xFF) << 8);
            watt = ((bytes[9] & 0xFF) + ((bytes[10] & 0xFF) << 8)) / 10;
            slope = bytes[11] & 0xFF;
            paragraph = bytes[12] & 0xFF;
        }
        // Called with no arguments, update() leaves time, distance, calories and count unchanged
        // on the bean.
        update();
        return boatSportDataBean;
    }

    /**
     * 大数据指令  包括 时间、距离、卡路里、揽桨次数
     *
     * @param bytes 数据帧
     */
    private BoatSportDataBean handleData(byte[] bytes) {

        if (bytes[2] == 0x01) {
            int time = (bytes[3] & 0xFF) + ((bytes[4] & 0xFF) << 8);
            this.time = time;
            int distance = (bytes[5] & 0xFF) + ((bytes[6] & 0xFF) << 8);

            // The top bit selects a coarser unit: raw 0x8005 (32773) becomes (32773 - 32768) * 10
            // = 50. Values below 32768 are used as they are.
            if (distance >= 32768) {
                distance = (distance - 32768) * 10;
            }

            int calories = (bytes[7] & 0xFF) + ((bytes[8] & 0xFF) << 8);
            int count = (bytes[9] & 0xFF) + ((bytes[10] & 0xFF) << 8);
            // Frames with zero time are decoded but not published, so the bean keeps its previous
            // totals.
            if (time > 0) {
                update(time, distance, calories, count);
            }

        } else if (bytes[2] == 0x02) {
            byte frequency = bytes[3];    //揽桨次数
            byte workTime = bytes[4];    //工作时间
        }
        return boatSportDataBean;
    }

    /**
     * Always copies the seven state fields. The four totals are written only when exactly four
     * values are passed, in the order time, distance, calories, count. A call with no arguments
     * passes an empty array, not null.
     */
    private void update(int... args) {
        boatSportDataBean.setWatt(watt);
        boatSportDataBean.setFrequency(frequency);
        boatSportDataBean.setSlope(slope);
        boatSportDataBean.setParagraph(paragraph);
        boatSportDataBean.setSpeed(speed);
        boatSportDataBean.setResistance(resistance);
        boatSportDataBean.setHeart(heart);

        if (args != null && args.length == 4) {
            boatSportDataBean.setTime(args[0]);
            boatSportDataBean.setDistance(args[1]);
            boatSportDataBean.setCalories(args[2]);
            boatSportDataBean.setCount(args[3]);
        }
    }

}
