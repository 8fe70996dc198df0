/*
 * Supplies a month date summary and uses the summary's "title" entry as the title LiveData value.
 */
package landavio.xm.landavio.model.record;

import android.app.Application;

import androidx.annotation.NonNull;

import app.prefs.DateUtils;

import java.util.Date;
import java.util.Map;

public class MonthRecordModel extends RecordBaseModel {


    public MonthRecordModel(@NonNull Application application) {
        super(application);
    }

    public void setSummary(Map<String,String> summary){
        this.summary = summary;
    }

    /**
     * Fills summary from DateUtils.buildMonthInfo for today until setSummary or computeTitle
     * replaces it.
     */
    public Map<String, String> getSummary(){
        if (summary == null){
            summary = DateUtils.buildMonthInfo(new Date());
        }
        return summary;
    }

    /**
     * 计算标题与更新日期
     */
    @Override
    public String computeTitle(){
        // Each call rebuilds summary for the current date, so a later getSummary returns this map.
        summary = DateUtils.buildMonthInfo(new Date());
        // The result is null if the built map has no "title" key.
        return summary.get("title");
    }

}
