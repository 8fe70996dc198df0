/*
 * An AndroidViewModel tied to the Application, with no state or behaviour of its own.
 */
package landavio.xm.landavio.model.record;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * 运动记录
 */
public class SportRecordModel extends AndroidViewModel {


    public SportRecordModel(@NonNull Application application) {
        super(application);
    }


}
