/*
 * Cleans a GPS track of AMap points in three passes. simplify keeps only the interior points that
 * lie closer than maxDistance (10 m) to the line from the last kept point to the next raw point.
 * smoothIteratively then pulls each point toward the previous output with a per-axis gain filter.
 * dropFarPoints finally keeps only the interior points that deviate more than minDistance (1 m).
 * The filter state lives in shared fields that are reset at the start of each track, and the list
 * methods lock on the instance.
 */
package app.sport.smoothing;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/*
    for Run coordinate smoothing process
 */
public class PathSmoother {

    /**
     * Used by smooth, and clamped to 1..5 inside smoothSegment; setIterations stores the value
     * without a range check.
     */
    public int iterations = 3;
    public float minDistance = 1f;
    public float maxDistance = 10f;

    /*
     * Distance in meters from pt to the segment between lineStart and lineEnd
     */
    public static double perpendicularDistance(LatLng pt, LatLng lineStart, LatLng lineEnd) {
        double dx = lineEnd.longitude - lineStart.longitude;
        double dy = lineEnd.latitude - lineStart.latitude;

        // position of the projection of pt along the segment
        double mag = dx * dx + dy * dy;
        double u = ((pt.longitude - lineStart.longitude) * dx + (pt.latitude - lineStart.latitude) * (dy)) / mag;
        // If start equals end, mag is 0 and u is NaN, which fails both u < 0 and u > 1. The
        // explicit equality test therefore keeps the start point.
        if (u < 0 || (lineStart.longitude == lineEnd.longitude && lineStart.latitude == lineEnd.latitude)) {
            // the start point is the closest one
        } else if (u > 1) {
            // A projection past the segment's end means the end point is the closest one.
            lineStart = lineEnd;
        } else {
            lineStart = new LatLng(lineStart.latitude + u * dy, lineStart.longitude + u * dx);
        }
        return AMapUtils.calculateLineDistance(pt, lineStart);
    }

    /**
     * Returns null for a null or empty list, and callers use that to detect that nothing has been
     * kept yet.
     */
    public static LatLng lastPoint(List<LatLng> list) {
        if (list == null || list.size() == 0) {
            return null;
        } else {
            return list.get(list.size() - 1);
        }
    }

    /**
     * Filter state shared across calls: lng0/lat0 hold the previous point and lng1/lat1 hold the
     * new one. It is not reset between segments, only per track.
     */
    public double filteredLng, varianceLng, errorLng, predictedErrorLng, gainLng, lng0, lng1;
    public double filteredLat, varianceLat, errorLat, predictedErrorLat, gainLat, lat0, lat1;

    public final void resetNoise() {
        varianceLng = 1e-3;
        varianceLat = 1e-3;
        errorLng = 5.698402909980532e-4;
        errorLat = 5.698402909980532e-4;
    }

    public double gainOffset = 0, errorOffset = 0;

    public final LatLng filterPoint(double measurementLng0, double measurementLng1, double measurementLat0, double measurementLat1) {
        lng0 = measurementLng0;
        lng1 = measurementLng1;
        // With both offsets at 0, the starting values give a gain of about 0.75, so the output
        // moves about three quarters of the way from the previous point to the new one.
        predictedErrorLng = Math.sqrt(varianceLng * varianceLng + errorLng * errorLng) + errorOffset;
        gainLng = Math.sqrt(predictedErrorLng * predictedErrorLng / (predictedErrorLng * predictedErrorLng + varianceLng * varianceLng)) + gainOffset;
        filteredLng = lng0 + gainLng * (lng1 - lng0);
        // With zero offsets, the error returns to its starting value, so the gain stays near 0.75
        // on every call. If gainOffset pushes the gain above 1, the square root gets a negative
        // argument and the error becomes NaN.
        errorLng = Math.sqrt((1 - gainLng) * predictedErrorLng * predictedErrorLng);

        lat0 = measurementLat0;
        lat1 = measurementLat1;
        predictedErrorLat = Math.sqrt(varianceLat * varianceLat + errorLat * errorLat) + errorOffset;
        gainLat = Math.sqrt(predictedErrorLat * predictedErrorLat / (predictedErrorLat * predictedErrorLat + varianceLat * varianceLat)) + gainOffset;
        filteredLat = lat0 + gainLat * (lat1 - lat0);
        errorLat = Math.sqrt((1 - gainLat) * predictedErrorLat * predictedErrorLat);
        return new LatLng(filteredLat, filteredLng);
    }

