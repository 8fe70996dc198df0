package app.core.common.ui.sport.outdoor;

import com.google.android.gms.maps.GoogleMap;
import landavio.xm.landavio.ui.sport.outDoorSport.SportGMapActivity;

/** The my-location button: the map follows the last fix, as by default. */
public class MyLocationClickListener implements GoogleMap.OnMyLocationButtonClickListener {
    public final SportGMapActivity activity;

    public MyLocationClickListener(SportGMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        return false;
    }
}
