package landavio.xm.landavio.model.record;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xm.landavio.recordlist.bean.NewSportRecordBean;

import java.util.Map;

/**
 * ViewModel基类,可继承实现ViewModel，方便使用LiveData
 */
public abstract class RecordBaseModel extends AndroidViewModel {

    //表格标题与日期
    public MutableLiveData<String> titleLiveData;
    //日期摘要,含标题(title)
    public Map<String,String> summary;

    public MutableLiveData<NewSportRecordBean> recordLiveData;

    public RecordBaseModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 更新标题和时间
     */
    public void postTitle(String date){
        // Made here when getTitleLiveData has not run yet, so no computed title is posted over
        // this one. postValue may run off the main thread; observers get the value on it.
        if (titleLiveData == null) {
            titleLiveData = new MutableLiveData<>();
        }
        titleLiveData.postValue(date);
    }

    /**
     * 注入标题时间
     */
    public MutableLiveData<String> getTitleLiveData(){
        // The first call creates the LiveData and posts computeTitle() once. Later calls return
        // the same instance without recomputing.
        if (titleLiveData == null){
            titleLiveData = new MutableLiveData<>();
            postTitle(computeTitle());
        }
        return titleLiveData;
    }

    /**
     * LiveBus
     */
    public MutableLiveData<NewSportRecordBean> getRecordLiveData(){
        if (recordLiveData == null){
            recordLiveData = new MutableLiveData<>();
        }
        return recordLiveData;
    }

    /**
     * 注入Bus
     */
    public void postRecord(NewSportRecordBean sportRecordBean){
        // Goes through the getter so an overriding subclass receives the record in its own
        // LiveData.
        getRecordLiveData().postValue(sportRecordBean);
    }

    /**
     * 计算标题时间
     */
    public abstract String computeTitle();

}
