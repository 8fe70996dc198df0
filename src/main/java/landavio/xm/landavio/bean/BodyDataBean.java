/*
 * Holds a body-data response: a numeric code, a message, and a nested DataBean with the user's
 * profile, body measures, linked accounts and activity totals. Fields are public, and each getter
 * or setter only reads or writes its field, with no checks or conversions.
 */
package landavio.xm.landavio.bean;

public class BodyDataBean {

    /**
     * Status code; no meaning is attached to it here.
     */
    public int code;

    /**
     * Nested record; null until set.
     */
    public DataBean data;

    public String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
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
     * User record. Unlike AccountPasswordLoginBean.DataBean it has old_id and stores distance as a
     * double, and it has no disease, interest or target fields.
     */
    public static class DataBean {
        public int id;
        /**
         * Kept beside id as a separate int; nothing here links the two.
         */
        public int old_id;

        public String phone;
        public String email;
        public String username;
        public String nickname;
        public String birthday;
        public int gender;
        public String province;
        public String city;
        public String image;
        public int weight;
        public int height;

        public int runtime;
        /**
         * double, so fractional distances are kept; the other totals are ints and hold whole
         * numbers only.
         */
        public double distance;
        public int highestHeartRate;
        public int restingHeartRate;
        public int calories;
        public double bmi;
        public int level;
        public int level_time;

        /**
         * Linked-account strings; null when not set.
         */
        public String wx;
        public String twitter;
        public String facebook;
        public String apple;

        /**
         * Counters kept as separate ints; this class does not relate them to each other.
         */
        public int times;
        public int jianzou;
        public int paobu;
        public int qixing;
        public int count;

        /**
         * Getters return the field unchanged; the public fields can also be read directly.
         */
        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getImage() {
            return image;
        }

        public int getOld_id() {
            return old_id;
        }

        public int getWeight() {
            return weight;
        }

        public int getHeight() {
            return height;
        }

        public int getRuntime() {
            return runtime;
        }

        public double getDistance() {
            return distance;
        }

        public int getHighestHeartRate() {
            return highestHeartRate;
        }

        public int getRestingHeartRate() {
            return restingHeartRate;
        }

        public int getCalories() {
            return calories;
        }

        public double getBmi() {
            return bmi;
        }

        public int getLevel() {
            return level;
        }

        public int getLevel_time() {
            return level_time;
        }

        public String getWx() {
            return wx;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getFacebook() {
            return facebook;
        }

        public String getApple() {
            return apple;
        }

        public int getTimes() {
            return times;
        }

        public int getJianzou() {
            return jianzou;
        }

        public int getPaobu() {
            return paobu;
        }

        public int getQixing() {
            return qixing;
        }

        public int getCount() {
            return count;
        }

        /**
         * Setters overwrite the field with no validation, so any value, including a negative one,
         * is kept as given.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setOld_id(int old_id) {
            this.old_id = old_id;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setRuntime(int runtime) {
            this.runtime = runtime;
        }

        /**
         * Takes a double, so a value such as 3.75 keeps its fraction, whereas setDistance in
         * AccountPasswordLoginBean's DataBean accepts only an int.
         */
        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setHighestHeartRate(int highestHeartRate) {
            this.highestHeartRate = highestHeartRate;
        }

        public void setRestingHeartRate(int restingHeartRate) {
            this.restingHeartRate = restingHeartRate;
        }

        public void setCalories(int calories) {
            this.calories = calories;
        }

        public void setBmi(double bmi) {
            this.bmi = bmi;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevel_time(int level_time) {
            this.level_time = level_time;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public void setTwitter(String twitter) {
            this.twitter = twitter;
        }

        public void setFacebook(String facebook) {
            this.facebook = facebook;
        }

        public void setApple(String apple) {
            this.apple = apple;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setJianzou(int jianzou) {
            this.jianzou = jianzou;
        }

        public void setPaobu(int paobu) {
            this.paobu = paobu;
        }

        public void setQixing(int qixing) {
            this.qixing = qixing;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
