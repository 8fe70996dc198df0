package landavio.xm.landavio.ui.sport;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** One outdoor run as it is recorded: its points, start time and average pace. */
public class PathRecord {

    public List<LatLng> pathline = new ArrayList<>();
    public long startTime;
    public double averagePace;

    public void addPoint(LatLng point) {
        pathline.add(point);
    }

    public List<LatLng> getPathline() {
        return pathline;
    }

    public List<LatLng> getPoints() {
        return pathline;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setAveragePace(double averagePace) {
        this.averagePace = averagePace;
    }
}
