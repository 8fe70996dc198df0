/*
 * Runs a framed command protocol with a treadmill through the service binder. It builds and sends
 * request frames and validates each received frame. Replies become values in BLEUtility's static
 * fields, intent broadcasts, and calls on the service's lNewData object. processReadData checks
 * the frame and its checksum and retires the head of the caller's pending-request list when a
 * reply answers it. It then dispatches on the command byte, and status and data payloads go
 * through handleData. There, setText loads the shared speed and sport fields right before each
 * call on lNewData.
 */
package com.landavio.lib.dataparse;

import android.content.Context;
import android.content.Intent;

import com.landavio.lib.R;
import com.landavio.lib.bean.BuleToothDataModel;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.state.TreadmillState;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.BlueToothSendData;

import java.util.Calendar;
import java.util.List;

public class BLETreadmill extends BlueToothPresenter {
    /**
     * Supplies the command and subcommand byte values for every frame that is built or matched.
     */
    private TreadmillState mTreadmillState = new TreadmillState();
    private BaseBleService.MyBinder binder;
    private Context context;

    public BLETreadmill(BaseBleService.MyBinder mybind, Context context) {
        this.binder = mybind;
        this.context = context;
        // The context is cast to BaseBleService, so any other kind of Context throws
        // ClassCastException here.
        mBaseBleService = (BaseBleService) context;
    }

    @Override
    public void writeUserInfo(String height, String weight, String age, String sex, String level) {
        // Frame layout: control command, user subcommand, height as four little-endian bytes, then
        // weight in one byte.
        byte[] sportNumber = new byte[7];
        sportNumber[0] = mTreadmillState.SYS_CONTROL;
        sportNumber[1] = mTreadmillState.CONTROL_USER;
        // Height must parse as an integer and weight as a float. Otherwise a NumberFormatException
        // is thrown before anything is sent.
        int number = Integer.valueOf(height);
        sportNumber[2] = (byte) (number & 0x000000FF);
        sportNumber[3] = (byte) ((number & 0x0000FF00) >> 8);
        sportNumber[4] = (byte) ((number & 0x00FF0000) >> 16);
        sportNumber[5] = (byte) ((number & 0xFF000000) >> 24);
        float wei = Float.valueOf(weight);
        // Weight is truncated and only its low byte is kept: 72.6 sends 72, and 300 would send 44.
        sportNumber[6] = (byte) ((int) (wei) & 0xff);
        binder.sendData(sportNumber);
    }

    /**
     * Shared between setText and handleData. They are filled from the latest running, stop, pause
     * or end payload and passed to lNewData straight after.
     */
    int speed;
    int incline;
    int time;
    int diatiance;
    int calroies;
    int steps;
    int param;
    int heart;

    @Override
    public byte[] getStatus() {
        // Only builds the one-byte status request; sending it is left to the caller.
        byte[] status = {mTreadmillState.SYS_STATUS};
        return status;
    }

    @Override
    public void getDeviceInfo() {
        Calendar c = Calendar.getInstance();
        // The year is sent as an offset from 2000 so it fits in a byte. The month is shifted to
        // start at 1 because Calendar.MONTH counts from 0.
        byte year = (byte) (c.get(c.YEAR) - 2000);  //获取年份
        byte month = (byte) ((c.get(c.MONTH)) + 1);//获取月份
        byte dayOfMonth = (byte) c.get(c.DAY_OF_MONTH);//获取日
        byte hour = (byte) c.get(c.HOUR_OF_DAY);//小时
        byte minute = (byte) c.get(c.MINUTE);//分
        byte second = (byte) c.get(c.SECOND);//秒

        // Four requests go out in turn: model with the current local time, then speed, incline and
        // totals. Their replies are decoded in processReadData under SYS_INFO, by subcommand.
        byte[] info = {mTreadmillState.SYS_INFO, mTreadmillState.INFO_MODEL, year, month, dayOfMonth, hour, minute, second};
        binder.sendData(info);
        byte[] speedInfo = {mTreadmillState.SYS_INFO, mTreadmillState.INFO_SPEED};
        binder.sendData(speedInfo);
        byte[] inclineInfo = {mTreadmillState.SYS_INFO, mTreadmillState.INFO_INCLINE};
        binder.sendData(inclineInfo);
        byte[] totalInfo = {mTreadmillState.SYS_INFO, mTreadmillState.INFO_TOTAL};
        binder.sendData(totalInfo);
    }

