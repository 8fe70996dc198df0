/*
 * Holds one integer device value in a LiveData holder whose starting value is 4000.
 */
package landavio.xm.landavio.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class SportDeviceDataModel extends AndroidViewModel {

    public MutableLiveData<Integer> valueLiveData;

    public SportDeviceDataModel(@NonNull Application application) {
        super(application);
        // The getter also posts 4000 when it creates the holder; the second post replaces the
        // pending one, so observers get 4000 once.
        postDeviceValue(4000);
    }

    public void postDeviceValue(Integer s) {
        getValueLiveData().postValue(s);
    }

    public MutableLiveData<Integer> getValueLiveData() {

        if (valueLiveData == null) {
            valueLiveData = new MutableLiveData<>();
            valueLiveData.postValue(4000);
        }

        return valueLiveData;
    }
}
