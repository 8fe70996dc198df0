/*
 * Holds a course reply: an int code plus one DataBean whose fields have getters only, ending in a
 * params list of ParamsBean sections. ParamsBean is Parcelable, so sections can be written to a
 * Parcel and rebuilt. writeToParcel and the CREATOR must keep the same field order for a section
 * to come back intact.
 */
package com.xm.landavio.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A course or scenery video (course/getCourseDetail, getNaturalSceneryDetail) with its sections:
 * each lasts until second t with slope or power p and resistance r.
 */
public class CourseDetailBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String image;
        private String url;
        private String tag;
        private String summary;
        /**
         * Time is an int while distance and calories are strings, so only time can be used in
         * arithmetic without parsing.
         */
        private int time;
        private String distance;
        private String calories;
        private List<ParamsBean> params;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getTag() {
            return tag;
        }

        public String getSummary() {
            return summary;
        }

        public int getTime() {
            return time;
        }

        public String getDistance() {
            return distance;
        }

        public String getCalories() {
            return calories;
        }

        public List<ParamsBean> getParams() {
            return params;
        }

        public static class ParamsBean implements Parcelable {
            /**
             * All three are strings; a caller comparing a section's bound or applying its values
             * must parse them and handle null.
             */
            private String t;
            private String p;
            private String r;

            /**
             * Android looks up this static CREATOR field by name to rebuild a ParamsBean. It must
             * read t, p, then r, the order writeToParcel writes them, or values land in the wrong
             * fields.
             */
            public static final Creator<ParamsBean> CREATOR = new Creator<ParamsBean>() {
                @Override
                public ParamsBean createFromParcel(Parcel in) {
                    // The class has only its implicit no-arg constructor, so fields are assigned
                    // directly after construction.
                    ParamsBean bean = new ParamsBean();
                    bean.t = in.readString();
                    bean.p = in.readString();
                    bean.r = in.readString();
                    return bean;
                }

                @Override
                public ParamsBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size, as the Parcelable contract
                    // expects.
                    return new ParamsBean[size];
                }
            };

            public String getT() {
                return t;
            }

            public String getP() {
                return p;
            }

            public String getR() {
                return r;
            }

            @Override
            public int describeContents() {
                // 0 declares that the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString accepts null and readString returns it, so an unset field survives
                // the round trip as null.
                dest.writeString(t);
                dest.writeString(p);
                dest.writeString(r);
            }
        }
    }
}