    @Override
    public void processReadData(byte[] buffer, int len, List<BuleToothDataModel> blueToothDeviceDataList) {
        // frame: 0x02 ... checksum 0x03
        if (buffer == null || len < 4 || len > buffer.length) {
            return;
        }
        // A frame starts with 0x02 and ends with 0x03, and the checksum byte sits just before the
        // end byte.
        if (buffer[0] != 2 || buffer[len - 1] != 3) {
            return;
        }
        int checkBit = 0;
        // The checksum is the XOR of bytes 1 to len - 3, that is, the command through the last
        // payload byte. Example: 02 51 03 52 03 passes, since 0x51 ^ 0x03 = 0x52.
        for (int i = 1; i < len - 2; i++) {
            checkBit ^= buffer[i];
        }
        if (checkBit != buffer[len - 2]) {
            return;
        }
        // A non-status reply retires the oldest pending request when its command byte equals that
        // request's first data byte, or when that request's send count is 3. Status frames never
        // retire a request, so status pushes leave the list untouched.
        if (blueToothDeviceDataList.size() > 0 && buffer[1] != mTreadmillState.SYS_STATUS) {
            BuleToothDataModel info = blueToothDeviceDataList.get(0);
                if (buffer[1] == info.getData()[0] || info.getSendCount() == 3) {
                    blueToothDeviceDataList.remove(0);
            }
        }
        if (buffer[1] == mTreadmillState.SYS_INFO) {
            if (buffer[2] == mTreadmillState.INFO_SPEED) {
                // The resistance maximum is reset to 0 on every speed reply.
                BLEUtility.MAX_ZULI = 0;
                // Max and min speed come in a frame of at least seven bytes; the unit byte only in
                // one of eight.
                if (len > 6) {
                    BLEUtility.MAX_SPEED = buffer[3] & 0xff;
                    BLEUtility.MIN_SPPED = buffer[4] & 0xff;
                }
                if (len > 7) {
                    BLEUtility.UNIT = buffer[5] & 0xff;
                }
                // The SYS_INFO broadcast is sent even when the frame was too short to update any
                // limit.
                Intent intent = new Intent("SYS_INFO");
                intent.putExtra("type", mTreadmillState.INFO_SPEED);
                context.sendBroadcast(intent);
            } else if (buffer[2] == mTreadmillState.INFO_INCLINE) {
                // Only 7- or 8-byte frames carry incline limits, and any other length sets the
                // maximum to 0. In an 8-byte frame, bit 0x02 of byte 5 sets IS_PAUSE, which
                // nothing in this method clears.
                if (len == 7 || len == 8) {
                    BLEUtility.MAX_INCLINE = buffer[3] & 0xff;
                    BLEUtility.MIN_INCLINE = buffer[4] & 0xff;
                    if (len==8) {
                        if ((buffer[5] & 0x02) != 0) {
                            BLEUtility.IS_PAUSE = true;
                        }
                    }
                } else {
                    BLEUtility.MAX_INCLINE = 0;
                }
                Intent intent = new Intent("SYS_INFO");
                intent.putExtra("type", mTreadmillState.INFO_INCLINE);
                context.sendBroadcast(intent);
            } else if (buffer[2] == mTreadmillState.INFO_MODEL) {
                // Checked against the array length, not len. Bytes 3 to 5 give the ID. Example: 01
                // 34 12 gives id 0x1234 = 4660, DEVICE_ID hex 11234 padded to 011234, and
                // DEVICE_ID_NAME 1-4660.
                if (buffer.length == 12 || buffer.length == 8) {
                    int id = ((buffer[5] & 0xff) << 8) + (buffer[4] & 0xff);
                    BLEUtility.DEVICE_ID = Integer.toHexString(((buffer[3] & 0xff) << 16) + id);
                    BLEUtility.DEVICE_ID_NAME = Integer.toHexString((buffer[3] & 0xff)) + "-" + id;
                    String s6 = "";
                    // Left-pads DEVICE_ID with zeros to six hex digits.
                    for (int i = 0; i < 6 - BLEUtility.DEVICE_ID.length(); i++) {
                        s6 += "0";
                    }
                    BLEUtility.DEVICE_ID = s6 + BLEUtility.DEVICE_ID;
                    if (buffer.length==12) {
                        int maxID = (buffer[6] & 0xff) << 8 | buffer[7] & 0xff;
                        int maxSpeed = (buffer[8] & 0xff);
                        int minSPeed = (buffer[9] & 0xff);
                    }
                }
                Intent intent = new Intent("SYS_INFO");
                intent.putExtra("type", mTreadmillState.INFO_MODEL);
                context.sendBroadcast(intent);
            } else if (buffer[2] == mTreadmillState.INFO_TOTAL) {
                int totalTime = -1;
                // Only a 9-byte array holds the total, in bytes 3 to 6, little-endian. An all-0xff
                // value decodes to -1 and, like any other length, leaves Total unchanged.
                if (buffer.length == 9) {
                    totalTime = (buffer[6] & 0xff) << 24 | (buffer[5] & 0xff) << 16 | (buffer[4] & 0xff) << 8 | buffer[3] & 0xff;
                }
                if (totalTime != -1 && buffer.length == 9) {
                    BLEUtility.Total = totalTime + "";
                }
                Intent intent = new Intent("SYS_INFO");
                intent.putExtra("type", mTreadmillState.INFO_TOTAL);
                context.sendBroadcast(intent);
            } else if (buffer[2] == mTreadmillState.INFO_DATE) {
                if (buffer.length - 4 == 4) {
                    // An 8-byte array carries a year offset, month and day. The year byte is
                    // signed, and month and day print as two digits each, so 7 becomes 07. Other
                    // lengths mark the date as unsupported.
                    BLEUtility.FACTORY_DATE = (buffer[3] + 2000) + "-" + buffer[4] / 10 + buffer[4] % 10 + "-" + buffer[5] / 10 + buffer[5] % 10;
                } else {
                    BLEUtility.FACTORY_DATE = BLEUtility.NO_SUPPORT;
                }
                Intent intent = new Intent("SYS_INFO");
                intent.putExtra("type", mTreadmillState.INFO_DATE);
                context.sendBroadcast(intent);
            }
        } else if (buffer[1] == mTreadmillState.SYS_CONTROL) {
            // Start and stop replies only set START_STOP, to 1 or 2 respectively. Stop also drops
            // every pending request.
            if (buffer[2] == mTreadmillState.CONTROL_START) {
                BLEUtility.START_STOP = 1;
                return;
            }
            if (buffer[2] == mTreadmillState.CONTROL_STOP) {
                blueToothDeviceDataList.clear();
                BLEUtility.START_STOP = 2;
                return;
            }
        } else if (buffer[1] == mTreadmillState.SYS_STATUS) {
            // With RUNVIEW off, status frames set flags and broadcast an action. With it on, they
            // are forwarded as run data, the same way as SYS_DATA frames.
            if (!BLEUtility.RUNVIEW) {
                if (buffer[2] == mTreadmillState.STATUS_SAFETY) {
                    BLEUtility.IS_STATUS_SAFETY = true;
                    Intent i = new Intent("ACTION_STATUS_SAFETY");
                    context.sendBroadcast(i);
                    return;
                }
                if (buffer[2] == mTreadmillState.STATUS_ERROR) {
                    BLEUtility.IS_STATUS_ERRO = true;
                    Intent i = new Intent("ACTION_STATUS_ERROR");
                    i.putExtra("data", buffer[3] + "");
                    context.sendBroadcast(i);
                    return;
                }
                if (buffer[2] == mTreadmillState.STATUS_START) {
                    // A start status also sends sport info to the device before broadcasting.
                    BlueToothSendData.sendSportInfo(binder, mTreadmillState);
                    Intent i = new Intent("ACTION_START");
                    context.sendBroadcast(i);
                    return;
                }
                if ((buffer[2] == mTreadmillState.STATUS_RUNNING)) {
                    BLEUtility.IS_RUNNING = true;
                    Intent i = new Intent("ACTION_RUN");
                    context.sendBroadcast(i);
                    return;
                }
                if (buffer[2] == mTreadmillState.STATUS_STUDY) {
                    BLEUtility.IS_STATUS_STUDY = true;
                    Intent i = new Intent("ACTION_STATUS_STUDY");
                    context.sendBroadcast(i);
                    return;
                } else {
                    // Any status not matched above clears all four flags and broadcasts OK.
                    BLEUtility.IS_STATUS_STUDY = false;
                    BLEUtility.IS_STATUS_ERRO = false;
                    BLEUtility.IS_STATUS_SAFETY = false;
                    BLEUtility.IS_RUNNING = false;
                    Intent i = new Intent("ACTION_STATUS_OK");
                    context.sendBroadcast(i);
                    return;
                }
            } else {
                Intent intent = new Intent("RUN_VIEW");
                // The payload copies bytes 1 to len - 3, so data[0] is the command byte and
                // data[1] the subcommand. A 17-byte frame gives 14 payload bytes.
                byte[] data = new byte[len - 3];
                for (int i = 1; i < len - 2; i++) {
                    data[i - 1] = buffer[i];
                }
                intent.putExtra("data", data);
                context.sendBroadcast(intent);
                handleData(data);
                return;
            }
        } else if (buffer[1] == mTreadmillState.SYS_DATA) {
            Intent intent = new Intent("RUN_VIEW");
            byte[] data = new byte[len - 3];
            for (int i = 1; i < len - 2; i++) {
                data[i - 1] = buffer[i];
            }
            intent.putExtra("data", data);
            context.sendBroadcast(intent);
            handleData(data);
            return;
        }
    }

