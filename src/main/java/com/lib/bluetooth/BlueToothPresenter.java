/*
 * Contract BaseBleService drives per device family: getDeviceInfo after discovery, writeUserInfo
 * on connecting, processReadData for each notification, and getStatus as the idle poll payload.
 */
package com.lib.bluetooth;

import java.util.List;

public abstract class BlueToothPresenter {
    // 获取设备信息 统一
    public abstract void getDeviceInfo();

    // 处理蓝牙接受数据 统一
    public abstract void processReadData(byte[] data, int count, List<BuleToothDataModel> mListDate);

    public abstract byte[] getStatus();

    // 发送用户信息 统一
    public abstract void writeUserInfo(String uid, String weight, String high, String age, String gender);

}
