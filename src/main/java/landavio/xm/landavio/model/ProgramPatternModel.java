/*
 * Keeps a program's detail rows and the chart pattern items built from them. setDataBeans stores
 * the rows and refills the pattern list in place from ChartDataCache.buildPatterns.
 */
package landavio.xm.landavio.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.program.chart.ChartDataCache;

import com.xm.landavio.sport.training.bean.ProgramDetailBean;
import com.xm.landavio.sport.device.bean.ProgramPatternItem;

import java.util.ArrayList;
import java.util.List;

public class ProgramPatternModel extends AndroidViewModel {
    public List<ProgramPatternItem> patternItems;
    public List<ProgramDetailBean.DataBeanX.DataBean> dataBeans;
    /**
     * Read at construction, after super(application) has run.
     */
    public Context context = getApplication().getApplicationContext();

    public ProgramPatternModel(@NonNull Application application) {
        super(application);
    }

    private void clearPatternItems() {
        getPatternItems().clear();
    }

    public List<ProgramPatternItem> getPatternItems() {
        if (patternItems == null) {
            // Created once and then reused, so a list taken from getPatternItems stays the one
            // that setDataBeans clears and refills.
            patternItems = new ArrayList<>();

        }
        return patternItems;
    }

    public List<ProgramDetailBean.DataBeanX.DataBean> getDataBeans() {
        // Null until setDataBeans runs.
        return dataBeans;
    }

    public void setDataBeans(List<ProgramDetailBean.DataBeanX.DataBean> s) {
        dataBeans = s;
        clearPatternItems();
        getPatternItems().clear();
        // Holds exactly what buildPatterns returns for the given rows, because the list was
        // emptied just before.
        getPatternItems().addAll(ChartDataCache.buildPatterns(context, s));
    }
}
