/*
 * Shows an outdoor sport screen built around a MapView, tracks the device position and reports GPS
 * signal quality. Once a(c_2) stores the map object, setLocationUpdates checks permission and
 * registers this fragment for GPS updates, or for network updates when GPS is off, plus a
 * satellite status listener. onStart and onStop turn these on and off again. Each fix goes to the
 * optional locationCallback set by activate, is passed with 17 through b_2.a to map.a, and is
 * added to the SportTracker created in initViews. Satellite events repaint three signal dots.
 */
package landavio.xm.landavio.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import c.f.a.a.g.b_2;
import c.f.a.a.g.c_2;
import c.f.a.a.g.d_2;
import c.f.a.a.g.e_2;
import c.f.a.a.g.f_2;

import com.landavio.R;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import common.app.core.helper.SportTracker;

import java.util.Iterator;

public class GMapSportOutdoorFragment extends Fragment implements f_2, LocationListener, View.OnClickListener, d_2 {

    public MapView mapView;
    /**
     * Null until a(c_2) runs; setLocationUpdates(true) and onLocationChanged dereference it, which
     * is why onStart checks it first.
     */
    public c_2 map;
    public LocationManager locationManager;
    public SportTracker sportTracker;
    /**
     * Set by activate and cleared by deactivate; while it is null, fixes are still applied to the
     * map and tracker, just not forwarded.
     */
    public d_2.a_2 locationCallback;
    public LinearLayout signalPoint1;
    public LinearLayout signalPoint2;
    public LinearLayout signalPoint3;
    public TextView tvRunning;
    public TextView tvWalk;
    public TextView tvCycling;
    public TextView tvMountaineering;


    @Override
    public void activate(d_2.a_2 listener) {
        locationCallback = listener;
        setLocationUpdates(true);
    }

