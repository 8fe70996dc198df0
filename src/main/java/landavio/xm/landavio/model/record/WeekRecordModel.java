/*
 * Supplies a week date summary, takes its "title" entry as the title, and holds bar chart entries
 * plus the application Context.
 */
package landavio.xm.landavio.model.record;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.data.BarEntry;

import app.prefs.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class WeekRecordModel extends RecordBaseModel {
    //上下文
    public Context appContext;

    public WeekRecordModel(@NonNull Application application) {
        super(application);
        // Taken from the Application, so the context lives as long as the app, not as long as any
        // screen.
        appContext = getApplication().getApplicationContext();
    }

    // 柱状图数据
    public List<BarEntry> barEntries = new ArrayList<>();

    public void setSummary(Map<String,String> summary){
        this.summary = summary;
    }

    public Map<String, String> getSummary(){
        // Built from today's date only when no summary exists yet or setSummary stored null.
        if (summary == null){
            summary = DateUtils.buildWeekInfo(new Date());
        }
        return summary;
    }

    /**
     * 更新标题与日期
     */
    @Override
    public String computeTitle(){
        // Rebuilds summary on every call, replacing any map given to setSummary.
        summary = DateUtils.buildWeekInfo(new Date());
        return summary.get("title");
    }
}
