/*
 * Handles the server's reply to a new training plan. A code of 1 opens MyTrainPlanActivity and
 * finishes the level screen, and any other code shows the reply's msg in a short toast.
 */
package app.core.common.ui.training;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.ui.training.MyTrainPlanActivity;
import landavio.xm.landavio.ui.training.TrainingLevelActivity;

/**
 * The reply to a new training plan: the user's plans open; a plan the server refused says why.
 */
public class TrainingLevelSubmitCallback implements ResultCallback {
    private final TrainingLevelActivity activity;

    public TrainingLevelSubmitCallback(TrainingLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        // getIntValue gives 0 for a missing code, so such a reply takes the toast branch.
        if (reply.getIntValue("code") == 1) {
            activity.startActivity(new Intent(activity, MyTrainPlanActivity.class));
            activity.finish();
        } else {
            Toast.makeText(activity, reply.getString("msg"), Toast.LENGTH_SHORT).show();
        }
    }
}
