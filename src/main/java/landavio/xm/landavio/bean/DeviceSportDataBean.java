/*
 * Serializable snapshot of workout readings, built by one of two constructors that fill different
 * sets of fields. The first fills totals and levels such as distance, calories, resistance, watt,
 * slope and speed. The second fills the current* readings plus speed and slope limits. Fields the
 * chosen constructor does not touch stay 0. No constructor or setter here sets deviceParagraph or
 * configuration, so they read 0 unless written through the public fields.
 */
package landavio.xm.landavio.bean;

import java.io.Serializable;

public class DeviceSportDataBean implements Serializable {

    public int deviceType;
    public int distance;
    public int calories;
    public int time;
    public int speed;
    public int paragraph;
    public int count;
    public int maxResistance;
    public int deviceParagraph;
    public int configuration;
    public int frequency;
    public int resistance;
    public int watt;
    public int slope;
    public int heart;
    public int wearHeartRate;
    public int currentDistance;
    public int currentSpeed;
    public int currentTime;
    public int currentCal;
    public int currentSteps;
    public int currentSlope;
    public int maxSpeed;
    public int maxSlope;
    public int minSlope;
    /**
     * minSpeed is the only float field, so a fractional lower speed limit keeps its decimals while
     * every other reading is a whole number.
     */
    public float minSpeed;

    /**
     * Constructor for totals. It fills maxSlope and slope but leaves minSlope, maxSpeed, minSpeed
     * and every current* field at 0. All arguments are positional ints, so swapping two of them
     * still compiles; note that slope comes after maxSlope in the list.
     */
    public DeviceSportDataBean(int deviceType, int maxResistance, int maxSlope, int slope, int frequency, int resistance, int watt, int paragraph, int speed, int time, int distance, int calories, int count, int heart,int wearHeartRate) {
        this.deviceType = deviceType;
        this.maxResistance = maxResistance;
        this.maxSlope = maxSlope;
        this.frequency = frequency;
        this.resistance = resistance;
        this.watt = watt;
        this.slope = slope;
        this.paragraph = paragraph;
        this.heart = heart;
        this.speed = speed;
        this.time = time;
        this.distance = distance;
        this.calories = calories;
        this.count = count;
        this.wearHeartRate=wearHeartRate;
    }

    /**
     * Constructor for live values. It fills the current* readings, maxSpeed, minSpeed (a float),
     * maxSlope, minSlope, heart and wearHeartRate. Totals such as distance, calories, speed and
     * resistance stay 0.
     */
    public DeviceSportDataBean(int deviceType, int currentDistance, int currentSpeed, int currentTime, int currentCal, int currentSteps, int currentSlope, int maxSpeed, float minSpeed, int maxSlope, int minSlope, int heart,int wearHeartRate) {
        this.deviceType = deviceType;
        this.currentDistance = currentDistance;
        this.currentSpeed = currentSpeed;
        this.currentTime = currentTime;
        this.currentCal = currentCal;
        this.currentSteps = currentSteps;
        this.currentSlope = currentSlope;
        this.heart = heart;
        this.wearHeartRate=wearHeartRate;
        this.maxSpeed = maxSpeed;
        this.minSpeed = minSpeed;
        this.maxSlope = maxSlope;
        this.minSlope = minSlope;
    }

    public int getCalories() {
        return calories;
    }

    public int getConfiguration() {
        return configuration;
    }

    public int getCount() {
        return count;
    }

    public int getCurrentCal() {
        return currentCal;
    }

    public int getCurrentDistance() {
        return currentDistance;
    }

    public int getCurrentSlope() {
        return currentSlope;
    }

    public int getCurrentSpeed() {
        return currentSpeed;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public int getDeviceParagraph() {
        return deviceParagraph;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getDistance() {
        return distance;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getHeart() {
        return heart;
    }

    public int getMaxResistance() {
        return maxResistance;
    }

    public int getMaxSlope() {
        return maxSlope;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public int getMinSlope() {
        return minSlope;
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public int getParagraph() {
        return paragraph;
    }

    public int getResistance() {
        return resistance;
    }

    public int getSlope() {
        return slope;
    }

    public int getSpeed() {
        return speed;
    }

    public int getTime() {
        return time;
    }

    public int getWatt() {
        return watt;
    }

    public int getWearHeartRate() {
        return wearHeartRate;
    }

    /**
     * heart and wearHeartRate are the only fields with setters, so heart-rate updates can be
     * written onto an existing snapshot without rebuilding it.
     */
    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setWearHeartRate(int wearHeartRate) {
        this.wearHeartRate = wearHeartRate;
    }

    /**
     * Prints every field, including those left at 0 by whichever constructor was used.
     */
    @Override
    public String toString() {
        return "DeviceSportDataBean{" +
                "currentDistance=" + currentDistance +
                ", currentSpeed=" + currentSpeed +
                ", currentTime=" + currentTime +
                ", currentCal=" + currentCal +
                ", currentSteps=" + currentSteps +
                ", currentSlope=" + currentSlope +
                ", maxSpeed=" + maxSpeed +
                ", minSpeed=" + minSpeed +
                ", maxSlope=" + maxSlope +
                ", minSlope=" + minSlope +
                ", wearHeartRate=" + wearHeartRate +
                ", maxResistance=" + maxResistance +
                ", deviceParagraph=" + deviceParagraph +
                ", configuration=" + configuration +
                ", frequency=" + frequency +
                ", resistance=" + resistance +
                ", watt=" + watt +
                ", slope=" + slope +
                ", paragraph=" + paragraph +
                ", heart=" + heart +
                ", speed=" + speed +
                ", time=" + time +
                ", calories=" + calories +
                ", count=" + count +
                ", distance=" + distance +
                ", deviceType=" + deviceType +
                '}';
    }
}
