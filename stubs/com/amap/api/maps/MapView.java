// Stand-in for AMap 3D map SDK: the map view. It shows a plain background in a colour for the map type and hands
// touches to its AMap; the map's own tiles are not drawn.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MapsInitializer.initialize(context);
        paintBackground(AMap.MAP_TYPE_NORMAL);
    }

    public AMap getMap() {
        return map;
    }

    void paintBackground(int mapType) {
        setBackgroundColor(mapType == AMap.MAP_TYPE_SATELLITE ? 0xff3d5a3a : mapType == AMap.MAP_TYPE_NIGHT ? 0xff1e2633 : 0xffeae6dc);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event);
        return true;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        map.clear();
    }
}
