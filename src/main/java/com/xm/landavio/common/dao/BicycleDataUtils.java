/*
 * Turns byte replies from a bicycle device into a shared BicycleSportDataBean kept by a
 * process-wide singleton. processReadData checks the start byte 2, the end byte 3 and an XOR
 * checksum, then branches on bytes 1 and 2. Parsed values go into fields and are copied into the
 * bean through handleStateData, handleData and update. The final return goes through
 * fillConfiguration. Some replies set static flags and error fields in AppConfig, and clearData
 * resets the fields, replaces the bean and clears BicycleItemsDao.
 */
package com.xm.landavio.common.dao;

import android.content.Context;

import app.util2.AppConfig;
import app.ble.device.DeviceCommander;
import app.ble.device.DeviceManager;

import com.landavio.R;
import com.xm.fit.fsble.ble.model.BleDevice;
import com.xm.landavio.common.dao.graph.BicycleItemsDao;
import com.xm.landavio.common.device.BicycleSportDataBean;

public class BicycleDataUtils {
    private Context mContext;
    private int wearHeartRate = 0;

    private int frequency = 0;
    private int resistance = 0;
    private int watt = 0;
    private int slope = 0;
    private int paragraph = 0;
    private static BicycleDataUtils instance;
    private int heart = 0;
    private int speed = 0;
    private int time = 0;
    private int distance;

    private String currentType;
    /**
     * Static, and replaced by each setSendOrder call that finds a current device.
     */
    private static DeviceCommander sendOrder;
    private BicycleSportDataBean bicycleSportDataBean;
    private BleDevice currentDevice;
    private int maxResistance;
    private int deviceParagraph;
    private int maxSlope;
    private int configuration;

    private BicycleDataUtils(Context context) {
    }

    /**
     * Locks on the class so that concurrent first calls create a single instance. The first call's
     * context is kept and later contexts are ignored.
     */
    public static BicycleDataUtils getInstance(Context context) {
        synchronized (BicycleDataUtils.class) {
            if (instance == null) {
                instance = new BicycleDataUtils(context);
                instance.mContext = context;
                instance.bicycleSportDataBean = new BicycleSportDataBean();
            }

        }
        return instance;
    }

    /**
     * 初始化当前设备的指令发送器
     */
    public void setSendOrder() {
        // With no current device nothing changes and the previous commander stays in place.
        if (DeviceManager.getInstance().getCurrentDevice() != null) {
            currentDevice = DeviceManager.getInstance().getCurrentDevice().getBleDevice();
            currentType = DeviceManager.getInstance().getCurrentDevice().getDeviceId();
            sendOrder = new DeviceCommander(instance.currentDevice, DeviceManager.getInstance().getCurrentDeviceType());
        }
    }

    /**
     * 获取运动数据
     */
    private BicycleSportDataBean handleData(byte[] bytes) {
        // Sub-type 1 holds four little-endian 16-bit counters in bytes 3 to 10. The caller only
        // passes frames longer than 10 bytes, so byte 10 exists.
        if (bytes[2] == 1) {
            // Low byte first: the bytes 0x2C and 0x01 give 44 + 256 = 300.
            time = (bytes[3] & 0xFF) + ((bytes[4] & 0xFF) << 8); //累计时间
            distance = (bytes[5] & 0xFF) + ((bytes[6] & 0xFF) << 8); //累计里程
            // With the top bit set, the lower 15 bits are scaled by 10, so 0x8005 becomes 50.
            // Values below 0x8000 are used as they are.
            if (distance >= 0x8000) {
                distance = (distance - 0x8000) * 10;
            }

            int calories = (bytes[7] & 0xFF) + ((bytes[8] & 0xFF) << 8); //累计卡路里
            int count = (bytes[9] & 0xFF) + ((bytes[10] & 0xFF) << 8); //累计次数
            // Frames with a zero time leave the bean's counters unchanged, though the time and
            // distance fields are still overwritten.
            if (time > 0) {
                update(time, distance, calories, count);
            }

        } else if (bytes[2] == 2) {
            byte mainO = bytes[3];
            byte deputyOne = bytes[4];

        }
        return bicycleSportDataBean;
    }

