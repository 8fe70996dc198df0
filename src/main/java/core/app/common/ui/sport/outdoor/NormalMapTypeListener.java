/*
 * Prompt button handler that switches the run screen's AMap back to the normal map and closes the
 * dialog.
 */
package core.app.common.ui.sport.outdoor;

import com.amap.api.maps.AMap;
import me.leefeng.promptlibrary.PromptButton;
import landavio.xm.landavio.ui.sport.outDoorSport.SportMap1Activity;
import me.leefeng.promptlibrary.PromptButtonListener;

/** The normal map is chosen. */
public class NormalMapTypeListener implements PromptButtonListener {
    public final SportMap1Activity activity;

    public NormalMapTypeListener(SportMap1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        // The type is applied first; the dismiss then closes the same shared promptDialog that
        // holds all the map type buttons.
        activity.aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        activity.promptDialog.dismiss();
    }
}