    private BaseBleService mBaseBleService;
    /**
     * Decodes a payload already stripped of start, checksum and end bytes, and reports it to the
     * service's lNewData object.
     */
    private void handleData(byte[] data) {
        if (data == null || data.length < 2) {
            return;
        }
        if (data[0] == mTreadmillState.SYS_STATUS) {
            if (data[1] == mTreadmillState.STATUS_START) {
                if (data.length > 2) {
                    mBaseBleService.lNewData.statusStart(data[2] & 0xff);
                }
            } else if (data[1] == mTreadmillState.STATUS_RUNNING) {
                // setText reads up to index 13, so running, stop, pause and end all need at least
                // 14 bytes.
                if (data.length < 14) {
                    return;
                }
                setText(data);
                mBaseBleService.lNewData.statusRunning(speed, incline, time, diatiance, calroies, steps, heart, param, 0, 0);
            } else if (data[1] == mTreadmillState.STATUS_STOP) {
                if (data.length < 14) {
                    return;
                }
                // Stop, pause and end first send sport data back to the device, then decode the
                // payload and report it.
                BlueToothSendData.sendSportData(binder, mTreadmillState);
                setText(data);
                mBaseBleService.lNewData.statusStop(speed, incline, time, diatiance, calroies, steps, heart, param);
            } else if (data[1] == mTreadmillState.STATUS_PAUSED) {
                if (data.length < 14) {
                    return;
                }
                BlueToothSendData.sendSportData(binder, mTreadmillState);
                setText(data);
                mBaseBleService.lNewData.statusPause(speed, incline, time, diatiance, calroies, steps, heart, param);
            } else if (data[1] == mTreadmillState.STATUS_END) {
                if (data.length < 14) {
                    return;
                }
                // End is the only status here that clears IS_RUNNING.
                BLEUtility.IS_RUNNING = false;
                BlueToothSendData.sendSportData(binder, mTreadmillState);
                setText(data);
                mBaseBleService.lNewData.statusEnd(speed, incline, time, diatiance, calroies, steps, heart, param);
            } else if (data[1] == mTreadmillState.STATUS_NORMAL) {
                BlueToothSendData.sendSportData(binder, mTreadmillState);
                mBaseBleService.lNewData.statusNormal();

            } else if (data[1] == mTreadmillState.STATUS_ERROR) {
                BlueToothSendData.sendSportData(binder, mTreadmillState);
                String errorCode = context.getResources().getString(R.string.error);
                String errorInfo = "";

                // A missing code byte maps to -1. That value, and any code outside 0 to 11, falls
                // through the switch and keeps the generic error string with empty info. Code 0
                // uses the same lock-off text as the safety status.
                switch (data.length > 2 ? data[2] : -1) {
                    case 0:
                        errorCode = "E00";
                        errorInfo = context.getResources().getString(R.string.lock_off);
                        break;
                    case 1:
                        errorCode = "E01";
                        errorInfo = context.getResources().getString(R.string.error1);
                        break;
                    case 2:
                        errorCode = "E02";
                        errorInfo = context.getResources().getString(R.string.error2);
                        break;
                    case 3:
                        errorCode = "E03";
                        errorInfo = context.getResources().getString(R.string.error3);
                        break;
                    case 4:
                        errorCode = "E04";
                        errorInfo = context.getResources().getString(R.string.error4);
                        break;
                    case 5:
                        errorCode = "E05";
                        errorInfo = context.getResources().getString(R.string.error5);
                        break;
                    case 6:
                        errorCode = "E06";
                        errorInfo = context.getResources().getString(R.string.error6);
                        break;
                    case 7:
                        errorCode = "E07";
                        errorInfo = context.getResources().getString(R.string.error7);
                        break;
                    case 8:
                        errorCode = "E08";
                        errorInfo = context.getResources().getString(R.string.error8);
                        break;
                    case 9:
                        errorCode = "E09";
                        errorInfo = context.getResources().getString(R.string.error9);
                        break;
                    case 10:
                        errorCode = "E10";
                        errorInfo = context.getResources().getString(R.string.error10);
                        break;
                    case 11:
                        errorCode = "E11";
                        errorInfo = context.getResources().getString(R.string.error11);
                        break;

                }
                mBaseBleService.lNewData.statusError(errorCode, errorInfo);

            } else if (data[1] == mTreadmillState.STATUS_SAFETY) {
                BlueToothSendData.sendSportData(binder, mTreadmillState);
                mBaseBleService.lNewData.statusError("error", context.getResources().getString(R.string.lock_off));
            }
        } else if (data[0] == mTreadmillState.SYS_DATA) {
            if (data[1] == mTreadmillState.DATA_INFO) {
                if (data.length < 14) {
                    return;
                }
                // Byte 10 is the run mode, byte 11 the program number, and bytes 12 and 13 a
                // little-endian target.
                BLEUtility.RUN_WAY = (byte) (data[10] & 0xff);
                int runDirection = data[10] & 0xff;
                int programNum = data[11] & 0xff;
                int a0 = data[12] & 0xff;
                int a1 = data[13] & 0xff;
                int result = a0 + a1 * 256;
                BLEUtility.RUN_WAY = (byte) runDirection;
                // Each mode stores the target in its own field and sets INDOORRUN_MODE: 2 for
                // timer, 1 for distance, 3 for calorie, 4 for program, otherwise 0. The calorie
                // target is divided by 10, so F4 01 is 500, stored as 50.
                if (runDirection == mTreadmillState.SYS_MODE_TIMER) {
                    BLEUtility.INDOORRUN_MODE = 2;
                    BLEUtility.INDOORRUN_TIME_DATA = result;
                } else if (runDirection == mTreadmillState.SYS_MODE_DISTANCE) {
                    BLEUtility.INDOORRUN_MODE = 1;
                    BLEUtility.INDOORRUN_DISTANCE_DATA = result;
                } else if (runDirection == mTreadmillState.SYS_MODE_CALORIE) {
                    BLEUtility.INDOORRUN_MODE = 3;
                    BLEUtility.INDOORRUN_CALORIE_DATA = result / 10;
                } else if (runDirection == mTreadmillState.SYS_MODE_PROGRAMS) {
                    BLEUtility.INDOORRUN_MODE = 4;
                    BLEUtility.INDOORRUN_TIME_DATA = result;
                    BLEUtility.INDOORRUN_PARAM_NUM = programNum;
                } else {
                    BLEUtility.INDOORRUN_MODE = 0;
                }

            } else if (data[1] == mTreadmillState.DATA_SPORT) {
                // Sport totals need 10 bytes: four little-endian 16-bit values for time, distance,
                // calories and steps.
                if (data.length < 10) {
                    return;
                }
                int mTotalTime = (data[2] & 0xff) + ((data[3] & 0xff) << 8);
                int mDistance = (data[4] & 0xff) + (data[5] & 0xff) * 256;
                int mCalories = (data[6] & 0xff) + (data[7] & 0xff) * 256;
                int mSteps = (data[8] & 0xff) + (data[9] & 0xff) * 256;
                mBaseBleService.lNewData.sysSportData(mTotalTime, mDistance, mCalories, mSteps);
            }
        }
    }

    private void setText(byte[] data) {
        // Speed is unsigned. Incline is cast back to a signed byte, so 0xFE becomes -2. The 16-bit
        // values are little-endian, so time bytes 2C 01 give 300. Heart and param are single
        // unsigned bytes.
        speed = data[2] & 0xff;
        incline = (byte) (data[3] & 0xff);
        time = (data[4] & 0xff) + ((data[5] & 0xff) << 8);
        diatiance = (data[6] & 0xff) + (data[7] & 0xff) * 256;
        calroies = (data[8] & 0xff) + (data[9] & 0xff) * 256;
        steps = (data[10] & 0xff) + (data[11] & 0xff) * 256;
        heart = (data[12] & 0xff);
        param = (data[13] & 0xff);
    }
}
