/*
 * Holds a replay screen's state in three holders the getters create on first use: the record, its
 * title and a loading flag. Each setter posts through the matching getter, so a holder exists
 * after its first get or set, and posts from any thread reach observers on the main thread.
 */
package landavio.xm.landavio.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import landavio.xm.landavio.bean.ReplayRecordDataBean;

public class ReplayRecordModel extends AndroidViewModel {

    public MutableLiveData<Boolean> loadingLiveData;
    public MutableLiveData<ReplayRecordDataBean> recordLiveData;
    public MutableLiveData<String> titleLiveData;

    public ReplayRecordModel(@NonNull Application application) {
        super(application);
    }

    public void postRecord(ReplayRecordDataBean s) {
        getRecordLiveData().postValue(s);
    }

    public MutableLiveData<String> getTitleLiveData() {
        if (titleLiveData == null) {
            // Has no starting value, so observers get nothing until setTitle or postRecord posts
            // one.
            titleLiveData = new MutableLiveData<>();
        }
        return titleLiveData;
    }

    public MutableLiveData<ReplayRecordDataBean> getRecordLiveData() {
        if (recordLiveData == null) {
            recordLiveData = new MutableLiveData<>();
        }
        return recordLiveData;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        if (loadingLiveData == null) {
            loadingLiveData = new MutableLiveData<>();
            // Posted asynchronously, so getValue() stays null until the main thread delivers
            // false.
            loadingLiveData.postValue(false);
        }
        return loadingLiveData;
    }

    public void setLoading(boolean flag) {
        getLoadingLiveData().postValue(flag);
    }

    public void setTitle(String title) {
        getTitleLiveData().postValue(title);
    }
}
