/*
 * Holds one row of a paged record list: the measured values as strings, integer codes for type,
 * sport and model type, a creation time, a date string and the equipment fields (model id, name,
 * image, factory). Three more fields support display: a formatted time, a type text and a display
 * date. The monthStart flag marks a row that opens a month. Every accessor reads or writes one
 * field with no conversion, so any formatting happens before the setters are called.
 */
package landavio.xm.landavio.bean.record.page;

public class RecordPageItem {
    /**
     * The model id is a string while the model type is an int, so the two are not interchangeable
     * keys.
     */
    public String model_id;
    public String distance;
    public String factory;
    /**
     * The creation time is an int, unlike the string date below, so comparisons and formatting of
     * the two go through different paths.
     */
    public int create_time;
    public String runtime;
    public int model_type;
    public int id;
    public String calories;
    public int type;
    public String model_image;
    public String speed;
    public int sportstype;
    public String model;
    public int stepcount;
    /**
     * The date is kept as the text it was set with; no method here parses it.
     */
    public String date;
    //格式化后的时间
    public String dateTimeFormat;
    /**
     * The type text is stored as given, separate from the integer type code above it.
     */
    public String typeText;

    //月初
    public boolean monthStart = false;

    /**
     * Starts as an empty string rather than null, so a row that is never given a display date
     * still yields non-null text.
     */
    public String displayDate = "";


    public String getCalories() {
        return calories;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getDate() {
        return date;
    }

    public String getDateTimeFormat() {
        return dateTimeFormat;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public String getDistance() {
        return distance;
    }

    public String getFactory() {
        return factory;
    }

    public int getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getModel_image() {
        return model_image;
    }

    public int getModel_type() {
        return model_type;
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

    /**
     * The boolean getter uses the "is" prefix and returns false until setMonthStart(true) is
     * called.
     */
    public boolean isMonthStart() {
        return monthStart;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateTimeFormat(String dateTimeFormat) {
        this.dateTimeFormat = dateTimeFormat;
    }

    /**
     * Replaces the empty default; passing null here brings back the null that the default avoids.
     */
    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public void setModel_image(String model_image) {
        this.model_image = model_image;
    }

    public void setModel_type(int model_type) {
        this.model_type = model_type;
    }

    public void setMonthStart(boolean monthStart) {
        this.monthStart = monthStart;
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
