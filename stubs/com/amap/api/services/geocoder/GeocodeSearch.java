// Stand-in for AMap search SDK: finds the address of a point through android.location.Geocoder; the answer reaches
// the listener on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Geocoding;

import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The lookup runs on the calling thread and blocks it until Geocoder answers; only the
     * listener call is posted to the main thread, whereas AMap does the search off the caller's
     * thread.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        List<Address> found = Geocoding.fromLocation(context, query.getPoint(), 1);
        RegeocodeResult result = found.isEmpty() ? null
                : new RegeocodeResult(new RegeocodeAddress(Geocoding.line(found.get(0))));
        int code = query.getPoint() == null ? AMapException.CODE_AMAP_INVALID_PARAMETER
                : result == null ? AMapException.CODE_AMAP_NO_RESULT : AMapException.CODE_AMAP_SUCCESS;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, code);
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }
}
