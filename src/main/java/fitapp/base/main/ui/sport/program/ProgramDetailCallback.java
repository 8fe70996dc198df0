/*
 * Fills the program detail screen from the server's reply. The JSON body is parsed into a
 * ProgramDetailBean, which is kept on the activity; its title, time, calories, distance and image
 * go into the header views. Its stages are copied into the activity's list and shown through a new
 * adapter.
 */
package fitapp.base.main.ui.sport.program;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;
import landavio.xm.landavio.adapter.ProgramDetailListAdapter;
import landavio.xm.landavio.ui.sport.program.CustomProgramDetailActivity;

/** The program's detail: its name, time, calories, distance, picture and stages. */
public class ProgramDetailCallback implements ResultCallback {
    public final CustomProgramDetailActivity activity;

    public ProgramDetailCallback(CustomProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        // An unparseable-to-null body or one without data leaves every view and the stored
        // programDetail untouched.
        ProgramDetailBean bean = JSON.parseObject(body, ProgramDetailBean.class);
        if (bean == null || bean.getData() == null) {
            return;
        }
        activity.programDetail = bean;
        ProgramDetailBean.DataBeanX data = bean.getData();
        activity.programName.setText(data.getTitle());
        activity.tvTitle.setText(data.getTitle());
        // Time is divided by 60 before display, so 1800 shows as 30.
        activity.programTimeValue.setText(String.valueOf(data.getTime() / 60));
        // The int cast drops any fraction: 152.7 shows as 152.
        activity.programCalValue.setText(String.valueOf((int) data.getCalories()));
        activity.programDistanceValue.setText(data.getDistance());
        Glide.with(activity).load(data.getImage()).into(activity.ivProgramBg);
        // The list is cleared and refilled in place, so the same list object is reused; a null
        // stage list leaves it empty.
        activity.programItems.clear();
        if (data.getData() != null) {
            activity.programItems.addAll(data.getData());
        }
        // A new adapter and layout manager are set on each successful reply.
        activity.listAdapter = new ProgramDetailListAdapter(activity.programItems);
        activity.rvProgramDetail.setLayoutManager(new LinearLayoutManager(activity));
        activity.rvProgramDetail.setAdapter(activity.listAdapter);
    }
}
