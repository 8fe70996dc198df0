/*
 * Runs a treadmill session that follows a timed program. The ProgramDetailBean from the launch
 * intent is stored in deviceModel and loaded into ProgramPatternModel as pattern items, each with
 * a start second, speed and slope. A forever observer on the treadmill stream checks each sample
 * for a zero-speed stop and marks the session finished on a stop. While the session is unfinished,
 * the observer walks the items to send speed and slope commands clamped to the device's reported
 * limits and refreshes the landscape line chart. The first item's command is sent after five
 * seconds and later items are sent at once. After the last item's end second, a status check is
 * sent and isInitialized is set, which ends further commands.
 */
package com.xm.landavio.sport.device.activity.tread;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ble.device.DeviceManager;
import app.sport.data.SportData;

import com.umeng.analytics.MobclickAgent;
import com.xm.landavio.common.device.RunningSportDataBean;
import com.xm.landavio.sport.device.bean.ProgramPatternItem;
import com.xm.landavio.sport.device.model.ChartModel;
import com.xm.landavio.sport.device.model.ProgramPatternModel;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;

import java.util.List;

public class IndoorTreadProgramActivity extends IndoorTreadActivity{

    public ProgramDetailBean programDetail;
    /**
     * Inner data of programDetail, whose own data list is what the pattern model is loaded from.
     */
    public com.xm.landavio.sport.training.bean.ProgramDetailBean.DataBeanX dataBean;

    /**
     * Cleared to false 500 ms after each delayed speed command is sent.
     */
    public boolean adjusting;
    public boolean programMode;
    public ProgramPatternModel patternModel;
    public ChartModel chartModel;
    /**
     * Held by reference because observeForever registrations are not removed by
     * removeObservers(this).
     */
    private Observer<RunningSportDataBean> treadMillObserver;

