package app.lib.core.listener;

import com.pili.pldroid.player.PLOnCompletionListener;
import landavio.xm.landavio.model.CourseVideoModel;

/** The course video is over: the machine is told to stop. */
public class VideoCompletionListener implements PLOnCompletionListener {
    public final CourseVideoModel model;

    public VideoCompletionListener(CourseVideoModel model) {
        this.model = model;
    }

    @Override
    public void onCompletion() {
        model.stopWorkout();
    }
}
