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

import lib.common.device.scan.DeviceScanUtils;

import com.xm.landavio.common.dao.graph.BicycleItemsDao;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.inter.GraphItemInterface;
import com.xm.landavio.common.model.FitDeviceRunningModel;
import com.xm.landavio.common.view.FitControlView;
import com.xm.landavio.sport.device.activity.IndoorDeviceActivity;
import com.xm.landavio.sport.device.bean.GraphItem;
import com.xm.landavio.sport.device.view.FitControlValueBaseView;

import java.util.List;

/**
 * Screen for a bike-type device run. The static observeData flag is read once in onCreate, so
 * changing it only affects activities created afterwards.
 */
public class IndoorBicycleActivity extends IndoorDeviceActivity {
    public static boolean observeData = true;
    @Override
    public GraphItemInterface getGraphProvider() {
        // Created lazily and cached in graphItemDao. It is built from the application context
        // rather than this activity.
        if (graphItemDao == null) {
            graphItemDao = BicycleItemsDao.getInstance(getApplicationContext());
        }
        return graphItemDao;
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
        this.screenOff = isOff;
        updateLockVisibility();
    }
    /**
     * buttonType 3 sends the new value as the first sendLevels argument, keeping the current
     * slope. buttonType 1 keeps the current resistance and sends the value as the second argument.
     * Both need sportData.
     */
    public void applyValueChange(int buttonType, String lastValue) {
        try {
            // Reset before parsing, so even unparsable input holds off the control refresh in
            // updateTimerTick for ten ticks. NumberFormatException is swallowed and nothing is
            // sent.
            tickCounter = 0;
            final int value = Integer.parseInt(lastValue);
            if (buttonType == 3 && sportData != null) {
                DeviceCommands.sendLevels(value, sportData.getSlope());
            } else if (buttonType == 1) {
                if (sportData != null) {
                    DeviceCommands.sendLevels(sportData.getResistance(), value);
                }
            }
        } catch (Exception ex) {
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        runningModel = new ViewModelProvider(this).get(FitDeviceRunningModel.class);
        runningModel.enableNotifyCallBack();
        Intent intent = getIntent();
        if (intent != null) {
            hasByWay = intent.getBooleanExtra("halfway", false);
        }
        showCountDown();
        setGraphItemListener();
        DeviceType deviceType = DeviceManager.getInstance().getCurrentDeviceType();
        // The Lottie animation replaces runSurfaceView only in full mode and only for bicycle
        // device types.
        if (!isSimpleMode && DeviceTypes.isBicycleType(deviceType)) {
            root = findViewById(R.id.cl_background);
            animationView.setVisibility(View.VISIBLE);
            animationView.setAnimation("bicycleData.json");
            runSurfaceView.setVisibility(View.GONE);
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
        hideBars();
    }
    public void observeSportData() {
        if (isSimpleMode) {
            leftValueCl.setOnClickListener(this::onLeftClick);
            rightValueCl.setOnClickListener(this::onRightClick);
        }
        runningModel.getBicycleData().observe(this, new Observer<BicycleSportDataBean>() {
            @Override
            public void onChanged(BicycleSportDataBean sportData) {
                IndoorBicycleActivity.this.sportData = sportData;
                // The runnable reads the field, not the parameter, so it draws whatever value was
                // stored last when it runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (IndoorBicycleActivity.this.sportData != null) {
                            hasStartSport = true;
                            // Distance is not updated while recovered data is in use.
                            if (!isRecoveryData) {
                                updateDistance(IndoorBicycleActivity.this.sportData.getTime(), IndoorBicycleActivity.this.sportData.getDistance());
                            }
                            DeviceType deviceType = DeviceManager.getInstance().getCurrentDeviceType();
                            if (deviceType == DeviceType.ExerciseBicycle || deviceType == DeviceType.SpinningBike
                                    || deviceType == DeviceType.EllipticalTrainer) {
                                if (!isSimpleMode) {
                                    startAnimation(IndoorBicycleActivity.this.sportData);
                                }
                            }
                            updateUi(IndoorBicycleActivity.this.sportData);
                        } else {
                            hasStartSport = false;
                        }
                    }
                });
            }
        });
    }
    @Override
    public void initSportLayout() {
        if (!isSimpleMode) {
            leftControl.setOnItemClickListener(new FitControlView.RightItemClick() {
                @Override
                public void setOnItemClickListener(GraphItem item) {
                    mIsResistance = true;
                    mIsSlope = false;
                    // Set past the threshold of 10, so the next updateTimerTick shows the device's
                    // current value right away.
                    tickCounter = 11;
                    showControl();
                }
            });
            rightControl.setOnItemClickListener(new FitControlView.RightItemClick() {
                @Override
                public void setOnItemClickListener(GraphItem item) {
                    mIsResistance = false;
                    mIsSlope = true;
                    tickCounter = 11;
                    showControl();
                }
            });
        }
        controlBaseView.setOnButtonTouchListener(new FitControlValueBaseView.ButtonTouchListener() {
            @Override
            public void onPressChanged(boolean isPressed) {
                if (isPressed) {
                    tickCounter = 0;
                }
            }
            @Override
            public void onOptionSelected(int buttonType, String value) {
                lastValue = value;
                applyValueChange(buttonType, value);
            }
        });
        controlBaseView.setOnItemClickListener(new FitControlValueBaseView.ItemClickListener() {
            @Override
            public void onItemClick(int level, String value) {
                isValueChanged = true;
                lastValue = value;
                applyValueChange(level, value);
            }
        });
        controlBaseView.setTopClickListener(() -> hideTopView());
    }
    /**
     * Called once per updateUi, so one tick is one data update. sportData must be non-null here.
     */
    public final void updateTimerTick() {
        tickCounter++;
        // Wrapping to 10 rather than 0 stops the counter growing without bound and keeps it past
        // the refresh threshold.
        if (tickCounter >= 100) {
            tickCounter = 10;
        }
        // While the user has a pending change (isValueChanged), the control is not overwritten by
        // device data. Resistance is checked first, so it wins if both flags are set.
        if (mIsResistance && !isValueChanged && tickCounter >= 10) {
            controlBaseView.updateControlValue(sportData, 3);
            controlBaseView.setBicycleSportData(sportData);
        } else if (mIsSlope && !isValueChanged && tickCounter >= 10) {
            controlBaseView.updateControlValue(sportData, 1);
            controlBaseView.setBicycleSportData(sportData);
        }
        if (mIsResistance) {
            String temLevel = "" + sportData.getResistance();
            // The pending change clears once the device reports the value that was last sent.
            if (temLevel.equals(lastValue)) {
                isValueChanged = false;
            }
        }
        if (mIsSlope) {
            if (sportData.getSlopeStr().equals(lastValue)) {
                isValueChanged = false;
            }
        }
    }
    public void refreshViews() {
        getGraphProvider().setUpGraphItems(sportData);
        for (int position = 0; position < itemList.size(); position++) {
            GraphItem item = itemList.get(position);
            if (item.isSelected()) {
                pageValue.setText(item.getValue());
                pageTitle.setText(item.getTitle());
            }
        }
        gridAdapter.notifyDataSetChanged();
        if (isSimpleMode) {
            leftValueTitle.setText(getString(R.string.k_simple_resist));
            leftValue.setText(sportData.getResistance() + "");
            rightValueTitle.setText(getString(R.string.k_simplebevel));
            rightValue.setText(sportData.getSlopeStr());
        } else {
            // The speed arc spans 270 degrees and a getSpeed() of 140 fills it. For example, 70
            // gives 7.0 / 14 = 0.5, a sweep of 135.
            float percent = (sportData.getSpeed() * 0.1f) / (14 * 1.0f);
            float sweep = 270 * percent;
            leftControl.setText(sportData.getResistance() + "", getString(R.string.k_simple_resist));
            rightControl.setText(sportData.getSlope() + "", getString(R.string.k_simplebevel));
            speedArcView.setProgress(sweep, sportData.getSpeedStr(), sportData.getSpeedUnit());
        }
    }
    public void updateUi(BicycleSportDataBean sportData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IndoorBicycleActivity.this.sportData = sportData;
                sportDataV2 = sportData;
                updateHeartView(sportData);
                hasStartSport = true;
                saveRecordData(IndoorBicycleActivity.this.sportData);
                refreshViews();
                updateTimerTick();
                // Visibility is first reset to shown on every update, then hidden below if the
                // device reports no range.
                if (isSimpleMode) {
                    leftValueCl.setVisibility(View.VISIBLE);
                    rightValueCl.setVisibility(View.VISIBLE);
                } else {
                    leftControl.setVisibility(View.VISIBLE);
                    rightControl.setVisibility(View.VISIBLE);
                }
                // A max of 0 means the device has no resistance adjustment, so its control is
                // hidden.
                if (IndoorBicycleActivity.this.sportData.getMaxResistance() == 0) {
                    if (isSimpleMode) {
                        leftValueCl.setVisibility(View.GONE);
                    } else {
                        leftControl.setVisibility(View.GONE);
                    }
                }
                if (IndoorBicycleActivity.this.sportData.getMaxSlope() == 0) {
                    if (isSimpleMode) {
                        rightValueCl.setVisibility(View.GONE);
                    } else {
                        rightControl.setVisibility(View.GONE);
                    }
                }
                for (int i = 0; i < viewList.size(); i++) {
                    List<TextView> views = viewList.get(i);
                    TextView valueTv = views.get(0);
                    TextView titleTv = views.get(1);
                    valueTv.setText(IndoorBicycleActivity.this.sportData.getValue(selectedGraphIndexes[i]));
                    titleTv.setText(IndoorBicycleActivity.this.sportData.getTitle(getApplicationContext(), selectedGraphIndexes[i]));

                    // The lock-screen lists may be absent or shorter than viewList. Only indexes
                    // present in both are filled.
                    if (lockLabels != null && lockTitle != null && i < lockLabels.size()) {
                        lockLabels.get(i).setText(IndoorBicycleActivity.this.sportData.getValue(selectedGraphIndexes[i]));
                        lockTitle.get(i).setText(IndoorBicycleActivity.this.sportData.getTitle(getApplicationContext(), selectedGraphIndexes[i]));
                    }
                }
                // needShowStopDialog makes the stop run only once. A distance of 200 or more is
                // saved; anything shorter takes the stopRecord path instead.
                if (IndoorBicycleActivity.this.sportData.isStop() && needShowStopDialog) {
                    needShowStopDialog = false;
                    DeviceScanUtils.stop();
                    if (IndoorBicycleActivity.this.sportData.getDistance() >= 200) {
                        saveRecord(IndoorBicycleActivity.this.sportData);
                    } else {
                        stopRecord(IndoorBicycleActivity.this.sportData);
                    }
                }
            }
        });
    }
    public void startAnimation(BicycleSportDataBean sportData) {
        float speed = sportData.getAnimationSpeed();
        animationJson = sportData.getAnimationJson(true);
        // The first reading with speed 0 or more starts the looping animation exactly once.
        if (!isHasSportStart && speed >= 0) {
            playLottie(animationJson, true);
            isHasSportStart = true;
        }
        if (speed > 0 && isHasSportStart) {
            // hasSaveData allows only one delayed AnimationTask per moving stretch. It resets when
            // speed reaches 0, so the next start schedules another.
            if (!hasSaveData) {
                // The no-argument Handler binds to the calling thread's looper, which is the UI
                // thread here.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new AnimationTask(this, sportData), 2000);
                hasSaveData = true;
            }
            setSpeed(speed);
        } else {
            hasSaveData = false;
            animationView.p();
        }
    }
    private void onLeftClick(View view) {
        if (isLeftControlEnabled) {
            mIsResistance = true;
            // Slope mode is set with resistance unless speed is shown. When both are set,
            // updateTimerTick favours resistance.
            mIsSlope = !isSpeedShown;
            showControl();
        }
    }
    private void onRightClick(View view) {
        if (isRouteEnabled) {
            mIsResistance = false;
            mIsSlope = !isSpeedShown;
            showControl();
        }
    }
    private void hideTopView() {
        topView.setVisibility(View.GONE);
    }
    // Used by AnimationJsonUpdater, which cannot reach the inherited protected members itself
    public static String setAnimationJson(IndoorBicycleActivity activity, String json) {
        activity.animationJson = json;
        return json;
    }
    public static String getAnimationJson(IndoorBicycleActivity activity) {
        return activity.animationJson;
    }
    public static void playAnimation(IndoorBicycleActivity activity, String json, boolean loop) {
        activity.playLottie(json, loop);
    }
}
