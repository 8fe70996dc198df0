/*
 * Holds one sport record entry as plain properties: an id, two integer codes (sportstype and
 * type), a type label, a step count, and distance, calories, speed, runtime, image and a formatted
 * date.
 */
package com.xm.landavio.recordlist.bean;

public class RecordDataItem {

    private int id;
    /**
     * These numeric values stay Strings exactly as received. Unlike StatisticsBean, nothing here
     * rounds them or converts units, so callers parse and format them.
     */
    private String distance;
    private String calories;
    private String speed;
    private String image;
    private String dateTimeFormat;
    /**
     * sportstype and type are separate codes; nothing in this class ties them to each other or to
     * typeText.
     */
    private int sportstype;
    private int type;
    private String typeText;
    private int stepcount; //运动步数
    private String runtime;

    public String getCalories() {
        return calories;
    }

    public String getDateTimeFormat() {
        return dateTimeFormat;
    }

    public String getDistance() {return distance;}

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getSpeed() {
        return speed;
    }

    public int getSportstype() {
        return sportstype;
    }

    public int getStepcount() {
        return stepcount;
    }

    public int getType() {
        return type;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setDateTimeFormat(String dateTimeFormat) {
        this.dateTimeFormat = dateTimeFormat;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setSportstype(int sportstype) {
        this.sportstype = sportstype;
    }

    public void setStepcount(int stepcount) {
        this.stepcount = stepcount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }
}
