/*
 * Reads the phone's step counter and reports to the listener the steps counted since the first
 * reading arrived. Counting begins when start or isAvailable registers this object with the
 * SensorManager and ends at stop.
 */
package app.core.common.ui.sport.outdoor.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** The phone's step counter: the steps since the run started go to the listener. */
public class SportStepSensor extends StepSensor implements SensorEventListener {

    public final Context context;
    public final StepSensorListener listener;
    /**
     * -1 marks that no reading has arrived yet. The step counter reports steps since boot, so the
     * first reading becomes the baseline.
     */
    public float firstCount = -1;

    public SportStepSensor(Context context, StepSensorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean start() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // False when there is no sensor service, no step counter, or the registration fails.
        return counter != null && manager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public boolean isAvailable() {
        // Registers the listener just as start does, so a true result means counting has already
        // begun.
        return start();
    }

    @Override
    public void stop() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager != null) {
            // Unregisters this listener from every sensor it is registered on.
            manager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (firstCount < 0) {
            // Readings of 5000 and then 5040 report 0 and then 40.
            firstCount = event.values[0];
        }
        // The cast drops any fraction of the float difference.
        listener.Step((int) (event.values[0] - firstCount));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
