/*
 * Fills MyTrainingPlanDetailActivity from the plan-detail reply: title, day count, week day, cover
 * image, a vertical list of the plan's tasks, and a progress bar with its label. It also stores
 * totalDays, finishedDays, planId and planStatus on the activity, and planStatus picks the start
 * button's look. A reply that does not parse, or one without data, changes nothing.
 */
package app.fitness.core.ui.training;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.bumptech.glide.Glide;
import com.landavio.R;
import com.xm.landavio.sport.training.bean.MyTrainPlanDetailBean;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.adapter.MyTrainingPlanAdapter;
import landavio.xm.landavio.ui.training.MyTrainingPlanDetailActivity;

/**
 * One training plan: its days, how far it has come and today's session. Today's state decides what the start button
 * does: 1 done, 3 a rest day, 2 still to do.
 */
public class DetailLoadListener implements ResultCallback {
    private final MyTrainingPlanDetailActivity activity;

    public DetailLoadListener(MyTrainingPlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        MyTrainPlanDetailBean bean = JSON.parseObject(body, MyTrainPlanDetailBean.class, Feature.SupportNonPublicField);
        if (bean == null || bean.getData() == null) {
            return;
        }
        MyTrainPlanDetailBean.DataBean plan = bean.getData();
        activity.tvMyplanTitle.setText(plan.getTitle());
        // Appending "" turns the int into text; a bare int given to setText would be taken as a
        // string resource id.
        activity.tvPlanDays.setText(plan.getAlldays() + "");
        activity.tvMyplanWeekDay.setText(plan.getWeek_day());
        activity.tasks = plan.getTask();
        // Glide shows the test2 mipmap while the plan image loads and writes the result into
        // ivPlanDetail.
        Glide.with(activity).load(plan.getImage()).placeholder(R.mipmap.test2).into(activity.ivPlanDetail);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.rvMyplanProgress.setLayoutManager(manager);
        activity.rvMyplanProgress.setNestedScrollingEnabled(false);
        activity.adapter = new MyTrainingPlanAdapter(activity.tasks);
        activity.rvMyplanProgress.setAdapter(activity.adapter);
        activity.totalDays = plan.getAlldays();
        activity.finishedDays = plan.getCurrentDay();
        activity.planId = plan.getCurrentMid();
        activity.planStatus = plan.getCurrentState();
        // Status 1 grays out the button and labels it as done for today, and status 3 does the
        // same with the rest-day label. Status 2 or any other value leaves the button as the
        // layout set it.
        if (activity.planStatus == 1) {
            activity.btStartMyPlan.setBackground(activity.getDrawable(R.drawable.gray_circle_bg_shape));
            activity.btStartMyPlan.setText(R.string.today_complete);
        } else if (activity.planStatus == 3) {
            activity.btStartMyPlan.setBackground(activity.getDrawable(R.drawable.gray_circle_bg_shape));
            activity.btStartMyPlan.setText(R.string.k_rest_today);
        }
        // Example: current day 3 of a 21-day plan reads "3/21" followed by the day string.
        activity.tvMyplanProgressDay.setText(plan.getCurrentDay() + "/" + plan.getAlldays() + activity.getString(R.string.day));
        // The bar's maximum is the plan length and its progress the current day, so it fills in
        // proportion to the days done.
        activity.pbMyplanProgress.setMax(plan.getAlldays());
        activity.pbMyplanProgress.setProgress(plan.getCurrentDay());
        if (!activity.tasks.isEmpty()) {
            // The current day counts from 1, so one is subtracted to get an index, and day 0 is
            // clamped to the first task. Example: day 0 or 1 reads tasks[0], and day 5 reads
            // tasks[4].
            activity.tvMyplanDayTime.setText(activity.tasks.get(Math.max(plan.getCurrentDay(), 1) - 1).getTime() + "");
        }
    }
}
