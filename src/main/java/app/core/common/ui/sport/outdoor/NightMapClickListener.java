package app.core.common.ui.sport.outdoor;

import com.google.android.gms.maps.GoogleMap;
import me.leefeng.promptlibrary.PromptButton;
import landavio.xm.landavio.ui.sport.outDoorSport.SportGMapActivity;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The night map is chosen (Google maps has none: the terrain map stands for it). */
public class NightMapClickListener implements PromptButtonListener {
    public final SportGMapActivity activity;

    public NightMapClickListener(SportGMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        activity.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        activity.mapTypeDialog.dismiss();
    }
}
