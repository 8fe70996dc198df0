/*
 * Shows a fetched program on ProgramDetailActivity. The body is parsed into ProgramDetailBean and
 * kept as programDetail; its title, time, calories, distance and level fill the text views, the
 * level also lights the difficulty stars, Glide loads the picture into the background view, and
 * the stages are copied into programItems behind a new list adapter.
 */
package app.common.ui.sport.program;

import android.widget.ImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;
import landavio.xm.landavio.adapter.ProgramDetailListAdapter;
import landavio.xm.landavio.ui.sport.program.ProgramDetailActivity;

/** The program's detail: its name, time, calories, distance, level, picture and stages. */
public class LoadProgramDetailCallback implements ResultCallback {
    public final ProgramDetailActivity activity;

    public LoadProgramDetailCallback(ProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        ProgramDetailBean bean = JSON.parseObject(body, ProgramDetailBean.class);
        // Nothing changes for a body that parses to nothing or has no data.
        if (bean == null || bean.getData() == null) {
            return;
        }
        activity.programDetail = bean;
        ProgramDetailBean.DataBeanX data = bean.getData();
        activity.programName.setText(data.getTitle());
        activity.tvTitle.setText(data.getTitle());
        // The time is divided by 60 before showing, e.g. 1800 gives 30.
        activity.programTimeValue.setText(String.valueOf(data.getTime() / 60));
        // The cast drops any fraction of the calories.
        activity.programCalValue.setText(String.valueOf((int) data.getCalories()));
        activity.programDistanceValue.setText(data.getDistance());
        activity.tvDifficultLevel.setText(String.valueOf(data.getLevel()));
        ImageView[] stars = {activity.ivDifficult1, activity.ivDifficult2, activity.ivDifficult3, activity.ivDifficult4};
        for (int i = 0; i < stars.length; i++) {
            // A level of n selects the first n of the four stars: level 2 lights two, 0 lights
            // none, 4 or more lights all.
            stars[i].setSelected(i < data.getLevel());
        }
        Glide.with(activity).load(data.getImage()).into(activity.ivProgramBg);
        // Cleared before refilling so a reload does not duplicate stages; a missing stage list
        // leaves it empty.
        activity.programItems.clear();
        if (data.getData() != null) {
            activity.programItems.addAll(data.getData());
        }
        activity.programDetailAdapter = new ProgramDetailListAdapter(activity.programItems);
        activity.rvProgramDetail.setLayoutManager(new LinearLayoutManager(activity));
        activity.rvProgramDetail.setAdapter(activity.programDetailAdapter);
    }
}
