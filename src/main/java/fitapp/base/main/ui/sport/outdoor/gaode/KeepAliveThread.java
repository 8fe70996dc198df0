package fitapp.base.main.ui.sport.outdoor.gaode;

import landavio.xm.landavio.ui.sport.outDoorSport.gaodelibrary.GaodeEntity;
import landavio.xm.landavio.ui.sport.outDoorSport.gaodelibrary.GaodeLibraryService;

/** While a run is traced, keeps the service in the foreground with the run's notification, every 5 s. */
public class KeepAliveThread extends Thread {
    public final GaodeLibraryService service;

    public KeepAliveThread(GaodeLibraryService service) {
        this.service = service;
    }

    @Override
    public void run() {
        while (GaodeLibraryService.isCheck) {
            if (GaodeEntity.notification != null) {
                service.startForeground(1, GaodeEntity.notification);
            }
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