    /**
     * Receives the GPS updates that the location button handler requests, so that provider keeps
     * running without feeding fixes into onLocationChanged; setLocationUpdates(false) removes it.
     */
    public LocationListener noOpLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };


    /**
     * Registered with either provider, but only satellite events change the screen; start and stop
     * events are only logged.
     */
    public GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {

        @Override
        public void onGpsStatusChanged(int event) {
            switch (event) {
                // 卫星状态改变
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    try {
                        // 获取当前状态
                        GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                        // 获取卫星颗数
                        int maxSatellites = gpsStatus.getMaxSatellites();
                        // 创建一个迭代器保存所有卫星
                        Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                        // count tallies the satellites iterated and maxSatellite1 those used in
                        // the current fix; the loop stops once count passes getMaxSatellites.
                        int count = 0;
                        int maxSatellite1 = 0;
                        while (iters.hasNext() && count <= maxSatellites) {
                            GpsSatellite gpsSatellite = iters.next();
                            if (gpsSatellite.usedInFix()) {
                                maxSatellite1++;
                            }
                            count++;
                        }
                        // Example with count 12: 12 / 3 is 4 and 12 / 1.5 is 8, so 0 used shows no
                        // dots, 1 to 3 one poor dot, 4 to 7 two normal dots, and 8 to 12 three
                        // great dots.
                        if (maxSatellite1 == 0) {
                            signalPoint1.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
                            signalPoint2.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
                            signalPoint3.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
                        } else if (maxSatellite1 < (count / 3)) {
                            signalPoint1.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_poorly));
                            signalPoint2.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
                            signalPoint3.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
                        } else if (maxSatellite1 < (count / 1.5)) {
                            signalPoint1.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_normal));
                            signalPoint2.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_normal));
                            signalPoint3.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
                        } else if (maxSatellite1 <= count) {
                            signalPoint1.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_great));
                            signalPoint2.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_great));
                            signalPoint3.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_great));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // 定位启动
                case GpsStatus.GPS_EVENT_STARTED:
                    Log.i("MainActivity", "定位启动");
                    break;

                // 定位结束
                case GpsStatus.GPS_EVENT_STOPPED:
                    Log.i("MainActivity", "定位结束");
                    break;
            }
        }
    };


    @Override
    public void deactivate() {
        locationCallback = null;
        setLocationUpdates(false);
    }

    /**
     * Stores the c_2 instance first, since setLocationUpdates(true) on the next line uses it, then
     * passes this fragment and 1 to it.
     */
    @Override
    public void a(c_2 googleMap) {
        map = googleMap;
        setLocationUpdates(true);
        map.a(this);
        map.a(1);

        // Looks up the view with id 1 inside mapView, takes its parent and finds the view with id
        // 2 there; a missing view gives a NullPointerException, and a parent that is not a
        // RelativeLayout gives a ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((View) mapView.findViewById(Integer.parseInt("1")).
                getParent()).findViewById(Integer.parseInt("2")).getLayoutParams();

        // Clears the top rule before adding the bottom and right ones, which moves that view to
        // the bottom-right corner, 50 px from the right edge and 500 px from the bottom.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        //右对齐
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.setMargins(0, 0, 50, 500);
        map.setOnMyLocationButtonClickListener(new c_2.p() {

            @Override
            public boolean c() {
                // With fine location held, starts GPS updates every 5000 ms or 3 m into the no-op
                // listener, then passes the last GPS fix with 17 to map.a, or shows a toast while
                // there is none.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 3f, noOpLocationListener);
                    locationManager.addGpsStatusListener(gpsStatusListener);
                    Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {
                        map.a(b_2.a(new LatLng(location.getLatitude(), location.getLongitude()), 17));
                    } else {
                        Toast.makeText(getActivity(),"定位中",Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });
        // Uses the last GPS fix, or the last network fix if GPS has none, as a first fix through
        // onLocationChanged, so it is also recorded by the tracker.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                onLocationChanged(location);
            } else {
                Toast.makeText(getActivity(),"沒有上一次定位资料",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * z true starts updates and z false stops them, but only once permission is held; without it
     * the method requests permission and returns with the listeners unchanged, so even the stop
     * call from onStop can raise the request.
     */
    public final void setLocationUpdates(boolean z) {
        boolean permission;
        // Holding either fine or coarse location counts as permission; the request is made only
        // when both are missing, and both branches ask for fine location with code 1001.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // When the system says a rationale should be shown, a non-cancelable dialog explains
            // first, and its confirm button makes the same request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle(getResources().getString(R.string.tips));
                alertDialog.setMessage("App Need Open GPS");
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                1001);
                    }
                });
                alertDialog.show();
            } else {
                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1001);
            }
            // onRequestPermissionsResult calls back into this method with true when code 1001
            // comes back granted.
            permission = false;
        } else {
            permission = true;
        }
        if (permission) {

            if (z) {
                map.a(true);

                // GPS is preferred and network is the fallback, both at 4000 ms or 3 m; with
                // neither enabled no updates are registered, though map.a(true) has already run.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 4000, 3, this);
                    locationManager.addGpsStatusListener(gpsStatusListener);
                } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 4000, 3, this);
                    locationManager.addGpsStatusListener(gpsStatusListener);
                }
                // 移除定位监听
            } else {
                // Removes both listeners, so this also ends the GPS updates started by the
                // location button.
                locationManager.removeUpdates(this);
                locationManager.removeUpdates(noOpLocationListener);
                locationManager.removeGpsStatusListener(gpsStatusListener);
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        // 1000 is the request code that checkPlayServices passes to instance.a, and 0 equals
        // Activity.RESULT_CANCELED, so a cancelled resolution ends in the error dialog.
        if (i == 1000 && i2 == 0) {
            showPlayServicesError();
        }
        super.onActivityResult(i, i2, intent);
    }

    /**
     * Both buttons open UnderConstructionActivity; each sport label, when clicked, turns to
     * menu_color and greys out the other three.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_outdoor_set_target:
                //此功能先未实现
                getActivity().startActivity(new Intent(getActivity(), UnderConstructionActivity.class));
                break;
            case R.id.bt_stop_sport:
                getActivity().startActivity(new Intent(getActivity(), UnderConstructionActivity.class));
                break;
            case R.id.tv_outdoor_running:
                tvRunning.setTextColor(getResources().getColor(R.color.menu_color));
                tvCycling.setTextColor(getResources().getColor(R.color.color_797979));
                tvWalk.setTextColor(getResources().getColor(R.color.color_797979));
                tvMountaineering.setTextColor(getResources().getColor(R.color.color_797979));
                break;
            case R.id.tv_outdoor_cycling:
                tvRunning.setTextColor(getResources().getColor(R.color.color_797979));
                tvWalk.setTextColor(getResources().getColor(R.color.color_797979));
                tvCycling.setTextColor(getResources().getColor(R.color.menu_color));
                tvMountaineering.setTextColor(getResources().getColor(R.color.color_797979));

                break;
            case R.id.tv_outdoor_mountaineering:
                tvRunning.setTextColor(getResources().getColor(R.color.color_797979));
                tvCycling.setTextColor(getResources().getColor(R.color.color_797979));
                tvWalk.setTextColor(getResources().getColor(R.color.color_797979));
                tvMountaineering.setTextColor(getResources().getColor(R.color.menu_color));
                break;
            case R.id.tv_outdoor_walk:
                tvRunning.setTextColor(getResources().getColor(R.color.color_797979));
                tvWalk.setTextColor(getResources().getColor(R.color.menu_color));
                tvCycling.setTextColor(getResources().getColor(R.color.color_797979));
                tvMountaineering.setTextColor(getResources().getColor(R.color.color_797979));
                break;
        }
    }

    /**
     * The map view gets the saved bundle before this fragment is passed to it; initViews then sets
     * locationManager and sportTracker, which the location code dereferences.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.gmap_sport_outdoor_fragment, viewGroup, false);
        mapView = inflate.findViewById(R.id.mv_map);
        mapView.a(bundle);
        mapView.a(this);
        initViews(inflate);
        return inflate;
    }

    /**
     * Each fix, from the provider or the first fix in a(c_2), is forwarded if a callback is set,
     * then passed with 17 through b_2.a to map.a, then appended to the tracker together with the
     * map.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (this.locationCallback != null) {
            this.locationCallback.onLocationChanged(location);
        }
        map.a(b_2.a(new LatLng(location.getLatitude(), location.getLongitude()), 17));
        this.sportTracker.addLocation(this.map, location);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.a();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Disabling a provider removes every listener; enabling one runs provider selection again, so
     * GPS is picked when it comes back.
     */
    @Override
    public void onProviderDisabled(String str) {
        setLocationUpdates(false);
    }

    @Override
    public void onProviderEnabled(String str) {
        setLocationUpdates(true);
    }

    /**
     * Only a code 1001 result whose first entry is granted retries; a denial or an empty result
     * goes to the default handling.
     */
    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        if (i == 1001 && iArr.length > 0 && iArr[0] == PackageManager.PERMISSION_GRANTED) {
            setLocationUpdates(true);
        } else {
            super.onRequestPermissionsResult(i, strArr, iArr);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.b();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped until a(c_2) has stored the map, since setLocationUpdates(true) dereferences it;
        // a(c_2) starts the updates itself.
        if (this.map != null) {
            setLocationUpdates(true);
        }
    }

    @Override
    public void onStatusChanged(String str, int i, Bundle bundle) {
        if (i == 0) {
            String str2 = str + "定位功能无法使用";
        } else if (i == 1) {
            String str3 = str + "暂时无法定位";
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops all location and satellite listeners while the fragment is stopped; onStart
        // restarts them.
        setLocationUpdates(false);
    }

    /**
     * Must run before any location call, since it creates locationManager and sportTracker; it
     * also prompts about GPS and Play services before the views are wired.
     */
    public final void initViews(View view) {
        this.locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        checkGpsEnabled();
        checkPlayServices();
        try {
            //有可能设备不支持谷歌服务
            e_2.a(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new tracker is created and started on each view creation, replacing any earlier one
        // this fragment held.
        this.sportTracker = new SportTracker();
        this.sportTracker.start();
        Button clearMap = view.findViewById(R.id.bt_stop_sport);
        Button set = view.findViewById(R.id.bt_outdoor_set_target);
        ConstraintLayout map = view.findViewById(R.id.map);

        signalPoint1 = view.findViewById(R.id.point_1);
        signalPoint2 = view.findViewById(R.id.point_2);
        signalPoint3 = view.findViewById(R.id.point_3);

        tvRunning = view.findViewById(R.id.tv_outdoor_running);
        tvWalk = view.findViewById(R.id.tv_outdoor_walk);
        tvCycling = view.findViewById(R.id.tv_outdoor_cycling);
        tvMountaineering = view.findViewById(R.id.tv_outdoor_mountaineering);

        // All six views report to onClick, which branches on the view id.
        clearMap.setOnClickListener(this);
        set.setOnClickListener(this);
        tvRunning.setOnClickListener(this);
        tvWalk.setOnClickListener(this);
        tvCycling.setOnClickListener(this);
        tvMountaineering.setOnClickListener(this);
    }

    /**
     * A status of 0 passes silently; any other status goes to instance.a with request code 1000
     * when instance.c returns true, and otherwise straight to the error dialog.
     */
    public final void checkPlayServices() {
        c.f.a.a.b.b_2 instance = c.f.a.a.b.b_2.a();
        int isGooglePlayServicesAvailable = instance.b(getActivity());
        if (isGooglePlayServicesAvailable != 0) {
            if (instance.c(isGooglePlayServicesAvailable)) {
                instance.a(getActivity(), isGooglePlayServicesAvailable, 1000);
            } else {
                showPlayServicesError();
            }
        }
    }

    public final void checkGpsEnabled() {
        // Only the GPS provider is checked, so the prompt appears even when network location is
        // on.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("请检查定位功能是否已打开");

            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // onActivityResult does nothing for request code 0, so location is
                            // picked up again only through onStart after returning from settings.
                            startActivityForResult(intent, 0);
                        }
                    });
            builder.setNeutralButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
    }

    /**
     * The dialog cannot be cancelled, and its single button, labelled with R.string.tips, finishes
     * the hosting activity.
     */
    public final void showPlayServicesError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("ERROR");
        builder.setMessage("Not Find Google Play Services");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.tips),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getActivity().finish();
                    }
                });
        builder.show();

    }
}
