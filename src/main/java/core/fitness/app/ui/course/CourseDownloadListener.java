/*
 * Reacts to the end of the course video download. On success the view model marks it unpaused and
 * stopped, which CourseActionClickListener reads as downloaded, and the start button returns
 * labelled "start sport". On error only paused is cleared and a network alert shows; the start
 * button returns when that alert is confirmed.
 */
package core.fitness.app.ui.course;

import android.view.View;

import com.downloader.OnDownloadListener;
import com.landavio.R;
import me.leefeng.promptlibrary.PromptButton;
import landavio.xm.landavio.ui.course.CourseDetailActivity;

/** The course video is downloaded (start turns into "start sport") or failed (start comes back). */
public class CourseDownloadListener implements OnDownloadListener {
    public final CourseDetailActivity activity;

    public CourseDownloadListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadComplete() {
        activity.viewModel.postPaused(false);
        // Posting stopped true is what lets the next start tap play the video instead of
        // downloading.
        activity.viewModel.postStopped(true);
        activity.binding.tvStart.setText(activity.getString(R.string.start_sport));
        activity.binding.tvStart.setVisibility(View.VISIBLE);
        activity.binding.pvCourseDownloadProgress.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception error) {
        // Stopped is not posted here, so the flag keeps its earlier value and a later tap goes
        // through the download path again.
        activity.viewModel.postPaused(false);
        activity.dialogHelper.showWarnAlert(activity.getString(R.string.network_disconnect), new PromptButton(activity.getString(R.string.confirm), button -> {
            // The views are restored only inside the confirm handler, so the progress view stays
            // until the alert is confirmed.
            activity.binding.tvStart.setVisibility(View.VISIBLE);
            activity.binding.pvCourseDownloadProgress.setVisibility(View.GONE);
        }));
    }
}
