/*
 * Opens CourseDetailActivity for the recommended course at the position given at construction; the
 * course itself is looked up in the adapter only when tapped.
 */
package app.common.core.listener;

import android.content.Intent;
import android.view.View;

import landavio.xm.landavio.adapter.RecommendCourseAdapter;
import landavio.xm.landavio.ui.course.CourseDetailActivity;

/**
 * A recommended course tapped in the home page's banner: its detail opens.
 */
public class RecommendClickListener implements View.OnClickListener {
    private final RecommendCourseAdapter adapter;
    private final int position;

    public RecommendClickListener(RecommendCourseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), CourseDetailActivity.class);
        // Appending the id to "" makes it a String extra under "cid", not a numeric one.
        intent.putExtra("cid", adapter.getData(position).getId() + "");
        v.getContext().startActivity(intent);
    }
}
