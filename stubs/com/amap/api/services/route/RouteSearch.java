// Stand-in for AMap search SDK: plans a walk between two points along the straight way from one to the other, a point
// every 10 m or so as a route's line has them (no street map here), its length on the earth's surface and the time at
// an even walking pace; the result reaches the listener on the main thread. Bus, drive and ride searches are not asked for.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;

public class RouteSearch {

    /** Metres walked per second. */
    private static final double WALKING_SPEED = 1.2;
    /** Metres between the points of a route's line, at most. */
    private static final double POINT_SPACING = 10;
    private static final double EARTH_RADIUS = 6371008.8;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        LatLonPoint from = query.getFromAndTo().getFrom(), to = query.getFromAndTo().getTo();
        WalkRouteResult result = null;
        int code = AMapException.CODE_AMAP_INVALID_PARAMETER;
        if (from != null && to != null) {
            int parts = Math.max(2, (int) Math.ceil(distance(from, to) / POINT_SPACING));
            ArrayList<LatLonPoint> way = new ArrayList<>(Collections.singletonList(from));
            float distance = 0;
            for (int i = 1; i <= parts; i++) {
                LatLonPoint next = i == parts ? to : new LatLonPoint(from.getLatitude() + (to.getLatitude() - from.getLatitude()) * i / parts,
                        from.getLongitude() + (to.getLongitude() - from.getLongitude()) * i / parts);
                distance += (float) distance(way.get(i - 1), next);
                way.add(next);
            }
            WalkStep step = new WalkStep(way);
            WalkPath path = new WalkPath(new ArrayList<>(Collections.singletonList(step)), distance, Math.round(distance / WALKING_SPEED));
            result = new WalkRouteResult(new ArrayList<>(Collections.singletonList(path)));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        WalkRouteResult answer = result;
        int answerCode = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onWalkRouteSearched(answer, answerCode);
        });
    }

    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        /** mode: the kind of walk route; there is one kind here. */
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }
}
