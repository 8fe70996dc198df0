/*
 * Carries a user-data reply: an integer code, a message string and a nested DataBean holding
 * profile details, body measures, workout totals, linked account fields and a list of preferences.
 * Each member is a plain field with a getter and setter. The only logic is getAddress, which joins
 * province and city. DataBean and its nested UserPreferenceBean are static nested classes, so they
 * can be created without an outer instance. Unlike several other beans in this package, none of
 * these classes is Serializable.
 */
package com.xm.landavio.common.bean;

import java.util.List;

/**
 * 用户数据
 */
public class UserDataBean {


    /**
     * The code and message are stored exactly as given; nothing in this class ties a particular
     * code value to whether data is present.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so callers that chain through getData must handle a
     * missing payload.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {




        /**
         * Numeric fields default to 0 and String and List fields to null when never set, so a
         * partly filled object reads zeros instead of failing on the numbers.
         */
        private int id;
        private String nickname;
        private double height;
        private double weight;
        private String birthday;
        private int gender;
        private int level;
        private String image;
        private String city;
        private int days;
        private int count;
        private double times;
        /**
         * qixing, jianzou and paobu are three separate double totals with their own accessors;
         * nothing in this class relates them to each other or to distance or runtime.
         */
        private double qixing;
        private double jianzou;
        private double paobu;
        private double runtime;
        private double distance;
        /**
         * bmi is held as a String and is not computed here from height and weight. A caller doing
         * arithmetic must parse it, and parsing a null value or non-numeric text throws.
         */
        private String bmi;
        private double highestHeartRate;
        private double restingHeartRate;
        private double calories;
        /**
         * sevenCalories is a single String, while calories is a double; the two are stored
         * independently and never reconciled here.
         */
        private String sevenCalories;
        private String username;
        private String createtime;
        /**
         * The linked account and contact fields from here to phone are independent Strings, and
         * any of them may be null.
         */
        private String wx;
        private String facebook;
        private String twitter;
        private String apple;
        private String email;
        private String phone;
        /**
         * The setter stores the caller's list reference and the getter returns that same
         * reference, so changes made through either are visible to both; the list is null until it
         * is set.
         */
        private List<UserPreferenceBean> userPreference;
        private int gzOrYz;
        /**
         * Declared double despite its is- prefix, and the getter and setter also use double, so a
         * boolean value must be converted before it is set.
         */
        private double  isRankShow;
        private String  province;
        /**
         * Keeps its underscore name, and the accessors getOld_id and setOld_id follow it.
         */
        private int old_id;
        public int getGzOrYz() {
            return gzOrYz;
        }

        public void setGzOrYz(int gzOrYz) {
            this.gzOrYz = gzOrYz;
        }

        public double getIsRankShow() {
            return isRankShow;
        }

        public void setIsRankShow(double isRankShow) {
            this.isRankShow = isRankShow;
        }

        public int getId() {
            return id;
        }

        public int getOld_id() {
            return old_id;
        }

        public void setOld_id(int old_id) {
            this.old_id = old_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }



        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public double getTimes() {
            return times;
        }

        public void setTimes(double times) {
            this.times = times;
        }

        public double getQixing() {
            return qixing;
        }

        public void setQixing(double qixing) {
            this.qixing = qixing;
        }

        public double getJianzou() {
            return jianzou;
        }

        public void setJianzou(double jianzou) {
            this.jianzou = jianzou;
        }

        public double getPaobu() {
            return paobu;
        }

        public void setPaobu(double paobu) {
            this.paobu = paobu;
        }

        public double getRuntime() {
            return runtime;
        }

        public void setRuntime(double runtime) {
            this.runtime = runtime;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public double getHighestHeartRate() {
            return highestHeartRate;
        }

        public void setHighestHeartRate(double highestHeartRate) {
            this.highestHeartRate = highestHeartRate;
        }

        public double getRestingHeartRate() {
            return restingHeartRate;
        }

        public void setRestingHeartRate(double restingHeartRate) {
            this.restingHeartRate = restingHeartRate;
        }


        public double getCalories() {
            return calories;
        }

        public void setCalories(double calories) {
            this.calories = calories;
        }

        public String getSevenCalories() {
            return sevenCalories;
        }

        public void setSevenCalories(String sevenCalories) {
            this.sevenCalories = sevenCalories;
        }


        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }


        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public String getFacebook() {
            return facebook;
        }

        public void setFacebook(String facebook) {
            this.facebook = facebook;
        }

        public String getTwitter() {
            return twitter;
        }

        public void setTwitter(String twitter) {
            this.twitter = twitter;
        }

        public String getApple() {
            return apple;
        }

        public void setApple(String apple) {
            this.apple = apple;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public List<UserPreferenceBean> getUserPreference() {
            return userPreference;
        }

        public void setUserPreference(List<UserPreferenceBean> userPreference) {
            this.userPreference = userPreference;
        }

        /**
         * Joins with no separator. Province "A" and city "B" give "AB", a lone city "B" gives "B",
         * a lone province gives the province, and both null give "". Empty strings are not treated
         * as missing: province "" with city "B" still gives "B" through concatenation.
         */
        public String getAddress() {
            if (province != null) {
            if(city != null){
                return province+city;
            }else {
                return province;
            }
            }else if(city != null){
                return city;
            }else {
                return "";
            }

        }



        /**
         * Each entry pairs a uid with a data string and an int type; nothing here prevents several
         * entries from sharing one type.
         */
        public static class UserPreferenceBean {

            private int uid;
            /**
             * Raw string that this class never interprets; it is not checked against type.
             */
            private String data;
            private int type;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
