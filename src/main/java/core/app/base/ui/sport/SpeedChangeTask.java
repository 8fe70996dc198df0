/*
 * Keeps a stage's speed, as text, and its slope from construction and passes both to the model's
 * setSpeed when run, so the values are those given when the task was made.
 */
package core.app.base.ui.sport;

import landavio.xm.landavio.ui.newsport.IndoorNewDeviceMainFragment;

/** A program stage's speed and slope, sent when the stage begins. */
public class SpeedChangeTask implements Runnable {
    public final IndoorNewDeviceMainFragment fragment;
    public final String speed;
    public final int slope;

    public SpeedChangeTask(IndoorNewDeviceMainFragment fragment, String speed, int slope) {
        this.fragment = fragment;
        this.speed = speed;
        this.slope = slope;
    }

    @Override
    public void run() {
        fragment.sportDataModel.setSpeed(speed, slope);
    }
}
