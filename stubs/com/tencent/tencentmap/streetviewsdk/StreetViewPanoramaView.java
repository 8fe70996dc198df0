// Stand-in for Tencent street view: the panorama view, a plain dark background (no imagery here).
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StreetViewPanoramaView extends FrameLayout {

    private final StreetViewPanorama panorama = new StreetViewPanorama();

    public StreetViewPanoramaView(Context context) {
        this(context, null);
    }

    public StreetViewPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff2b2f33);
    }

    public StreetViewPanorama getStreetViewPanorama() {
        return panorama;
    }
}
