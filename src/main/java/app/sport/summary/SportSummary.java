/*
 * Accumulates workout statistics while tracking. It records heart-rate samples every 10 s, step
 * counts per 30 s window, splits each time distance passes the next whole unit, speed samples
 * every 10 s, plus GPS points and a JSON-encoded route. Each add method compares elapsed seconds
 * or distance with its own threshold field and advances that threshold after recording, so calls
 * with rising time give about one record per window. restore reloads the lists and sets all three
 * time thresholds to one value.
 */
package app.sport.summary;

import app.sport.bean.CountListBean;
import app.sport.bean.HeartListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import app.util2.MathUtils;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class SportSummary {
    public SportSummary() {
        new JSONArray();
        new JSONArray();
        new JSONArray();
        new JSONArray();
        route = new ArrayList<>();
        locations = new ArrayList<>();
        elapsedRecords = new ArrayList<HeartListBean>();
        stepSegments = new ArrayList<CountListBean>();
        kmSplits = new ArrayList<PaceListBean>();
        paceSplits = new ArrayList<KmSpeedListBean>();


    }

    /**
     * Each threshold is the next trigger point; the time thresholds are in elapsed seconds.
     */
    public int stepThreshold = 30;
    public int paceThreshold = 10;
    public int elapsedThreshold = 10;
    /**
     * Holds the totalSteps value from the last 30 s window, so each window records only the
     * difference.
     */
    public int lastStepTime = 0;
    public int kmCount = 0;
    public float kmThreshold = 1f;
    public int averageStep = 0;


    /**
     * Uses integer division, so steps of 10 and 11 average to 10. A null or empty list returns the
     * previous averageStep.
     */
    public int averageStep(List<CountListBean> steps) {
        if (steps != null && steps.size() > 0) {
            int size = steps.size();
            int sum = 0;
            for (int i = 0; i < size; i++) {
                sum += steps.get(i).getStep();
            }
            averageStep = sum / size;
        }
        return averageStep;
    }

    //formatted pace, minutes'seconds" per distance unit
    public String paceText;

    /**
     * For example, 750 s over distance 2 gives 12.5 minutes, a pace of 6.25, and the text 6'15". A
     * distance at or below 0.01 gives 0'0", and a distance of 0 or less returns the previous text,
     * which is null before the first call.
     */
    public String formatPace(float distance, int secondsInterval) {
        float minuteInterval = MathUtils.round(secondsInterval / 60f, 3);
        if (distance > 0) {
            paceText = "0'0\"";
            if (distance > 0.01) {
                float paceOriginal = MathUtils.round(minuteInterval / distance, 2);
                paceText = "" + paceOriginal;
                int paceInt = (int) paceOriginal;
                // A float's string form always contains a dot, so a pace of 6.0 also becomes 6'0".
                if (paceText.contains(".")) {
                    paceText = paceInt + "'" + (int) ((paceOriginal - paceInt) * 60) + "\"";
                }
            }
        }
        return paceText;
    }

    //heart rate records with the elapsed hours
    public List<HeartListBean> elapsedRecords;

    /**
     * Despite the variable name, the stored value is in hours, rounded to 3 places: 10 s gives
     * 0.003. The threshold rises by 10 once per recorded sample, so after a long gap it lags
     * behind.
     */
    public List<HeartListBean> addElapsed(int heartRate, int secondsInterval) {
        if (secondsInterval >= elapsedThreshold) {
            float minuteInterval = MathUtils.round(secondsInterval / 3600f, 3);
            elapsedRecords.add(new HeartListBean(heartRate, minuteInterval));
            elapsedThreshold += 10;
        }
        return elapsedRecords;
    }


    //GPS records
    public List<LatLonPoint> locations;

    public List<LatLonPoint> addLocation(double latitude, double longitude) {
        locations.add(new LatLonPoint(latitude, longitude));
        return locations;
    }

    //GPS route, encoded as encodeRoute does
    public List<LatLng> route;

    /**
     * The whole route is re-encoded on every call, and the result stays "" until there are two
     * points.
     */
    public String appendPolyline(double latitude, double longitude) {
        route.add(new LatLng(latitude, longitude));
        return encodeRoute(route);
    }

    //steps of every 30 elapsed seconds
    public List<CountListBean> stepSegments;

    /**
     * Windows without new steps add no record but still advance the threshold. stepThreshold / 60
     * is integer division, so the first window stores 0 and the second stores 1.
     */
    public List<CountListBean> addStepSegment(int totalSteps, int secondsInterval) {
        if (secondsInterval >= stepThreshold) {
            int thisStepCount = totalSteps - lastStepTime;
            if (thisStepCount > 0) {
                stepSegments.add(new CountListBean(thisStepCount, stepThreshold / 60));
            }
            stepThreshold += 30;
            lastStepTime = totalSteps;
        }
        return stepSegments;
    }

    //km speed
    public List<PaceListBean> kmSplits;

    /**
     * For example, 1.2 at 360 s gives 6 minutes / 1.2 = 5.0, recorded as split 1. The threshold
     * then becomes 2, so the next split needs more than 2.
     */
    public List<PaceListBean> addKmSplit(float meters, int secondsInterval) {
        if (meters > kmThreshold) {
            float minuteInterval = MathUtils.round(secondsInterval / 60f, 3);
            float pace = MathUtils.round(minuteInterval / meters, 2);
            kmSplits.add(new PaceListBean(pace, ++kmCount));
            kmThreshold += 1.0f;
        }
        return kmSplits;
    }

    //Kilometers/hour
    public List<KmSpeedListBean> paceSplits;

    public List<KmSpeedListBean> addPaceSplit(float meters, int secondsInterval) {
        // This is computed in double before the time check; with meters 0 it is Infinity, or NaN
        // when the seconds are also 0, and NaN fails the pace > 0 test below.
        float pace = MathUtils.round((float) (secondsInterval / 60.0 / meters), 2);
        if (secondsInterval >= paceThreshold) {
            float hourInterval = MathUtils.round(secondsInterval / 3600f, 3);
            // This is distance per hour: 0.5 at 180 s gives 0.5 / 0.05 = 10.0.
            float pace2 = MathUtils.round(meters / hourInterval, 2);
            pace2 = MathUtils.round(pace2, 2);
            if (pace > 0) {
                paceSplits.add(new KmSpeedListBean(pace2, meters));
            }
            paceThreshold += 10;
        }
        return paceSplits;
    }


    /**
     * Produces [[lng,lat],...] with longitude first; null input or fewer than two points gives "".
     */
    public String encodeRoute(List<LatLng> filtered) {
        if (filtered == null) return "";
        JSONArray bounds = new JSONArray();
        JSONArray point = new JSONArray();

        if (filtered.size() > 1) {
            for (int i = 0; i < filtered.size(); i++) {
                point.add(filtered.get(i).longitude);
                point.add(filtered.get(i).latitude);
                // The pair is cloned before clear() so that the stored entry keeps its values
                // while the same array is reused.
                bounds.add(point.clone());
                point.clear();
            }
            return bounds.toJSONString();
        } else {
            return "";
        }

    }

    /**
     * The lists are replaced by reference, and kmCount and lastStepTime keep their current values.
     */
    public void restore(int nextSecondsThreshold, float kilometers, List<HeartListBean> elapsedRecords, List<CountListBean> stepSegments, List<PaceListBean> kmSplits, List<KmSpeedListBean> paceSplits) {
        stepThreshold = nextSecondsThreshold;
        paceThreshold = nextSecondsThreshold;
        elapsedThreshold = nextSecondsThreshold;
        kmThreshold = kilometers;
        this.elapsedRecords = elapsedRecords;
        this.stepSegments = stepSegments;
        this.kmSplits = kmSplits;
        this.paceSplits = paceSplits;

    }
}
