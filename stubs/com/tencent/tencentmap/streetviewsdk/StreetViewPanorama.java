// Stand-in for Tencent street view: the panorama controller. Street imagery can't be had here: every place asked for
// ends in OnStreetViewPanoramaFinish(false) and no panorama is current.
package com.tencent.tencentmap.streetviewsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * The finish callback is posted to the main looper, so it arrives after setPosition returns and
 * never inside it. Bearing, zoom and the gesture switches are only stored here, and the change
 * listener is never called.
 */
public class StreetViewPanorama {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnStreetViewPanoramaFinishListner finishListener;
    private OnStreetViewPanoramaChangeListener changeListener;
    private boolean panningGestures = true, zoomGestures = true, userNavigation = true, sceneName = true, streetGallery = true;
    private float bearing;
    private float zoomLevel;

    public void setPosition(double latitude, double longitude) {
        handler.post(() -> {
            if (finishListener != null) finishListener.OnStreetViewPanoramaFinish(false);
        });
    }

    public StreetViewPanoramaInfo getCurrentStreetViewInfo() {
        return null;
    }

    public void setPanoramaBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setPanningGesturesEnabled(boolean enabled) {
        panningGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setUserNavigationEnabled(boolean enabled) {
        userNavigation = enabled;
    }

    public void setScenceNameEnabled(boolean enabled) {
        sceneName = enabled;
    }

    public void setStreetGalleryEnabled(boolean enabled) {
        streetGallery = enabled;
    }

    public void setOnStreetViewPanoramaFinishListener(OnStreetViewPanoramaFinishListner listener) {
        finishListener = listener;
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        changeListener = listener;
    }

    public interface OnStreetViewPanoramaFinishListner {
        void OnStreetViewPanoramaFinish(boolean success);
    }

    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(String panoId);
    }
}
