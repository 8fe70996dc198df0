/*
 * Holds a reply with a numeric status code, a message and a nested DataBean of profile and
 * activity figures for one user, through getters and setters with no checks. Its DataBean has the
 * same shape as BodyDataBean.DataBean with some differences. It adds disease, interest and target,
 * it lacks old_id and twitter, and it stores height and weight as double. Unset numbers stay 0 and
 * unset strings stay null.
 */
package com.xm.landavio.mine.bean;

public class ModifyUserDataBean {
    /**
     * Status number of the reply. The bean attaches no meaning to any value and never checks it.
     */
    private int code;
    /**
     * Payload. It is null until setData is called, so getData() can return null and callers must
     * check for it.
     */
    private DataBean data;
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
     * A separate type from BodyDataBean.DataBean despite the same simple name. Mixing the two
     * needs explicit copying, with casts for height and weight.
     */
    public static class DataBean {
        private String apple;
        private String birthday;
        /**
         * bmi is stored as given and is never recomputed from height or weight.
         */
        private double bmi;
        private int calories;
        private String city;
        private int count;
        /**
         * Free text with no format enforced. It is null when never set.
         */
        private String disease;
        private double distance;
        private String email;
        private String facebook;
        private int gender;
        /**
         * A double here keeps fractions. For example, 172.5 stays 172.5, while copying it into
         * BodyDataBean's int height needs a cast that gives 172.
         */
        private double height;
        private int highestHeartRate;
        private int id;
        private String image;
        /**
         * Free text like disease. No list or separator format is checked.
         */
        private String interest;
        private int jianzou;
        private int level;
        private int level_time;
        private String nickname;
        private int paobu;
        private String phone;
        private String province;
        private int qixing;
        private int restingHeartRate;
        private int runtime;
        /**
         * Plain int with no range applied. A value of 0 means either never set or an explicit
         * zero.
         */
        private int target;
        private int times;
        private String username;
        /**
         * Fractional weights such as 68.4 are kept whole here. BodyDataBean would need (int) 68.4,
         * which is 68.
         */
        private double weight;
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

        public String getDisease() {
            return this.disease;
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

        public double getHeight() {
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

        public String getInterest() {
            return this.interest;
        }

        public int getJianzou() {
            return this.jianzou;
        }

        public int getLevel() {
            return this.level;
        }

        public int getLevel_time() {
            return this.level_time;
        }

        public String getNickname() {
            return this.nickname;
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

        /**
         * Returns 0 when setTarget was never called, because that is the int default.
         */
        public int getTarget() {
            return this.target;
        }

        public int getTimes() {
            return this.times;
        }

        public String getUsername() {
            return this.username;
        }

        public double getWeight() {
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

        public void setDisease(String disease) {
            this.disease = disease;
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
         * Accepts any double, including negatives or NaN. No validation happens in this bean.
         */
        public void setHeight(double height) {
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

        public void setInterest(String interest) {
            this.interest = interest;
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

        /**
         * Stores the value as is. Nothing here keeps it consistent with runtime, distance or
         * calories.
         */
        public void setTarget(int target) {
            this.target = target;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Like setHeight, it takes a double and does not touch bmi, so bmi keeps its previous
         * value.
         */
        public void setWeight(double weight) {
            this.weight = weight;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }
    }
}
