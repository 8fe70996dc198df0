/*
 * Turns a program's segment list into ProgramPatternItem rows through
 * ChartDataCache.buildPatterns. It keeps both the raw segments and the built rows for the view.
 * The row list object is refilled in place on each load, so holders of it see new rows.
 */
package com.xm.landavio.sport.device.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.program.chart.ChartDataCache;

import com.xm.landavio.sport.device.bean.ProgramPatternItem;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析列表
 */
public class ProgramPatternModel extends AndroidViewModel {
    public List<ProgramPatternItem> patternItems;
    public List<ProgramDetailBean.DataBeanX.DataBean> programs;
    /**
     * The application context, taken once in the constructor, is what buildPatterns receives.
     */
    public Context context;

    public ProgramPatternModel(@NonNull Application application) {
        super(application);
        context = getApplication().getApplicationContext();
    }

    private void clearPatternItems() {
        getPatternItems().clear();
    }

    /**
     * datas is kept by reference, so later changes to the caller's list show through getPrograms.
     */
    public void loadProgram(final List<ProgramDetailBean.DataBeanX.DataBean> datas) {
        this.programs = datas;
        clearPatternItems();
        getPatternItems().clear();
        // The list is cleared before adding, so a repeated load replaces the rows instead of
        // appending to them.
        getPatternItems().addAll(ChartDataCache.buildPatterns(context, datas));
    }

    /**
     * The list is created lazily on first access, and the same instance is returned after that.
     */
    public List<ProgramPatternItem> getPatternItems() {
        if (null == patternItems)
            patternItems = new ArrayList<>();
        return patternItems;
    }

    public List<ProgramDetailBean.DataBeanX.DataBean> getPrograms() {
        return programs;
    }
}
