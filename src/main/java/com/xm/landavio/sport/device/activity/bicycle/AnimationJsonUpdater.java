/*
 * Runs on the UI thread once AnimationTask posts it: it stores the bean's getAnimationJson(false)
 * on the activity, then reads that value back and plays it looped.
 */
package com.xm.landavio.sport.device.activity.bicycle;

public class AnimationJsonUpdater implements Runnable {
    public final AnimationTask task;

    public AnimationJsonUpdater(AnimationTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        IndoorBicycleActivity.setAnimationJson(task.activity, task.bean.getAnimationJson(false));
        IndoorBicycleActivity.playAnimation(task.activity, IndoorBicycleActivity.getAnimationJson(task.activity), true);
    }
}
