/*
 * Fills today's plan screen from the program detail response. The bean and the training status are
 * stored on the activity, and the start button, title, totals, background and level are set. The
 * session's steps then go into a vertical list.
 */
package app.sport.core.ui.training;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.landavio.R;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;

import app.core.base.net.callback.ResultCallback;
import landavio.xm.landavio.adapter.ProgramDetailListAdapter;
import landavio.xm.landavio.ui.training.TodayPlanDetailActivity;

/**
 * Today's session of a plan: its steps, totals and level. Its state decides what the start button does on this screen:
 * 3 done (the server's 1), 2 still to do.
 */
public class ProgramDetailListener implements ResultCallback {
    private final TodayPlanDetailActivity activity;

    public ProgramDetailListener(TodayPlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        ProgramDetailBean bean = JSON.parseObject(body, ProgramDetailBean.class);
        if (bean == null || bean.getData() == null) {
            return;
        }
        // setProgramDetail returns the bean, so the session is read from the stored bean.
        ProgramDetailBean.DataBeanX session = TodayPlanDetailActivity.setProgramDetail(activity, bean).getData();
        // Server state 1 maps to status 3; any other state maps to 2.
        TodayPlanDetailActivity.setTrainingStatus(activity, session.getState() == 1 ? 3 : 2);
        // Only the done case changes the button; for status 2 the button keeps its text and
        // background.
        if (session.getState() == 1) {
            activity.btStartProgram.setText(R.string.today_complete);
            activity.btStartProgram.setBackground(activity.getDrawable(R.drawable.gray_circle_bg_shape));
        }
        activity.programName.setText(session.getTitle());
        activity.programDistanceValue.setText(session.getDistance());
        // Calories are rounded, e.g. 152.6 shows "153".
        activity.programCalValue.setText(String.valueOf(Math.round(session.getCalories())));
        // Integer division drops the remainder, e.g. 150 shows "2".
        activity.programTimeValue.setText(String.valueOf(session.getTime() / 60));
        // The image URL is kept on the activity, and the placeholder shows while Glide loads the
        // image.
        activity.imageUrl = session.getImage();
        Glide.with(activity).load(session.getImage()).placeholder(R.mipmap.test2).into(activity.ivProgramBg);
        int[] levels = {R.string.easy, R.string.ordinary, R.string.difficult, R.string.experts};
        ImageView[] icons = {activity.ivDifficult1, activity.ivDifficult2, activity.ivDifficult3, activity.ivDifficult4};
        // Levels outside 1 to 4 leave the text and icons unchanged and keep levels[level - 1] in
        // bounds. At level 3, the text is the "difficult" string, icons 0 to 2 are filled and icon
        // 3 is empty.
        if (session.getLevel() >= 1 && session.getLevel() <= 4) {
            activity.tvDifficultLevel.setText(levels[session.getLevel() - 1]);
            for (int i = 0; i < icons.length; i++) {
                icons[i].setImageResource(i < session.getLevel() ? R.mipmap.difficult_icon : R.mipmap.difficult_null);
            }
        }
        // The steps are stored on the activity before the adapter is built from the same list.
        TodayPlanDetailActivity.setProgramItems(activity, session.getData());
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.rvProgramDetail.setLayoutManager(manager);
        // Nested scrolling is turned off for the list.
        activity.rvProgramDetail.setNestedScrollingEnabled(false);
        // setProgramAdapter stores the adapter on the activity and returns it, so it is set on the
        // list in the same call.
        activity.rvProgramDetail.setAdapter(TodayPlanDetailActivity.setProgramAdapter(activity, new ProgramDetailListAdapter(session.getData())));
    }
}
