package app.common.core.ui.group;

import app.shared.core.util.CommentCallback;
import landavio.xm.landavio.ui.group.CreateGroupInfoActivity;

/**
 * The group's summary typed in the edit dialog: shown on the new group's form.
 */
public class GroupSummaryCallback implements CommentCallback {
    private final CreateGroupInfoActivity activity;

    public GroupSummaryCallback(CreateGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComment(String text) {
        activity.tvGroupSummary.setText(text);
    }
}
