/*
 * Builds the outdoor-sport start screen: a map view from the base class, three GPS signal dots,
 * and a start area that opens SportGMapActivity. onCreateView clears followLocation, creates the
 * map view and asks for the map asynchronously, then initViews prepares location and map services
 * and binds the views. On the first resume on API 29 or higher, checkBackgroundPermission decides
 * whether to call requestBackgroundPermission. That method uses EasyPermissions request code 121
 * for both of its permission steps.
 */
package landavio.xm.landavio.ui.sport.outDoorSport;

import android.Manifest;
import android.content.Intent;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.db.policylib.PermissionPolicy;
import com.db.policylib.Policy;

import com.landavio.R;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.base.MapBaseFragment;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class GMapSportOutdoorFragment extends MapBaseFragment implements View.OnClickListener, OnMapReadyCallback, LocationListener, LocationSource {

    public int refreshIntervalMs = 1000;
    public ConstraintLayout mapContainer;
    public int signalLevel = 0;
    public LinearLayout signalPoint1;
    public LinearLayout signalPoint2;
    public LinearLayout signalPoint3;
    //start layout
    public LinearLayout startLayout;
    //目标设置
    public Button targetButton;
    //权限请求
    public List<PermissionPolicy> permissionItems;
    /**
     * Kept only as a field and not written in onSaveInstanceState, so a recreated fragment runs
     * the background check again.
     */
    private boolean backgroundPermissionChecked = false;
    /**
     * Background location is checked together with coarse and fine; from API 30 it is requested
     * after them.
     */
    public String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    /**
     * Needs the inflated root, so it must run after inflation. Only the start layout gets a click
     * listener here; the target button and map container are only looked up.
     */
    public final void initViews(View view) {
        initLocationManager();
        checkPlayServices();
        //启动地图服务
        try {
            // A failure is caught and printed, so the view lookups below still run if map
            // initialisation throws.
            MapsInitializer.initialize(FSApplication.getAppContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        startLayout = view.findViewById(R.id.ll_start);
        targetButton = view.findViewById(R.id.bt_outdoor_set_target);
        mapContainer = view.findViewById(R.id.map);
        signalPoint1 = view.findViewById(R.id.point_1);
        signalPoint2 = view.findViewById(R.id.point_2);
        signalPoint3 = view.findViewById(R.id.point_3);
        startLayout.setOnClickListener(this);
    }

    @Override
    public void onLineSelected(int signalLevel) {
        // Level 3 shows three great dots, 2 shows two normal dots and one empty, 1 shows one poor
        // dot and two empty, and 0 shows all empty. Any other value leaves the dots unchanged. It
        // reads getResources, so the fragment must be attached.
        switch (signalLevel) {
            case 3:
                signalPoint1.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_great));
                signalPoint2.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_great));
                signalPoint3.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_great));
                break;
            case 2:
                signalPoint1.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_normal));
                signalPoint2.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_normal));
                signalPoint3.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));

                break;
            case 1:
                signalPoint1.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_poorly));
                signalPoint2.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
                signalPoint3.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));

                break;
            case 0:
                signalPoint1.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
                signalPoint2.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
                signalPoint3.setBackground(getResources().getDrawable(R.drawable.gps_signal_point_none));
                break;
        }
    }

    /**
     * The annotation ties this method to request code 121. When that request's results reach
     * EasyPermissions and all are granted, it runs this method again.
     */
    @AfterPermissionGranted(121)
    public void requestBackgroundPermission() {
        // Passes only when all three permissions, background included, are already held.
        if (!EasyPermissions.hasPermissions(getActivity(), locationPermissions)) {
            String[] requested = locationPermissions;
            // From API 30 the request is split. If coarse and fine are missing, only those two are
            // asked for. On the rerun after they are granted, only background is requested. Below
            // 30, all three go in one request.
            if (Build.VERSION.SDK_INT >= 30) {
                String[] foreground = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION};
                requested = EasyPermissions.hasPermissions(getActivity(), foreground)
                        ? new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION} : foreground;
            }
            EasyPermissions.requestPermissions(getActivity(), getString(R.string.background_location_permissions), 121,
                    requested);

        }
    }

    /**
     * The list is rebuilt on each call, so items never pile up across resumes. The background item
     * is added only when Policy.getInstance().hasPermission returns false, and an empty list returns without a request.
     */
    public final void checkBackgroundPermission() {
        permissionItems = new ArrayList<>();
        String permission = Manifest.permission.ACCESS_BACKGROUND_LOCATION;
        PermissionPolicy item = new PermissionPolicy();
        item.setPermission(permission);
        item.setTitle(getString(R.string.background_location_permissions));
        item.setDes(getString(R.string.background_location_permission_message));
        item.setIcon(R.mipmap.local);
        item.setRequest(true);
        // Only the list's size is read after this; the item itself is not passed on to
        // requestBackgroundPermission.
        if (!Policy.getInstance().hasPermission(getActivity(), permission)) {
            permissionItems.add(item);
        }
        if (permissionItems.size() == 0) {
            return;
        }
        requestBackgroundPermission();
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.ll_start) {
            // Uses getActivity for both the context and the launch, so a click while detached is
            // not handled here.
            getActivity().startActivity(new Intent(getActivity(), SportGMapActivity.class));
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before getMapAsync, so it is already false when the asynchronous map callback
        // arrives.
        followLocation = false;
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.gmap_sport_outdoor_fragment, container, false);
        googleMapView = view.findViewById(R.id.mv_map);
        // The map view is given the saved state before the map is requested, keeping it in step
        // with the fragment lifecycle.
        googleMapView.onCreate(savedInstanceState);
        googleMapView.getMapAsync(this);
        // Runs after the map view is set up, so the location manager and map services start after
        // the map has been requested.
        initViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ACCESS_BACKGROUND_LOCATION is a separate runtime permission only from API 29, so older
        // versions skip the check. It runs on the first resume only: the closing permission dialog
        // resumes the fragment again.
        if (Build.VERSION.SDK_INT >= 29 && !backgroundPermissionChecked) {
            backgroundPermissionChecked = true;
            checkBackgroundPermission();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initMap() {
    }

}
