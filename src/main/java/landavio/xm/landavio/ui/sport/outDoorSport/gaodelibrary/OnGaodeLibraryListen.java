package landavio.xm.landavio.ui.sport.outDoorSport.gaodelibrary;

import com.amap.api.location.AMapLocation;

/** What the AMap run tracker (GaodeEntity) tells the run screen. */
public interface OnGaodeLibraryListen {
    interface LocationListen {
        void getCurrentGaodeLocation(AMapLocation location);
    }

    interface DrawTraceListen {
        void drawTrace();
    }

    interface TimeListen {
        void getTime(int seconds);
    }

    interface DistanceListen {
        void getDistance(double distance);
    }
}
