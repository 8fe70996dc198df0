/*
 * Process-wide single holder, created when the class loads, that fetches the system SensorManager
 * from the first context passed in and returns that same manager on every later call.
 */
package app.sensor.jump;

import android.content.Context;
import android.hardware.SensorManager;

import java.util.Stack;

public class SensorHolder {
    public static final SensorHolder instance = new SensorHolder();
    private Stack mSensorListeners;
    public SensorManager sensorManager;

    public SensorHolder() {
        mSensorListeners = new Stack();
    }

    public static SensorHolder getInstance() {
        return instance;
    }

    public SensorManager getSensorManager(Context context) {
        if (null == sensorManager) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        return sensorManager;
    }

}
