/*
 * Map-type sheet button that sets activity.aMap to the normal type. aMap must already exist when
 * the button is tapped.
 */
package app.common.core.ui.sport.target.map;

import com.amap.api.maps.AMap;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.MapRunActivity;

/** The normal map is chosen. */
public class NormalMapListener implements PromptButtonListener {
    public final MapRunActivity activity;

    public NormalMapListener(MapRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptButton button) {
        activity.aMap.setMapType(AMap.MAP_TYPE_NORMAL);
    }
}
