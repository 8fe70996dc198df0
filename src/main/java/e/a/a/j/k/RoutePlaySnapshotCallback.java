package e.a.a.j.k;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;
import landavio.xm.landavio.ui.sport.SportResultRecordActivity;

/** The picture of the map, kept to head the long picture. */
public class RoutePlaySnapshotCallback implements GoogleMap.SnapshotReadyCallback {
    public final SportResultRecordActivity activity;

    public RoutePlaySnapshotCallback(SportResultRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSnapshotReady(Bitmap snapshot) {
        activity.bitmap = snapshot;
    }
}
