/*
 * Holds two lazily created LiveData holders, one for ControlItem and one for IndoorDataPage, for
 * the screens that use this model. Each getter creates its holder on first use. Each post method
 * goes through that getter, so a value can be posted before any observer has asked for the holder.
 */
package landavio.xm.landavio.model.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xm.landavio.common.bean.ControlItem;
import landavio.xm.landavio.bean.IndoorDataPage;

public class BaseControlModel extends AndroidViewModel {
    public MutableLiveData<ControlItem> controlItemLiveData;
    public MutableLiveData<IndoorDataPage> indoorPageLiveData;

    public BaseControlModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ControlItem> getControlItemLiveData() {
        if (controlItemLiveData == null) {
            controlItemLiveData = new MutableLiveData<>();
        }
        return controlItemLiveData;
    }

    public MutableLiveData<IndoorDataPage> getIndoorPageLiveData() {
        if (indoorPageLiveData == null) {
            indoorPageLiveData = new MutableLiveData<>();
        }
        return indoorPageLiveData;
    }

    /**
     * postValue hands the value over to the main thread, so this may be called from any thread; if
     * several posts land before that runs, observers see only the last.
     */
    public void postControlItem(ControlItem item) {
        getControlItemLiveData().postValue(item);
    }

    public void postIndoorPage(IndoorDataPage item) {
        getIndoorPageLiveData().postValue(item);
    }

}
