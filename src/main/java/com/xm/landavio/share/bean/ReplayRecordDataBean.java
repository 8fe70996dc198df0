/*
 * Holds one recorded replay, its route points and its metrics, and passes it between Android
 * components as a Parcelable. Every metric is a String, so callers do any parsing and formatting.
 * The user picture and nickname getters consult the profile JSON stored in preferences on every
 * call. writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package com.xm.landavio.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.JsonUtil;
import app.prefs.PrefsHelper;

import com.amap.api.maps.model.LatLng;
import com.xm.landavio.common.bean.UserDataBean;
import com.xm.landavio.utils.GpsHelper;

import java.util.List;

public class ReplayRecordDataBean implements Parcelable {

    public String replayId;

    public String title;

    public String startTime;

    public String endTime;

    public String distance;

    public String calories;

    public String duration;

    public List<LatLng> trackPoints;

    public String userNickname;

    public String avgSpeed;

    public String steps;

    public String remark;

    public String coverUrl;

    public String shareUrl;

    public String heartRate;

    /**
     * The picture comes from the stored "userData" profile, not from this record. Each check
     * re-reads and re-parses that JSON. A missing profile, a missing data object, or a null or
     * empty image all give "".
     */
    public String getUserImage() {
        if (JsonUtil.fromJson(PrefsHelper.getStoredString("userData"), UserDataBean.class) == null) {
            return "";
        }
        if (JsonUtil.fromJson(PrefsHelper.getStoredString("userData"), UserDataBean.class).getData() == null) {
            return "";
        }
        if (JsonUtil.fromJson(PrefsHelper.getStoredString("userData"), UserDataBean.class).getData().getImage() == null) {
            return "";
        }
        String img = JsonUtil.fromJson(PrefsHelper.getStoredString("userData"), UserDataBean.class).getData().getImage();
        if (!img.equals("")) {
            return img;
        }
        return "";
    }

    public String getDistance() {
        return distance;
    }

    public String getSteps() {
        return steps;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public String getReplayId() {
        return replayId;
    }

    /**
     * Returns the distance unit stored in preferences; no field of this record is read.
     */
    public String getTimestamp() {
        return PrefsHelper.getDistanceUnit();
    }

    public String getHeartRate() {
        return heartRate;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * The stored profile only gates the result. If it holds a non-empty nickname, this record's
     * own userNickname is returned, which may be null. For example, a stored nickname "A" with the
     * field unset returns null. Otherwise the result is "".
     */
    public String getUserNickname() {
        if (JsonUtil.fromJson(PrefsHelper.getStoredString("userData"), UserDataBean.class) == null) {
            return "";
        }
        if (JsonUtil.fromJson(PrefsHelper.getStoredString("userData"), UserDataBean.class).getData() == null) {
            return "";
        }
        if (JsonUtil.fromJson(PrefsHelper.getStoredString("userData"), UserDataBean.class).getData().getNickname() == null) {
            return "";
        }
        if (!JsonUtil.fromJson(PrefsHelper.getStoredString("userData"), UserDataBean.class).getData().getNickname().equals("")) {
            return userNickname;
        }
        return "";
    }

    public List<LatLng> getTrackPoints() {
        return trackPoints;
    }

    // the route as the Google map replay draws it
    public List<com.google.android.gms.maps.model.LatLng> getRouteLine() {
        return GpsHelper.toLatLngs(GpsHelper.toLatLonPoints(trackPoints));
    }

    public String getCalories() {
        return calories;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setReplayId(String replayId) {
        this.replayId = replayId;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setTrackPoints(List<LatLng> trackPoints) {
        this.trackPoints = trackPoints;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public int describeContents() {
        // None of the fields carries a file descriptor, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the parcel layout, and the Parcel constructor reads fields in the same
        // sequence. Adding, removing or reordering a field on only one side shifts every later
        // value into the wrong field.
        parcel.writeString(this.replayId);
        parcel.writeString(this.title);
        parcel.writeString(this.startTime);
        parcel.writeString(this.endTime);
        parcel.writeString(this.distance);
        parcel.writeString(this.calories);
        parcel.writeString(this.duration);
        // writeTypedList marks a null list, and createTypedArrayList turns that mark back into
        // null, so null trackPoints survive the round trip.
        parcel.writeTypedList(this.trackPoints);
        parcel.writeString(this.userNickname);
        parcel.writeString(this.avgSpeed);
        parcel.writeString(this.steps);
        parcel.writeString(this.remark);
        parcel.writeString(this.coverUrl);
        parcel.writeString(this.shareUrl);
        parcel.writeString(this.heartRate);
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    /**
     * The framework uses CREATOR to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<ReplayRecordDataBean> CREATOR = new Creator<ReplayRecordDataBean>() {
        @Override
        public ReplayRecordDataBean createFromParcel(Parcel source) {
            return new ReplayRecordDataBean(source);
        }

        @Override
        public ReplayRecordDataBean[] newArray(int size) {
            return new ReplayRecordDataBean[size];
        }
    };

    public ReplayRecordDataBean(Parcel parcel) {
        this.replayId = parcel.readString();
        this.title = parcel.readString();
        this.startTime = parcel.readString();
        this.endTime = parcel.readString();
        this.distance = parcel.readString();
        this.calories = parcel.readString();
        this.duration = parcel.readString();
        // LatLng.CREATOR has to match the element type written by writeTypedList.
        this.trackPoints = parcel.createTypedArrayList(LatLng.CREATOR);
        this.userNickname = parcel.readString();
        this.avgSpeed = parcel.readString();
        this.steps = parcel.readString();
        this.remark = parcel.readString();
        this.coverUrl = parcel.readString();
        this.shareUrl = parcel.readString();
        this.heartRate = parcel.readString();
    }

    /**
     * Leaves every field null; callers fill the record through the setters or the public fields.
     */
    public ReplayRecordDataBean() {
    }
}
