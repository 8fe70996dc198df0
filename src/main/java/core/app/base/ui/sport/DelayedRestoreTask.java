package core.app.base.ui.sport;

import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;

/** After a stage's change: the control panel shows the new values. */
public class DelayedRestoreTask implements Runnable {
    public final IndoorNewDeviceMainFragment fragment;

    public DelayedRestoreTask(IndoorNewDeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.sportDataModel.pendingIndex != -1) {
            fragment.sportDataModel.applyControlItem(fragment.sportDataModel.pendingIndex);
        }
    }
}
