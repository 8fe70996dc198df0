/*
 * Holds one row of the paged sports-record list: device details, workout figures kept mostly as
 * display strings, and two view-only fields, monthStart and displayDate, that the record-list
 * fragments read or fill in after loading; it has only getters and setters, with no logic of its
 * own.
 */
package com.xm.landavio.recordlist.bean.page;

public class RecordPageItem {
    private int sportstype; // 运动类型
    private String model_id; // 设备id
    private String model_image; // 设备图片
    private int id; // 运动id
    private int model_type; // 设备类型
    private int stepcount; // 步数
    private String calories; // 热量
    /**
     * Kept as an int, unlike the date and dateTimeFormat strings; nothing in this class converts
     * between them.
     */
    private int create_time; // 创建时间
    private String factory; // 生产商
    private int type; // 运动记录类型
    private String distance; // 距离
    private String date; // 日期
    private String dateTimeFormat; //	时间：日期+时间格式化后
    private String model; // 设备型号
    private String runtime; // 运行时间
    private String typeText;
    private String speed; // 配速
    /**
     * True when this row opens a new month in the list; AllRecordDataFragment recomputes it for
     * every row each time a page arrives and hands it to the next row when a header row is
     * removed.
     */
    private boolean monthStart = false;
    /**
     * AllRecordDataFragment takes characters 0–3 and 5–6 of this value as year and month and
     * parses them as one integer, so it must be at least seven characters long with digits in
     * those places, as in a "yyyy-MM-dd" value; the empty default does not meet this, so it has to
     * be set before that list renders.
     */
    private String displayDate = "";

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

    public boolean isMonthStart() {
        return monthStart;
    }

    /**
     * New items start as false; the month pass in AllRecordDataFragment sets it.
     */
    public void setMonthStart(boolean monthStart) {
        this.monthStart = monthStart;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }
}
