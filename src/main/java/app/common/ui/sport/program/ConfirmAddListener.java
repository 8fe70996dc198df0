/*
 * Turns the speed, slope and time last picked on CustomProgramSettingActivity into a stage when
 * the popup's confirm button is tapped. In add mode the stage goes on the end of programList;
 * otherwise it overwrites the stage at selectedIndex. The list's adapter is made on first use, and
 * tapping a row later puts the activity into edit mode for that row and reopens the popup.
 */
package app.common.ui.sport.program;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.util.CommonPopupWindow;
import com.xm.landavio.sport.program.bean.ProgramAddBean;
import landavio.xm.landavio.adapter.ProgramAddAdapter;
import landavio.xm.landavio.ui.sport.program.CustomProgramSettingActivity;

/** The stage picked is added to the program (or replaces the one being edited) and the list shows it. */
public class ConfirmAddListener implements View.OnClickListener {
    public final CustomProgramSettingActivity activity;
    public final View popupView;

    public ConfirmAddListener(CustomProgramSettingActivity activity, View popupView) {
        this.activity = activity;
        this.popupView = popupView;
    }

    @Override
    public void onClick(View v) {
        // The stage takes whatever values the pick listeners stored last, so a picker left
        // untouched supplies its earlier value.
        ProgramAddBean stage = new ProgramAddBean(activity.speedValue, activity.slopeValue, activity.timeValue);
        if (activity.addMode) {
            activity.programList.add(stage);
        } else {
            // selectedIndex must lie inside programList, or set throws IndexOutOfBoundsException.
            activity.programList.set(activity.selectedIndex, stage);
        }
        // The adapter is built here only when none exists yet.
        if (activity.programAddAdapter == null) {
            activity.programAddAdapter = new ProgramAddAdapter(activity.programList);
            activity.programAddAdapter.setOnItemClickListener(position -> {
                activity.selectedIndex = position;
                activity.addMode = false;
                activity.showAddProgramPopup(activity.llAddProgram);
            });
            activity.rvProgramTip.setLayoutManager(new LinearLayoutManager(activity));
            activity.rvProgramTip.setAdapter(activity.programAddAdapter);
        }
        activity.programAddAdapter.notifyDataSetChanged();
        activity.llyNoProgram.setVisibility(View.GONE);
        // Closes whichever CommonPopupWindow is currently showing.
        CommonPopupWindow.dismissPopup();
    }
}
