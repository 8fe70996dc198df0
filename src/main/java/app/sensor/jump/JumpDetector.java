/*
 * Counts jumps from the accelerometer. Each sample's magnitude feeds processMagnitude, where
 * detectPeak tracks rises and falls, noting a valley when the signal turns up and a peak when it
 * turns down. A peak counts as a jump when peak minus valley reaches jumpThreshold and it comes
 * 200 to 2000 ms after the last accepted peak, and updateThreshold adapts jumpThreshold from the
 * last five amplitudes. Detection state lives in each instance, while the count goes to the shared
 * stepCount.
 */
package app.sensor.jump;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

public class JumpDetector extends BaseSensorListener {

    /**
     * Magnitude of the latest sample; static, so there is one value for all detectors.
     */
    public static float currentMagnitude;
    public boolean above;
    public boolean wasAbove;
    public int riseCount, lastRiseCount;
    public float peak, valley;
    public float previousMagnitude, upperBound, lowerBound, jumpThreshold;
    public long lastStepTime, previousStepTime, currentStepTime;
    public int valueCount;
    /**
     * Buffer of the last five peak-to-valley amplitudes used to pick the next threshold;
     * valueCount says how many slots are filled.
     */
    public float[] recentValues;

    public JumpDetector(Context context, OnCountListener callback) {
        super(context, callback);

        this.above = false;
        this.wasAbove = false;
        this.riseCount = 0;
        this.lastRiseCount = 0;
        this.peak = 0.0f;
        this.valley = 0.0f;
        this.previousMagnitude = 0.0f;
        this.lastStepTime = 0;
        this.previousStepTime = 0;
        this.currentStepTime = 0;
        this.jumpThreshold = 2f;
        this.lowerBound = 11.0f;
        this.upperBound = 19.6f;
        this.recentValues = new float[5];
        this.valueCount = 0;
    }

    @Override
    public void registerSensor() {
        this.registered = this.sensorManager.registerListener(this,
                this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Returns true when the previous sample is a peak: the signal rose for at least two steps, now
     * falls, and the peak lies in [lowerBound, upperBound). Example: samples 10, 12, 14, 13 give
     * riseCount 2 at 14, and the drop to 13 reports 14 as the peak. When the signal turns from
     * falling to rising, the previous sample is stored as the valley instead.
     */
    public boolean detectPeak(float magnitude, float previousMagnitude) {
        this.wasAbove = this.above;

        if (magnitude >= previousMagnitude) {
            this.above = true;
            this.riseCount++;
        } else {
            this.lastRiseCount = this.riseCount;
            this.riseCount = 0;
            this.above = false;
        }

        if (!this.above && this.wasAbove && this.lastRiseCount >= 2 &&
                previousMagnitude >= this.lowerBound && previousMagnitude < this.upperBound) {
            this.peak = previousMagnitude;
            return true;
        }

        if (!this.wasAbove && this.above) {
            this.valley = previousMagnitude;
        }

        return false;
    }

    /**
     * For the first five amplitudes it only fills the buffer and keeps the current threshold.
     * After that each call picks the threshold from the five buffered values, before the new one
     * is added, then drops the oldest and appends the new one, so the result trails by one sample.
     */
    public float updateThreshold(float height) {
        float updatedThreshold = this.jumpThreshold;

        if (this.valueCount < 5) {
            this.recentValues[this.valueCount] = height;
            this.valueCount++;
        } else {
            // Array full, recalculate threshold
            float averageHeight = this.estimateHeight(this.recentValues, 5);
            updatedThreshold = averageHeight;

            // Shift values left
            for (int i = 1; i < 5; i++) {
                this.recentValues[i - 1] = this.recentValues[i];
            }
            this.recentValues[4] = height;
        }

        return updatedThreshold;
    }

    /**
     * Averages the amplitudes and maps the mean to one of five fixed steps: 8 and up gives 4.3, 7
     * to 8 gives 3.3, 4 to 7 gives 2.3, 3 to 4 gives 2.0, below 3 gives 1.7. The sum is divided by
     * five, matching the only call, which passes count 5. Example: 5, 6, 7, 4, 3 average 5, giving
     * 2.3.
     */
    public float estimateHeight(float[] heights, int count) {
        float total = 0.0f;
        for (int i = 0; i < count; i++) {
            total += heights[i];
        }
        float average = total / 5.0f;

        // Map the average onto a fixed threshold step
        if (average >= 8.0f) {
            return 4.3f;
        }
        if (average >= 7.0f && average < 8.0f) {
            return 3.3f;
        }
        if (average >= 4.0f && average < 7.0f) {
            return 2.3f;
        }
        if (average >= 3.0f && average < 4.0f) {
            return 2.0f;
        }
        return 1.7f;
    }

    public final synchronized void onAcceleration(SensorEvent event) {
        float[] values = event.values;
        // Euclidean length of the three axes, so the value does not depend on how the device is
        // held.
        currentMagnitude = (float) Math.sqrt(Math.pow(values[0], 2) + Math.pow(values[1], 2) + Math.pow(values[2], 2));

        this.processMagnitude(currentMagnitude);
    }

    public void processMagnitude(float magnitude) {
        // The first sample only seeds previousMagnitude, since a peak needs a prior value.
        if (this.previousMagnitude == 0.0f) {
            this.previousMagnitude = magnitude;
        } else {
            if (this.detectPeak(magnitude, this.previousMagnitude)) {
                // previousStepTime becomes the time of the last accepted peak, so the gap below is
                // measured peak to peak.
                this.previousStepTime = this.lastStepTime;
                // A peak counts only if it comes 200 to 2000 ms after the last accepted one and
                // rises at least jumpThreshold above the valley. The first peak has lastStepTime
                // 0, so its gap is far over 2000 ms and it is not counted, but the threshold step
                // below records its time, so the next peak can count.
                this.currentStepTime = System.currentTimeMillis();

                // Check full jump criteria
                if (this.currentStepTime - this.previousStepTime >= 200L &&
                        this.peak - this.valley >= this.jumpThreshold &&
                        this.currentStepTime - this.previousStepTime <= 2000L) {
                    this.lastStepTime = this.currentStepTime;
                    notifyStep();
                }

                // Update threshold dynamically
                if (this.currentStepTime - this.previousStepTime >= 200L &&
                        this.peak - this.valley >= 1.7f) {
                    // Any peak at least 200 ms on with an amplitude of 1.7 or more, counted or
                    // not, restarts timing and feeds the threshold buffer, so a pause over two
                    // seconds costs one uncounted peak.
                    this.lastStepTime = this.currentStepTime;
                    this.jumpThreshold = this.updateThreshold(this.peak - this.valley);
                }
            }
        }

        // Stores the current sample so the next call compares against it.
        this.previousMagnitude = magnitude;
    }

    /**
     * Adds to the shared static total and reports the new total; callback must be non-null.
     */
    public final void notifyStep() {
        stepCount++;
        callback.onCount(stepCount);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        // Locks the instance around the update; onAcceleration locks the same monitor again, which
        // Java allows since its locks are reentrant.
        synchronized (this) {
            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                onAcceleration(event);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
