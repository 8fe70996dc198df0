/*
 * On a prompt button press, posts the detail screen's pid to plan/revokePlan. The activity is
 * finished when the ApiCallback's lambda receives a reply body.
 */
package app.fitness.core.ui.training;

import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.core.base.net.callback.ResultCallback;
import app.prefs.RequestParams;

import me.leefeng.promptlibrary.PromptButton;

import landavio.xm.landavio.ui.training.MyTrainingPlanDetailActivity;

import me.leefeng.promptlibrary.PromptButtonListener;

/**
 * The plan sheet's "remove plan" row: the plan is revoked on the server and the screen closes.
 */
public class RemovePlanListener implements PromptButtonListener {
    private final MyTrainingPlanDetailActivity activity;

    public RemovePlanListener(MyTrainingPlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // The pid is the String extra that MyTrainPlanLoadListener puts when opening this screen.
        // Nothing on screen changes until the reply arrives.
        ApiClient.post("plan/revokePlan", RequestParams.getOptionalParams("pid", activity.getIntent().getStringExtra("pid")),
                new ApiCallback(body -> activity.finish()));
    }
}
