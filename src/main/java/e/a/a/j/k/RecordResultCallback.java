/*
 * Fills the record screen from the server's record reply. The body is parsed once into
 * RecordResultBean and once as raw JSON, and the activity's fields are set from its data.
 * updateResultViews is called last, so the views read the fields only after all of them are set.
 */
package e.a.a.j.k;

import app.core.base.net.callback.ResultCallback;
import app.mode.ModeNames;
import app.util.JsonUtil;
import com.alibaba.fastjson.JSON;
import com.xm.landavio.record.bean.RecordResultBean;
import landavio.xm.landavio.ui.sport.SportResultRecordActivity;

/** A record's detail from the server: its values, lists and route fill the screen. */
public class RecordResultCallback implements ResultCallback {
    public final SportResultRecordActivity activity;

    public RecordResultCallback(SportResultRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        RecordResultBean record = JsonUtil.fromJson(body, RecordResultBean.class);
        // A missing bean or a code other than 1 returns before any field changes, leaving the
        // screen as it was.
        if (record == null || record.getCode() != 1) {
            return;
        }
        RecordResultBean.DataBean data = record.getData();
        activity.recordResult = record;
        activity.distanceInfo = JSON.parseObject(body).getJSONObject("data");
        activity.modelId = data.getModel_id();
        activity.modelType = data.getModel_type();
        activity.modeName = ModeNames.getModeName(data.getModel_type());
        activity.modeImageUrl = data.getModel_image();
        activity.deviceImageUrl = data.getDeviceimg();
        // The brand is prefixed only when it is present and is not the text "null". For example,
        // brand "X" and device name "T1" give "XT1".
        activity.deviceName = data.getBrand() == null || data.getBrand().equals("null") ? data.getDevicename() : data.getBrand() + data.getDevicename();
        // If that still gives null or an empty name, the name from getM_name is used instead.
        if (activity.deviceName == null || activity.deviceName.equals("")) {
            activity.deviceName = data.getM_name();
        }
        // mapSportTypeToName uses the activity's own sportType, not a value from this reply.
        activity.mapSportTypeToName(activity.sportType);
        activity.distance = (float) data.getDistance();
        activity.speedText = data.getAverageSpeed();
        activity.paceText = data.getAveragePace();
        activity.stepText = data.getAverageStep();
        activity.timeText = data.getTimes();
        activity.calories = data.getCalories();
        activity.date = data.getDate();
        activity.timeClock = data.getTime();
        activity.count = data.getStepcount();
        activity.countText = data.getStepcount() + "";
        // Max slope and heart rate arrive as text and may be null, which counts as "0". The float
        // parse is then truncated, so "12.7" becomes 12.
        activity.maxSlope = (int) Float.parseFloat(data.getMaxSlope() == null ? "0" : data.getMaxSlope());
        activity.heartRate = (int) Float.parseFloat(data.getHeartRare() == null ? "0" : data.getHeartRare());
        activity.countList = data.getStepArr();
        activity.paceList = data.getPaceArr();
        activity.speedList = data.getSpeedArr();
        activity.slopeList = data.getSlopeArr();
        activity.resistanceList = data.getSlopeArr();
        activity.heartList = data.getHeartRateArr();
        activity.updateResultViews();
    }
}
