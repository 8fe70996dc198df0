/*
 * Fills SportAResultRecordActivity from a record's detail reply. The body is turned into a
 * RecordResultBean, and a reply that fails to parse or has a code other than 1 is ignored.
 * Otherwise every value and list is copied into the activity's fields and bindResultViews draws
 * the screen, so every field is set before any view reads it.
 */
package app.shared.core.ui.sport;

import app.core.base.net.callback.ResultCallback;
import app.util.JsonUtil;
import com.alibaba.fastjson.JSON;
import com.xm.landavio.record.bean.RecordResultBean;
import landavio.xm.landavio.ui.sport.SportAResultRecordActivity;

/** A record's detail from the server: its values, lists and route fill the screen. */
public class RecordResultListener implements ResultCallback {
    /**
     * The activity whose fields are filled and whose views are bound.
     */
    public final SportAResultRecordActivity activity;

    public RecordResultListener(SportAResultRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        RecordResultBean record = JsonUtil.fromJson(body, RecordResultBean.class);
        // A missing or rejected record leaves the screen untouched, with no message.
        if (record == null || record.getCode() != 1) {
            return;
        }
        RecordResultBean.DataBean data = record.getData();
        activity.resultBean = record;
        // The same data is also kept as a raw JSON object, parsed from the body a second time.
        activity.resultJson = JSON.parseObject(body).getJSONObject("data");
        activity.modelId = data.getModel_id();
        activity.modelType = data.getModel_type();
        // The mode name is worked out from the model type on the activity before the views are
        // bound.
        activity.resolveModeName(data.getModel_type());
        activity.sportType = data.getSportsType();
        activity.modeImageUrl = data.getModel_image();
        activity.deviceImageUrl = data.getDeviceimg();
        // When the brand is null or the literal text "null", only the device name is used;
        // otherwise brand and name are joined with no space, for example brand "Ab" and name "T1"
        // give "AbT1".
        activity.deviceName = data.getBrand() == null || data.getBrand().equals("null") ? data.getDevicename() : data.getBrand() + data.getDevicename();
        activity.distance = (float) data.getDistance();
        activity.speedText = data.getAverageSpeed();
        activity.paceText = data.getAveragePace();
        activity.timeText = data.getTimes();
        activity.calories = data.getCalories();
        activity.startDate = data.getDate();
        activity.startClock = data.getTime();
        activity.totalCount = data.getStepcount();
        activity.stepCount = data.getAverageStep();
        // A null value is read as "0"; the float is then cast toward zero, so "3.7" gives 3, and
        // text that is not a number makes parseFloat throw.
        activity.maxSlope = (int) Float.parseFloat(data.getMaxSlope() == null ? "0" : data.getMaxSlope());
        activity.heartRate = (int) Float.parseFloat(data.getHeartRare() == null ? "0" : data.getHeartRare());
        activity.countList = data.getStepArr();
        activity.paceList = data.getPaceArr();
        activity.speedList = data.getSpeedArr();
        activity.slopeList = data.getSlopeArr();
        activity.resistanceList = data.getSlopeArr();
        activity.heartList = data.getHeartRateArr();
        // Called last so the views read the fields set above.
        activity.bindResultViews();
    }
}
