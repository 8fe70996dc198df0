package app.core.common.ui.sport.outdoor;

import com.google.android.gms.maps.GoogleMap;
import i.a.a.c_2;
import landavio.xm.landavio.ui.sport.outDoorSport.SportGMapActivity;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The satellite map is chosen. */
public class SatelliteMapClickListener implements PromptButtonListener {
    public final SportGMapActivity activity;

    public SatelliteMapClickListener(SportGMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(c_2 button) {
        activity.googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        activity.mapTypeDialog.dismiss();
    }
}
