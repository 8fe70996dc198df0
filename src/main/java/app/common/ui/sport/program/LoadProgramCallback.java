/*
 * Fills CustomProgramSettingActivity with a program fetched from the server so it can be edited.
 * The JSON body is parsed into ProgramDetailBean and kept as programDetail; its title goes to the
 * name field and each stage becomes a ProgramAddBean in programList. A fresh adapter is then
 * attached, whose row taps put the activity into edit mode for that row.
 */
package app.common.ui.sport.program;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.xm.landavio.sport.program.bean.ProgramAddBean;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;
import landavio.xm.landavio.adapter.ProgramAddAdapter;
import landavio.xm.landavio.ui.sport.program.CustomProgramSettingActivity;

/** The program being edited: its name and stages. */
public class LoadProgramCallback implements ResultCallback {
    public final CustomProgramSettingActivity activity;
    public final View view;

    public LoadProgramCallback(CustomProgramSettingActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSuccess(String body) {
        ProgramDetailBean bean = JSON.parseObject(body, ProgramDetailBean.class);
        // A body that parses to nothing or has no data leaves the screen as it was.
        if (bean == null || bean.getData() == null) {
            return;
        }
        activity.programDetail = bean;
        activity.etProgramName.setText(bean.getData().getTitle());
        // Clearing first keeps a second load from appending to the stages already listed.
        activity.programList.clear();
        if (bean.getData().getData() != null) {
            for (ProgramDetailBean.DataBeanX.DataBean stage : bean.getData().getData()) {
                // Stage values arrive as strings: "8.5", "3" and "10" give speed 8.5, slope 3 and
                // time 10; a non-numeric one throws NumberFormatException.
                activity.programList.add(new ProgramAddBean(Float.parseFloat(stage.getV()), Integer.parseInt(stage.getP()), Integer.parseInt(stage.getT())));
            }
        }
        // A new adapter replaces any earlier one, so ConfirmAddListener finds it and does not
        // build its own.
        activity.programAddAdapter = new ProgramAddAdapter(activity.programList);
        activity.programAddAdapter.setOnItemClickListener(position -> {
            activity.selectedIndex = position;
            activity.addMode = false;
            activity.showAddProgramPopup(activity.llAddProgram);
        });
        activity.rvProgramTip.setLayoutManager(new LinearLayoutManager(activity));
        activity.rvProgramTip.setAdapter(activity.programAddAdapter);
        // An empty program shows the placeholder instead of the list.
        activity.llyNoProgram.setVisibility(activity.programList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
