/*
 * Handles the server's reply to the plan-list request. The JSON body becomes a MyTrainPlanBean,
 * and its code picks which of the activity's views show. With code 1 the activity's plans are
 * filled, and the list gets a vertical layout and an adapter whose item clicks open the plan
 * detail screen. With code 30002 the no-plan and create-plan views show instead.
 */
package app.fitness.core.ui.training;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.xm.landavio.sport.training.bean.MyTrainPlanBean;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.adapter.MyPlanListAdapter;
import landavio.xm.landavio.ui.training.MyTrainPlanActivity;
import landavio.xm.landavio.ui.training.MyTrainingPlanDetailActivity;

/**
 * The user's training plans: listed (a plan's status button opens it), or, without any, the way to make one.
 */
public class MyTrainPlanLoadListener implements ResultCallback {
    private final MyTrainPlanActivity activity;

    public MyTrainPlanLoadListener(MyTrainPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        // SupportNonPublicField lets fastjson fill the bean's non-public fields. A null result
        // returns early and leaves every view as it was.
        MyTrainPlanBean bean = JSON.parseObject(body, MyTrainPlanBean.class, Feature.SupportNonPublicField);
        if (bean == null) {
            return;
        }
        if (bean.getCode() == 1) {
            activity.plans = bean.getData();
            activity.rvAllPlan.setVisibility(View.VISIBLE);
            activity.llyNoPlan.setVisibility(View.GONE);
            activity.llPlanCreate.setVisibility(View.GONE);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            activity.rvAllPlan.setLayoutManager(manager);
            activity.rvAllPlan.setNestedScrollingEnabled(false);
            activity.planAdapter = new MyPlanListAdapter(activity.plans);
            activity.planAdapter.setOnViewClickListener(position -> {
                Intent intent = new Intent(activity, MyTrainingPlanDetailActivity.class);
                // The pid is sent as a String, made by the empty-string concatenation.
                // RemovePlanListener reads it back on the detail screen with getStringExtra.
                intent.putExtra("pid", "" + activity.plans.get(position).getPid());
                activity.startActivity(intent);
            });
            activity.rvAllPlan.setAdapter(activity.planAdapter);
        } else if (bean.getCode() == 30002) {
            // For code 30002 the list hides and both no-plan views show. Any other code changes
            // nothing on the screen.
            activity.rvAllPlan.setVisibility(View.GONE);
            activity.llyNoPlan.setVisibility(View.VISIBLE);
            activity.llPlanCreate.setVisibility(View.VISIBLE);
        }
    }
}
