/*
 * Hosts a Google MapView, feeds it device positions and reports GPS signal quality. onCreateView
 * builds the views through two abstract hooks, starts the MapView and sets up the LocationManager.
 * Later, onMapReady stores the GoogleMap, registers this fragment as the map's LocationSource and
 * starts updates. enableLocationUpdates is the one switch for LocationManager updates and the GPS
 * status listener; map activate/deactivate, onStart/onStop, provider changes and permission
 * results all drive it. Fixes reach the map through locationChangedListener and move the camera
 * while followLocation is true, and satellite counts become a 0–3 level passed to
 * setGpsSignalLevel.
 */
package com.xm.landavio.base.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.xm.landavio.utils.GpsHelper;

import com.landavio.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.xm.landavio.FsApplication;

import java.util.Iterator;

/**
 * Subclasses supply the layout and the MapView and display the signal level. The fragment itself
 * is the LocationListener given to LocationManager and the LocationSource given to the map.
 */
public abstract class GMapBaseFragment extends Fragment implements OnMapReadyCallback, LocationListener, LocationSource {
    // Receives GPS updates requested only to get a fresh last known location
    public static LocationListener noOpLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };
    /**
     * Null until onMapReady. enableLocationUpdates dereferences it whenever a location permission
     * is held, so it must not be reached with permission before the map is ready.
     */
    public GoogleMap googleMap;
    /**
     * While false, fixes are neither forwarded to the map nor used to move the camera.
     */
    public boolean followLocation = true;
    /**
     * Set by initLocationManager during onCreateView; it stays null if no activity was attached at
     * that point.
     */
    public LocationManager locationManager;
    public MapView mapView;
    public View rootView;
    /**
     * The map's callback, set in activate and cleared in deactivate; onLocationChanged forwards
     * fixes only while it is non-null.
     */
    public LocationSource.OnLocationChangedListener locationChangedListener;
    public GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            // Only satellite-status events are handled; other GPS events leave the reported level
            // as it was.
            if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                try {
                    GpsStatus gpsStatus = GMapBaseFragment.this.locationManager.getGpsStatus(null);
                    int maxSatellites = gpsStatus.getMaxSatellites();
                    Iterator<GpsSatellite> it = gpsStatus.getSatellites().iterator();
                    int satelliteCount = 0;
                    int usedCount = 0;
                    // The bound is checked before each increment, so up to maxSatellites + 1
                    // entries can be counted.
                    while (it.hasNext() && satelliteCount <= maxSatellites) {
                        if (it.next().usedInFix()) {
                            usedCount++;
                        }
                        satelliteCount++;
                    }
                    // The level comes from the share of counted satellites used in the fix, and
                    // satelliteCount / 3 is integer division. With 12 counted: 0 used gives 0, 3
                    // used (below 4) gives 1, 6 used (below 8.0) gives 2, and 9 used gives 3.
                    if (usedCount == 0) {
                        GMapBaseFragment.this.setGpsSignalLevel(0);
                    } else if (usedCount < satelliteCount / 3) {
                        GMapBaseFragment.this.setGpsSignalLevel(1);
                    } else if (usedCount < satelliteCount / 1.5d) {
                        GMapBaseFragment.this.setGpsSignalLevel(2);
                    } else if (usedCount <= satelliteCount) {
                        GMapBaseFragment.this.setGpsSignalLevel(3);
                    }
                } catch (Exception e) {
                    // Any exception while reading the status is printed and the level stays
                    // unchanged.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Click handler for the map's my-location button. With fine permission, it zooms to level 17
     * on the gps provider's last known fix when one exists, and does nothing visible otherwise.
     */
    private boolean moveToLastKnownLocation() {
        String provider = "gps";
        if (ContextCompat.checkSelfPermission(FsApplication.getAppContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            // Asks for a single update. The fix itself is ignored; only the refreshed
            // last known location is read below.
            this.locationManager.requestSingleUpdate(provider, noOpLocationListener, null);
            // Also starts signal-level reporting for this request.
            this.locationManager.addGpsStatusListener(this.gpsStatusListener);
            Location lastKnownLocation = this.locationManager.getLastKnownLocation(provider);
            if (lastKnownLocation != null) {
                this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()), 17.0f));
            }
        }
        // Not consuming the click lets the map run its default my-location behaviour too
        return false;
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The map calls this when it starts using the fragment as its location source. Keeping the
        // callback lets onLocationChanged pass fixes on to the map.
        this.locationChangedListener = onLocationChangedListener;
        enableLocationUpdates(true);
    }

    /**
     * Needs an attached activity. Shows a non-cancelable error dialog when GpsHelper reports Play
     * services unavailable.
     */
    public void checkPlayServices() {
        if (getActivity() != null) {
            if (!GpsHelper.isPlayServicesAvailable(getActivity())) {
                showPlayServicesError();
            }
        }
    }

    /**
     * Turns location input on or off. With fine or coarse permission, enabling turns on the map's
     * location layer and requests updates every 4000 ms or 3 m from gps, or from network if gps is
     * off; if neither provider is on, nothing is requested. Without permission, it asks for fine
     * location with request code 1001, showing an explanation dialog first when Android says one
     * is due. onRequestPermissionsResult re-enters here with true on grant.
     */
    public void enableLocationUpdates(boolean enable) {
        if (getActivity() != null) {
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                if (enable) {
                    this.googleMap.setMyLocationEnabled(true);
                    // gps takes priority, and the return keeps the network provider from also
                    // being registered.
                    if (this.locationManager.isProviderEnabled("gps")) {
                        this.locationManager.requestLocationUpdates("gps", 4000, 3.0f, this);
                        this.locationManager.addGpsStatusListener(this.gpsStatusListener);
                        return;
                    }
                    if (this.locationManager.isProviderEnabled("network")) {
                        this.locationManager.requestLocationUpdates("network", 4000, 3.0f, this);
                        this.locationManager.addGpsStatusListener(this.gpsStatusListener);
                        return;
                    }
                    return;
                }
                // The location updates and the GPS status listener are removed here.
                this.locationManager.removeUpdates(this);
                this.locationManager.removeGpsStatusListener(this.gpsStatusListener);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getResources().getString(R.string.tips));
                builder.setMessage("App Need Open GPS");
                // Not cancelable, so the only way out is the confirm button, which makes the same
                // 1001 request as the else branch.
                builder.setCancelable(false);
                builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCompat.requestPermissions(GMapBaseFragment.this.getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1001);
                    }
                });
                builder.show();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1001);
            }
        }
    }

    @Override
    public void deactivate() {
        // Cleared first so that a fix arriving before updates stop is no longer forwarded to the
        // map.
        this.locationChangedListener = null;
        enableLocationUpdates(false);
    }

    /**
     * Needs an attached activity; without one, locationManager stays null.
     */
    public void initLocationManager() {
        if (getActivity() != null) {
            this.locationManager = (LocationManager) getActivity().getSystemService("location");
            GpsHelper.checkGpsEnabled(this.locationManager, getActivity(), getContext());
        }
    }

    /**
     * Runs from onCreateView, so locationManager exists and Play services have been checked before
     * the map arrives. A MapsInitializer failure is printed and does not stop view creation.
     */
    public void initMap() {
        initLocationManager();
        checkPlayServices();
        try {
            MapsInitializer.initialize(FsApplication.getAppContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single button, labelled with R.string.tips, only dismisses the dialog, and only while
     * the activity is still attached.
     */
    public void showPlayServicesError() {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("ERROR");
            builder.setMessage("Not Find Google Play Services");
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setCancelable(false);
            builder.setPositiveButton(getResources().getString(R.string.tips), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (GMapBaseFragment.this.getActivity() != null) {
                        dialogInterface.dismiss();
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * Called in onCreateView after rootView is set, so an implementation can look the MapView up
     * inside it.
     */
    public abstract MapView createMapView();

    /**
     * The returned view becomes rootView, and onCreateView returns it.
     */
    public abstract View inflateRootView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        if (1000 == requestCode && requestCode == 0) {
            showPlayServicesError();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.rootView = inflateRootView(layoutInflater, viewGroup);
        this.mapView = createMapView();
        // The MapView gets onCreate with the saved state before getMapAsync; the map itself is
        // delivered later to onMapReady.
        this.mapView.onCreate(bundle);
        this.mapView.getMapAsync(this);
        initMap();
        return this.rootView;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Both the forward and the camera move are skipped until the map has activated this
        // source, or while following is off. Zoom 16 is one step wider than the button's 17.
        if (this.locationChangedListener != null && this.followLocation) {
            this.locationChangedListener.onLocationChanged(location);
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16.0f));
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Lifecycle calls are forwarded only once mapView exists.
        if (this.mapView != null) {
            this.mapView.onLowMemory();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Updates start here; setting the location source on the next line is what lets the map
        // call activate.
        enableLocationUpdates(true);
        this.googleMap.setLocationSource(this);
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Moves the map's my-location button from the top to the bottom right
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((View) this.mapView.findViewById(1).getParent()).findViewById(2).getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, RelativeLayout.TRUE);
        // The margins are in pixels: 50 from the right and 800 from the bottom.
        layoutParams.setMargins(0, 0, 50, 800);
        this.googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                return GMapBaseFragment.this.moveToLastKnownLocation();
            }
        });
        // Seeds the map at once with the last gps fix, falling back to network. Going through
        // onLocationChanged keeps the followLocation and activation checks in force.
        if (ContextCompat.checkSelfPermission(FsApplication.getAppContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            Location lastKnownLocation = this.locationManager.getLastKnownLocation("gps");
            if (lastKnownLocation == null) {
                lastKnownLocation = this.locationManager.getLastKnownLocation("network");
            }
            if (lastKnownLocation != null) {
                onLocationChanged(lastKnownLocation);
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Any provider turning off stops all updates; turning one on reruns the gps-then-network
        // choice.
        enableLocationUpdates(false);
    }

    @Override
    public void onProviderEnabled(String provider) {
        enableLocationUpdates(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant for request 1001 (first result 0, PERMISSION_GRANTED) restarts updates; every
        // other result goes to the superclass.
        if (requestCode != 1001 || grantResults.length <= 0 || grantResults[0] != 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            enableLocationUpdates(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mapView != null) {
            this.mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.mapView != null) {
            this.mapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because enableLocationUpdates uses googleMap. Before the map is ready,
        // onMapReady starts the updates itself.
        if (this.googleMap != null) {
            enableLocationUpdates(true);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if (status != 0) {
            if (status == 1) {
                String message = provider + "暂时无法定位";
            }
        } else {
            String message = provider + "定位功能无法使用";
        }
    }

    /**
     * Receives a level from 0 (no satellite used in the fix) up to 3 from gpsStatusListener.
     */
    public abstract void setGpsSignalLevel(int level);

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onStart, so updates stop while the fragment is stopped.
        if (this.googleMap != null) {
            enableLocationUpdates(false);
        }
    }
}
