/*
 * Talks to a treadmill through a framed byte protocol over a bound BLE service. Outgoing commands
 * are built as raw byte arrays and handed to the binder. Incoming frames arrive in
 * processReadData, which checks each frame and retires the matching entry from the caller's
 * pending-command list. It then either updates static fields in BLEUtility and broadcasts intents
 * on the service context, or strips status and data frames down to command plus payload for
 * handleData. handleData decodes run figures into the shared int fields through setText and
 * reports them to the service's lNewData listener.
 */
package com.lib.bluetooth.dataparse;

import android.content.Context;
import android.content.Intent;

import com.example.lib_hdb.R;
import com.lib.bluetooth.bean.BuleToothDataModel;
import com.lib.bluetooth.service.BaseBleService;
import com.lib.bluetooth.state.TreadmillState;
import com.lib.bluetooth.utils.BLEUtility;
import com.lib.bluetooth.utils.BlueToothSendData;

import java.util.Calendar;
import java.util.List;

public class BLETreadmill extends BlueToothPresenter {

    /**
     * Last run values decoded by setText; each handleData branch passes them on right after
     * decoding, so they only describe the frame just parsed.
     */
    int speed;
    int calroies;
    int incline;
    int heart;
    int steps;
    int time;
    int diatiance;
    int param;
    private Context context;
    private TreadmillState mTreadmillState = new TreadmillState();
    private BaseBleService.MyBinder binder;
    private BaseBleService mBaseBleService;

    public BLETreadmill(BaseBleService.MyBinder binder, Context context) {
        this.binder = binder;
        this.context = context;
        // The context must be the BaseBleService itself because it is cast here; any other Context
        // throws ClassCastException when the object is built.
        mBaseBleService = (BaseBleService) context;
    }

    @Override
    public void writeUserInfo(String uid, String weight, String height, String age, String gender) {
        // Frame layout is command, sub-command, the user id as four little-endian bytes, then one
        // weight byte. For uid "258" the id bytes are 02 01 00 00. Non-numeric strings make
        // valueOf throw NumberFormatException before anything is sent, and height, age and gender
        // are not sent at all.
        byte[] data = new byte[7];
        data[0] = mTreadmillState.SYS_CONTROL;
        data[1] = mTreadmillState.CONTROL_USER;
        data[2] = (byte) (Integer.valueOf(uid) & 0xff);
        data[3] = (byte) ((Integer.valueOf(uid) & 0xff00) >> 8);
        data[4] = (byte) ((Integer.valueOf(uid) & 0xff0000) >> 16);
        data[5] = (byte) ((Integer.valueOf(uid) & 0xff000000) >> 24);
        // Weight is truncated toward zero and only its low 8 bits kept, so "70.6" sends 70 and
        // "300" sends 44.
        data[6] = (byte) (Float.valueOf(weight).intValue() & 0xff);
        binder.sendData(data);
    }

    @Override
    public byte[] getStatus() {
        // Only builds the one-byte status query; the caller must send it.
        byte[] data = new byte[1];
        data[0] = mTreadmillState.SYS_STATUS;
        return data;
    }

    @Override
    public void getDeviceInfo() {
        Calendar cal = Calendar.getInstance();
        int mYear = cal.get(Calendar.YEAR);
        // Year goes out as an offset from 2000, and the month is made one-based because
        // Calendar.MONTH counts from zero, so every field fits in one byte.
        mYear = mYear - 2000;
        int mMonth = cal.get(Calendar.MONTH) + 1;
        int mDay = cal.get(Calendar.DAY_OF_MONTH);
        int mHour = cal.get(Calendar.HOUR_OF_DAY);
        int mMinute = cal.get(Calendar.MINUTE);
        int s = cal.get(Calendar.SECOND);
        byte[] data = new byte[]{mTreadmillState.SYS_INFO, mTreadmillState.INFO_MODEL, (byte) mYear, (byte) mMonth, (byte) mDay
                , (byte) mHour, (byte) mMinute, (byte) s};//获取手机时间
        binder.sendData(data);

        // Three more two-byte info queries follow in the order speed, incline, total; their
        // replies are handled in the SYS_INFO branch of processReadData.
        byte[] data1 = new byte[2];
        data1[0] = mTreadmillState.SYS_INFO;
        data1[1] = mTreadmillState.INFO_SPEED;
        binder.sendData(data1);
        byte[] data2 = new byte[2];
        data2[0] = mTreadmillState.SYS_INFO;
        data2[1] = mTreadmillState.INFO_INCLINE;
        binder.sendData(data2);
        byte[] data3 = new byte[2];
        data3[0] = mTreadmillState.SYS_INFO;
        data3[1] = mTreadmillState.INFO_TOTAL;
        binder.sendData(data3);
    }

