/*
 * Parses treadmill frames from a BLE device into a RunningSportDataBean kept by a singleton.
 * processReadData records each frame as hex and takes wearable heart-rate packets. It checks
 * framed packets by XOR checksum and dispatches on the command byte: 0x50 carries speed and
 * incline limits, 0x51 status payloads go to handleData, and 0x53 carries a countdown. handleData
 * sets the machine state and, for states 1, 3 and 4, calls setData. setData decodes the payload
 * into public fields and lets update() copy them onto the bean. After every frame, the known
 * limits and config are stamped on the returned bean.
 */
package com.xm.landavio.common.dao;

import android.content.Context;

import app.ble.device.DeviceInfo;
import app.ble.device.DeviceCommander;
import app.ble.device.DeviceManager;
import app.util2.MathUtils;
import app.util2.AppConfig;
import app.prefs.PrefsHelper;

import com.landavio.R;
import com.xm.landavio.common.dao.graph.TreadMillItemsDao;
import com.xm.landavio.common.device.RunningSportDataBean;
import com.xm.landavio.common.device.TreadmillSportDataBean;

/**
 * 跑步机状态数据帧解析
 */
public class TreadmillDataUtils {
    //存放最近的一条指令
    public static String cmd = "";

    /**
     * Updated by heart-rate packets only and not copied onto the bean.
     */
    public int wearHeartRate = 0;//穿戴心率

    /**
     * Device limits from 0x50 replies. Zero means not yet reported, and processReadData copies
     * only nonzero values.
     */
    private float minSpeed;//最小速度
    private int minSlope;//最小等级
    /**
     * Set to -1 by clearData, and copied onto the bean on every frame whatever its value.
     */
    private int config;//设备配置
    private int maxSpeed;//最大速度
    private int maxSlope;//最大等级

    //跑步机
    public int time = 0;
    /**
     * Last values decoded by setData. A field keeps its old value when a payload is too short to
     * contain it.
     */
    public int steps = 0;
    public int speed = 0;
    public int slope = 0;
    public int distance = 0;
    public int heart = 0;
    public int calroies = 0;
    public int param = 0;
    public int frequency = 0;//频率
    public int watt = 0;//功率

    private RunningSportDataBean treadMillSportDataBean;

    private Context mContext;

    private DeviceCommander sendOrder;

    private static TreadmillDataUtils instance;

    /**
     * Starts with a plain RunningSportDataBean; clearData swaps in a TreadmillSportDataBean.
     */
    private TreadmillDataUtils(Context context) {
        mContext = context;
        treadMillSportDataBean = new RunningSportDataBean();
    }

    /**
     * 获取跑步机信息集合实例。
     *
     * @param context {@link Context}
     */
    public static TreadmillDataUtils getInstance(Context context) {
        // The context is kept only from the call that creates the instance.
        synchronized (TreadmillDataUtils.class) {
            if (instance == null) {
                instance = new TreadmillDataUtils(context);
            }
        }

        return instance;
    }

    /**
     * 清空运动数据。
     */
    public void clearData() {
        if (treadMillSportDataBean != null) {
            treadMillSportDataBean.reset();
        }
        config = -1;
        maxSpeed = 0;
        minSpeed = 0;
        maxSlope = 0;
        minSlope = 0;
        // The old bean is reset before replacement. Limits go back to zero and config to -1, but
        // time, speed and the other session fields stay until the next setData overwrites them.
        treadMillSportDataBean = new TreadmillSportDataBean();
        TreadMillItemsDao.getInstance(mContext).clearData();
    }

