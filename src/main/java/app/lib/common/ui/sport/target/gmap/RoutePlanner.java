package app.lib.common.ui.sport.target.gmap;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

/** The route being planned on the Google map: its start and end taps, and the fetch of the route between them. */
public class RoutePlanner {
    private LatLng start;
    private LatLng end;
    private AsyncTask<String, Void, String> fetch;

    /** Takes a tapped point as the start, then as the end; true once both are set. */
    public boolean add(LatLng point) {
        if (start == null || end != null) {
            start = point;
            end = null;
        } else {
            end = point;
        }
        return end != null;
    }

    public LatLng getStart() {
        return start;
    }

    public LatLng getEnd() {
        return end;
    }

    public void start(AsyncTask<String, Void, String> task, String url) {
        stop();
        fetch = task;
        fetch.execute(url);
    }

    public void stop() {
        if (fetch != null) {
            fetch.cancel(true);
            fetch = null;
        }
    }

    public void clear() {
        start = null;
        end = null;
    }
}
