package app.lib.common.ui.sport.target.gmap;

import com.google.android.gms.maps.GoogleMap;
import landavio.xm.landavio.ui.sport.targetsSport.gMapProgram.GRoutePlanActivity;

/** The my-location button: the map's own handling moves the camera to the user. */
public class MyLocationClickListener implements GoogleMap.OnMyLocationButtonClickListener {
    public final GRoutePlanActivity activity;

    public MyLocationClickListener(GRoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        return false;
    }
}
