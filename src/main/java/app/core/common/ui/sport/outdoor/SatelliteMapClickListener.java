/*
 * On a click, switches the Google map to the satellite map type and closes the map type sheet.
 */
package app.core.common.ui.sport.outdoor;

import com.google.android.gms.maps.GoogleMap;
import me.leefeng.promptlibrary.PromptButton;
import landavio.xm.landavio.ui.sport.outDoorSport.SportGMapActivity;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The satellite map is chosen. */
public class SatelliteMapClickListener implements PromptButtonListener {
    public final SportGMapActivity activity;

    public SatelliteMapClickListener(SportGMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        activity.googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        activity.mapTypeDialog.dismiss();
    }
}
