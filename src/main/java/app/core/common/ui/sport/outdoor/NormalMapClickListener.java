/*
 * On a click, switches the Google map to the normal map type and dismisses the map type sheet.
 */
package app.core.common.ui.sport.outdoor;

import com.google.android.gms.maps.GoogleMap;
import me.leefeng.promptlibrary.PromptButton;
import landavio.xm.landavio.ui.sport.outDoorSport.SportGMapActivity;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The normal map is chosen. */
public class NormalMapClickListener implements PromptButtonListener {
    public final SportGMapActivity activity;

    public NormalMapClickListener(SportGMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        activity.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        activity.mapTypeDialog.dismiss();
    }
}