    @Override
    public void processReadData(byte[] data, int length, List<BuleToothDataModel> mListDate) {
        // A frame needs at least start byte, command, checksum and end byte, and length may not
        // run past the buffer.
        if (data == null || length < 4 || length > data.length) {
            return;
        }
        if (data[0] != 0x02 || data[length - 1] != 0x03) {
            return;
        }
        // The checksum is the XOR of bytes 1 to length-3, stored at length-2. For 02 51 01 50 03
        // the XOR of 0x51 and 0x01 is 0x50, which matches. Both sides are sign-extended bytes, so
        // the test also holds for values above 0x7f.
        int check = 0;
        for (int i = 1; i < length - 2; i++) {
            check ^= data[i];
        }
        if (check != data[length - 2]) {
            return;
        }
        // The head of the pending list is removed when this reply's command byte equals the first
        // byte of the queued data, or when that entry has already been sent three times. Status
        // frames never remove it.
        int size = mListDate.size();
        if (size > 0 && data[1] != mTreadmillState.SYS_STATUS) {
            BuleToothDataModel bluetoothmodel = mListDate.get(0);
            if (data[1] == bluetoothmodel.getData()[0] || bluetoothmodel.getSendCount() == 3) {
                mListDate.remove(0);
            }
        }
        if (data[1] == mTreadmillState.SYS_INFO) {
            if (data[2] == mTreadmillState.INFO_SPEED) {
                // MAX_ZULI is reset on every speed reply. Max and min speed need more than six
                // bytes and the unit byte more than seven; otherwise the earlier static values
                // stay.
                BLEUtility.MAX_ZULI = 0;
                if (length > 6) {
                    BLEUtility.MAX_SPEED = data[3] & 0xff;
                    BLEUtility.MIN_SPPED = data[4] & 0xff;
                }
                if (length > 7) {
                    BLEUtility.UNIT = data[5] & 0xff;
                }
                // Each SYS_INFO branch broadcasts even when the frame was too short to parse, so a
                // receiver cannot assume the BLEUtility fields changed.
                Intent intent = new Intent("SYS_INFO");
                intent.putExtra("type", mTreadmillState.INFO_SPEED);
                context.sendBroadcast(intent);
            } else if (data[2] == mTreadmillState.INFO_INCLINE) {
                // Only 7- or 8-byte replies carry incline limits; any other length zeroes
                // MAX_INCLINE. In an 8-byte reply, bit 1 of byte 5 sets IS_PAUSE, and this branch
                // never clears it.
                if (length == 7 || length == 8) {
                    BLEUtility.MAX_INCLINE = data[3] & 0xff;
                    BLEUtility.MIN_INCLINE = data[4] & 0xff;
                    if (length == 8) {
                        if ((data[5] & 2) != 0) {
                            BLEUtility.IS_PAUSE = true;
                        }
                    }
                } else {
                    BLEUtility.MAX_INCLINE = 0;
                }
                Intent intent = new Intent("SYS_INFO");
                intent.putExtra("type", mTreadmillState.INFO_INCLINE);
                context.sendBroadcast(intent);
            } else if (data[2] == mTreadmillState.INFO_MODEL) {
                if (data.length == 12 || data.length == 8) {
                    String str = "";
                    // DEVICE_ID is byte 3 as the high byte with bytes 5 and 4 below it, in hex and
                    // left-padded to six digits. DEVICE_ID_NAME is byte 3 in hex, a dash, then
                    // bytes 5:4 in decimal. Bytes 01 34 12 give "011234" and "1-4660".
                    BLEUtility.DEVICE_ID = Integer.toHexString(((data[3] & 0xff) << 16) + ((data[4] & 0xff)) + ((data[5] & 0xff) << 8));
                    BLEUtility.DEVICE_ID_NAME = Integer.toHexString(data[3] & 0xff) + "-" + ((((data[5] & 0xff) << 8) + ((data[4] & 0xff))));
                    for (int i = 0; i < 6 - BLEUtility.DEVICE_ID.length(); i++) {
                        str = str + "0";
                    }
                    BLEUtility.DEVICE_ID = str + BLEUtility.DEVICE_ID;

                    if (data.length == 12) {
                        int distance = ((data[6] & 0xff)) + ((data[7] & 0xff) << 8) + ((data[8] & 0xff) << 16) + ((data[9] & 0xff) << 24);
                    }
                }
                Intent intent = new Intent("SYS_INFO");
                intent.putExtra("type", mTreadmillState.INFO_MODEL);
                context.sendBroadcast(intent);
            } else if (data[2] == mTreadmillState.INFO_TOTAL) {

                // Total changes only for a 9-byte array: bytes 3 to 6 are read as a little-endian
                // 32-bit count and stored as a decimal string, with -1 meaning nothing was read.
                int distance = -1;
                if (data.length == 9) {
                    distance = ((data[3] & 0xff)) + ((data[4] & 0xff) << 8) + ((data[5] & 0xff) << 16) + ((data[6] & 0xff) << 24);
                }
                if (distance != -1 && data.length == 9) {
                    BLEUtility.Total = distance + "";
                }
                Intent intent = new Intent("SYS_INFO");
                intent.putExtra("type", mTreadmillState.INFO_TOTAL);
                context.sendBroadcast(intent);
            } else if (data[2] == mTreadmillState.INFO_DATE) {
                // An 8-byte array carries a year offset, the month and the day. Because the
                // expression is already a string by then, the /10 and %10 pair prints month and
                // day as two digits, so bytes 24, 3, 7 give "2024-03-07". Other sizes store
                // NO_SUPPORT.
                if (data.length - 4 == 4) {
                    BLEUtility.FACTORY_DATE = data[3] + 2000 + "-"
                            + data[4] / 10 + data[4] % 10 + "-"
                            + data[5] / 10 + data[5] % 10;
                } else {
                    BLEUtility.FACTORY_DATE = BLEUtility.NO_SUPPORT;
                }
                Intent intent = new Intent("SYS_INFO");
                intent.putExtra("type", mTreadmillState.INFO_DATE);
                context.sendBroadcast(intent);
            }
        } else if (data[1] == mTreadmillState.SYS_CONTROL) {
            if (data[2] == mTreadmillState.CONTROL_START) {
                BLEUtility.START_STOP = 1;
            } else if (data[2] == mTreadmillState.CONTROL_STOP) {
                // A stop acknowledgement empties the whole pending list before START_STOP is set.
                mListDate.clear();
                BLEUtility.START_STOP = 2;
            }
        } else if (data[1] == mTreadmillState.SYS_STATUS) {
            // With RUNVIEW off, status frames only set flags and broadcast, and any status not
            // listed clears all four flags and reports OK. With RUNVIEW on, the frame takes the
            // same path as SYS_DATA.
            if (!BLEUtility.RUNVIEW) {
                if (data[2] == mTreadmillState.STATUS_SAFETY) {
                    BLEUtility.IS_STATUS_SAFETY = true;
                    Intent intent = new Intent("ACTION_STATUS_SAFETY");
                    context.sendBroadcast(intent);
                } else if (data[2] == mTreadmillState.STATUS_ERROR) {
                    BLEUtility.IS_STATUS_ERRO = true;
                    Intent intent = new Intent("ACTION_STATUS_ERROR");
                    intent.putExtra("data", data[3] + "");
                    context.sendBroadcast(intent);
                } else if (data[2] == mTreadmillState.STATUS_START) {
                    BlueToothSendData.sendSportInfo(binder, mTreadmillState);
                    Intent intent = new Intent("ACTION_START");
                    context.sendBroadcast(intent);
                } else if (data[2] == mTreadmillState.STATUS_RUNNING) {
                    BLEUtility.IS_RUNNING = true;
                    Intent intent = new Intent("ACTION_RUN");
                    context.sendBroadcast(intent);
                } else if (data[2] == mTreadmillState.STATUS_STUDY) {
                    BLEUtility.IS_STATUS_STUDY = true;
                    Intent intent = new Intent("ACTION_STATUS_STUDY");
                    context.sendBroadcast(intent);
                } else {
                    BLEUtility.IS_STATUS_STUDY = false;
                    BLEUtility.IS_STATUS_ERRO = false;
                    BLEUtility.IS_STATUS_SAFETY = false;
                    BLEUtility.IS_RUNNING = false;
                    Intent intent = new Intent("ACTION_STATUS_OK");
                    context.sendBroadcast(intent);
                }
            } else {
                Intent intent = new Intent("RUN_VIEW");
                // Copies the command through the last payload byte and drops start, checksum and
                // end. The result has length-3 bytes with the command at index 0, as handleData
                // expects.
                byte[] dateres = new byte[length - 3];
                for (int i = 1; i < length - 2; i++) {
                    dateres[i - 1] = data[i];
                }
                intent.putExtra("data", dateres);
                context.sendBroadcast(intent);
                handleData(dateres);
            }
        } else if (data[1] == mTreadmillState.SYS_DATA) {
            Intent intent = new Intent("RUN_VIEW");
            byte[] dateres = new byte[length - 3];
            for (int i = 1; i < length - 2; i++) {
                dateres[i - 1] = data[i];
            }
            intent.putExtra("data", dateres);
            context.sendBroadcast(intent);
            handleData(dateres);
        }
    }

