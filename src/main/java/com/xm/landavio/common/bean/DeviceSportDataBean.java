/*
 * Serializable snapshot of sport readings from a device, filled by one of two constructors that
 * cover different field groups. Any field the chosen constructor does not set stays 0. Only heart
 * and wearHeartRate have setters, so every other value is fixed after construction.
 * deviceParagraph and configuration are never assigned anywhere in the class, so their getters
 * always return 0.
 */
package com.xm.landavio.common.bean;

import java.io.Serializable;

public class DeviceSportDataBean implements Serializable {

    private int deviceType;

    private int currentDistance;
    private int currentSpeed;
    private int currentTime;
    private int currentCal;
    private int currentSteps;
    private int currentSlope;
    private int maxSpeed;
    /**
     * The only float field; every other reading is an int.
     */
    private float minSpeed;
    private int maxSlope;
    private int minSlope;

    private int wearHeartRate;

    private int maxResistance;
    private int deviceParagraph;

    private int configuration;

    private int frequency;
    private int resistance;
    private int watt;
    private int slope;
    private int paragraph;
    private int heart;

    private int speed;
    private int time;
    private int calories;
    private int count;
    private int distance;

    //    构造函数
    public DeviceSportDataBean(int deviceType, int currentDistance, int currentSpeed, int currentTime
            , int currentCal, int currentSteps, int currentSlope, int maxSpeed, float minSpeed, int maxSlope, int minSlope, int heart, int wearHeartRate) {
        // This constructor fills the current* readings and the speed and slope limits; the second
        // group, maxResistance through distance, stays 0.
        this.deviceType = deviceType;
        this.currentDistance = currentDistance;
        this.currentSpeed = currentSpeed;
        this.currentTime = currentTime;
        this.currentCal = currentCal;
        this.currentSteps = currentSteps;
        this.currentSlope = currentSlope;
        this.heart = heart;
        this.wearHeartRate = wearHeartRate;
        this.maxSpeed = maxSpeed;
        this.minSpeed = minSpeed;
        this.maxSlope = maxSlope;
        this.minSlope = minSlope;
    }


    public DeviceSportDataBean(int deviceType, int maxResistance, int maxSlope, int slope, int frequency, int resistance,
                               int watt, int paragraph, int speed, int time, int distance, int calories, int count, int heart, int wearHeartRate) {
        // Parameters run maxResistance, maxSlope, slope, frequency, resistance, watt, paragraph,
        // speed, time, distance, calories, count; all are int, so swapping two of them still
        // compiles. The current* fields, maxSpeed, minSpeed and minSlope stay 0. Only deviceType,
        // maxSlope, heart and wearHeartRate are set by both constructors.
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
        this.wearHeartRate = wearHeartRate;
    }

    /**
     * wearHeartRate is stored apart from heart; the two can be updated independently.
     */
    public int getWearHeartRate() {
        return wearHeartRate;
    }

    public void setWearHeartRate(int wearHeartRate) {
        this.wearHeartRate = wearHeartRate;
    }

    /**
     * Lets a heart reading be updated after construction without rebuilding the snapshot.
     */
    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getCurrentDistance() {
        return currentDistance;
    }

    public int getCurrentSpeed() {
        return currentSpeed;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public int getCurrentCal() {
        return currentCal;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public int getCurrentSlope() {
        return currentSlope;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public int getMaxSlope() {
        return maxSlope;
    }

    public int getMinSlope() {
        return minSlope;
    }

    public int getMaxResistance() {
        return maxResistance;
    }

    public int getDeviceParagraph() {
        return deviceParagraph;
    }

    public int getConfiguration() {
        return configuration;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getResistance() {
        return resistance;
    }

    public int getWatt() {
        return watt;
    }

    public int getSlope() {
        return slope;
    }

    public int getParagraph() {
        return paragraph;
    }

    public int getHeart() {
        return heart;
    }

    public int getSpeed() {
        return speed;
    }

    public int getTime() {
        return time;
    }

    public int getCalories() {
        return calories;
    }

    public int getCount() {
        return count;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * Lists every field, including those the chosen constructor left at 0, with deviceType last.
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
