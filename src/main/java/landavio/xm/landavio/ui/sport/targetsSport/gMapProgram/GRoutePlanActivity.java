/*
 * Shows a Google map centred on the device's location, draws a parsed walking route on it and
 * forwards that route when the start button is clicked. LocationManager fixes pass through
 * onLocationChanged to the map's location-source listener and recentre the camera. Registration
 * follows the map callbacks and the start and stop lifecycle, and it needs both googleMap and
 * locationManager to be set. Routes come from two chained AsyncTasks: RouteFetchTask downloads
 * JSON from a given URL, and RouteParseTask draws the points and stores them in routePoints,
 * routePolyline and routeJson. The start click sends those fields on in an Intent and then starts
 * a repeating RouteTimerTask.
 */
package landavio.xm.landavio.ui.sport.targetsSport.gMapProgram;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import app.common.core.util.StatusBarUtil;
import app.lib.common.ui.sport.target.gmap.DirectionsJsonParser;
import app.lib.common.ui.sport.target.gmap.MapClickListener;
import app.lib.common.ui.sport.target.gmap.MyLocationClickListener;
import app.lib.common.ui.sport.target.gmap.RouteTimerTask;
import app.lib.common.ui.sport.target.gmap.GpsSettingsDialogListener;
import app.lib.common.ui.sport.target.gmap.GpsCancelListener;
import app.lib.common.ui.sport.target.gmap.PlayServicesErrorListener;
import app.lib.common.ui.sport.target.gmap.LocationPermissionListener;

import landavio.xm.landavio.FSApplication;
import com.xm.landavio.common.bean.map.MapPath;
import landavio.xm.landavio.ui.map.RoutePlanBaseActivity;
import landavio.xm.landavio.ui.newsport.IndoorNewDeviceActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.stream.Collectors;

import org.json.JSONObject;

/**
 * Route planning screen on Google Maps. It feeds LocationManager fixes to the map as its location
 * source, fetches a walking route from the Directions web service, and passes the points to
 * IndoorNewDeviceActivity.
 */
public class GRoutePlanActivity extends RoutePlanBaseActivity implements OnMapReadyCallback,LocationListener, LocationSource {
    /**
     * Set only in onMapReady. onStart checks it before re-registering, but onLocationChanged
     * dereferences it without a check.
     */
    public GoogleMap googleMap = null;
    /**
     * Listener handed in by activate and cleared by deactivate. onLocationChanged forwards a fix
     * to it only while it is non-null.
     */
    public  LocationSource.OnLocationChangedListener locationChangedListener = null;
    /**
     * Points of the last route drawn by RouteParseTask. It stays null until a route is parsed, and
     * while it is null the start button does nothing.
     */
    public ArrayList<LatLng> routePoints ;
    public ArrayList searchItems=new ArrayList();
    public float routeDistance=0.00f;
    public MapView mapView = null;
    /**
     * Set in initLocation during onCreate. checkGpsEnabled, requestLocationUpdates and the
     * last-known lookup in onMapReady all use it.
     */
    public LocationManager locationManager = null;
    /**
     * Polyline options of the last parsed route, also sent to IndoorNewDeviceActivity as the
     * lineOptions extra.
     */
    public PolylineOptions routePolyline = null;
    /**
     * Leg object from DirectionsJsonParser.parseLeg, written in the background task and read by
     * onPostExecute for the distance, duration and address labels.
     */
    public JSONObject routeJson;
    public Map<String, String> routeAttributes;