    /**
     * Fewer than two points give an empty list, not the input. The first point is kept as is.
     * Each later point is filtered against the previous output, so the smoothing chains.
     */
    public final List<LatLng> smoothIteratively(List<LatLng> simplified, int iterations) {
        // The lock is needed because filterPoint mutates the shared filter fields.
        synchronized (this) {
            List<LatLng> result = new ArrayList<>();
            if (simplified != null && simplified.size() > 1) {
                // The noise is reset so that every track starts from the same filter state,
                // whatever ran before.
                resetNoise();
                LatLng smoothResult = null;
                LatLng lastPoint = simplified.get(0);
                result.add(lastPoint);
                for (int i = 1; i < simplified.size(); i++) {
                    // smoothSegment returns null only for null points; such points are skipped,
                    // and the chain continues from the last output.
                    smoothResult = smoothSegment(lastPoint, simplified.get(i), iterations);
                    if (smoothResult != null) {
                        result.add(smoothResult);
                        lastPoint = smoothResult;
                    }
                }
            }
            return result;
        }
    }

    public final LatLng smoothSegment(LatLng lastPoint, LatLng nextPoint, int iterations) {
        // The fields start at 0 on a new instance, so a direct call to smoothSegment first loads
        // the default noise.
        if (varianceLng == 0 || varianceLat == 0) {
            resetNoise();
        }
        LatLng smoothPoint = null;
        if (lastPoint != null && nextPoint != null) {
            // For example, 0 becomes 1 and 8 becomes 5.
            if (iterations < 1) {
                iterations = 1;
            } else if (iterations > 5) {
                iterations = 5;
            }
            smoothPoint = nextPoint;
            for (int c = 0; c < iterations; c++) {
                // Each pass filters against the same lastPoint, so with a gain of 0.75, three
                // passes leave 0.75³ ≈ 0.42 of the original step.
                smoothPoint = filterPoint(lastPoint.longitude, smoothPoint.longitude, lastPoint.latitude, smoothPoint.latitude);
            }
        }
        return smoothPoint;
    }

    /**
     * simplify uses maxDistance while the final drop uses minDistance; the whole pipeline runs
     * under one lock, which is reentrant for the nested synchronized calls.
     */
    public List<LatLng> smooth(List<LatLng> strokePoints) {
        synchronized (this) {
            return dropFarPoints(smoothIteratively(simplify(strokePoints), iterations), minDistance);
        }
    }

    /**
     * The first and last points are always kept, and an interior point is kept only when its
     * distance to the line from the last kept point to the next raw point is below minDistance. A
     * list of up to two points is returned as the same object.
     */
    public final List<LatLng> dropClosePoints(List<LatLng> strokePoints, float minDistance) {
        synchronized (this) {
            if (strokePoints == null) {
                return null;
            }
            if (strokePoints.size() <= 2) {
                return strokePoints;
            }
            List<LatLng> filtered = new ArrayList<>();
            for (int i = 0; i < strokePoints.size(); i++) {
                LatLng start = lastPoint(filtered);
                LatLng point = strokePoints.get(i);
                if (start == null) {
                    filtered.add(point);
                    continue;
                }
                if (i == strokePoints.size() - 1) {
                    filtered.add(point);
                    continue;
                }
                LatLng endPoint = strokePoints.get(i + 1);
                double pd = perpendicularDistance(point, start, endPoint);
                if (pd < minDistance) {
                    filtered.add(point);
                }
            }
            return filtered;
        }
    }

    /**
     * This is the mirror of dropClosePoints: interior points within minDistance of that line are
     * dropped, so with 1 m, nearly collinear points disappear.
     */
    public final List<LatLng> dropFarPoints(List<LatLng> strokePoints, float minDistance) {
        synchronized (this) {
            if (strokePoints == null) {
                return null;
            }
            if (strokePoints.size() <= 2) {
                return strokePoints;
            }
            List<LatLng> filtered = new ArrayList<>();
            for (int i = 0; i < strokePoints.size(); i++) {
                LatLng start = lastPoint(filtered);
                LatLng point = strokePoints.get(i);
                if (start == null) {
                    filtered.add(point);
                    continue;
                }
                if (i == strokePoints.size() - 1) {
                    filtered.add(point);
                    continue;
                }
                LatLng endPoint = strokePoints.get(i + 1);
                double pd = perpendicularDistance(point, start, endPoint);
                if (pd > minDistance) {
                    filtered.add(point);
                }
            }
            return filtered;
        }
    }

    /**
     * This pass applies maxDistance, so interior points 10 m or more off the line are removed.
     */
    public List<LatLng> simplify(List<LatLng> strokePoints) {
        return dropClosePoints(strokePoints, maxDistance);
    }

    public void setIterations(int iterations) {
        this.iterations = iterations;
    }

}
