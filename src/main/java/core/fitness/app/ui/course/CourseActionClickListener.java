/*
 * Handles the course's start button. The view model's stopped flag says whether the video is
 * already downloaded; while it or the course is still null, a tap does nothing. A downloaded video
 * launches the video workout with the local file, course image, title, type and step params,
 * records the result mode and closes this screen. Otherwise the download starts directly on Wi-Fi,
 * after a confirm on mobile data, and not at all with no network, where only a warning shows.
 */
package core.fitness.app.ui.course;

import android.content.Intent;
import android.view.View;

import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.course.bean.CourseDetailBean;
import me.leefeng.promptlibrary.PromptButton;
import landavio.xm.landavio.ui.course.CourseDetailActivity;
import landavio.xm.landavio.ui.course.CourseVideoActivity;

import java.util.ArrayList;

/** Start: plays the downloaded course video on the video workout screen, or downloads it first (asking before mobile data is used). */
public class CourseActionClickListener implements View.OnClickListener {
    public final CourseDetailActivity activity;

    public CourseActionClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stopped flag acts as "downloaded": CourseDownloadListener posts it true when the
        // file is complete.
        Boolean downloaded = activity.viewModel.getStoppedLiveData().getValue();
        if (activity.courseBean == null || downloaded == null) {
            return;
        }
        if (downloaded) {
            CourseDetailBean.DataBean course = activity.courseBean;
            activity.pendingIntent = new Intent(activity, CourseVideoActivity.class);
            // The local file's path is sent, not a remote URL.
            activity.pendingIntent.putExtra("videoUrl", activity.videoFile.toString());
            activity.pendingIntent.putExtra("videoImage", course.getImage());
            activity.pendingIntent.putExtra("videoTitle", course.getTitle());
            activity.pendingIntent.putExtra("videoType", activity.videoType);
            // videoType 1 records a scenery-video result mode; any other value records the course
            // mode with a label built from two strings.
            if (activity.videoType == 1) {
                ResultModeBeanDao.setResultModeBean(activity, FitModelType.getType(FitModelType.Nature) + "", activity.courseId, activity.getString(R.string.k_scenery_video), course.getTitle() + "");
            } else {
                ResultModeBeanDao.setResultModeBean(activity, FitModelType.getType(FitModelType.Course) + "", activity.courseId, activity.getString(R.string.k_sport) + activity.getString(R.string.k_course), course.getTitle() + "");
            }
            // Params are added only when present and copied into an ArrayList, the type
            // putParcelableArrayListExtra requires.
            if (course.getParams() != null) {
                activity.pendingIntent.putParcelableArrayListExtra("videoProgram", new ArrayList<>(course.getParams()));
            }
            activity.startActivity(activity.pendingIntent);
            // Finishing takes the detail screen off the back stack, so leaving the video does not
            // return here.
            activity.finish();
        } else if (!NetConnect.isNetworkAvailable(activity)) {
            // Only a confirm button, which just closes the alert; nothing is downloaded.
            activity.dialogHelper.showWarnAlert(activity.getString(R.string.no_network), new PromptButton(activity.getString(R.string.confirm), button -> activity.dialogHelper.dismiss()));
        } else if (!NetConnect.isWiFiActive(activity)) {
            // Cancel only closes the alert; confirm starts the download over mobile data.
            activity.dialogHelper.showWarnAlert(activity.getString(R.string.no_wifi),
                    new PromptButton(activity.getString(R.string.cancel), button -> activity.dialogHelper.dismiss()),
                    new PromptButton(activity.getString(R.string.confirm), button -> startDownload()));
        } else {
            // wifiPaused is set only on this Wi-Fi path, before the download starts.
            activity.wifiPaused = true;
            startDownload();
        }
    }

    /**
     * Swaps the start button for the progress view and starts the activity's download;
     * CourseDownloadListener shows the button again on completion or after an error.
     */
    public void startDownload() {
        activity.binding.tvStart.setVisibility(View.GONE);
        activity.binding.pvCourseDownloadProgress.setVisibility(View.VISIBLE);
        activity.startDownload();
    }
}
