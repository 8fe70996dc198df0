/*
 * Holds a login response: a numeric code, a msg string and a nested DataBean with profile and
 * activity fields. There is no constructor, so every field starts at null or 0 and is filled
 * through setters or direct writes to the public fields. DataBean is a static nested class, so it
 * can be created without an outer LoginInfoBean.
 */
package landavio.xm.landavio.bean;

import java.util.List;

public class LoginInfoBean {

    /**
     * code and msg are stored with no check. data stays null until setData, so calling
     * getData().getX() throws NullPointerException on a response that never set it.
     */
    public int code;
    public String msg;
    public DataBean data;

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
     * String fields start null and int fields start 0, and nothing here validates ranges or
     * formats. Every field is public, so the setters are not the only way values change.
     */
    public static class DataBean {

        public String username;
        public int height;
        public int weight;
        public int id;
        /**
         * The underscore name is also used by getLevel_time and setLevel_time, so renaming the
         * field means renaming both accessors.
         */
        public int level_time;
        public int target;
        public int restingHeartRate;
        /**
         * jianzou, paobu and qixing are plain int fields, each with its own getter and setter.
         * Nothing links them to each other or to the totals below.
         */
        public int jianzou;
        public String image;
        public int paobu;
        public String nickname;
        public int days;
        public int level;
        public String facebook;
        public String province;
        public int sevenCalories;
        public String city;
        public int highestHeartRate;
        public String email;
        public int times;
        /**
         * bmi is a String while height and weight are ints. Nothing here computes bmi from them,
         * so any arithmetic on it needs parsing first.
         */
        public String bmi;
        /**
         * birthday is kept as a String and is never parsed here, so its format is whatever the
         * setter or writer supplied.
         */
        public String birthday;
        public int qixing;
        public int runtime;
        public String wx;
        public String apple;
        public int calories;
        public String interest;
        public String twitter;
        public int distance;
        /**
         * getDisease returns this stored list itself, so changes made through it alter the bean.
         * It is null until set, not an empty list.
         */
        public List<String> disease;
        public int count;
        public String phone;
        /**
         * gender is a bare int; no mapping from its values to meanings exists in this class.
         */
        public int gender;


        /**
         * Getters return stored values as they are, with no substitution of defaults, so an unset
         * string comes back null.
         */
        public String getApple() {
            return apple;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getBmi() {
            return bmi;
        }

        public int getCalories() {
            return calories;
        }

        public String getCity() {
            return city;
        }

        public int getCount() {
            return count;
        }

        public int getDays() {
            return days;
        }

        public List<String> getDisease() {
            return disease;
        }

        public int getDistance() {
            return distance;
        }

        public String getEmail() {
            return email;
        }

        public String getFacebook() {
            return facebook;
        }

        public int getGender() {
            return gender;
        }

        public int getHeight() {
            return height;
        }

        public int getHighestHeartRate() {
            return highestHeartRate;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getInterest() {
            return interest;
        }

        public int getJianzou() {
            return jianzou;
        }

        public int getLevel() {
            return level;
        }

        public int getLevel_time() {
            return level_time;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPaobu() {
            return paobu;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public int getQixing() {
            return qixing;
        }

        public int getRestingHeartRate() {
            return restingHeartRate;
        }

        public int getRuntime() {
            return runtime;
        }

        public int getSevenCalories() {
            return sevenCalories;
        }

        public int getTarget() {
            return target;
        }

        public int getTimes() {
            return times;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getUsername() {
            return username;
        }

        public int getWeight() {
            return weight;
        }

        public String getWx() {
            return wx;
        }

        /**
         * Setters store the argument as given, and none rejects null, negative or out-of-range
         * values.
         */
        public void setApple(String apple) {
            this.apple = apple;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setBmi(String bmi) {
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

        public void setDays(int days) {
            this.days = days;
        }

        public void setDisease(List<String> disease) {
            this.disease = disease;
        }

        public void setDistance(int distance) {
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

        public void setSevenCalories(int sevenCalories) {
            this.sevenCalories = sevenCalories;
        }

        public void setTarget(int target) {
            this.target = target;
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
