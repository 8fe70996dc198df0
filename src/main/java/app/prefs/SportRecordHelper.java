/*
 * Turns a finished workout into a stored result record. submitSportResult copies a SportData into
 * a ResultDataBean, choosing distance fields by the data's class and the running or bicycle path
 * by its device type. It then hands the bean to uploadRunningResult or uploadBicycleResult, while
 * uploadResultData is a separate entry for GPS records that already have a bean. Each upload
 * method builds a user parameter map from RequestParams and adds device, model and series fields.
 * It writes that map as JSON under "run_record" and the bean as JSON under "sportResult" through
 * PrefsHelper. The static deviceInfo, isComplete, modelId and modelType are filled by getInstance,
 * so getInstance must run before the upload methods that read them.
 */
package app.prefs;

import app.ble.device.DeviceInfo;
import app.ble.device.DeviceManager;
import app.sport.bean.HeartListBean;
import app.sport.data.SportData;
import app.util.JsonUtil;
import app.util2.AppConfig;
import app.util2.LocationHelper;
import app.util2.MathUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xm.landavio.common.bean.ResultModeBean;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;
import com.xm.landavio.record.bean.ResultDataBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SportRecordHelper {
    /**
     * Set only by uploadResultData; the other paths keep their bean local.
     */
    public ResultDataBean resultData;
    /**
     * Hold the last SportData sent down the running or bicycle path of submitSportResult.
     */
    public RunningSportDataBean runningData;
    public BicycleSportDataBean bicycleData;
    public static volatile SportRecordHelper instance;
    public String createTime;
    /**
     * Static snapshot from ResultModeBean and DeviceManager, taken on each getInstance call and
     * read by the upload methods; submitSportResult refreshes modelType again before branching on
     * it.
     */
    public static String modelId;
    public static String modelType;
    public static int  isComplete;
    public static DeviceInfo deviceInfo;

    /**
     * Lazily creates the single instance with double-checked locking on the LocationHelper class
     * object; the volatile field keeps other threads from seeing a half-built object.
     */
    public static SportRecordHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new SportRecordHelper();
                }
            }
        }
        // Runs on every call, even when the instance already exists, so the snapshot reflects the
        // device and mode at the latest getInstance call, not at construction.
        deviceInfo = DeviceManager.getInstance().getCurrentDevice();
        isComplete = ResultModeBean.getInstance().getIsComplete();
        modelId = ResultModeBean.getInstance().getModelId();
        modelType = ResultModeBean.getInstance().getModelType();
        return instance;
    }

    public String getDeviceId() {
        // Returns the current device's firmware version string.
        return DeviceManager.getInstance().getCurrentDevice().getFirmwareVersion();
    }

    public String getDeviceImage() {
        return DeviceManager.getInstance().getCurrentDevice().getIconName();
    }

    /**
     * Sums the heart values and divides in integer arithmetic, so the fraction is dropped: 120,
     * 125 and 131 sum to 376 and give "125". An empty list divides by 1 and gives "0".
     */
    public final String computeAverageHeart(List<HeartListBean> heartList) {
        int heartSum = 0;
        for (int i = 0;i < heartList.size();i++) {
            heartSum += heartList.get(i).getHeart();
        }
        int size = heartList.size() == 0 ? 1 : heartList.size();
        int averageHeart = heartSum / size;
        return averageHeart + "";
    }

    public void submitSportResult(SportData sportData) {
        ResultDataBean resultDataBean = new ResultDataBean();
        //设置配速
        resultDataBean.setAvgPace(sportData.getAvgPace());
        //跑步设置路程
        if (sportData instanceof RunningSportDataBean) {
            resultDataBean.setDistance(((RunningSportDataBean)sportData).getDistance());
            resultDataBean.setRunDistance (((RunningSportDataBean)sportData).getDistance());
            resultDataBean.setResultDistance (((RunningSportDataBean)sportData).getResultDistance());
        } else if (sportData instanceof BicycleSportDataBean) {
            resultDataBean.setDistance(((BicycleSportDataBean)sportData).getDistance());
            resultDataBean.setRunDistance (((BicycleSportDataBean)sportData).getDistance());
            resultDataBean.setResultDistance (((BicycleSportDataBean)sportData).getResultDistance());
        } else {
            resultDataBean.setDistance(sportData.getDistance());
            resultDataBean.setRunDistance (sportData.getDistance());
            resultDataBean.setResultDistance(sportData.getDistanceStr());
        }
        //设置心率
        if (sportData.getHeartValueList() != null && sportData.getHeartValueList().size() != 0) {
            resultDataBean.setResultHeartRate(computeAverageHeart(sportData.getHeartValueList()));
        }
        //设置卡路里
        resultDataBean.setCalories(sportData.getCalories());
        resultDataBean.setResultCalories(sportData.getCaloriesStr() + "");
        //设置平均速度
        resultDataBean.setAvgSpeed(sportData.getAvgSpeed() + "");
        //设置运动折线图参数集合
        resultDataBean.setCountValueList(sportData.getCountValueList());
        resultDataBean.setSpeedValueList(sportData.getSpeedValueList());
        resultDataBean.setPaceValueList(sportData.getPaceValueList());
        resultDataBean.setHeartValueList(sportData.getHeartValueList());
        //设置运行时间 和 显示时间
        resultDataBean.setRunTime(sportData.getTime());
        resultDataBean.setResultTime(sportData.getTimeStr());
        //设置设备名称和图片信息
        String hardVersion = DeviceManager.getInstance().getCurrentDevice().getHardwareVersion();
        String name = DeviceManager.getInstance().getCurrentDevice().getName();
        String url = DeviceManager.getInstance().getCurrentDevice().getIconName();
        // The hardware version is preferred as display name; null, the text "null" and an empty
        // string fall back to the device name.
        if (hardVersion == null || hardVersion.equals("null") || hardVersion.equals("")) {
            resultDataBean.setDeviceName(name);
        } else {
            resultDataBean.setDeviceName(hardVersion);
        }
        resultDataBean.setDeviceImg(url);
        //判断是否为gps 模式
         modelType = ResultModeBean.getInstance().getModelType();
        if (modelType.equals("6")) {
            //如果设备类型为 gps 模式，把 集合 Polyline 赋值
            resultDataBean.setPolyLine(ResultModeBean.getInstance().getPolyLines());
            resultDataBean.setPolyLineStr(ResultModeBean.getInstance().getPolyLineStr());
        }
        //判断设备是否是跑步设备
        if (sportData.getDeviceType() != 0 && sportData.getDeviceType() != 5) {
            //其它有氧设备
            if (sportData instanceof BicycleSportDataBean) {
                bicycleData = (BicycleSportDataBean) sportData;
                //设置阻力集合
                resultDataBean.setResistanceList(bicycleData.getSlopeValueList());
                //设置结果阻力
                resultDataBean.setResultResistance(bicycleData.getRecordResistance() + "");
                resultDataBean.setMaxResistance(bicycleData.getRecordResistance() + "");
                //设置平均、结果转速
                resultDataBean.setAvgCount(bicycleData.getAvgCount() + "");
                resultDataBean.setResultCount(bicycleData.getCount() + "");
                //设置运动类型
                int type = sportData.getDeviceType();
                resultDataBean.setSportType(type);
                // Any exception while building or storing the bicycle record is discarded, so
                // nothing is stored and the caller gets no signal; the running call below has no
                // such guard.
                try {
                    uploadBicycleResult(resultDataBean);
                } catch (Exception e) {
                }
            }
        } else {
            //跑步设备
            if (sportData instanceof  RunningSportDataBean) {
                runningData = (RunningSportDataBean) sportData;
                //设置斜率集合
                resultDataBean.setSlopeValueList(runningData.getSlopeValueList());
                //设置结果斜率
                resultDataBean.setResultSlope(runningData.getSlopeStr());
                resultDataBean.setMaxSlope(runningData.getResultSlope() + "");
                //设置结果步数
                resultDataBean.setResultSteps(runningData.getCount() + "");
                //设置平均步频
                resultDataBean.setAverageStep(runningData.getAvgCount() + "");
                //设置运动类型
                int type = sportData.getDeviceType();
                resultDataBean.setSportType(type);
                uploadRunningResult(resultDataBean);
            }
        }
    }

    public final void uploadRunningResult(ResultDataBean data) {
        Map<String, Object> params = RequestParams.getUserParamsObject();
        // Seconds since the epoch as a string: 1709712000123 ms gives "1709712000".
        createTime =  TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + "";
        //创建好传递参数
        params.put("distance", data.getRunDistance());
        params.put("runtime", data.getRunTime());
        params.put("calories", data.getResultCalories());
        PrefsHelper.getInt2("mySteps");
        params.put("stepcount", data.getResultSteps() + "");
        // deviceInfo is the static snapshot from the last getInstance call, not the device read
        // inside submitSportResult. The device id goes in as sportstype, the model name as device
        // and the nickname as serial.
        params.put("sportstype", deviceInfo.getDeviceId());
        params.put("device", deviceInfo.getModelName());
        params.put("serial", deviceInfo.getNickname());
        params.put("mid", "0");
        params.put("gid", "0");
        params.put("model_id", modelId);
        params.put("model_type", modelType);
        params.put("create_time", createTime);
        params.put("m_name", deviceInfo.getName());
        if (AppConfig.manufacturer != null) {
            params.put("m_manufacturer", AppConfig.manufacturer);
        }
        if (AppConfig.version != null) {
            params.put("m_version", AppConfig.version);
        }
        params.put("heartRare", data.getResultHeartRate());
        params.put("slowestPace", "");
        params.put("fastestPace", "");
        params.put("averageSpeed", data.getAvgSpeed());
        params.put("averagePace", data.getAvgPace());
        params.put("averageStep", data.getAverageStep());
        params.put("maxSlope", data.getMaxSlope() + "");
        // JSON.toJSON turns each list into a fastjson array, so the series nest as arrays in the
        // stored JSON rather than as quoted strings.
        params.put("speedArr", JSON.toJSON(data.getSpeedValueList()));
        params.put("paceArr", JSON.toJSON(data.getPaceValueList()));
        params.put("slopeArr", JSON.toJSON(data.getSlopeValueList()));
        params.put("stepArr", JSON.toJSON(data.getCountValueList()));
        params.put("heartRateArr",JSON.toJSON(data.getHeartValueList()));
        // In mode "6" the completion flag and the bean's polyline string are added; any other mode
        // stores an empty array as lineArr and leaves out is_complete.
        if (modelType.equals("6")) {
            params.put("is_complete", isComplete);
            params.put("lineArr", data.getPolyLineStr());
        } else {
            params.put("lineArr", JSON.parse("[]"));
        }
        params.put("distancePosition", JSON.parse("[]"));
        JSONObject jsonObject = new JSONObject(params);
        // Both keys are overwritten on every record, so only the latest workout is kept.
        PrefsHelper.putString2("run_record", jsonObject.toJSONString());
        PrefsHelper.putString2("sportResult", JsonUtil.toJson(data));
    }

    public void uploadResultData(ResultDataBean resultData) {
        // Kept in the field, unlike the other upload methods, which leave resultData untouched.
        this.resultData = resultData;
        createTime =  TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + "";
        // A String-valued user map plus base keys; it carries no overseas key, which is fixed to
        // "0" below.
        Map<String, Object> params = RequestParams.getUserBaseParamsObject();
        params.put("distance", this.resultData.getRunDistance() + "");
        params.put("runtime", this.resultData.getRunTime() + "");
        params.put("calories", this.resultData.getCalories());
        params.put("freetime", "0");
        params.put("stepcount", this.resultData.getResultSteps());
        // Fixed device and model values such as sportstype "21" and model_type "6" replace the
        // static snapshot, so this path does not read deviceInfo or modelId.
        params.put("sportstype", "21");
        params.put("device","0");
        params.put("serial", "0");
        params.put("m_name", "");
        params.put("mid", "0");
        params.put("gid", "0");
        params.put("model_id", "0");
        params.put("create_time", createTime);
        params.put("model_type", "6");
        // runTime over 3600 is passed through MathUtils.round to 3 places, then distance over that
        // result is rounded to 2. For example, distance 5 and runTime 1800 give 5 / 0.5, about 10.
        params.put("averageSpeed", MathUtils.round(this.resultData.getDistance() / MathUtils.round(this.resultData.getRunTime() / 3600f, 3), 2) + "");
        params.put("averagePace", this.resultData.getAvgPace());
        params.put("averageStep", this.resultData.getAverageStep());
        params.put("maxSlope", 0);
        params.put("speedArr",JSON.toJSON(this.resultData.getSpeedValueList()));
        params.put("paceArr",JSON.toJSON(this.resultData.getPaceValueList()));
        params.put("slopeArr", JSON.parse("[]"));
        params.put("stepArr",JSON.toJSON(this.resultData.getCountValueList()));
        params.put("fastestPace", 0);//最快配速
        params.put("slowestPace", 0);//最慢配速
        // Without heart samples the record stores an empty array and "0" instead of computing an
        // average.
        if (this.resultData.getHeartValueList() != null && this.resultData.getHeartValueList().size() > 0) {
            params.put("heartRateArr",JSON.toJSON(this.resultData.getHeartValueList()));
            params.put("heartRare", computeAverageHeart(this.resultData.getHeartValueList()));
        } else {
            params.put("heartRateArr", JSON.parse("[]"));
            params.put("heartRare", "0");
        }
        params.put("distancePosition", JSON.parse("[]"));
        //GPS路线字符串
        params.put("lineArr", this.resultData.getPolyLineStr());
        params.put("overseas", "0");
        params.put("m_manufacturer", "");
        params.put("m_version", "");
        JSONObject jsonObject = new JSONObject(params);
        PrefsHelper.putString2("run_record", jsonObject.toJSONString());
        PrefsHelper.putString2("sportResult", JsonUtil.toJson(resultData));
    }

    public final void uploadBicycleResult(ResultDataBean data) {
        createTime =  TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + "";
        // Same map shape as uploadRunningResult, but bicycle values fill the step and slope keys:
        // stepcount takes the result count, averageStep the average count, maxSlope the maximum
        // resistance and slopeArr the resistance list.
        Map<String, Object> params = RequestParams.getUserParamsObject();
        params.put("distance", data.getRunDistance() + "");
        params.put("runtime", data.getRunTime() + "");
        params.put("calories", data.getResultCalories());
        params.put("freetime", "0");
        params.put("stepcount", data.getResultCount());
        params.put("sportstype", deviceInfo.getDeviceId());
        params.put("device", deviceInfo.getModelName());
        params.put("serial", deviceInfo.getNickname());
        params.put("create_time", createTime);
        params.put("mid", "0");
        params.put("gid", "0");
        params.put("model_id", modelId);
        params.put("model_type", modelType);
        params.put("m_name", deviceInfo.getName());
        if (AppConfig.manufacturer != null) {
            params.put("m_manufacturer", AppConfig.manufacturer);
        }
        if (AppConfig.version != null) {
            params.put("m_version", AppConfig.version);
        }
        params.put("heartRare", data.getResultHeartRate() + "");
        params.put("slowestPace", "");
        params.put("fastestPace", "");
        params.put("averageSpeed", data.getAvgSpeed() + "");
        params.put("averagePace", data.getAvgPace() + "");
        params.put("averageStep", data.getAvgCount() + "");
        params.put("maxSlope", data.getMaxResistance() + "");
        params.put("speedArr",JSON.toJSON(data.getSpeedValueList()));
        params.put("paceArr",JSON.toJSON(data.getPaceValueList()));
        params.put("slopeArr",JSON.toJSON(data.getResistanceList()));
        params.put("stepArr",JSON.toJSON(data.getCountValueList()));
        params.put("heartRateArr",JSON.toJSON(data.getHeartValueList()));

        if (modelType.equals("6")) {
            params.put("is_complete", isComplete);
            // Reads the polyline string from ResultModeBean directly rather than from the bean.
            params.put("lineArr", ResultModeBean.getInstance().getPolyLineStr());
        } else {
            params.put("lineArr", JSON.parse("[]"));
        }

        params.put("distancePosition", JSON.parse("[]"));
        JSONObject jsonObject = new JSONObject(params);
        PrefsHelper.putString2("run_record", jsonObject.toJSONString());
        PrefsHelper.putString2("sportResult", JsonUtil.toJson(data));

    }
}
