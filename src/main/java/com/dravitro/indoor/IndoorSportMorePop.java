/*
 * A drop-down menu of run modes. The constructor inflates its six entries, makes each one report
 * to onClick and sizes the window to the full screen width and a third of its height.
 * showPopupWindow toggles the window under a given view. A tap on an entry writes a mode number
 * into the shared BLEUtility.INDOORRUN_MODE and closes the window, and IndoorRunFragment reads
 * that value when it builds its view.
 */
package com.dravitro.indoor;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landavio.R;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.Utility;

public class IndoorSportMorePop extends PopupWindow implements View.OnClickListener {
    private View conentView;
    private TextView pop_common, pop_map, pop_program, pop_online, pop_competition, pop_count_down;

    public IndoorSportMorePop(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.activity_indoor_pop_more, null);
        pop_common = (TextView) conentView.findViewById(R.id.pop_common);
        pop_map = (TextView) conentView.findViewById(R.id.pop_map);
        pop_program = (TextView) conentView.findViewById(R.id.pop_program);
        pop_online = (TextView) conentView.findViewById(R.id.pop_online);
        pop_competition = (TextView) conentView.findViewById(R.id.pop_competition);
        pop_count_down = (TextView) conentView.findViewById(R.id.pop_count_down);
        pop_common.setOnClickListener(this);
        pop_map.setOnClickListener(this);
        pop_program.setOnClickListener(this);
        pop_program.setOnClickListener(this);
        pop_online.setOnClickListener(this);
        pop_competition.setOnClickListener(this);
        pop_count_down.setOnClickListener(this);

        // Screen size in pixels from the default display; on a 1080 by 1920 screen the window is
        // 1080 wide and 640 tall.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        this.setWidth(w);
        this.setHeight(h / 3);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // The literal is an octal zero, so the colour is 0, which is fully transparent.
        ColorDrawable dw = new ColorDrawable(0000000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        this.setAnimationStyle(R.style.AnimationPreview);

    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // The x offset is half the parent's layout width field, so for MATCH_PARENT (-1) or
            // WRAP_CONTENT (-2) it comes out as 0 or -1 rather than half a pixel width; the window
            // sits 18 pixels below the parent.
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
        } else {
            // A call while the window is showing closes it, so one button can both open and close
            // the menu.
            this.dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        // Modes written here are 0 for common, 1 for countdown, 4 for program, 5 for map and the
        // Utility constants for online and competition; IndoorRunFragment only tells 0 apart from
        // the rest.
        switch (view.getId()) {
            case R.id.pop_common:
                BLEUtility.INDOORRUN_MODE = 0;
                break;
            case R.id.pop_map:
                BLEUtility.INDOORRUN_MODE = 5;
                break;
            case R.id.pop_program:
                BLEUtility.INDOORRUN_MODE = 4;
                break;
            case R.id.pop_online:
                BLEUtility.INDOORRUN_MODE = Utility.RUNMODE_ONLINE;
                break;
            case R.id.pop_competition:
                BLEUtility.INDOORRUN_MODE = Utility.RUNMODE_COMPETITION;
                break;
            case R.id.pop_count_down:
                BLEUtility.INDOORRUN_MODE = 1;
                break;
        }
        // Runs after every tap, so each entry closes the menu once it has set its mode.
        this.dismiss();
    }
}
