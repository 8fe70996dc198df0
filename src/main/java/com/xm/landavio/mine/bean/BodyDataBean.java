/*
 * Holds a reply made of a numeric status code, a message and a nested DataBean of profile and
 * activity figures for one user. Every member is a plain getter or setter with no checks and no
 * derived values. Unset numbers keep the Java default of 0 and unset strings stay null, so a 0
 * cannot be told apart from a value that was never supplied.
 */
package com.xm.landavio.mine.bean;

public class BodyDataBean {
    /**
     * Status number of the reply. The bean gives no meaning to any value and never checks it.
     */
    private int code;
    /**
     * Payload. It stays null until setData is called, so callers must check getData() before
     * reading nested fields.
     */
    private DataBean data;
    /**
     * Text that goes with code. It is null if never set.
     */
    private String msg;

    public int getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A static nested class, so it can be created without an outer instance. It shares its name
     * with ModifyUserDataBean.DataBean but is a different type, so one cannot be assigned to the
     * other.
     */
    public static class DataBean {
        private String apple;
        private String birthday;
        /**
         * bmi is stored exactly as given. Nothing recomputes it when height or weight change, so
         * separate setter calls can leave the three values inconsistent.
         */
        private double bmi;
        private int calories;
        private String city;
        private int count;
        private double distance;
        private String email;
        private String facebook;
        private int gender;
        /**
         * height and weight are whole numbers here, unlike the double fields in
         * ModifyUserDataBean.DataBean. For example, 172.5 has to be cast, and (int) 172.5 stores
         * 172.
         */
        private int height;
        private int highestHeartRate;
        private int id;
        private String image;
        private int jianzou;
        private int level;
        private int level_time;
        private String nickname;
        /**
         * This field and twitter have no counterpart in ModifyUserDataBean.DataBean, so a
         * field-by-field copy between the two drops them.
         */
        private int old_id;
        private int paobu;
        private String phone;
        private String province;
        private int qixing;
        private int restingHeartRate;
        private int runtime;
        private int times;
        private String twitter;
        private String username;
        private int weight;
        private String wx;

        public String getApple() {
            return this.apple;
        }

        public String getBirthday() {
            return this.birthday;
        }

        public double getBmi() {
            return this.bmi;
        }

        public int getCalories() {
            return this.calories;
        }

        public String getCity() {
            return this.city;
        }

        public int getCount() {
            return this.count;
        }

        public double getDistance() {
            return this.distance;
        }

        public String getEmail() {
            return this.email;
        }

        public String getFacebook() {
            return this.facebook;
        }

        public int getGender() {
            return this.gender;
        }

        public int getHeight() {
            return this.height;
        }

        public int getHighestHeartRate() {
            return this.highestHeartRate;
        }

        public int getId() {
            return this.id;
        }

        public String getImage() {
            return this.image;
        }

        public int getJianzou() {
            return this.jianzou;
        }

        public int getLevel() {
            return this.level;
        }

        /**
         * The underscore in the getter and setter names mirrors the field names level_time and
         * old_id exactly.
         */
        public int getLevel_time() {
            return this.level_time;
        }

        public String getNickname() {
            return this.nickname;
        }

        public int getOld_id() {
            return this.old_id;
        }

        public int getPaobu() {
            return this.paobu;
        }

        public String getPhone() {
            return this.phone;
        }

        public String getProvince() {
            return this.province;
        }

        public int getQixing() {
            return this.qixing;
        }

        public int getRestingHeartRate() {
            return this.restingHeartRate;
        }

        public int getRuntime() {
            return this.runtime;
        }

        public int getTimes() {
            return this.times;
        }

        public String getTwitter() {
            return this.twitter;
        }

        public String getUsername() {
            return this.username;
        }

        public int getWeight() {
            return this.weight;
        }

        public String getWx() {
            return this.wx;
        }

        public void setApple(String apple) {
            this.apple = apple;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * Overwrites bmi with no link to setHeight or setWeight. Whoever updates those must set
         * bmi too if the values are to agree.
         */
        public void setBmi(double bmi) {
            this.bmi = bmi;
        }

        public void setCalories(int calories) {
            this.calories = calories;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFacebook(String facebook) {
            this.facebook = facebook;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        /**
         * Takes an int, so a fractional height is truncated by the caller's cast. For example,
         * 180.9 becomes 180.
         */
        public void setHeight(int height) {
            this.height = height;
        }

        public void setHighestHeartRate(int highestHeartRate) {
            this.highestHeartRate = highestHeartRate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setJianzou(int jianzou) {
            this.jianzou = jianzou;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevel_time(int level_time) {
            this.level_time = level_time;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOld_id(int old_id) {
            this.old_id = old_id;
        }

        public void setPaobu(int paobu) {
            this.paobu = paobu;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setQixing(int qixing) {
            this.qixing = qixing;
        }

        public void setRestingHeartRate(int restingHeartRate) {
            this.restingHeartRate = restingHeartRate;
        }

        public void setRuntime(int runtime) {
            this.runtime = runtime;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setTwitter(String twitter) {
            this.twitter = twitter;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }
    }
}
