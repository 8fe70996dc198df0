/*
 * Opens MapRunActivity for the route this screen shows, packing the route points, distance, route
 * id and map mode into the Intent extras, all read from the activity when the click happens.
 */
package app.common.core.ui.map;

import android.content.Intent;
import android.view.View;

import com.xm.landavio.common.bean.FitModelType;

import landavio.xm.landavio.ui.map.MyMapRouteDetailActivity;
import landavio.xm.landavio.ui.sport.targetsSport.mapProgram.MapRunActivity;

import java.util.ArrayList;

/** Start: the route is run on the map run screen. */
public class BindButtonClickListener implements View.OnClickListener {
    public final MyMapRouteDetailActivity activity;

    public BindButtonClickListener(MyMapRouteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MapRunActivity.class);
        // putParcelableArrayListExtra takes an ArrayList, so the route is copied into one; the
        // start button only becomes visible after RouteDataObserver has stored the route.
        intent.putParcelableArrayListExtra("routeLine", new ArrayList<>(activity.routeLine));
        intent.putExtra("distance", activity.distance);
        // Sent as text: a routeId of 42 becomes "42".
        intent.putExtra("mid", "" + activity.routeId);
        intent.putExtra("ModelTypeKey", FitModelType.getType(FitModelType.MapModel));
        activity.startActivity(intent);
    }
}
