package landavio.xm.landavio.model.record;

import android.app.Application;

import androidx.annotation.NonNull;

import app.prefs.DateUtils;

import java.util.Date;

public class YearRecordModel extends RecordBaseModel {

    public YearRecordModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取标题与时间
     */
    @Override
    public String computeTitle(){
        // The title is the first four characters of getLastDayOfYear(now, 0); substring throws if that
        // string is shorter.
        return DateUtils.getLastDayOfYear(new Date(),0).substring(0,4);
    }

}
