/*
 * Holds an outdoor run's data in static fields for the result screen, shared across the whole
 * process. Each list stays until it is set again. The setters store the given reference, and the
 * getters return the live list, so a change made through either side shows on the other.
 */
package app.core.common.ui.sport.outdoor;

import app.sport.bean.CountListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import com.amap.api.services.core.LatLonPoint;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** What an outdoor run leaves for its result screen: the track (AMap or Google points), the kilometre markers, and the pace, speed and step lists. */
public class SportDataCache {

    /**
     * Starts as an empty list, so a getter returns null only after a null has been set.
     */
    private static List<LatLonPoint> trackPoints = new ArrayList<>();
    private static List<LatLonPoint> markerPoints = new ArrayList<>();
    /**
     * googlePoints and rawPoints hold Google LatLng, while trackPoints and markerPoints hold AMap
     * LatLonPoint.
     */
    private static List<LatLng> googlePoints = new ArrayList<>();
    private static List<LatLng> rawPoints = new ArrayList<>();
    /**
     * The pace, speed and step lists are typed as ArrayList, so their setters accept only
     * ArrayList instances.
     */
    private static ArrayList<PaceListBean> paceList = new ArrayList<>();
    private static ArrayList<KmSpeedListBean> speedList = new ArrayList<>();
    private static ArrayList<CountListBean> countList = new ArrayList<>();

    public static List<LatLonPoint> getTrackPoints() {
        return trackPoints;
    }

    public static void setTrackPoints(List<LatLonPoint> points) {
        trackPoints = points;
    }

    public static List<LatLonPoint> getMarkerPoints() {
        return markerPoints;
    }

    public static void setMarkerPoints(List<LatLonPoint> points) {
        markerPoints = points;
    }

    public static List<LatLng> getGooglePoints() {
        return googlePoints;
    }

    public static void setGooglePoints(List<LatLng> points) {
        googlePoints = points;
    }

    public static List<LatLng> getRawPoints() {
        return rawPoints;
    }

    public static void setRawPoints(List<LatLng> points) {
        rawPoints = points;
    }

    public static ArrayList<PaceListBean> getPaceList() {
        return paceList;
    }

    public static void setPaceList(ArrayList<PaceListBean> list) {
        paceList = list;
    }

    public static ArrayList<KmSpeedListBean> getSpeedList() {
        return speedList;
    }

    public static void setSpeedList(ArrayList<KmSpeedListBean> list) {
        speedList = list;
    }

    public static ArrayList<CountListBean> getCountList() {
        return countList;
    }

    public static void setCountList(ArrayList<CountListBean> list) {
        countList = list;
    }
}
