package app.core.common.ui.sport.outdoor.step;

/** Counts the runner's steps and reports them to a listener. */
public abstract class StepSensor {
    public interface StepSensorListener {
        void Step(int steps);
    }

    public abstract boolean start();

    public abstract boolean isAvailable();

    public abstract void stop();
}
