/*
 * startAnimation's Handler delays this task. It hands itself to runOnUiThread wrapped in an
 * AnimationJsonUpdater, which carries the activity and the bean captured when the task was
 * scheduled.
 */
package com.xm.landavio.sport.device.activity.bicycle;

import com.xm.landavio.common.device.BicycleSportDataBean;

public class AnimationTask implements Runnable {
    public final IndoorBicycleActivity activity;
    public final BicycleSportDataBean bean;

    public AnimationTask(IndoorBicycleActivity activity, BicycleSportDataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }
    @Override
    public void run() {
        activity.runOnUiThread(new AnimationJsonUpdater(this));
    }
}