    /**
     * 解析设备上报的数据帧。
     *
     * @param bytes 数据帧
     * @param len   数据长度
     */
    public RunningSportDataBean processReadData(byte[] bytes, int len) {
        // Stored for every packet, including heart-rate and invalid ones. bytes must be non-empty,
        // because bytes[0] is read without a length check.
        cmd = MathUtils.bytesToHex(bytes);
        // Heart-rate packets are checked first: a first byte of 16 means bytes[1] is the wearable
        // rate, read unsigned.
        if ("16".equals(String.valueOf(bytes[0] & 0xFF))) {
            wearHeartRate = bytes[1] & 0xFF;
        } else if (bytes[0] == 0x2 && bytes[len - 1] == 0x3) {
            // 获取校验位
            int check = 0;
            // XOR of bytes[1] through bytes[len-3] must equal bytes[len-2]. For example, 02 51 00
            // 51 03 gives 0x51 ^ 0x00 = 0x51.
            for (int i = 1; i < len - 2; i++) {
                check ^= bytes[i];
            }

            if (check == bytes[len - 2]) {
                if (bytes[1] == 0x50) {
                    //功能设置  解析设备等级
                    if (bytes[2] == 0x02) {
                        maxSpeed = bytes[3] & 0xFF; //最大速度
                        minSpeed = bytes[4] & 0xFF;    //最小速度
                    } else if (bytes[2] == 0x03) {
                        // Longer replies carry unsigned limits plus a config byte; 7-byte replies
                        // carry signed values.
                        if (len > 7) {
                            maxSlope = bytes[3] & 0xFF; //最大等级
                            minSlope = bytes[4] & 0xFF;   //最小等级
                            config = bytes[5] & 0xFF;
                            int flag = bytes[5] & 0x02;
                        } else if (len == 7) {
                            // bytes[3]=10 and bytes[4]=2 give maxSlope 8 and minSlope -2.
                            // bytes[4]=-3 gives maxSlope 10 and keeps minSlope at -3.
                            minSlope = bytes[4]; //最小等级
                            maxSlope = bytes[3] - (minSlope > 0 ? minSlope : 0); //最大等级
                            minSlope = minSlope >= 0 ? 0 - minSlope : minSlope;
                        }

                        // 按有符号字节处理
                        if (minSlope > 0x7f) {
                            minSlope = minSlope - 0x100;
                        }
                    }
                } else if (bytes[1] == 0x51) {
                    //81-状态信息（速度、等级、时间、距离、卡路里、计步、心率）
                    byte[] tmp = new byte[len - 3];
                    // Drops the start byte, checksum and end byte. A 16-byte frame yields a
                    // 13-byte payload whose index 0 is 0x51 and index 1 is the state.
                    for (int i = 1; i < len - 2; i++) {
                        tmp[i - 1] = bytes[i];
                    }
                    // 发布为新的状态信号。
                    treadMillSportDataBean = handleData(tmp);

                } else if (bytes[1] == 0x53 && bytes.length > 3 && bytes[2] == 0x01) {
                    // Countdown sub-code 0x01 takes the number from bytes[3], and bytes.length > 3
                    // guards that read.
                    treadMillSportDataBean.setCountDownNumber(bytes[3] & 0xFF);
                }
            }
        }

        // Zero limits are skipped, so the bean keeps what it held until the device reports them.
        if (maxSpeed != 0) {
            treadMillSportDataBean.setMaxSpeed(maxSpeed);
        }
        if (minSpeed != 0) {
            treadMillSportDataBean.setMinSpeed(minSpeed);
        }
        if (maxSlope != 0) {
            treadMillSportDataBean.setMaxSlope(maxSlope);
        }
        if (minSlope != 0) {
            treadMillSportDataBean.setMinSlope(minSlope);
        }
        treadMillSportDataBean.setConfig(config);

        return treadMillSportDataBean;

    }

