/*
 * Carries a finished route and its display values across an Intent or Bundle. writeToParcel and
 * the Parcel constructor must walk the same fields in the same order: the AMap points packed into
 * one double array, then the Google points as a typed list, then ten strings from distance to
 * modelId. Adding, removing or moving a field on one side only shifts every later read. Both point
 * lists start empty, so a bean built with the no-argument constructor can be written without
 * setting them.
 */
package landavio.xm.landavio.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** A record handed to its route replay: the route (AMap and Google points), its values and its machine. */
public class ReplayRecordDataBean implements Parcelable {

    public List<LatLng> polyLine = new ArrayList<>();
    public List<com.google.android.gms.maps.model.LatLng> gPolyline = new ArrayList<>();
    public String distance;
    public String speed;
    public String time;
    public String recordTime;
    public String calories;
    public String deviceImage;
    public String deviceName;
    public String modelType;
    public String sportType;
    public String modelId;

    public ReplayRecordDataBean() {
    }

    /**
     * Reads back what writeToParcel wrote, in that order. The packed array holds latitude and
     * longitude pairs, so the loop steps by two: {30.1, 120.2, 30.3, 120.4} becomes two points.
     */
    protected ReplayRecordDataBean(Parcel in) {
        double[] amap = in.createDoubleArray();
        for (int i = 0; i < amap.length; i += 2) {
            polyLine.add(new LatLng(amap[i], amap[i + 1]));
        }
        in.readTypedList(gPolyline, com.google.android.gms.maps.model.LatLng.CREATOR);
        distance = in.readString();
        speed = in.readString();
        time = in.readString();
        recordTime = in.readString();
        calories = in.readString();
        deviceImage = in.readString();
        deviceName = in.readString();
        modelType = in.readString();
        sportType = in.readString();
        modelId = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild the bean from a Parcel.
     */
    public static final Creator<ReplayRecordDataBean> CREATOR = new Creator<ReplayRecordDataBean>() {
        @Override
        public ReplayRecordDataBean createFromParcel(Parcel in) {
            return new ReplayRecordDataBean(in);
        }

        @Override
        public ReplayRecordDataBean[] newArray(int size) {
            return new ReplayRecordDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each AMap point takes two slots, latitude at the even index and longitude at the odd
        // one; an empty polyLine gives an empty array. polyLine must not be null here, since its
        // size is read.
        double[] amap = new double[polyLine.size() * 2];
        for (int i = 0; i < polyLine.size(); i++) {
            amap[2 * i] = polyLine.get(i).latitude;
            amap[2 * i + 1] = polyLine.get(i).longitude;
        }
        dest.writeDoubleArray(amap);
        dest.writeTypedList(gPolyline);
        // A null string written here comes back as null from readString.
        dest.writeString(distance);
        dest.writeString(speed);
        dest.writeString(time);
        dest.writeString(recordTime);
        dest.writeString(calories);
        dest.writeString(deviceImage);
        dest.writeString(deviceName);
        dest.writeString(modelType);
        dest.writeString(sportType);
        dest.writeString(modelId);
    }

    public List<LatLng> getPolyLine() {
        return polyLine;
    }

    /**
     * Stores the caller's list itself, so the caller's later changes show up here; a null list
     * makes writeToParcel throw.
     */
    public void setPolyLine(List<LatLng> polyLine) {
        this.polyLine = polyLine;
    }

    public List<com.google.android.gms.maps.model.LatLng> getgPolyline() {
        return gPolyline;
    }

    public void setgPolyline(List<com.google.android.gms.maps.model.LatLng> gPolyline) {
        this.gPolyline = gPolyline;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * speed, time, recordTime, calories and sportType have setters but no getters here; their
     * fields are public.
     */
    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getDeviceImage() {
        return deviceImage;
    }

    public void setDeviceImage(String deviceImage) {
        this.deviceImage = deviceImage;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }
}