    /**
     * 获取状态数据
     */
    private BicycleSportDataBean handleStateData(byte[] bytes) {
        //速度的低位和高位
        int ss = (bytes[3] & 0xFF);
        int mm = (bytes[4] & 0xFF) << 8;
        // Only called for frames longer than 12 bytes, so bytes up to index 12 can be read.
        // Sub-type 2 also keeps the raw frame on the bean.
        if (bytes[2] == 2) {
            bicycleSportDataBean.setByteData1(bytes);
            speed = ss + mm;//速度
            resistance = (bytes[5] & 0xFF);
            frequency = (bytes[6] & 0xFF) + ((bytes[7] & 0xFF) << 8);
            heart = (bytes[8] & 0xFF);
            int src = (bytes[9] & 0xFF) + ((bytes[10] & 0xFF) << 8);

            // Integer division truncates, so a raw 1234 gives 123.
            watt = src / 10;
            slope = bytes[11] & 0xFF;
            paragraph = bytes[12] & 0xFF;


        } else if (bytes[2] == 3) {
            // Same layout as sub-type 2, but byte 8 is skipped, so heart keeps its earlier value
            // and the raw frame is not stored.
            speed = (bytes[3] & 0xFF) + ((bytes[4] & 0xFF) << 8);
            resistance = (bytes[5] & 0xFF);
            frequency = (bytes[6] & 0xFF) + ((bytes[7] & 0xFF) << 8);
            int srx = (bytes[9] & 0xFF) + ((bytes[10] & 0xFF) << 8);

            watt = srx / 10;
            slope = bytes[11] & 0xFF;
            paragraph = bytes[12] & 0xFF;

        }
        // With no arguments the varargs array is empty, so only the instant fields are copied and
        // the counters stay as they were.
        update();
        return bicycleSportDataBean;
    }

    /**
     * 更新运动数据
     */
    private void update(int... ints) {
        bicycleSportDataBean.setWatt(watt);
        bicycleSportDataBean.setFrequency(frequency);
        bicycleSportDataBean.setSlope(slope);
        bicycleSportDataBean.setParagraph(paragraph);
        bicycleSportDataBean.setSpeed(speed);
        bicycleSportDataBean.setResistance(resistance);
        bicycleSportDataBean.setHeart(heart);

        // Counters are copied only when exactly four values are passed, as handleData does.
        if (ints != null && ints.length == 4) {
            bicycleSportDataBean.setTime(ints[0]);
            bicycleSportDataBean.setDistance(ints[1]);
            bicycleSportDataBean.setCalories(ints[2]);
            bicycleSportDataBean.setCount(ints[3]);
        }
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Resets the old bean, which callers still holding an earlier result will see, before a
        // new bean replaces it.
        if (bicycleSportDataBean != null) {
            bicycleSportDataBean.reset();
            bicycleSportDataBean.setDistance(0);
        }

        wearHeartRate = 0;//佩戴心率
        frequency = 0;
        resistance = 0;
        watt = 0;
        slope = 0;
        paragraph = 0;
        heart = 0;
        speed = 0;
        distance = 0;
        maxResistance = 0;
        // Cleared to -1 and -2 here, while a fresh instance starts them at 0. fillConfiguration
        // copies these values into the bean until a configuration reply arrives.
        deviceParagraph = -1;
        configuration = -2;
        maxSlope = 0;
        bicycleSportDataBean = new BicycleSportDataBean();
        BicycleItemsDao.getInstance(mContext).clearData();
    }

