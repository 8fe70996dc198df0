// Stand-in for AMap search SDK: suggests places for typed text through android.location.Geocoder, kept to the
// query's city when it asks so, nearest to its point first; the answer reaches the listener on the main thread.
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Geocoding;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    private static final int MAX_TIPS = 10;

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * The Geocoder lookup, city filter and sort all run on the calling thread and block it; only
     * the listener call is posted to the main thread, whereas AMap runs the request off the
     * caller's thread.
     */
    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        for (Address address : Geocoding.fromName(context, query.getKeyword(), MAX_TIPS)) {
            if (query.getCityLimit() && query.getCity() != null && !query.getCity().isEmpty()
                    && !query.getCity().equals(address.getLocality())) {
                continue;
            }
            String name = address.getFeatureName() != null ? address.getFeatureName() : query.getKeyword();
            tips.add(new Tip(name, Geocoding.line(address), new LatLonPoint(address.getLatitude(), address.getLongitude())));
        }
        LatLonPoint near = query.getLocation();
        if (near != null) {
            tips.sort((a, b) -> Double.compare(squareDistance(a.getPoint(), near), squareDistance(b.getPoint(), near)));
        }
        int code = query.getKeyword() == null || query.getKeyword().isEmpty() ? AMapException.CODE_AMAP_INVALID_PARAMETER
                : AMapException.CODE_AMAP_SUCCESS;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetInputtips(tips, code);
        });
    }

    private static double squareDistance(LatLonPoint a, LatLonPoint b) {
        double dLat = a.getLatitude() - b.getLatitude(), dLng = a.getLongitude() - b.getLongitude();
        return dLat * dLat + dLng * dLng;
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int resultCode);
    }
}
