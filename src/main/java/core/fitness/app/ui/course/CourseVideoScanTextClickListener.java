package core.fitness.app.ui.course;

import android.view.View;

import landavio.xm.landavio.ui.course.CourseVideoActivity;

/** Scan again: the list is emptied and a new scan fills it. */
public class CourseVideoScanTextClickListener implements View.OnClickListener {
    public final CourseVideoActivity activity;

    public CourseVideoScanTextClickListener(CourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deviceList.clear();
        activity.deviceAdapter.notifyDataSetChanged();
        activity.startScan();
    }
}