    private void handleData(byte[] data) {
        // Command and sub-command are required here; each branch below checks its own minimum so
        // that short frames are ignored instead of throwing.
        if (data.length < 2) {
            return;
        }
        if (data[0] == mTreadmillState.SYS_STATUS) {
            if (data[1] == mTreadmillState.STATUS_START) {
                if (data.length < 3) {
                    return;
                }
                mBaseBleService.lNewData.statusStart(data[2] & 0xff);
            } else if (data[1] == mTreadmillState.STATUS_RUNNING) {
                if (data.length < 14) {
                    return;
                }
                setText(data);
                mBaseBleService.lNewData.statusRunning(speed, incline, time, diatiance, calroies, steps, heart
                        , param, 0, 0);
            } else if (data[1] == mTreadmillState.STATUS_STOP) {
                // The sport data request goes out before the length check, here and in the paused
                // and end branches, so it is sent even when the frame is too short to decode.
                BlueToothSendData.sendSportData(binder, mTreadmillState);
                if (data.length < 14) {
                    return;
                }
                setText(data);
                mBaseBleService.lNewData.statusStop(speed, incline, time, diatiance, calroies, steps, heart
                        , param);
            } else if (data[1] == mTreadmillState.STATUS_PAUSED) {
                BlueToothSendData.sendSportData(binder, mTreadmillState);
                if (data.length < 14) {
                    return;
                }
                setText(data);
                mBaseBleService.lNewData.statusPause(speed, incline, time, diatiance, calroies, steps, heart
                        , param);
            } else if (data[1] == mTreadmillState.STATUS_END) {
                BLEUtility.IS_RUNNING = false;
                BlueToothSendData.sendSportData(binder, mTreadmillState);
                if (data.length < 14) {
                    return;
                }
                setText(data);
                mBaseBleService.lNewData.statusEnd(speed, incline, time, diatiance, calroies, steps, heart
                        , param);
            } else if (data[1] == mTreadmillState.STATUS_NORMAL) {
                BlueToothSendData.sendSportData(binder, mTreadmillState);
                mBaseBleService.lNewData.statusNormal();
            } else if (data[1] == mTreadmillState.STATUS_ERROR) {
                BlueToothSendData.sendSportData(binder, mTreadmillState);
                // Byte 2 chooses the code and message. A missing byte (-1) or a value above 0x0b
                // keeps the generic error text with an empty detail; 0x0a maps to E10, so codes
                // are printed in decimal.
                String code = context.getResources().getString(R.string.error);
                String detail = "";
                switch (data.length > 2 ? data[2] : -1) {
                    case 0x00:
                        code = "E00";
                        detail = context.getResources().getString(R.string.lock_off);
                        break;
                    case 0x01:
                        code = "E01";
                        detail = context.getResources().getString(R.string.error1);
                        break;
                    case 0x02:
                        code = "E02";
                        detail = context.getResources().getString(R.string.error2);
                        break;
                    case 0x03:
                        code = "E03";
                        detail = context.getResources().getString(R.string.error3);
                        break;
                    case 0x04:
                        code = "E04";
                        detail = context.getResources().getString(R.string.error4);
                        break;
                    case 0x05:
                        code = "E05";
                        detail = context.getResources().getString(R.string.error5);
                        break;
                    case 0x06:
                        code = "E06";
                        detail = context.getResources().getString(R.string.error6);
                        break;
                    case 0x07:
                        code = "E07";
                        detail = context.getResources().getString(R.string.error7);
                        break;
                    case 0x08:
                        code = "E08";
                        detail = context.getResources().getString(R.string.error8);
                        break;
                    case 0x09:
                        code = "E09";
                        detail = context.getResources().getString(R.string.error9);
                        break;
                    case 0x0a:
                        code = "E10";
                        detail = context.getResources().getString(R.string.error10);
                        break;
                    case 0x0b:
                        code = "E11";
                        detail = context.getResources().getString(R.string.error11);
                        break;
                }
                mBaseBleService.lNewData.statusError(code, detail);
            } else if (data[1] == mTreadmillState.STATUS_SAFETY) {
                BlueToothSendData.sendSportData(binder, mTreadmillState);
                mBaseBleService.lNewData.statusError("error", context.getResources().getString(R.string.lock_off));
            }
        } else if (data[0] == mTreadmillState.SYS_DATA) {
            if (data[1] == mTreadmillState.DATA_INFO) {
                if (data.length < 14) {
                    return;
                }
                // Mode is at byte 10 and the program number at byte 11, followed by a
                // little-endian 16-bit target at bytes 12-13 whose meaning depends on the mode.
                int mode = data[10] & 0xff;
                BLEUtility.RUN_WAY = (byte) mode;
                int program_num = (data[11] & 0xff);
                int s = (data[12] & 0xff) + ((data[13] & 0xff) * 256);
                BLEUtility.RUN_WAY = (byte) mode;
                if (mode == mTreadmillState.SYS_MODE_TIMER) {
                    BLEUtility.INDOORRUN_MODE = 2;
                    BLEUtility.INDOORRUN_TIME_DATA = s;
                } else if (mode == mTreadmillState.SYS_MODE_DISTANCE) {
                    BLEUtility.INDOORRUN_MODE = 1;
                    BLEUtility.INDOORRUN_DISTANCE_DATA = s;
                } else if (mode == mTreadmillState.SYS_MODE_CALORIE) {
                    BLEUtility.INDOORRUN_MODE = 3;
                    // Calorie targets arrive in tenths, so 1234 becomes 123 after integer
                    // division.
                    BLEUtility.INDOORRUN_CALORIE_DATA = s / 10;
                } else if (mode == mTreadmillState.SYS_MODE_PROGRAMS) {
                    BLEUtility.INDOORRUN_MODE = 4;
                    BLEUtility.INDOORRUN_TIME_DATA = s;
                    BLEUtility.INDOORRUN_PARAM_NUM = program_num;
                } else {
                    // An unknown mode sets 0 and leaves the earlier target values untouched.
                    BLEUtility.INDOORRUN_MODE = 0;

                }
            } else if (data[1] == mTreadmillState.DATA_SPORT) {
                if (data.length < 10) {
                    return;
                }
                // Four little-endian 16-bit values from bytes 2 to 9, in the order passed to
                // sysSportData; 0x10 0x0E gives 3600.
                int t = (data[2] & 0xff) + ((data[3] & 0xff) << 8);
                int d = (data[4] & 0xff) + ((data[5] & 0xff) * 256);
                int c = (data[6] & 0xff) + ((data[7] & 0xff) * 256);
                int s = (data[8] & 0xff) + ((data[9] & 0xff) * 256);
                mBaseBleService.lNewData.sysSportData(t, d, c, s);
            }
        }
    }

    /**
     * Reads a frame of at least 14 bytes: speed at 2 and incline at 3, then little-endian pairs
     * for time (4-5), distance (6-7), calories (8-9) and steps (10-11), heart at 12 and param at
     * 13. Every caller checks the length first.
     */
    private void setText(byte[] data) {
        speed = data[2] & 0xff;
        // The byte cast keeps incline signed, so 0xFE becomes -2, while speed is read unsigned.
        incline = ((byte) (data[3] & 0xff));
        time = (data[4] & 0xff) + ((data[5] & 0xff) << 8);
        diatiance = (data[6] & 0xff) + ((data[7] & 0xff) * 256);
        calroies = (data[8] & 0xff) + ((data[9] & 0xff) * 256);
        steps = (data[10] & 0xff) + ((data[11] & 0xff) * 256);
        heart = (data[12] & 0xff);
        param = (data[13] & 0xff);
    }
}
