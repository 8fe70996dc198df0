package core.fitness.app.ui.course;

import androidx.lifecycle.Observer;

import landavio.xm.landavio.ui.course.CourseVideoActivity;

/** The course's target reached: the machine is told to stop, and its stop ends the page. */
public class CourseVideoTargetObserver implements Observer<Boolean> {
    public final CourseVideoActivity activity;

    public CourseVideoTargetObserver(CourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean reached) {
        if (Boolean.TRUE.equals(reached) && activity.viewModel != null) {
            activity.viewModel.stopWorkout();
        }
    }
}
