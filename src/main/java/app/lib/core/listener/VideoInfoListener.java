package app.lib.core.listener;

import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;
import landavio.xm.landavio.model.CourseVideoModel;

/** Each second of the course video: the course chart moves on, and a new stage's values go to the machine. */
public class VideoInfoListener implements PLOnInfoListener {
    public final CourseVideoModel model;

    public VideoInfoListener(CourseVideoModel model) {
        this.model = model;
    }

    @Override
    public void onInfo(int what, int extra) {
        PLVideoView view = CourseVideoModel.getVideoView(model);
        if (what != PLOnInfoListener.MEDIA_INFO_PLAYING || view == null) {
            return;
        }
        CourseVideoModel.updateChart(model, (int) (view.getCurrentPosition() / 1000), (int) (view.getDuration() / 1000));
        if (CourseVideoModel.isDataChanged(model) && model.workoutSession != null && model.getDeviceLiveData().getValue() != null) {
            int p = CourseVideoModel.getCurrentP(model);
            int r = CourseVideoModel.getCurrentR(model);
            model.workoutSession.sendParamsForType("" + CourseVideoModel.getDeviceType(model), p, r);
            CourseVideoModel.setLastSpeed(model, p);
            CourseVideoModel.setLastResistance(model, r);
            CourseVideoModel.setDataChanged(model, false);
        }
    }
}