    public BicycleSportDataBean processReadData(byte[] bytes, int readLen) {
        if (bytes.length != 0) {
            //如果是发送数据返回命令
            if (readLen > 2 && readLen <= bytes.length && bytes[0] == 2 && bytes[readLen - 1] == 3) {
                //校验
                int checkNum = 0;
                // XOR of every byte between the start byte and the checksum byte, i.e. indices 1
                // to readLen - 3. A 5-byte frame XORs bytes 1 and 2 and compares the result with
                // byte 3.
                for (int i = 1; i < readLen - 2; i++) {
                    checkNum = checkNum ^ bytes[i];
                }

                // On a mismatch the frame is dropped and the method falls through to
                // fillConfiguration.
                if (checkNum == bytes[readLen - 2]) {
                    //回复状态
                    if (bytes[1] == 65) {
                        if (bytes[2] == 2) {
                            // Frames of 6 bytes or fewer get the current configuration back
                            // without bytes 3 to 6 being read.
                            if (readLen <= 6) {
                                return fillConfiguration();
                            }
                            //回复配置
                            maxResistance = bytes[3];
                            maxSlope = bytes[4];
                            configuration = bytes[5];
                            deviceParagraph = bytes[6];

                        } else if (bytes[2] == 3) {
                            //查询最大档位
                            //查询传感器
                            if (readLen > 4 && bytes[3] != checkNum && bytes[4] != 3) {
                                byte at = bytes[3];
                            }
                        } else {
                            byte sa = bytes[2];
                        }

                    } else if (bytes[1] == 66) {
                        //运动状态
                        if (bytes[2] == 1) {
                            //准备完毕
                            bicycleSportDataBean.setCurrentState(1);
                        } else if (bytes[2] == 0) {
                            //结束
                            bicycleSportDataBean.setCurrentState(0);
                            if (AppConfig.sportRunning && AppConfig.sportStopped) {
                                //运动结束后
                            }
                        } else if (bytes[2] == 32) {
                            //心率异常
                        } else if (bytes[2] == 33) {
                            //设备故障
                            AppConfig.errorCode = 12;
                            AppConfig.errorMessage = mContext.getResources().getString(R.string.equipment_failure);
                        } else if (bytes[2] != 3) {
                            //其他
                            if (readLen > 12) {
                                // State values are parsed only from frames longer than 12 bytes.
                                // The sub-type 2 state change below happens even for shorter
                                // frames.
                                bicycleSportDataBean = handleStateData(bytes);
                            }

                            if (bytes[2] == 2) {
                                //开始倒数时
                                bicycleSportDataBean.setOldState();
                                //开始运动
                                bicycleSportDataBean.setCurrentState(2);
                            }
                        }
                    } else if (bytes[1] == 67) {
                        //运动数据 这里会不断循环发送
                        if (readLen > 10) {
                            bicycleSportDataBean = handleData(bytes);
                        }
                    } else if (bytes[1] == 68) {
                        //结束命令返回值
                        if (bytes[2] == 2) {
                            // This sub-type updates global flags in AppConfig rather than the
                            // bean.
                            AppConfig.sportRunning = false;
                            AppConfig.sportStopped = true;
                        } else if (bytes[2] == 4) {
                            bicycleSportDataBean.setCurrentState(4);
                        }

                    } else {
                        byte o = bytes[1];
                    }
                }

            } else {
                // Reached for any input that fails the frame test. A first byte of 16 followed by
                // at least one more byte sets wearHeartRate from byte 1, read unsigned.
                byte[] ints = new byte[1];
                ints[0] = bytes[0];
                String value = String.valueOf(ints[0] & 0xFF);
                if (value.equals("16") && bytes.length > 1) {//心率
                    wearHeartRate = (bytes[1] & 0xFF);
                }
            }

        }
        // Empty input skips all parsing; the method still returns the shared bean after
        // fillConfiguration.
        return fillConfiguration();
    }

    /**
     * Copies the four configuration fields into the bean and returns it. The bean is the same
     * object earlier calls returned, unless clearData has replaced it.
     */
    private BicycleSportDataBean fillConfiguration() {
        //给最大抗阻 最大档位赋值
        bicycleSportDataBean.setConfiguration(configuration);
        bicycleSportDataBean.setDeviceParagraph(deviceParagraph);
        bicycleSportDataBean.setMaxSlope(maxSlope);
        bicycleSportDataBean.setMaxResistance(maxResistance);
        return bicycleSportDataBean;
    }

}
