/*
 * Holds the reply returned when a result is saved, as a tree of plain mutable objects.
 * SaveResultBean is the outer envelope with a numeric code, a message and one DataBean. DataBean
 * carries a record identifier, a RecordBean with the saved record's fields and a UserBean with
 * account profile and totals, which holds a list of userPre entries. Every getter returns its
 * field as stored, every setter overwrites it without checks, and no method computes, converts or
 * validates anything. A caller or mapping layer must fill the tree from the top down before
 * reading it; until then object fields read as null and number fields as zero.
 */
package com.xm.landavio.record.bean;

import java.util.List;

/**
 * @功能: 用于保存运动结果的返回
 */
public class SaveResultBean {

    /**
     * Primitive int, so a reply that never set it reads as 0; nothing in this class gives any code
     * value a meaning, so callers must decide which values count as success.
     */
    private int code;
    /**
     * Free text beside the code; null until setMsg is called, and kept exactly as given.
     */
    private String msg;
    /**
     * Null until setData is called, so a chain such as getData().getRecord() throws a
     * NullPointerException on a reply without a data part; check for null before descending.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null msg prints as the word null rather
        // than failing. The data part comes from DataBean's own toString, which is not overridden
        // and so shows a class name and hash code, not the nested record or user fields.
        return "SaveResultBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so a DataBean can be created on its own with new SaveResultBean.DataBean()
     * without an enclosing SaveResultBean instance.
     */
    public static class DataBean {

        /**
         * Kept as a String, while RecordBean stores its id and rid as ints; no code here keeps
         * these values in step, so a caller comparing them must convert one side.
         */
        private String recordId;
        /**
         * Null unless setRecord is called; the getter returns the same object, so edits through it
         * change this DataBean's record.
         */
        private RecordBean record;
        /**
         * Null unless setUser is called; like record, it is shared by reference, not copied.
         */
        private UserBean user;

        public String getRecordId() {
            return recordId;
        }

        public RecordBean getRecord() {
            return record;
        }

