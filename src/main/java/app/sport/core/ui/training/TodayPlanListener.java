/*
 * Parses the server's reply to the today's-plan request and switches the plan card of
 * SportTrainingFragment between three layouts according to the reply code. Code 1 fills the card
 * from the data object and stores the plan id, image URL and time on the fragment through its
 * static setters. Code 30002 shows the no-plan layout and 30001 shows the rest-day layout. Any
 * other code leaves the layouts as they were.
 */
package app.sport.core.ui.training;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.landavio.R;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.ui.training.SportTrainingFragment;

/**
 * Today's session of the user's plan: shown on the home page (code 1); without a plan (30002) the way to make one,
 * on a rest day (30001) that it is one.
 */
public class TodayPlanListener implements ResultCallback {
    private final SportTrainingFragment fragment;

    public TodayPlanListener(SportTrainingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        int code = reply.getIntValue("code");
        // The reply is parsed first, but no view is touched once the fragment is no longer
        // attached to an activity.
        if (fragment.getActivity() == null) {
            return;
        }
        // For each handled code, exactly one of the three layouts ends up visible and the other
        // two are gone.
        if (code == 1) {
            JSONObject plan = reply.getJSONObject("data");
            fragment.myPlanLayout.setVisibility(View.VISIBLE);
            fragment.myPlanNullLayout.setVisibility(View.GONE);
            fragment.todayPlanNullLayout.setVisibility(View.GONE);
            SportTrainingFragment.setPlanId(fragment, plan.getString("pid"));
            SportTrainingFragment.setImageUrl(fragment, plan.getString("image"));
            SportTrainingFragment.setTodayTime(fragment, plan.getIntValue("time"));
            fragment.planNameTv.setText(plan.getString("title"));
            fragment.planDistanceTv.setText(plan.getString("distance"));
            fragment.planCalTv.setText(plan.getString("calories"));
            // Integer division drops the remainder, so a time of 150 shows as 2.
            fragment.planTimeTv.setText(String.valueOf(plan.getIntValue("time") / 60));
            // The placeholder image shows until the plan image has loaded.
            Glide.with(fragment).load(plan.getString("image")).placeholder(R.mipmap.test2).into(fragment.trainingImg);
        } else if (code == 30002) {
            fragment.myPlanLayout.setVisibility(View.GONE);
            fragment.myPlanNullLayout.setVisibility(View.VISIBLE);
            fragment.todayPlanNullLayout.setVisibility(View.GONE);
        } else if (code == 30001) {
            fragment.myPlanLayout.setVisibility(View.GONE);
            fragment.myPlanNullLayout.setVisibility(View.GONE);
            fragment.todayPlanNullLayout.setVisibility(View.VISIBLE);
        }
    }
}
