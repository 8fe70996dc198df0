/*
 * Holds the sport data of a finished workout and exposes a resistance view of it. postSportData
 * stores the event, and getResistanceLiveData posts that same object again for any device type
 * other than 0 and 5.
 */
package landavio.xm.landavio.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.xm.landavio.common.device.BicycleSportDataBean;
import app.sport.data.SportData;

public class SportResultModel extends AndroidViewModel {
    public MutableLiveData<SportData> sportDataLiveData;
    public MutableLiveData<BicycleSportDataBean> resistanceLiveData;

    public SportResultModel(@NonNull Application application) {
        super(application);
    }


    public void postSportData(SportData s) {
        // Asynchronous, so a getResistanceLiveData call right after this may still see the
        // previous value.
        getSportDataLiveData().postValue(s);
    }

    public final int resolveDeviceType() {

        // No fallback type exists here, so the delivered sport value must be present;
        // getResistanceLiveData checks this before calling.
        return getSportDataLiveData().getValue().getDeviceType();

    }

    public MutableLiveData<SportData> getSportDataLiveData() {
        if (sportDataLiveData == null) {
            sportDataLiveData = new MutableLiveData<>();
        }
        return sportDataLiveData;
    }

    public MutableLiveData<BicycleSportDataBean> getResistanceLiveData() {

        if (resistanceLiveData == null) {
            // No sources are added, so this behaves as a plain MutableLiveData.
            resistanceLiveData = new MediatorLiveData<>();
        }
        if (getSportDataLiveData().getValue() != null) {

            // Every type other than 0 and 5 is cast to BicycleSportDataBean and posted again on each
            // call to this getter.
            if (resolveDeviceType() != 0&&resolveDeviceType() != 5) {
                BicycleSportDataBean data = (BicycleSportDataBean) getSportDataLiveData().getValue();
                resistanceLiveData.postValue(data);
            }

        }

        return resistanceLiveData;
    }
}