        public UserBean getUser() {
            return user;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setRecord(RecordBean record) {
            this.record = record;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Flat holder for one saved record: every value is a separate field with a getter and
         * setter, and toString is the only method with logic. The fields fall into two declared
         * blocks, each followed by its own run of accessors.
         */
        public static class RecordBean {

            private int type;
            private int uid;
            private int mid;
            private int gid;
            /**
             * The timestamp fields create_time, local_time and update_time are long, so values
             * above the int limit of 2,147,483,647 fit; stime is a String and nothing here
             * converts it to or from them.
             */
            private long create_time;
            private long local_time;
            private int state;
            private String appkey;
            private String ip;
            /**
             * Distance is an int here but a double in UserBean, so copying between the two needs
             * an explicit conversion, and fractional values cannot be stored in this field.
             */
            private int distance;
            /**
             * Calories is a String here but an int in UserBean; no parsing happens in this class,
             * so a caller summing values must parse this text and handle non-numeric input itself.
             */
            private String calories;
            private int stepcount;
            private int runtime;
            /**
             * The five scores are separate int fields rather than an array, so code that loops
             * over them must name each getter; each defaults to 0 when absent.
             */
            private int score0;
            private int score1;
            private int score2;
            private int score3;
            private int score4;
            private int id;
            private long update_time;
            private String stime;
            private int is_complete;

            /**
             * Second block of fields; its getters and setters follow all accessors of the first
             * block, so a new field needs a getter, a setter and a toString entry added by hand.
             */
            private int factory;
            /**
             * device and serial are long while the neighbouring numeric fields are int, so
             * assigning them to an int would need a narrowing cast that can drop high bits.
             */
            private long device;
            private int sportType;
            private long serial;
            private int model;
            private int rid;
            private int model_type;
            private String model_id;
            private String model_image;
            /**
             * A String named data, separate from the DataBean that holds this record; the getter
             * and setter pass it through unchanged with no parsing.
             */
            private String data;
            private int overseas;
            private String m_name;
            private String m_manufacturer;
            private String m_version;
            private String platform_type;
            private String platform_type_version;
            private int freetime;

            public int getType() {
                return type;
            }

            public int getUid() {
                return uid;
            }

            public int getMid() {
                return mid;
            }

            public int getGid() {
                return gid;
            }

            public long getCreate_time() {
                return create_time;
            }

            public long getLocal_time() {
                return local_time;
            }

            public int getState() {
                return state;
            }

            public String getAppkey() {
                return appkey;
            }

            public String getIp() {
                return ip;
            }

            public int getDistance() {
                return distance;
            }

            public String getCalories() {
                return calories;
            }

            public int getStepcount() {
                return stepcount;
            }

            public int getRuntime() {
                return runtime;
            }

            public int getScore0() {
                return score0;
            }

            public int getScore1() {
                return score1;
            }

            public int getScore2() {
                return score2;
            }

            public int getScore3() {
                return score3;
            }

            public int getScore4() {
                return score4;
            }

            public int getId() {
                return id;
            }

            public long getUpdate_time() {
                return update_time;
            }

            public String getStime() {
                return stime;
            }

            public int getIs_complete() {
                return is_complete;
            }

            /**
             * Setters store any value given, including negatives and nulls; range rules, if any,
             * must be enforced by the caller.
             */
            public void setType(int type) {
                this.type = type;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setMid(int mid) {
                this.mid = mid;
            }

            public void setGid(int gid) {
                this.gid = gid;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public void setLocal_time(long local_time) {
                this.local_time = local_time;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setAppkey(String appkey) {
                this.appkey = appkey;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public void setCalories(String calories) {
                this.calories = calories;
            }

            public void setStepcount(int stepcount) {
                this.stepcount = stepcount;
            }

            public void setRuntime(int runtime) {
                this.runtime = runtime;
            }

            public void setScore0(int score0) {
                this.score0 = score0;
            }

            public void setScore1(int score1) {
                this.score1 = score1;
            }

            public void setScore2(int score2) {
                this.score2 = score2;
            }

            public void setScore3(int score3) {
                this.score3 = score3;
            }

            public void setScore4(int score4) {
                this.score4 = score4;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUpdate_time(long update_time) {
                this.update_time = update_time;
            }

            public void setStime(String stime) {
                this.stime = stime;
            }

            public void setIs_complete(int is_complete) {
                this.is_complete = is_complete;
            }

            /**
             * Accessors for the second field block, each returning its field with no default
             * substitution, so an unset String reads as null and an unset number as 0.
             */
            public int getFactory() {
                return factory;
            }

            public long getDevice() {
                return device;
            }

            public int getSportType() {
                return sportType;
            }

            public long getSerial() {
                return serial;
            }

            public int getModel() {
                return model;
            }

            public int getRid() {
                return rid;
            }

            public int getModel_type() {
                return model_type;
            }

            public String getModel_id() {
                return model_id;
            }

            public String getModel_image() {
                return model_image;
            }

            public String getData() {
                return data;
            }

            public int getOverseas() {
                return overseas;
            }

            public String getM_name() {
                return m_name;
            }

            public String getM_manufacturer() {
                return m_manufacturer;
            }

            public String getM_version() {
                return m_version;
            }

            public String getPlatform_type() {
                return platform_type;
            }

            public String getPlatform_type_version() {
                return platform_type_version;
            }

            public int getFreetime() {
                return freetime;
            }

            public void setFactory(int factory) {
                this.factory = factory;
            }

            public void setDevice(long device) {
                this.device = device;
            }

            public void setSportType(int sportType) {
                this.sportType = sportType;
            }

            public void setSerial(long serial) {
                this.serial = serial;
            }

            public void setModel(int model) {
                this.model = model;
            }

            public void setRid(int rid) {
                this.rid = rid;
            }

            public void setModel_type(int model_type) {
                this.model_type = model_type;
            }

            public void setModel_id(String model_id) {
                this.model_id = model_id;
            }

            public void setModel_image(String model_image) {
                this.model_image = model_image;
            }

            public void setData(String data) {
                this.data = data;
            }

            public void setOverseas(int overseas) {
                this.overseas = overseas;
            }

            public void setM_name(String m_name) {
                this.m_name = m_name;
            }

            public void setM_manufacturer(String m_manufacturer) {
                this.m_manufacturer = m_manufacturer;
            }

            public void setM_version(String m_version) {
                this.m_version = m_version;
            }

            public void setPlatform_type(String platform_type) {
                this.platform_type = platform_type;
            }

            public void setPlatform_type_version(String platform_type_version) {
                this.platform_type_version = platform_type_version;
            }

            public void setFreetime(int freetime) {
                this.freetime = freetime;
            }

            @Override
            public String toString() {
                // Lists all 39 fields once, in its own order rather than declaration order,
                // starting with the identifiers; String fields are wrapped in single quotes and
                // numbers are not, so a null String shows as 'null'.
                return "RecordBean{" +
                        "id=" + id +
                        ", rid=" + rid +
                        ", uid=" + uid +
                        ", mid=" + mid +
                        ", gid=" + gid +
                        ", model_type=" + model_type +
                        ", model_id='" + model_id + '\'' +
                        ", model_image='" + model_image + '\'' +
                        ", create_time=" + create_time +
                        ", local_time=" + local_time +
                        ", state=" + state +
                        ", type=" + type +
                        ", device=" + device +
                        ", serial=" + serial +
                        ", factory=" + factory +
                        ", model=" + model +
                        ", runtime=" + runtime +
                        ", freetime=" + freetime +
                        ", distance=" + distance +
                        ", calories='" + calories + '\'' +
                        ", stepcount=" + stepcount +
                        ", score0=" + score0 +
                        ", score1=" + score1 +
                        ", score2=" + score2 +
                        ", score3=" + score3 +
                        ", score4=" + score4 +
                        ", update_time=" + update_time +
                        ", stime='" + stime + '\'' +
                        ", sportType=" + sportType +
                        ", appkey='" + appkey + '\'' +
                        ", ip='" + ip + '\'' +
                        ", data='" + data + '\'' +
                        ", overseas=" + overseas +
                        ", m_name='" + m_name + '\'' +
                        ", m_manufacturer='" + m_manufacturer + '\'' +
                        ", m_version='" + m_version + '\'' +
                        ", platform_type='" + platform_type + '\'' +
                        ", platform_type_version='" + platform_type_version + '\'' +
                        ", is_complete=" + is_complete +
                        '}';
            }
        }

        /**
         * Profile and totals of the account tied to the record. It has no toString override, and
         * its statistics fields are stored as given; nothing here derives one value from another.
         */
        public static class UserBean {
            private int id;
            private String email;
            private String phone;
            private String wx;
            private String facebook;
            private String twitter;
            private String apple;
            private int gzOrYz;
            private String username;
            private String nickname;
            private int gender;
            private String birthday;
            /**
             * Weight and height are doubles and bmi is a String; no method computes bmi from the
             * other two, so all three can disagree if set separately.
             */
            private double weight;
            private double height;
            private String bmi;
            private String image;
            private String createtime;
            private String city;
            private String province;
            private int isRankShow;
            private int days;
            private int runtime;
            /**
             * Calories is an int here, unlike the String in RecordBean, so the two types cannot be
             * assigned to each other directly.
             */
            private int calories;
            /**
             * A double here, unlike the int distance in RecordBean; fractional values survive only
             * on this side.
             */
            private double distance;
            private int times;
            private int count;
            private int paobu;
            private int jianzou;
            private int qixing;
            private int highestHeartRate;
            private int restingHeartRate;
            private String sevenCalories;
            private int level;
            /**
             * Declared with the other fields, but its getter and setter come after setLevel rather
             * than in declaration order.
             */
            private int old_id;
            /**
             * Null until setUserPreference is called, so iterating it without a null check fails
             * on a user with no list set.
             */
            private List<userPre> userPreference;

            public int getId() {
                return id;
            }

            public String getEmail() {
                return email;
            }

            public String getPhone() {
                return phone;
            }

            public String getWx() {
                return wx;
            }

            public String getFacebook() {
                return facebook;
            }

            public String getTwitter() {
                return twitter;
            }

            public String getApple() {
                return apple;
            }

            public int getGzOrYz() {
                return gzOrYz;
            }

            public String getUsername() {
                return username;
            }

            public String getNickname() {
                return nickname;
            }

            public int getGender() {
                return gender;
            }

            public String getBirthday() {
                return birthday;
            }

            public double getWeight() {
                return weight;
            }

            public double getHeight() {
                return height;
            }

            public String getBmi() {
                return bmi;
            }

            public String getImage() {
                return image;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getCity() {
                return city;
            }

            public String getProvince() {
                return province;
            }

            public int getIsRankShow() {
                return isRankShow;
            }

            public int getDays() {
                return days;
            }

            public int getRuntime() {
                return runtime;
            }

            public int getCalories() {
                return calories;
            }

            public double getDistance() {
                return distance;
            }

            public int getTimes() {
                return times;
            }

            public int getCount() {
                return count;
            }

            public int getPaobu() {
                return paobu;
            }

            public int getJianzou() {
                return jianzou;
            }

            public int getQixing() {
                return qixing;
            }

            public int getHighestHeartRate() {
                return highestHeartRate;
            }

            public int getRestingHeartRate() {
                return restingHeartRate;
            }

            public String getSevenCalories() {
                return sevenCalories;
            }

            public int getLevel() {
                return level;
            }

            /**
             * Returns the stored list itself, not a copy, so adding or removing through the result
             * changes this bean's contents.
             */
            public List<userPre> getUserPreference() {
                return userPreference;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }

            public void setFacebook(String facebook) {
                this.facebook = facebook;
            }

            public void setTwitter(String twitter) {
                this.twitter = twitter;
            }

            public void setApple(String apple) {
                this.apple = apple;
            }

            public void setGzOrYz(int gzOrYz) {
                this.gzOrYz = gzOrYz;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            public void setHeight(double height) {
                this.height = height;
            }

            public void setBmi(String bmi) {
                this.bmi = bmi;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setIsRankShow(int isRankShow) {
                this.isRankShow = isRankShow;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public void setRuntime(int runtime) {
                this.runtime = runtime;
            }

            public void setCalories(int calories) {
                this.calories = calories;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public void setTimes(int times) {
                this.times = times;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setPaobu(int paobu) {
                this.paobu = paobu;
            }

            public void setJianzou(int jianzou) {
                this.jianzou = jianzou;
            }

            public void setQixing(int qixing) {
                this.qixing = qixing;
            }

            public void setHighestHeartRate(int highestHeartRate) {
                this.highestHeartRate = highestHeartRate;
            }

            public void setRestingHeartRate(int restingHeartRate) {
                this.restingHeartRate = restingHeartRate;
            }

            public void setSevenCalories(String sevenCalories) {
                this.sevenCalories = sevenCalories;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            /**
             * Accessors for old_id, placed after the other setters; they behave like every other
             * pair and store the int as given.
             */
            public int getOld_id() {
                return old_id;
            }

            public void setOld_id(int old_id) {
                this.old_id = old_id;
            }

            /**
             * Keeps the caller's list reference as is, null included, so later changes to that
             * list by the caller show up here.
             */
            public void setUserPreference(List<userPre> userPreference) {
                this.userPreference = userPreference;
            }

            /**
             * Declared without static, so each instance is tied to an enclosing UserBean and must
             * be built as userBean.new userPre(); a plain new userPre() does not compile outside
             * UserBean.
             */
            public class userPre {
                /**
                 * uid is a long here, while UserBean.id and RecordBean.uid are ints; matching them
                 * needs a widening from int to long on the other side.
                 */
                private long uid;
                private String data;
                /**
                 * A long, where most numeric type fields elsewhere in this file are int; it is
                 * stored and returned as is.
                 */
                private long type;

                public long getUid() {
                    return uid;
                }

                /**
                 * Returns the data text unchanged; nothing in this class parses or checks it, and
                 * it is null when never set.
                 */
                public String getData() {
                    return data;
                }

                public long getType() {
                    return type;
                }

                public void setUid(long uid) {
                    this.uid = uid;
                }

                public void setData(String data) {
                    this.data = data;
                }

                /**
                 * Like the other setters in userPre, stores the value without any check.
                 */
                public void setType(long type) {
                    this.type = type;
                }

            }
        }
    }
}