    /**
     * The repeating timer from startRouteTimer, which onDestroy cancels.
     */
    public Timer timer;
    /**
     * Built from routePoints on the start click, only to measure the route length for the distance
     * extra.
     */
    public MapPath mapPath;
    @BindView(R.id.et_route_start)
    public TextView etRouteStart;
    @BindView(R.id.et_route_end)
    public TextView etRouteEnd;
    @BindView(R.id.ll_route_start)
    public LinearLayout llRouteStart;
    @BindView(R.id.ll_route_end)
    public LinearLayout llRouteEnd;
    @BindView(R.id.et_position)
    public EditText etPosition;
    @BindView(R.id.rv_search_list)
    public RecyclerView rvSearchList;
    @BindView(R.id.ll_position_search)
    public LinearLayout llPositionSearch;
    @BindView(R.id.ll_close_search_layout)
    public LinearLayout llCloseSearchLayout;
    @BindView(R.id.tv_route_distance)
    public TextView tvRouteDistance;
    @BindView(R.id.tv_route_time)
    public TextView tvRouteTime;
    @BindView(R.id.bt_route_start)
    public Button btRouteStart;
    @BindView(R.id.ll_google_route_info)
    public LinearLayout llRouteInfo;
    @BindView(R.id.ib_my_location)
    public ImageButton ibMyLocation;
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The map calls this with its listener. The listener is stored before registering so that
        // fixes delivered after registration reach it.
        locationChangedListener = listener;
        requestLocationUpdates(true);
    }

    @Override
    public void deactivate() {
        // The listener is cleared before updates are removed, so a fix that still arrives only
        // moves the camera and is not forwarded.
        locationChangedListener = null;
        requestLocationUpdates(false);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {

        // 1001 is the code used by requestPermissions below. A grant retries registration and
        // returns, while a denial or any other code goes to the superclass.
        if (requestCode == 1001) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdates(true);
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Registers or removes location updates. To register without both fine and coarse permission
     * it only asks for permission and returns. Registering dereferences googleMap, so true needs
     * onMapReady to have run first.
     */
    public final void requestLocationUpdates(boolean isRegister) {
        // 1. 检查是否有定位权限
        if (isRegister && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
            // The rationale dialog cannot be cancelled, so the user must press confirm, which is
            // handled by LocationPermissionListener. Without a rationale, the system request is
            // made directly, for fine location only.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.tips));
                builder.setMessage("App Need Open GPS");
                builder.setCancelable(false);
                builder.setPositiveButton(getResources().getString(R.string.confirm), new LocationPermissionListener(this));
                builder.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
            }
            // Returns without registering. Registration is retried from onRequestPermissionsResult
            // once code 1001 comes back granted.
            return;
        }
        // Reached when either permission is held. GPS is preferred and the network provider is the
        // fallback, each asked for at most one update per 4000 ms and 3 m. With neither provider
        // enabled, only the my-location layer is turned on.
        if (isRegister) {
            googleMap.setMyLocationEnabled(true);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 4000, 3, this);
            } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 4000, 3, this);
            }
        } else {
            // Removal skips the permission check and does not touch googleMap, so onStop and
            // onProviderDisabled can call it before the map is ready.
            locationManager.removeUpdates(this);
        }
    }
    /**
     * A resolvable failure shows the Play Services dialog with request code 1000, whose outcome
     * onActivityResult handles. Any other failure goes straight to showPlayServicesError, and
     * success does nothing.
     */
    public final void checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(FSApplication.getContext());
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.showErrorDialogFragment(this, status, 1000);
            } else {
                showPlayServicesError();
            }
        }
    }
    /**
     * Only the GPS provider is checked, so the prompt also appears when the network provider is
     * on. The two buttons are handled by GpsSettingsDialogListener and GpsCancelListener.
     */
    public final void checkGpsEnabled() {
        boolean isEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isEnable) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.gps_tips));
            builder.setPositiveButton(getString(R.string.confirm), new GpsSettingsDialogListener(this));
            builder.setNeutralButton(getString(R.string.cancel), new GpsCancelListener(this));
            builder.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so that the bound views exist. mapView must
        // receive onCreate before getMapAsync, which later calls onMapReady to wire up the map.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.color_C4C4CB);
        StatusBarUtil.setupWindow(getWindow());
        setContentView(R.layout.activity_g_route_plan);
        ButterKnife.bind(this);
        mapView=findViewById(R.id.map_route);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        // Hides the navigation bar in sticky immersive mode through the window attributes.
        Window window = getWindow();
        WindowManager.LayoutParams attributes= window.getAttributes();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        attributes.systemUiVisibility=flags;
        window.setAttributes(attributes);
        // initLocation sets locationManager here, and the map callbacks rely on it once the map is
        // ready.
        initLocation();
        initRoutePlanView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored first because requestLocationUpdates, which runs next, calls
        // setMyLocationEnabled on it.
        this.googleMap=googleMap;
        requestLocationUpdates(true);
        // Makes this activity the map's location source, so the map's location layer gets its
        // fixes through the listener passed to activate.
        this.googleMap.setLocationSource(this);
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.googleMap.setOnMapClickListener(new MapClickListener(this));
        // 重新设置位置
        RelativeLayout.LayoutParams rllp = null;
        // Takes the view the code calls locationButton, found through view ids 1 and 2 under
        // mapView, and re-anchors it to the bottom right with margins of 50 px on the right and
        // 800 px at the bottom.
        View locationButton = ((View)mapView.findViewById(1).getParent()).findViewById(2);
        rllp = (RelativeLayout.LayoutParams)locationButton.getLayoutParams();
        rllp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rllp.setMargins(0, 0, 50, 800);
        this.googleMap.setOnMyLocationButtonClickListener(new MyLocationClickListener(this));
        // When fine permission is held, the last GPS fix, or failing that the last network fix, is
        // pushed through onLocationChanged so the camera centres at once. If neither exists,
        // nothing happens until the first update.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                onLocationChanged(location);
            }
        }
    }
    /**
     * Must run before onMapReady and before any registration, since both use locationManager. The
     * GPS and Play Services checks only show dialogs and do not stop onCreate.
     */
    public final void initLocation(){
        locationManager =
                (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        checkGpsEnabled();
        checkPlayServices();
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
    /**
     * The dialog cannot be cancelled, so the user must press its single button, which is labelled
     * with the tips string and handled by PlayServicesErrorListener.
     */
    public final void showPlayServicesError() {
        String alertTitle = "ERROR";
        String errorMessage = "Not Find Google Play Services";
        AlertDialog.Builder builder = new AlertDialog.Builder(FSApplication.getContext());
        builder.setTitle(alertTitle);
        builder.setMessage(errorMessage);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setCancelable(false);

        builder.setPositiveButton(
                getResources().getString(R.string.tips),
             new PlayServicesErrorListener(this)
                );
        builder.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each activity lifecycle event forwarded to it, which is why onStart,
        // onStop, onPause, onDestroy, onLowMemory and onSaveInstanceState all pass through to
        // mapView.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first, so RouteTimerTask stops running before the map is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
        // On the first start googleMap is still null and onMapReady does the registration. On
        // later starts this re-registers the updates that onStop removed.
        if (googleMap != null) {
            requestLocationUpdates(true);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Updates are removed on every stop, so no fixes arrive while the screen is hidden.
        requestLocationUpdates(false);
        mapView.onStop();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1000 matches the Play Services dialog from checkPlayServices. A result code of 0,
        // RESULT_CANCELED, shows the error dialog, and any other result does nothing extra.
        if (requestCode == 1000) {
            if (resultCode == 0) {
                showPlayServicesError();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onLocationChanged(Location location) {
        // Forwards the fix to the map's location layer when activate has supplied a listener, then
        // animates the camera to the fix at zoom 16.
        if (locationChangedListener != null) {
            locationChangedListener.onLocationChanged(location);
        }
        googleMap.animateCamera(CameraUpdateFactory.
                newLatLngZoom(new LatLng(location.getLatitude(),
                                location.getLongitude()),
                        16f));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        String description = "";
        switch (status) {
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                description = provider + "暂时无法定位";
                break;
            case LocationProvider.OUT_OF_SERVICE:
                description = provider + "定位功能无法使用";
                break;
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        // A provider turning on reruns registration, which picks GPS if it is now enabled.
        requestLocationUpdates(true);
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Any provider turning off removes every update for this listener, including updates from
        // a provider that is still enabled.
        requestLocationUpdates(false);
    }

    @Override
    public void onRouteResult(int fromWhat) {
    }

    /**
     * RouteTimerTask runs immediately and then every 100 ms on the Timer's own thread, not the UI
     * thread. Each call cancels the previous Timer and creates a new one, and the field keeps only the latest.
     */
    public void startRouteTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        RouteTimerTask routeTimerTask = new RouteTimerTask(this);
        timer.schedule(routeTimerTask, 0, 100);
    }
    @OnClick({R.id.ll_route_start, R.id.ll_route_end, R.id.bt_route_start})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_route_start:
                if(routePoints!=null){
                        // Stops and clears the base class's routePlanner before handing the route
                        // on.
                        super.routePlanner.stop();
                        super.routePlanner.clear();
                        Intent intent = new Intent(GRoutePlanActivity.this, IndoorNewDeviceActivity.class);
                        // Converts each LatLng to a LatLonPoint, in order, for MapPath. The
                        // distance extra is its length cast to int, so 1234.7 becomes 1234.
                        mapPath =  new MapPath(routePoints.stream().map(p -> new LatLonPoint(p.latitude, p.longitude)).collect(Collectors.toList()));
                        // The Intent carries the points under gRouteLine, the int distance,
                        // deviceType from the base class, and the polyline options under
                        // lineOptions.
                        intent.putParcelableArrayListExtra("gRouteLine",routePoints);
                        intent.putExtra("distance",(int) mapPath.getLength());
                        intent.putExtra("deviceType",super.deviceType);
                        intent.putExtra("lineOptions",routePolyline);
                        startActivity(intent);
                        // The timer starts after startActivity and keeps ticking until another
                        // start click or onDestroy cancels it.
                        startRouteTimer();
                        break;
                }
            default:
                break;
        }
    }
    /**
     * Second stage of the route chain: it parses the Directions JSON off the UI thread, then draws
     * and stores the result on the UI thread.
     */
    private class RouteParseTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
        @Override
        public List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;
            // routeJson and routes come from the same JSONObject, so the leg labels and the drawn
            // points describe one response.
            routeAttributes=null;
            try{
                jObject = new JSONObject(jsonData[0]);
                DirectionsJsonParser parser = new DirectionsJsonParser();
                routeJson = parser.parseLeg(jObject);
                routes = parser.parseRoutes(jObject);
            }catch(Exception e){
                e.printStackTrace();
            }
            return routes;
        }
        @Override
        public void onPostExecute(List<List<HashMap<String, String>>> result) {
            if(result==null) return;
            List<HashMap<String, String>> path;
            MarkerOptions markerOptions = new MarkerOptions();
            // Every route is drawn, but routePoints and routePolyline are replaced on each pass.
            // With two routes, only the second is what the start button sends.
            for (int i = 0; i < result.size(); i++) {
                ArrayList<LatLng> points = new ArrayList<>();
                routePolyline= new PolylineOptions();
                path = result.get(i);
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);
                    // Each point map must hold numeric lat and lng strings. A missing or malformed
                    // value throws here on the UI thread, because this loop has no try.
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);
                    points.add(position);
                }
                routePoints=points;
                // Drawn as a 12 px red geodesic line. Earlier polylines stay on the map because
                // none are removed.
                routePolyline.addAll(routePoints);
                routePolyline.width(12);
                routePolyline.color(Color.RED);
                routePolyline.geodesic(true);
                googleMap.addPolyline(routePolyline);
                String distance = "";
                String duration = "";
                int distanceValue = 0;
                int durationValue = 0;
                String startAddress = "";
                String endAddress = "";
                String startLocation = "";
                String endLocation = "";
                // Fields are read in order, and the first missing one skips the rest. Values
                // already read are kept, later ones keep their empty or zero defaults, and the
                // labels are set either way. routeJson is the same leg on every pass, so each
                // route shows the same labels.
                try {
                    distance = routeJson.getJSONObject("distance").getString("text");
                    distanceValue = routeJson.getJSONObject("distance").getInt("value");
                    duration = routeJson.getJSONObject("duration").getString("text");
                    durationValue = routeJson.getJSONObject("duration").getInt("value");
                    startAddress = routeJson.getString("start_address");
                    endAddress = routeJson.getString("end_address");
                    startLocation = String.valueOf(routeJson.getDouble("start_location"));
                    endLocation = String.valueOf(routeJson.getDouble("end_location"));
                } catch (Exception e) {}
                llRouteInfo.setVisibility(View.VISIBLE);
                tvRouteDistance.setText(distance);
                tvRouteTime.setText(duration);
                etRouteStart.setText(startAddress);
                etRouteEnd.setText(endAddress);
            }
        }
    }
    /**
     * Builds a walking-mode Directions request with JSON output. Origin (1.5, 2.5) and destination
     * (3.0, 4.0) give the query origin=1.5,2.5&destination=3.0,4.0&sensor=false&mode=walking.
     * Coordinates use Java's default double formatting and are not URL-encoded.
     */
    public final String buildDirectionsUrl(LatLng o, LatLng d) {
        String strOrigin = "origin=" + o.latitude + "," + o.longitude;
        String strDest = "destination=" + d.latitude + "," + d.longitude;
        String sensor = "sensor=false";
        String mode = "mode=walking";
        String parameters = strOrigin + "&" + strDest + "&" + sensor + "&" + mode;
        String output = "json";
        return "https://maps.googleapis.com/maps/api/directions/" + output + "?" + parameters;
    }

    /**
     * Reads the whole response and joins lines with no separator, which JSON tolerates. routeData
     * is assigned only after the full read, so any failure inside the try is swallowed and returns
     * the initial empty value. Only a failing close in finally can throw the declared IOException.
     */
    public final String downloadRouteJson(String strUrl) throws IOException {
        String routeData = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer routeSb = new StringBuffer();
            String line;
            while ((line = br.readLine()) != null) {
                routeSb.append(line);
            }
            routeData = routeSb.toString();
            br.close();
        } catch (Exception e) {

        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return routeData;
    }
    /**
     * First stage of the route chain: it downloads the JSON off the UI thread and passes the text,
     * even when empty, to a new RouteParseTask on the UI thread.
     */
    public class RouteFetchTask extends AsyncTask<String, Void, String> {


        @Override
        public String doInBackground(String... url) {

            String data = "";
            try {
                // Only url[0] is used, so the task must be executed with at least one URL.
                data = downloadRouteJson(url[0]);
            } catch (Exception e) {
            }
            return data;
        }
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            new RouteParseTask().execute(result);
        }
    }
}
