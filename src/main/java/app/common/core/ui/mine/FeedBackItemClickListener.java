package app.common.core.ui.mine;

import landavio.xm.landavio.adapter.FeedBackItemAdapter;
import landavio.xm.landavio.ui.mine.MineFeedBackActivity;

/**
 * A picture of the feedback tapped: it is taken off the feedback.
 */
public class FeedBackItemClickListener implements FeedBackItemAdapter.OnItemClickListener {
    private final MineFeedBackActivity activity;

    public FeedBackItemClickListener(MineFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.picPaths.remove(position);
        activity.adapter.updatePictures(activity.picPaths);
    }
}
