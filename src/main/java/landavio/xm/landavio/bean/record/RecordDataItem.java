/*
 * Holds one record entry: an id, sport and type codes, a step count, an image reference and
 * display strings for the measured values, all reachable as public fields or through matching
 * getters and setters. No method transforms its values; each accessor reads or writes one field
 * unchanged.
 */
package landavio.xm.landavio.bean.record;

public class RecordDataItem {

    public int id;
    /**
     * Distance, calories, runtime and speed are kept as strings, so any arithmetic on them needs
     * parsing first, as StatisticsBean does for its totals.
     */
    public String distance;
    public String calories;
    public String runtime;
    public String speed;
    public String image;
    public int type;
    public int stepcount;
    public int sportstype;

    /**
     * These two display strings sit beside the raw values and are stored exactly as set.
     */
    public String dateTimeFormat;
    public String typeText;

    public String getCalories() {
        return calories;
    }

    public String getDateTimeFormat() {
        return dateTimeFormat;
    }

    public String getDistance() {
        return distance;
    }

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
