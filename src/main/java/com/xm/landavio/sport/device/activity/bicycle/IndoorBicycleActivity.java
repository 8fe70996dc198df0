/*
 * Drives the indoor bicycle workout screen from a LiveData stream of BicycleSportDataBean.
 * onCreate obtains FitDeviceRunningModel and starts the workout, and when observeData is set,
 * observeSportData subscribes to the stream. Each bean then goes through updateDistance, through
 * startAnimation in landscape, and through updateUi, which saves the record, refreshes the
 * portrait or landscape views, runs updateTimerTick and ends the sport once the bike reports a
 * stop. Resistance and slope chosen on the control panel reach the bike through applyValueChange.
 * tickCounter, lastValue and isValueChanged keep device readings from overwriting the panel until
 * the bike catches up. The Lottie animation starts once, and AnimationTask later swaps in
 * getAnimationJson(false).
 */
package com.xm.landavio.sport.device.activity.bicycle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.landavio.R;

import app.ble.device.DeviceCommands;
import app.ble.device.DeviceManager;
import app.ble.device.DeviceType;
import app.sport.util.DeviceTypes;

import support.widget.dialog.tip.DeviceScanUtils;

import com.xm.landavio.common.dao.graph.BicycleItemsDao;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.inter.GraphItemInterface;
import com.xm.landavio.common.model.FitDeviceRunningModel;
import com.xm.landavio.common.view.FitControlView;
import com.xm.landavio.sport.device.activity.IndoorDeviceActivity;
import com.xm.landavio.sport.device.bean.GraphItem;
import com.xm.landavio.sport.device.view.FitControlValueBaseView;

import java.util.List;

