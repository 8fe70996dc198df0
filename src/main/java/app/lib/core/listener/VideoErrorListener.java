package app.lib.core.listener;

import com.pili.pldroid.player.PLOnErrorListener;
import landavio.xm.landavio.model.CourseVideoModel;

/** A playback error: handled (the player carries on), except code -3. */
public class VideoErrorListener implements PLOnErrorListener {
    public final CourseVideoModel model;

    public VideoErrorListener(CourseVideoModel model) {
        this.model = model;
    }

    @Override
    public boolean onError(int errorCode) {
        return errorCode != -3;
    }
}
