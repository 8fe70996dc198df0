/*
 * Base for sensor listeners that count events: subclasses register their sensor in registerSensor
 * and set registered, and start() does that with the shared SensorManager. stepCount is static, so
 * all instances add to one running total that is passed to OnCountListener.
 */
package app.sensor.jump;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public abstract class BaseSensorListener implements SensorEventListener {

    public static int stepCount;

    public Context context;
    public boolean registered = false;
    public SensorManager sensorManager;
    public OnCountListener callback;

    public abstract void registerSensor();

    public BaseSensorListener(Context context, OnCountListener callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Unregisters from any earlier manager first so repeated start calls do not leave this
     * listener registered twice; returns whatever registerSensor stored.
     */
    public boolean start() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        sensorManager = SensorHolder.getInstance().getSensorManager(context);
        registerSensor();
        return registered;
    }

    public interface OnCountListener {

        public void onCount(int count);

    }

}
