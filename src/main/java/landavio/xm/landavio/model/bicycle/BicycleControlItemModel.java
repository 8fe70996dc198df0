/*
 * Adds only a constructor to BicycleDataModel, so it parses and posts bicycle data the same way.
 */
package landavio.xm.landavio.model.bicycle;

import android.app.Application;

import androidx.annotation.NonNull;

public class BicycleControlItemModel extends BicycleDataModel {

    public BicycleControlItemModel(@NonNull Application application) {
        super(application);
    }
}
