/*
 * Adds nothing to DeviceStateViewModel and only passes the Application on to it.
 */
package landavio.xm.landavio.model;

import android.app.Application;

import androidx.annotation.NonNull;

public class SportDeviceViewModel extends DeviceStateViewModel {

    public SportDeviceViewModel(@NonNull Application application) {
        super(application);

    }
}
