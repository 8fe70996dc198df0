/*
 * Full-screen activity base with no title bar for connected-device screens that show a map.
 * onCreate applies the window flags, inflates the subclass layout and then hands over to
 * initViews. Subclasses pass an AMap view to initAMapView, which applies fixed settings and
 * registers this activity for map clicks. The view's resume, pause, destroy and state saving then
 * follow the activity lifecycle. The Google map arrives through onMapReady, and drawGoogleRoute
 * depends on it. The back key is swallowed.
 */
package landavio.xm.landavio.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.landavio.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.PolylineOptions;

import app.core.common.listener.PlayServicesOkListener;
import com.xm.landavio.utils.GpsHelper;

import java.util.List;

public abstract class MapBaseActivity extends ConnectedBaseActivity implements OnMapReadyCallback, AMap.OnMapClickListener {
    public MapView aMapView;
    public com.google.android.gms.maps.MapView googleMapView;
    public AMap aMap;
    public GoogleMap googleMap;
    public PolylineOptions routePolyline;

    /**
     * Called at the end of onCreate, after the layout from getLayoutId is set, so views can be
     * looked up here.
     */
    public abstract void initViews(@Nullable Bundle savedInstanceState);

    public abstract int getLayoutId();

    /**
     * Precondition: aMapView must be non-null, since getMap is called on it first; initMapSettings
     * then works on the map it returns.
     */
    public void initAMapView(MapView aMapView) {
        this.aMapView = aMapView;
        this.aMap = this.aMapView.getMap();

        initMapSettings();

        // The view is resumed here as well as in onResume, so it starts at once even when it is
        // attached after the activity has resumed.
        if (aMapView != null) {
            aMapView.onResume();
        }
    }

    /**
     * Converts each search-service LatLonPoint, in order, into an AMap LatLng; an empty list gives
     * a polyline with no points, drawn 20 wide in menu_color.
     */
    public void drawRoute(List<LatLonPoint> points){
        com.amap.api.maps.model.PolylineOptions polylineOptions = new com.amap.api.maps.model.PolylineOptions();
        for (int i = 0; i < points.size(); i++){
            LatLng llPin = new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude());
            polylineOptions.add(llPin);
        }

        // Nothing is drawn until initAMapView has supplied a map.
        if (aMap != null){
            aMap.addPolyline(polylineOptions.width(20).color(getResources().getColor(R.color.menu_color)));
        }
    }

    public void checkPlayServices(){
        // Shows the blocking error dialog only when GpsHelper reports Play Services unavailable.
        if (!GpsHelper.isPlayServicesAvailable(this)) {
            // If Google Play services is not available
            showPlayServicesError();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 屏蔽返回键
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK ){
            // Both the down and up events of the back key are consumed, so back cannot close the
            // activity; all other keys go to the default dispatch.
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * 设置全屏无状态栏无工具栏
     */
    public void setFullScreen(){
        // SDK 12 to 18 hide the navigation and status bars; from 19, IMMERSIVE_STICKY is added so
        // that bars swiped in hide again on their own. At SDK 11 and below, nothing is set.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullScreen();

        // Adds the window-level fullscreen flag on top of the decor flags from setFullScreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // requestWindowFeature must come before setContentView, or the window throws; this order
        // removes the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(getLayoutId());

        // Runs last, so the layout exists and the device fields from ConnectedBaseActivity are
        // already filled.
        initViews(savedInstanceState);
    }

    /**
     * Requires aMap; turns off the location layer, locate button, zoom controls and compass, then
     * sends map taps to onMapClick, which subclasses implement.
     */
    public void initMapSettings() {
        aMap.setMyLocationEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 禁止放大缩小
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 禁止指南针
        aMap.getUiSettings().setCompassEnabled(false);

        // 禁止地图上的蓝点
        aMap.setMyLocationEnabled(false);

        aMap.setOnMapClickListener(this);
    }

    /**
     * The dialog cannot be cancelled; its only button, labelled with R.string.tips, is handled by
     * PlayServicesOkListener.
     */
    public void showPlayServicesError(){
        // 获取AlertDialog Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置标题
        builder.setTitle("ERROR");
        // 设置提示消息内容
        builder.setMessage("Not Find Google Play Services");
        // 设置Dialog图标 使用Android提供的图标资源
        builder.setIcon(android.R.drawable.ic_dialog_info);
        // 设置是否可取消
        builder.setCancelable(false);
        // 设置确定按钮及其监听事件
        builder.setPositiveButton(getResources().getString(R.string.tips),
                new PlayServicesOkListener(this));
        // 显示Dialog对话框
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A RESULT_CANCELED (0) result for request 1000 shows the error dialog again; every result
        // still reaches super.
        if (requestCode == 1000
                && resultCode == 0) {
            showPlayServicesError();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (aMapView != null)
            aMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (aMapView != null)
            aMapView.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only the Google map view receives the low-memory signal here; the AMap view gets resume,
        // pause, destroy and state saving instead.
        if (googleMapView != null) {
            googleMapView.onLowMemory();
        }
    }

    /**
     * 初始化GoogleMap地图控件
     * */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored so that drawGoogleRoute can use it; before this callback, googleMap is null.
        this.googleMap = googleMap;

        googleMap.setMyLocationEnabled(false);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // 调整地图内置按钮的位置
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ((View) googleMapView.findViewById(1).getParent())
                .findViewById(2).getLayoutParams();
        // Re-anchors the found view's layout parameters: top alignment is cleared and the view is
        // aligned bottom-right, with a 50 px right margin and an 800 px bottom margin.
        // googleMapView must already be assigned.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rlp.setMargins(0, 0, 50, 800);
    }

    /**
     * Builds a fresh geodesic polyline in menu_color from the given points, replacing
     * routePolyline on each call; googleMap must already be set by onMapReady.
     */
    public void drawGoogleRoute(List<com.google.android.gms.maps.model.LatLng> latLngPoints){
        routePolyline = new PolylineOptions();
        routePolyline = routePolyline.color(getColor(R.color.menu_color));
        routePolyline = routePolyline.geodesic(true);
        routePolyline = routePolyline.addAll(latLngPoints);
        googleMap.addPolyline(routePolyline);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (aMapView != null)
            aMapView.onResume();
    }

    /**
     * 保存当前地图状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The AMap view saves its state only into a non-null bundle; the Google map view is called
        // regardless.
        if (outState != null) {
            if (aMapView != null)
                aMapView.onSaveInstanceState(outState);
        }
        if (googleMapView != null)
            googleMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
