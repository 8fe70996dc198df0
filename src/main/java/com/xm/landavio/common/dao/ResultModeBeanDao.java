/*
 * Static access point for the result page's mode data and program time. Mode fields are written to
 * the ResultModeBean from getInstance, which is cached for getResultDataBean. Program time is kept
 * here in seconds.
 */
package com.xm.landavio.common.dao;

import android.content.Context;

import com.landavio.R;
import com.xm.landavio.common.bean.ResultModeBean;

public class ResultModeBeanDao {
    private static ResultModeBean resultDataBean;
    private static int mProgramTime;

    /**
     * 设置结果页数据
     */
    public static void setResultModeBean(Context context, String modelType, String modelId, String modelName,String titleName) {
        resultDataBean = ResultModeBean.getInstance();
        resultDataBean.setModelType(modelType);
        resultDataBean.setModelId(modelId);
        resultDataBean.setModelName(modelName);
        resultDataBean.setTitleName(titleName);
        ResultModeBean.getInstance().setModelType(modelType);
        ResultModeBean.getInstance().setModelId(modelId);
        ResultModeBean.getInstance().setModelName(modelName);
        ResultModeBean.getInstance().setTitleName(titleName);

    }

    /**
     * 获取结果页数据
     */
    public static ResultModeBean getResultDataBean() {
        // Null until setResultModeBean has run at least once.
        return resultDataBean;
    }

    /**
     * 设置结果页Title和ModeId
     */
    public static void setResultTitleAndId(Context context, String titleName, String modeId) {
        ResultModeBean.getInstance().setTitleName(titleName);
        ResultModeBean.getInstance().setModelId(modeId);
    }

    /**
     * Type "1" selects the free-mode name and "2" the scenery-video name. Any other type leaves
     * the name unchanged, and a null type throws.
     */
    private static void setResultModelName(Context context, String type) {
        if (type.equals("1")) {
            ResultModeBean.getInstance().setModelName(context.getString(R.string.mode_free));
        }else if (type.equals("2")) {
            ResultModeBean.getInstance().setModelName(context.getString(R.string.k_scenery_video));
        }

    }

    /**
     * 设置程式时间
     */
    public static void setProgramTime(int mProgramMinute) {
        // Converts minutes to seconds, so 30 becomes 1800.
        mProgramTime = 60 * mProgramMinute;
    }

    /**
     * 获取程式时间
     */
    public static int getProgramTime() {
        return mProgramTime;
    }

}
