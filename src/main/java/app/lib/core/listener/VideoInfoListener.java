package app.lib.core.listener;

import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;
import app.sport.data.SportData;
import com.xm.landavio.common.device.RunningSportDataBean;
import landavio.xm.landavio.model.CourseVideoModel;

/** Each second of the course video while the machine runs: the course chart moves on, and a new stage's values go to the machine. */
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
        // The course moves on only while the machine runs (its running state: 3 on a treadmill, 2 on the others) and counts its time.
        SportData data = model.getDeviceLiveData().getValue();
        if (data == null || data.getTime() == 0 || data.getCurrentState() != (data.getDeviceType() == 0 || data.getDeviceType() == 5 ? 3 : 2)) {
            return;
        }
        CourseVideoModel.updateChart(model, (int) (view.getCurrentPosition() / 1000), (int) (view.getDuration() / 1000));
        if (CourseVideoModel.isDataChanged(model) && model.workoutSession != null && model.getDeviceLiveData().getValue() != null) {
            int p = CourseVideoModel.getCurrentP(model);
            int r = CourseVideoModel.getCurrentR(model);
            if (data instanceof RunningSportDataBean) {
                // A treadmill keeps its belt's speed and takes the stage's incline (p), as a program's stage sends its incline.
                model.workoutSession.sendParamsForType("" + CourseVideoModel.getDeviceType(model), ((RunningSportDataBean) data).getSpeed(), p);
            } else {
                model.workoutSession.sendParamsForType("" + CourseVideoModel.getDeviceType(model), p, r);
            }
            CourseVideoModel.setLastSpeed(model, p);
            CourseVideoModel.setLastResistance(model, r);
            CourseVideoModel.setDataChanged(model, false);
        }
    }
}
