package com.landavio.lib.dataparse;

import com.landavio.lib.bean.BuleToothDataModel;

import java.util.List;

/**
 * Describe : 对数据的解析的一些公有接口
 */

public abstract class BlueToothPresenter {

    /**
     * 为跑步机提供用户，体重等信息。
     *
     */
    public abstract void writeUserInfo(String height, String weight, String age, String sex, String level);

    /**
     *  获取跑步机状态
     *
     */
    public abstract byte[] getStatus();

    /**
     *  请求设备信息
     *
     */
    public abstract void getDeviceInfo();

    /**
     * 处理接收跑步机的数据
     *
     *
     */
    public abstract void processReadData(byte[] buffer, int len, List<BuleToothDataModel> bleToothDataModelList);


}
