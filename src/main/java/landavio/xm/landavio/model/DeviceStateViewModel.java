/*
 * Holds one integer device state as lazily created LiveData; postState hands each value to
 * observers through postValue, so it can be called from any thread, with delivery on the main
 * thread.
 */
package landavio.xm.landavio.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class DeviceStateViewModel extends AndroidViewModel {
  public MutableLiveData<Integer> state;

  public DeviceStateViewModel(@NonNull Application application) {
    super(application);
  }

  public MutableLiveData<Integer> getState() {
    if (this.state == null) {
      this.state = new MutableLiveData();
    }

    return this.state;
  }

  public void postState(Integer value) {
    this.getState().postValue(value);
  }
}