    @Override
    public void observeSportData() {
        // A stop sets isInitialized before applyProgramItems runs, so no further speed or slope
        // command is sent after it.
        if (treadMillObserver != null) {
            // Replacing any earlier registration keeps a single observer, so each item's command
            // is not issued twice per sample.
            deviceRunningModel.getTreadMillData().removeObserver(treadMillObserver);
        }
        treadMillObserver = new Observer<RunningSportDataBean>() {
            @Override
            public void onChanged(@Nullable RunningSportDataBean data) {
                runningData = data;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(data != null){
                            // Runs before the stop check on every non-null sample.
                            checkZeroSpeedStop(data);
                            if(data.isStop()){
                                isInitialized = true;
                                // The shared sport timer is stopped on a stop signal; a null timer
                                // is skipped.
                                if (sportTimer != null) {
                                    sportTimer.cancel();
                                }
                            }
                            if (!isInitialized) {
                                applyProgramItems(data);
                            }
                            updateDisplay(data);
                        }
                    }
                });
            }
        };
        deviceRunningModel.getTreadMillData().observeForever(treadMillObserver);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "treadProgramModel");
        // Both view models are obtained before super.onCreate, so they already exist if that call
        // reaches code that uses them.
        patternModel = new ViewModelProvider(this).get(ProgramPatternModel.class);
        chartModel = new ViewModelProvider(this).get(ChartModel.class);

        // Scoping to this activity means the same model instances survive a configuration change.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        programMode = true;
        if (intent != null) {
            // If the extra is missing, programDetail is null, deviceModel stores null, and
            // applyProgramData does nothing.
            programDetail = (ProgramDetailBean) intent.getSerializableExtra("programDetailBean");
            deviceModel.setProgram(programDetail);
            applyProgramData();
        }
        if (!isPortrait){
            // The chart title row exists only in the landscape layout.
            lineGraphTitleView.setVisibility(View.VISIBLE);
        }
        observeSportData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (deviceRunningModel!=null) {
            // removeObservers(this) clears only lifecycle-bound observers owned by this activity;
            // the forever observer needs the explicit removal that follows.
            deviceRunningModel.getTreadMillData().removeObservers(this);
            if (treadMillObserver != null) {
                deviceRunningModel.getTreadMillData().removeObserver(treadMillObserver);
            }
            deviceRunningModel.getBoatData().removeObservers(this);
            deviceRunningModel.getBicycleData().removeObservers(this);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the field is restored here; applyProgramData is not re-run, so the pattern model
        // keeps whatever it already holds.
        programDetail = deviceModel.getProgram();
    }

    public void applyProgramData() {
        if (programDetail != null) {
            dataBean = programDetail.getData();
            // Each entry of this list becomes input for the pattern items that applyProgramItems
            // walks.
            List<ProgramDetailBean.DataBeanX.DataBean> infos = dataBean.getData();
            patternModel.loadProgram(infos);
        }
    }
    /**
     * The speed string is parsed and scaled by 10 before sending, e.g. "6.5" → 65, with the slope
     * passed unchanged.
     */
    public final void scheduleSpeedChange(long delayMillis, String targetSpeed, int targetSlope) {
        // A Handler built without a Looper binds to the calling thread; callers here run on the UI
        // thread through runOnUiThread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceManager.getInstance().sendParams((int) (Float.parseFloat(targetSpeed) * 10), targetSlope);
            }
        }, delayMillis);

        // The flag is cleared 500 ms after the command, so it spans the command plus that margin.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adjusting = false;
            }
        }, delayMillis + 500);

    }

    /**
     * Called once per sample; every item whose start second has passed fires in list order in the
     * same pass, and the started flag keeps each item from firing twice.
     */
    public final void applyProgramItems(SportData data) {
        List<ProgramPatternItem> patternItems = patternModel.getPatternItems();
        for (ProgramPatternItem item : patternItems) {
            if (data.getTime() >= item.getStartSecond() && !item.isStarted()) {
                if (!item.isStarted()) {
                    String targetSpeed = item.getSpeedStr();
                    int targetSlope = item.getSlope();

                    // The casts rely on callers passing a RunningSportDataBean, as the observer
                    // does.
                    float min = ((RunningSportDataBean) data).getMinSpeed();
                    float max = ((RunningSportDataBean) data).getMaxSpeed();
                    // Speeds are compared in tenths: item "6.5" gives 65; with max 60 it becomes
                    // "6.0", with min 70 it becomes "7.0".
                    float itemSpeed = Float.parseFloat(targetSpeed) * 10;
                    if (itemSpeed <= min) {
                        targetSpeed = min / 10 + "";
                    }
                    // A reported maximum of 0 disables the upper clamp.
                    if ((itemSpeed >= max)&&(((RunningSportDataBean) data).getMaxSpeed()!=0)) {
                        targetSpeed = ((RunningSportDataBean) data).getMaxSpeed() / 10 + "";
                    }
                    int minPod = ((RunningSportDataBean) data).getMinSlope();
                    int maxPod = ((RunningSportDataBean) data).getMaxSlope();
                    // Slope is clamped the same way, e.g. 15 with max 12 → 12; the minimum is
                    // applied last, so it wins if min exceeds max.
                    if ((targetSlope >= maxPod) && (maxPod != 0)){
                        targetSlope = maxPod;
                    }
                    if (targetSlope <= minPod) {
                        targetSlope = minPod;
                    }
                    // For the first item both device-type branches schedule the same command 5000
                    // ms later.
                    if (item.getIndex() == 0) { //第0条要拉升到设置值,原地等5S
                        if ((data.getDeviceType() != 0) && (data.getDeviceType() != 5)) {
                            scheduleSpeedChange(5000L, targetSpeed, targetSlope);
                        } else {
                            // 延迟五秒后在发送跑步机坡度变化
                            scheduleSpeedChange(5000L, targetSpeed, targetSlope);
                        }
                    } else {
                        // Later items are sent immediately with the clamped speed in tenths.
                        DeviceManager.getInstance().sendParams((int) (Float.parseFloat(targetSpeed) * 10), targetSlope);
                    }
                }
                // Set even for items already started, so the flag stays true.
                item.setStarted(true);
            }
            // Clearing isLastOne after the check makes the status check fire once.
            if (item.isLastOne() && data.getTime() >= item.getEndSecond()) {
                // 最后一个程序动作结束
                isInitialized = true;
                DeviceManager.getInstance().sendStatusCheck();
                item.setIsLastOne(false);
            }
            // The chart is refreshed only while the program runs. Once finished it is made
            // INVISIBLE, which keeps its layout space. The chart exists in landscape only.
            if (!isInitialized) {
                if (!isPortrait) {
                    // Any exception from the chart update is swallowed, so a chart failure does
                    // not stop the item loop or the display update.
                    try {
                        lineGraphView.setShowGrid(true);
                        // With an empty program list the chart is not updated but is still made
                        // visible.
                        if (patternModel.getPrograms().size() > 0) {
                            chartModel.updateChart(data.getTime(), lineGraphView, patternModel.getPrograms(), data.getDeviceType());
                        }
                        runPathView.setVisibility(View.GONE);
                        lineGraphView.setVisibility(View.VISIBLE);
                    } catch (Exception exception){
                    }
                }
            }else if (!isPortrait) {
                lineGraphView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