public class IndoorBicycleActivity extends IndoorDeviceActivity {
    /**
     * Static, so it is shared by every instance and read in onCreate; when false no sport data is
     * observed.
     */
    public static boolean observeData = true;
    /**
     * Counts data updates since the last panel interaction; updateTimerTick lets device readings
     * rebind the panel only when it is 10 or more.
     */
    public int tickCounter;
    public boolean hasByWay;
    public boolean hasStartSport;
    public boolean isRecoveryData;
    /**
     * Value last chosen on the control panel, compared as text with the device's resistance or
     * slope string to detect when the bike has applied it.
     */
    public String lastValue;
    /**
     * Set by an item click; it blocks panel rebinding in updateTimerTick until the device reports
     * lastValue.
     */
    public boolean isValueChanged;
    public String animationJson;
    /**
     * Set when the first animation starts and never cleared in this class.
     */
    public boolean isHasSportStart;
    /**
     * True once an AnimationTask has been scheduled for the current moving stretch; reset when
     * speed drops to zero or below.
     */
    public boolean hasSaveData;
    @Override
    public GraphItemInterface getGraphProvider() {
        // Created lazily and cached in graphProvider. It is built from the application context
        // rather than this activity.
        if (graphProvider == null) {
            graphProvider = BicycleItemsDao.getInstance(getApplicationContext());
        }
        return graphProvider;
    }
    @Override
    public void onRightTrigger() {
        hideLockScreen();
    }
    @Override
    public void onLeftTrigger() {
        hideLockScreen();
    }
    @Override
    public void isScreenOff(boolean isOff) {
        this.isLandscape = isOff;
        updateLockVisibility();
    }
    /**
     * Sends the new level and keeps the other level at the bike's current reading. buttonType 3
     * puts value first with the current slope, and 1 puts it second with the current resistance,
     * so 3 changes resistance and 1 changes slope. Any other type, a null bicycleData or a value
     * that parseInt rejects sends nothing, because the exception is swallowed.
     */
    public void applyValueChange(int buttonType, String lastValue) {
        try {
            // Reset before parsing, so even a rejected value holds off panel rebinding until the
            // tenth following data update.
            tickCounter = 0;
            final int value = Integer.parseInt(lastValue);
            if (buttonType == 3 && bicycleData != null) {
                DeviceCommands.sendLevels(value, bicycleData.getSlope());
            } else if (buttonType == 1) {
                if (bicycleData != null) {
                    DeviceCommands.sendLevels(bicycleData.getResistance(), value);
                }
            }
        } catch (Exception ex) {
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model must exist before observeSportData runs, because it subscribes to the model's
        // getBicycleData().
        deviceRunningModel = new ViewModelProvider(this).get(FitDeviceRunningModel.class);
        deviceRunningModel.enableNotifyCallBack();
        DeviceManager.getInstance().startWorkout(); // asks the bike for its limits (41 02, 41 03), read by this screen's model
        Intent intent = getIntent();
        if (intent != null) {
            // A missing intent or extra leaves hasByWay at false.
            hasByWay = intent.getBooleanExtra("halfway", false);
        }
        showCountdown();
        setGraphItemListener();
        DeviceType deviceType = DeviceManager.getInstance().getCurrentDeviceType();
        // The Lottie animation replaces runPathView only in full mode and only for bicycle
        // device types.
        if (!isPortrait && DeviceTypes.isBicycleOrElliptical(deviceType)) {
            rootLayout = findViewById(R.id.cl_background);
            lottieView.setVisibility(View.VISIBLE);
            lottieView.setAnimation("bicycleData.json");
            runPathView.setVisibility(View.GONE);
        }
        setScreenOffListen(this);
        registerScreenReceiver();
        if (observeData) {
            observeSportData();
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setupSystemUi();
    }
    /**
     * Must run after onCreate sets deviceRunningModel. In portrait the value layouts open the
     * control panel, and in every orientation each emitted bean is stored in bicycleData and
     * handled on the UI thread.
     */
    public void observeSportData() {
        if (isPortrait) {
            leftValueLayout.setOnClickListener(this::onLeftClick);
            rightValueLayout.setOnClickListener(this::onRightClick);
        }
        deviceRunningModel.getBicycleData().observe(this, new Observer<BicycleSportDataBean>() {
            @Override
            public void onChanged(BicycleSportDataBean sportData) {
                IndoorBicycleActivity.this.bicycleData = sportData;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null bean marks the sport as not started; any other bean goes on to
                        // distance, animation and updateUi.
                        if (IndoorBicycleActivity.this.bicycleData != null) {
                            hasStartSport = true;
                            if (!isRecoveryData) {
                                updateDistance(IndoorBicycleActivity.this.bicycleData.getTime(), IndoorBicycleActivity.this.bicycleData.getDistance());
                            }
                            DeviceType deviceType = DeviceManager.getInstance().getCurrentDeviceType();
                            if (deviceType == DeviceType.ExerciseBicycle || deviceType == DeviceType.SpinningBike
                                    || deviceType == DeviceType.EllipticalTrainer) {
                                if (!isPortrait) {
                                    startAnimation(IndoorBicycleActivity.this.bicycleData);
                                }
                            }
                            updateUi(IndoorBicycleActivity.this.bicycleData);
                        } else {
                            hasStartSport = false;
                        }
                    }
                });
            }
        });
    }
    /**
     * Landscape only: the left control opens the resistance panel (isSpeedShown, bound as type 3)
     * and the right control opens the slope panel (isSlopeShown, type 1).
     */
    @Override
    public void initSportLayout() {
        if (!isPortrait) {
            leftControlView.setOnItemClickListener(new FitControlView.RightItemClick() {
                @Override
                public void setOnItemClickListener(GraphItem item) {
                    isSpeedShown = true;
                    isSlopeShown = false;
                    // 11 makes the next updateTimerTick reach 12, so the panel is bound to device
                    // data at once instead of after ten updates.
                    tickCounter = 11;
                    showControlPanel();
                }
            });
            rightControlView.setOnItemClickListener(new FitControlView.RightItemClick() {
                @Override
                public void setOnItemClickListener(GraphItem item) {
                    isSpeedShown = false;
                    isSlopeShown = true;
                    tickCounter = 11;
                    showControlPanel();
                }
            });
        }
        controlValueView.setOnButtonTouchListener(new FitControlValueBaseView.ButtonTouchListener() {
            @Override
            public void onPressChanged(boolean isPressed) {
                if (isPressed) {
                    // Holding a button keeps the counter at zero, so device readings do not
                    // overwrite the value being set.
                    tickCounter = 0;
                }
            }
            @Override
            public void onOptionSelected(int buttonType, String value) {
                // Unlike an item click, this does not set isValueChanged, so rebinding resumes
                // after ten updates even if the bike never reports the value.
                lastValue = value;
                applyValueChange(buttonType, value);
            }
        });
        controlValueView.setOnItemClickListener(new FitControlValueBaseView.ItemClickListener() {
            @Override
            public void onItemClick(int level, String value) {
                isValueChanged = true;
                lastValue = value;
                applyValueChange(level, value);
            }
        });
        controlValueView.setTopClickListener(() -> hideTopView());
    }
    /**
     * Runs once per data update from updateUi and needs bicycleData to be non-null.
     */
    public final void updateTimerTick() {
        tickCounter++;
        // Wraps from 100 back to 10, so the counter stays bounded yet still at or above the
        // rebinding threshold: 99 becomes 100, which becomes 10.
        if (tickCounter >= 100) {
            tickCounter = 10;
        }
        if (isSpeedShown && !isValueChanged && tickCounter >= 10) {
            controlValueView.bindDevice(bicycleData, 3);
            controlValueView.setBicycleSportData(bicycleData);
        } else if (isSlopeShown && !isValueChanged && tickCounter >= 10) {
            controlValueView.bindDevice(bicycleData, 1);
            controlValueView.setBicycleSportData(bicycleData);
        }
        // Once the device's resistance (or, below, its slope string) equals lastValue, the
        // item-click hold ends; for example, lastValue "5" and getResistance() 5 give "5" and
        // clear isValueChanged.
        if (isSpeedShown) {
            String temLevel = "" + bicycleData.getResistance();
            if (temLevel.equals(lastValue)) {
                isValueChanged = false;
            }
        }
        if (isSlopeShown) {
            if (bicycleData.getSlopeStr().equals(lastValue)) {
                isValueChanged = false;
            }
        }
    }
    /**
     * Rebuilds the graph items from bicycleData first, so the loop and gridAdapter see the new
     * values; if several items are selected, the last one wins in the page views.
     */
    public void refreshViews() {
        getGraphProvider().setUpGraphItems(bicycleData);
        for (int position = 0; position < graphItems.size(); position++) {
            GraphItem item = graphItems.get(position);
            if (item.isSelected()) {
                pageValueView.setText(item.getValue());
                pageUnitView.setText(item.getTitle());
            }
        }
        gridAdapter.notifyDataSetChanged();
        if (isPortrait) {
            leftUnitView.setText(getString(R.string.k_simple_resist));
            leftValueView.setText(bicycleData.getResistance() + "");
            rightUnitView.setText(getString(R.string.k_simplebevel));
            rightValueView.setText(bicycleData.getSlopeStr());
        } else {
            // Speed is scaled by 0.1, divided by 14 and multiplied by 270 for the arc: a
            // getSpeed() of 70 gives 7/14 = 0.5 and a sweep of 135. Nothing clamps it, so a
            // getSpeed() above 140 gives a sweep above 270.
            float percent = (bicycleData.getSpeed() * 0.1f) / (14 * 1.0f);
            float sweep = 270 * percent;
            leftControlView.setText(bicycleData.getResistance() + "", getString(R.string.k_simple_resist));
            rightControlView.setText(bicycleData.getSlope() + "", getString(R.string.k_simplebevel));
            arcProgressView.setValue(sweep, bicycleData.getSpeedStr(), bicycleData.getSpeedUnit());
        }
    }
    /**
     * Called from the observer's UI runnable, where runOnUiThread runs the body immediately. The
     * bean is stored in both bicycleData and sportData before saving, refreshing and ticking, so
     * each of those reads the new bean.
     */
    public void updateUi(BicycleSportDataBean sportData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IndoorBicycleActivity.this.bicycleData = sportData;
                IndoorBicycleActivity.this.sportData = sportData;
                updateHeartFromData(sportData);
                hasStartSport = true;
                saveRecord(IndoorBicycleActivity.this.bicycleData);
                refreshViews();
                updateTimerTick();
                // Both controls are shown first and then hidden when the bike reports a maximum of
                // zero, so a later bean with a non-zero maximum shows them again.
                if (isPortrait) {
                    leftValueLayout.setVisibility(View.VISIBLE);
                    rightValueLayout.setVisibility(View.VISIBLE);
                } else {
                    leftControlView.setVisibility(View.VISIBLE);
                    rightControlView.setVisibility(View.VISIBLE);
                }
                if (IndoorBicycleActivity.this.bicycleData.getMaxResistance() == 0) {
                    if (isPortrait) {
                        leftValueLayout.setVisibility(View.GONE);
                    } else {
                        leftControlView.setVisibility(View.GONE);
                    }
                }
                if (IndoorBicycleActivity.this.bicycleData.getMaxSlope() == 0) {
                    if (isPortrait) {
                        rightValueLayout.setVisibility(View.GONE);
                    } else {
                        rightControlView.setVisibility(View.GONE);
                    }
                }
                // Each group holds its value view at index 0 and its title view at 1, and
                // selectedGraphIndexes[i] picks the metric, so it needs at least as many entries
                // as valueGroups.
                for (int i = 0; i < valueGroups.size(); i++) {
                    List<TextView> views = valueGroups.get(i);
                    TextView valueTv = views.get(0);
                    TextView titleTv = views.get(1);
                    valueTv.setText(IndoorBicycleActivity.this.bicycleData.getValue(selectedGraphIndexes[i]));
                    titleTv.setText(IndoorBicycleActivity.this.bicycleData.getTitle(getApplicationContext(), selectedGraphIndexes[i]));

                    // The lock-screen lists may be absent or shorter than valueGroups. Only indexes
                    // present in both are filled.
                    if (lockValueViews != null && lockTitleViews != null && i < lockValueViews.size()) {
                        lockValueViews.get(i).setText(IndoorBicycleActivity.this.bicycleData.getValue(selectedGraphIndexes[i]));
                        lockTitleViews.get(i).setText(IndoorBicycleActivity.this.bicycleData.getTitle(getApplicationContext(), selectedGraphIndexes[i]));
                    }
                }
                // isStopping makes the stop run only once. A distance of 200 or more is
                // saved and its result shown; anything shorter asks first.
                if (IndoorBicycleActivity.this.bicycleData.isStop() && isStopping) {
                    isStopping = false;
                    DeviceScanUtils.stop();
                    if (IndoorBicycleActivity.this.bicycleData.getDistance() >= 200) {
                        saveAndFinishSport(IndoorBicycleActivity.this.bicycleData);
                    } else {
                        showLessThan200Dialog(IndoorBicycleActivity.this.bicycleData);
                    }
                }
            }
        });
    }
    /**
     * The first call with speed zero or more starts the looping animation once. While speed is
     * positive, setSpeed follows each bean and one AnimationTask is scheduled two seconds later
     * per moving stretch. Speed zero or below pauses the view and re-arms the task, so the next
     * stretch schedules again.
     */
    public void startAnimation(BicycleSportDataBean sportData) {
        float speed = sportData.getAnimationSpeed();
        animationJson = sportData.getAnimationJson(true);
        if (!isHasSportStart && speed >= 0) {
            playLottie(animationJson, true);
            isHasSportStart = true;
        }
        if (speed > 0 && isHasSportStart) {
            if (!hasSaveData) {
                // The Handler binds to the current thread's looper, which is the UI thread here,
                // and the task carries this sportData rather than any bean that arrives during the
                // next two seconds.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new AnimationTask(this, sportData), 2000);
                hasSaveData = true;
            }
            setSpeed(speed);
        } else {
            hasSaveData = false;
            lottieView.pauseAnimation();
        }
    }
    /**
     * Portrait counterpart of the landscape control clicks, which leaves isSlopeShown always
     * opposite to isSpeedShown; unlike those clicks, it does not touch tickCounter.
     */
    private void onLeftClick(View view) {
        if (isLeftControlEnabled) {
            isSpeedShown = true;
            isSlopeShown = !isSpeedShown;
            showControlPanel();
        }
    }
    private void onRightClick(View view) {
        if (isRouteEnabled) {
            isSpeedShown = false;
            isSlopeShown = !isSpeedShown;
            showControlPanel();
        }
    }
    private void hideTopView() {
        controlLayout.setVisibility(View.GONE);
    }
    // Used by AnimationJsonUpdater, which cannot reach the inherited protected members itself
    public static String setAnimationJson(IndoorBicycleActivity activity, String json) {
        activity.animationJson = json;
        return json;
    }
    public static String getAnimationJson(IndoorBicycleActivity activity) {
        return activity.animationJson;
    }
    /**
     * AnimationJsonUpdater stores the new JSON through setAnimationJson and reads it back through
     * getAnimationJson, so the string passed here is the one just stored.
     */
    public static void playAnimation(IndoorBicycleActivity activity, String json, boolean loop) {
        activity.playLottie(json, loop);
    }
}
