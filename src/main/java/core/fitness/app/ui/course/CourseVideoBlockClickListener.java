package core.fitness.app.ui.course;

import android.view.KeyEvent;
import android.view.View;

import landavio.xm.landavio.ui.course.CourseVideoActivity;

/** Back: the same as the back key (asks before leaving a started workout). */
public class CourseVideoBlockClickListener implements View.OnClickListener {
    public final CourseVideoActivity activity;

    public CourseVideoBlockClickListener(CourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