    /**
     * 解析状态信息
     *
     * @param bytes 去掉帧头、校验位和帧尾的数据
     */
    public RunningSportDataBean handleData(byte[] bytes) {
        // Expects the payload built in processReadData, with the 0x51 command at index 0 and the
        // state at index 1. Any other first byte leaves the bean untouched.
        if (bytes[0] == 0x51) {
            if (bytes[1] == 0x0) {
                treadMillSportDataBean.setOldState();
                treadMillSportDataBean.setCurrentState(0);

            } else if (bytes[1] == 0x01) {
                treadMillSportDataBean = setData(bytes);
                treadMillSportDataBean.setOldState();
                treadMillSportDataBean.setCurrentState(1);

            } else if (bytes[1] == 0x02) {
                treadMillSportDataBean.setOldState();
                treadMillSportDataBean.setCurrentState(2);
                // A payload of three or more bytes carries the countdown number at index 2.
                if (bytes.length >= 3) {
                    int countDown = bytes[2] & 0xFF;
                    treadMillSportDataBean.setCountDown(true);
                    treadMillSportDataBean.setCountDownNumber(countDown);
                }

            } else if (bytes[1] == 0x03) {

                // The stop state clears the global session flags and the countdown, then decodes
                // the final data.
                AppConfig.sportStopped = true;
                AppConfig.sportStarted = false;
                treadMillSportDataBean.setCountDownNumber(0);
                treadMillSportDataBean.setCountDown(false);
                treadMillSportDataBean = setData(bytes);
                treadMillSportDataBean.setOldState();
                treadMillSportDataBean.setCurrentState(3);

            } else if (bytes[1] == 0x04) {
                treadMillSportDataBean.setCountDownNumber(0);
                treadMillSportDataBean.setCountDown(false);
                treadMillSportDataBean = setData(bytes);
                treadMillSportDataBean.setOldState();
                treadMillSportDataBean.setCurrentState(4);

            } else if (bytes[1] == 0x05) {
                treadMillSportDataBean.setOldState();
                treadMillSportDataBean.setCurrentState(5);

            } else if (bytes[1] == 0x06) {
                // Error code 6 is paired with the lock-falling-off text, and state 6 is recorded
                // on the bean.
                AppConfig.errorCode = 6;
                AppConfig.errorMessage = mContext.getResources().getString(R.string.k_lock_falling_off);
                treadMillSportDataBean.setOldState();
                treadMillSportDataBean.setCurrentState(6);

            } else if (bytes[1] == 0x10) {
                // 不处理

            } else if (bytes[1] == 0x0a) {
                treadMillSportDataBean.setOldState();
                treadMillSportDataBean.setCurrentState(10);

            }
        }
        return treadMillSportDataBean;
    }

    /**
     * 解析运动数据
     */
    public RunningSportDataBean setData(byte[] bytes) {

        //速度
        if (bytes.length > 2) {
            speed = bytes[2] & 0xFF;
        }

        //等级
        if (bytes.length > 3) {
            // The byte cast keeps slope signed, so 0xFE becomes -2.
            slope = (byte) (bytes[3] & 0xFF);
        }

        //时间
        if (bytes.length > 5) {
            // For example, 0x2C and 0x01 give 44 + 256 = 300.
            time = (bytes[4] & 0xFF) + ((bytes[5] & 0xFF) << 8);
        }
        //距离
        if (bytes.length > 7) {
            distance = (bytes[6] & 0xFF) + (bytes[7] & 0xFF) * 256;
        }
        //卡路里
        if (bytes.length > 9) {
            calroies = (bytes[8] & 0xFF) + (bytes[9] & 0xFF) * 256;
        }
        //计步
        if (bytes.length > 11) {
            steps = (bytes[10] & 0xFF) + (bytes[11] & 0xFF) * 256;

        }
        //心率
        if (bytes.length > 12) {
            heart = bytes[12] & 0xFF;
        }

        // Nothing reaches the bean while time is zero, so early frames leave it unchanged.
        if (time > 0) {
            update();
        }
        return treadMillSportDataBean;
    }

    private void update() {

        treadMillSportDataBean.setTime(time);
        treadMillSportDataBean.setSpeed(speed);
        treadMillSportDataBean.setSlope(slope);
        treadMillSportDataBean.setDistance(distance);
        treadMillSportDataBean.setCalories(calroies);
        // Steps are published and saved under mySteps only when positive, so a zero reading here
        // does not overwrite the stored count.
        if (steps > 0) {
            treadMillSportDataBean.setCount(steps);
            PrefsHelper.putInt2("mySteps", steps);
        }
        treadMillSportDataBean.setHeart(heart);
    }

    /**
     * Builds the commander for the given device, using the device type DeviceManager reports as
     * current.
     */
    public void setSendOrder(DeviceInfo deviceInfo) {
        sendOrder = new DeviceCommander(deviceInfo.getBleDevice(), DeviceManager.getInstance().getCurrentDeviceType());
    }
}
