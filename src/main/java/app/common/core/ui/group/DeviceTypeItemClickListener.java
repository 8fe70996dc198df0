package app.common.core.ui.group;

import android.view.View;

import app.util2.AnimationUtils;
import landavio.xm.landavio.adapter.DeviceTypeListAdapter;
import landavio.xm.landavio.ui.group.CreateGroupInfoActivity;

/**
 * A kind of machine picked for the new group: shown on the form, and the list closes.
 */
public class DeviceTypeItemClickListener implements DeviceTypeListAdapter.DeviceTypeItemClickListener {
    private final CreateGroupInfoActivity activity;

    public DeviceTypeItemClickListener(CreateGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.tvGroupType.setText(activity.deviceTypes.get(position).getDeviceName());
        activity.clTypeView.setVisibility(View.GONE);
        activity.clTypeView.setAnimation(AnimationUtils.getHideAnimation());
    }
}
