/*
 * Click handler for the popular route's start button: it opens the map run screen with the route's
 * points, distance value, id and the map-mode type.
 */
package fitcore.app.common.ui.map;

import android.content.Intent;
import android.view.View;

import com.xm.landavio.common.bean.FitModelType;

import landavio.xm.landavio.ui.map.PopularMapRouteDetailActivity;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.MapRunActivity;

import java.util.ArrayList;

/** Start: the popular route is run on the map run screen. */
public class NavClickListener implements View.OnClickListener {
    public final PopularMapRouteDetailActivity activity;

    public NavClickListener(PopularMapRouteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MapRunActivity.class);
        // Copied into a new ArrayList because the parcelable-list extra takes an ArrayList; a null
        // latLonPoints would throw here.
        intent.putParcelableArrayListExtra("routeLine", new ArrayList<>(activity.latLonPoints));
        // routeIndex is sent under the key distance, and routeId as a string under mid.
        intent.putExtra("distance", activity.routeIndex);
        intent.putExtra("mid", "" + activity.routeId);
        intent.putExtra("ModelTypeKey", FitModelType.getType(FitModelType.MapModel));
        activity.startActivity(intent);
    }
}
