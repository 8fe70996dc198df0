/*
 * A record ViewModel that keeps records in its own lazily made allRecords LiveData and has no
 * title.
 */
package landavio.xm.landavio.model.record;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.xm.landavio.recordlist.bean.NewSportRecordBean;

/**
 * 更多记录
 */
public class AllRecordModel extends RecordBaseModel {

    public MutableLiveData<NewSportRecordBean> allRecords;

    public AllRecordModel(@NonNull Application application) {
        super(application);
    }


    //使用LiveData作为livebus
    @Override
    public void postRecord(NewSportRecordBean sportRecordBean) {
        // getRecordLiveData creates allRecords on first use, so a post before any observer still
        // has a target.
        getRecordLiveData().postValue(sportRecordBean);
    }

    @Override
    public MutableLiveData<NewSportRecordBean> getRecordLiveData() {
        if (allRecords == null) {
            allRecords = new MutableLiveData<>();
        }
        return allRecords;
    }

    @Override
    public String computeTitle() {
        // A null return means getTitleLiveData posts null as the first title.
        return null;
    }
}
