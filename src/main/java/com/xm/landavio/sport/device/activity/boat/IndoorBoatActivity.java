/*
 * Runs the indoor rowing-machine workout screen. It observes boat sport data from the running
 * model's LiveData, and each update refreshes the animation (landscape only), distance, labels,
 * grid, lock-screen values and the resistance/slope control panel. Control-panel listeners mark a
 * value as hand-set and send a new level to the device. The counter `time`, reset on user input,
 * keeps device values out of the panel until enough updates have passed. When the data reports a
 * stop while `isStopping` is set, scanning ends and the sport is either saved or a short-distance
 * dialog is shown.
 */
package com.xm.landavio.sport.device.activity.boat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import support.widget.dialog.tip.DeviceScanUtils;
import app.ble.device.DeviceCommands;
import app.ble.device.DeviceManager;

import com.xm.landavio.common.dao.graph.BoatItemsDao;
import com.xm.landavio.common.device.BoatSportDataBean;
import com.xm.landavio.common.inter.GraphItemInterface;
import com.xm.landavio.common.model.FitDeviceRunningModel;
import com.xm.landavio.common.view.FitControlView;
import com.xm.landavio.sport.device.activity.IndoorDeviceActivity;
import com.xm.landavio.sport.device.bean.GraphItem;
import com.xm.landavio.sport.device.view.FitControlValueBaseView;

import java.util.List;

public class IndoorBoatActivity extends IndoorDeviceActivity {
    /**
     * Static, so it is shared by every instance; when false, onCreate attaches no data observer
     * and the screen never updates from the device.
     */
    public static boolean lesstwlevt = true;
    /**
     * Counts data updates since the last user input. Selection or press resets it to 0, and a
     * landscape control click sets it to 11; middleDispose applies device values to the panel only
     * once it is at least 10.
     */
    public int time;
    /**
     * True while a user-chosen value has not yet been reported back by the device. It is cleared
     * in middleDispose when the device's resistance or slope string equals targetValue.
     */
    public boolean isHand;
    /**
     * Last value chosen on the control panel, kept as a string and compared textually.
     */
    public String targetValue;
    public String lottieJson;
    /**
     * Set once the first animation has been played. onCreate seeds it from the model's flag, so a
     * recreated screen goes straight to the rowing animation.
     */
    public boolean hasSportStarted;
    /**
     * Ensures the delayed switch away from the start animation is posted once per stretch of
     * movement. It is reset whenever animation speed is not above zero.
     */
    public boolean isSaved;
    public boolean finishSportFlag;
    /**
     * Read from the "halfway" intent extra, defaulting to false when the extra is absent.
     */
    public boolean fromConnectAct;

    @Override
    public GraphItemInterface getGraphProvider() {
        // The DAO instance is fetched on first use and then cached in the inherited field.
        if (graphProvider == null) {
            graphProvider = BoatItemsDao.getInstance(getApplicationContext());
        }
        return graphProvider;
    }

    /**
     * targetValue and the counter are set before parsing, so a non-numeric value still holds
     * device values off the panel even though the parse exception is swallowed and no command is
     * sent.
     */
    public void onButtonValueSelected(int type, String value) {
        try {
            this.time = 0;
            this.targetValue = value;
            // Only type 3 sends a command. It passes the parsed value as the level together with
            // the device's current slope, and it is skipped when no data has arrived yet.
            if (type == 3 && this.boatData != null) {
                DeviceCommands.sendLevels(Integer.parseInt(value), this.boatData.getSlope());
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onRightTrigger() {
        hideLockScreen();
    }

    public void observeBoatData() {
        if (this.isPortrait) {
            leftValueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (IndoorBoatActivity.this.isLeftControlEnabled) {
                        IndoorBoatActivity.this.isSpeedShown = true;
                        // Because slope is always set to the opposite of speed here, exactly one
                        // panel is active after a click.
                        IndoorBoatActivity.this.isSlopeShown = !IndoorBoatActivity.this.isSpeedShown;
                        IndoorBoatActivity.this.showControlPanel();
                    }
                }
            });
            rightValueLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (IndoorBoatActivity.this.isRouteEnabled) {
                        IndoorBoatActivity.this.isSpeedShown = false;
                        IndoorBoatActivity.this.isSlopeShown = !IndoorBoatActivity.this.isSpeedShown;
                        IndoorBoatActivity.this.showControlPanel();
                    }
                }
            });
        }
        // The observer is bound to this activity's lifecycle. Each emission is stored in boatData
        // before the UI work; LiveData delivers on the main thread, so runOnUiThread runs the body
        // at once.
        this.deviceRunningModel.getBoatData().observe(this, new Observer<BoatSportDataBean>() {
            @Override
            public void onChanged(BoatSportDataBean boatSportDataBean) {
                IndoorBoatActivity.this.boatData = boatSportDataBean;
                IndoorBoatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null emission leaves every view unchanged.
                        if (IndoorBoatActivity.this.boatData != null) {
                            // The animation runs only in landscape, where onCreate makes the
                            // lottie view visible.
                            if (!IndoorBoatActivity.this.isPortrait) {
                                IndoorBoatActivity.this.updateAnimation(boatSportDataBean);
                            }
                            IndoorBoatActivity.this.updateDistance(IndoorBoatActivity.this.boatData.getTime(), IndoorBoatActivity.this.boatData.getDistance());
                            IndoorBoatActivity.this.updateSportViews(IndoorBoatActivity.this.boatData);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onLeftTrigger() {
        hideLockScreen();
    }

    @Override
    public void isScreenOff(boolean screenOff) {
        // Screen-off callback, registered through setScreenOffListen in onCreate. It stores the
        // state in isLandscape and refreshes the lock overlay.
        this.isLandscape = screenOff;
        updateLockVisibility();
    }

    /**
     * Needs a non-null boatData. Trace: after a selection time is 0, updates 1 to 9 leave the
     * panel alone, and the 10th applies type 3 (speed panel) or type 1 (slope panel). While isHand
     * is true, device values are never applied, whatever the counter.
     */
    public final void middleDispose() {
        // the counter wraps back to 10 so the device values keep being applied
        this.time++;
        if (this.time >= 100) {
            this.time = 10;
        }
        if (this.isSpeedShown && !this.isHand && this.time >= 10) {
            this.controlValueView.applyDeviceType(this.boatData, 3);
            this.controlValueView.setBicycleSportData(this.boatData);
        } else if (this.isSlopeShown && !this.isHand && this.time >= 10) {
            this.controlValueView.applyDeviceType(this.boatData, 1);
            this.controlValueView.setBicycleSportData(this.boatData);
        }
        // The comparison uses string concatenation, so target "5" matches resistance 5 but "05"
        // would not.
        if (this.isSpeedShown && ("" + this.boatData.getResistance()).equals(this.targetValue)) {
            this.isHand = false;
        }
        if (this.isSlopeShown && this.boatData.getSlopeStr().equals(this.targetValue)) {
            this.isHand = false;
        }
    }

    /**
     * The provider rebuilds graph items from boatData, and the selected item fills the page value
     * and unit. Portrait then shows resistance and slope text and returns early; landscape fills
     * the two control views and the speed arc instead.
     */
    public void updateLabels() {
        GraphItemInterface graphProvider = getGraphProvider();
        graphProvider.setUpGraphItems(this.boatData);
        for (GraphItem graphItem : graphItems) {
            // If several items are selected, the last one in the list wins.
            if (graphItem.isSelected()) {
                pageValueView.setText(graphItem.getValue());
                pageUnitView.setText(graphItem.getTitle());
            }
        }
        gridAdapter.notifyDataSetChanged();
        if (this.isPortrait) {
            leftUnitView.setText(getString(com.landavio.R.string.k_simple_resist));
            leftValueView.setText("" + this.boatData.getResistance());
            rightUnitView.setText(getString(com.landavio.R.string.k_simplebevel));
            rightValueView.setText(this.boatData.getSlopeStr());
            return;
        }
        // speed mapped onto the 270 degree arc, 14 being full scale
        float speed = (this.boatData.getSpeed() * 0.1f) / (14 * 1.0f);
        // Landscape shows the raw getSlope() value, while portrait shows getSlopeStr().
        leftControlView.setText("" + this.boatData.getResistance(), getString(com.landavio.R.string.k_simple_resist));
        rightControlView.setText("" + this.boatData.getSlope(), getString(com.landavio.R.string.k_simplebevel));
        // For example, getSpeed() of 70 gives 7.0 / 14 = 0.5, so the arc value is 135; speeds
        // above 140 yield more than 270.
        arcProgressView.setValue((speed * 270.0f), this.boatData.getSpeedStr(), this.boatData.getSpeedUnit());
    }

    /**
     * Chooses and drives the lottie animation. The start animation is used while the model's flag
     * is false; once speed is above zero the flag is set, a switch to the non-start animation is
     * scheduled 2 s later, and the playback speed follows the device. When speed is zero or below,
     * the animation is paused.
     */
    public void updateAnimation(BoatSportDataBean boatSportDataBean) {
        float animationSpeed = boatSportDataBean.getAnimationSpeed();
        if (this.deviceRunningModel != null) {
            // `true ^ flag` equals `!flag`, so the start animation is requested until the model
            // records that rowing began.
            this.lottieJson = boatSportDataBean.getAnimationJson(true ^ this.deviceRunningModel.boatStartAnimationFlag);
        }
        // A speed of exactly 0 still triggers the first play, and the same call then falls through
        // to the pause at the end.
        if (!this.hasSportStarted && animationSpeed >= 0.0f) {
            playLottie(this.lottieJson, true);
            this.hasSportStarted = true;
        }
        if (animationSpeed > 0.0f && this.hasSportStarted) {
            this.deviceRunningModel.boatStartAnimationFlag = true;
            if (!this.isSaved) {
                // The no-argument Handler uses the current (main) looper. The delayed runnable
                // uses the bean captured from this update, not the latest one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IndoorBoatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                IndoorBoatActivity.this.lottieJson = boatSportDataBean.getAnimationJson(false);
                                IndoorBoatActivity.this.playLottie(IndoorBoatActivity.this.lottieJson, true);
                            }
                        });
                    }
                }, 2000L);
                this.isSaved = true;
            }
            setSpeed(animationSpeed);
            return;
        }
        this.isSaved = false;
        this.lottieView.pauseAnimation();
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Applies one data update to the whole screen. It saves a record when time is positive,
     * updates heart rate, refreshes labels and the control panel, and hides the resistance or
     * slope control when the device reports a maximum of 0. It then copies values into the value
     * groups and the lock screen, and finally handles the end of the sport.
     */
    public void updateSportViews(BoatSportDataBean boatSportDataBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IndoorBoatActivity.this.sportData = boatSportDataBean;
                // Records are saved only once the device reports elapsed time above zero.
                if (boatSportDataBean != null && boatSportDataBean.getTime() > 0) {
                    saveRecord(boatSportDataBean);
                }
                updateHeartFromData(boatSportDataBean);
                IndoorBoatActivity.this.finishSportFlag = true;
                IndoorBoatActivity.this.updateLabels();
                IndoorBoatActivity.this.middleDispose();
                // Both controls are first made visible, so a device whose maximum changes from 0
                // gets its control back.
                if (IndoorBoatActivity.this.isPortrait) {
                    leftValueLayout.setVisibility(View.VISIBLE);
                    rightValueLayout.setVisibility(View.VISIBLE);
                } else {
                    leftControlView.setVisibility(View.VISIBLE);
                    rightControlView.setVisibility(View.VISIBLE);
                }
                if (IndoorBoatActivity.this.boatData.getMaxResistance() == 0) {
                    if (IndoorBoatActivity.this.isPortrait) {
                        leftValueLayout.setVisibility(View.GONE);
                    } else {
                        leftControlView.setVisibility(View.GONE);
                    }
                }
                if (IndoorBoatActivity.this.boatData.getMaxSlope() == 0) {
                    if (IndoorBoatActivity.this.isPortrait) {
                        rightValueLayout.setVisibility(View.GONE);
                    } else {
                        rightControlView.setVisibility(View.GONE);
                    }
                }
                // Index 0 of each group holds the value and index 1 the title.
                // selectedGraphIndexes must have at least as many entries as valueGroups, and lock
                // views are filled only for indexes within their list size.
                for (int i = 0; i < IndoorBoatActivity.this.valueGroups.size(); i++) {
                    List<TextView> list = IndoorBoatActivity.this.valueGroups.get(i);
                    list.get(0).setText(IndoorBoatActivity.this.boatData.getValue(IndoorBoatActivity.this.selectedGraphIndexes[i]));
                    list.get(1).setText(IndoorBoatActivity.this.boatData.getTitle(getApplicationContext(), IndoorBoatActivity.this.selectedGraphIndexes[i]));
                    if (IndoorBoatActivity.this.lockValueViews != null && IndoorBoatActivity.this.lockTitleViews != null && i < IndoorBoatActivity.this.lockValueViews.size()) {
                        IndoorBoatActivity.this.lockValueViews.get(i).setText(IndoorBoatActivity.this.boatData.getValue(IndoorBoatActivity.this.selectedGraphIndexes[i]));
                        IndoorBoatActivity.this.lockTitleViews.get(i).setText(IndoorBoatActivity.this.boatData.getTitle(getApplicationContext(), IndoorBoatActivity.this.selectedGraphIndexes[i]));
                    }
                }
                if (IndoorBoatActivity.this.boatData.isStop() && IndoorBoatActivity.this.isStopping) {
                    // The flag is cleared before finishing, so a repeated stop emission does not
                    // save or prompt twice.
                    IndoorBoatActivity.this.isStopping = false;
                    DeviceScanUtils.stopScan();
                    // A distance of exactly 200 is saved; anything below shows the dialog instead.
                    if (IndoorBoatActivity.this.boatData.getDistance() >= 200) {
                        saveAndFinishSport(IndoorBoatActivity.this.boatData);
                    } else {
                        showLessThan200Dialog(IndoorBoatActivity.this.boatData);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // The model is created, its notify callback enabled and the workout started before
        // super.onCreate runs.
        this.deviceRunningModel = new ViewModelProvider(this).get(FitDeviceRunningModel.class);
        this.deviceRunningModel.enableNotifyCallBack();
        DeviceManager.getInstance().startWorkout(); // asks the rower for its limits (41 02, 41 03), read by this screen's model
        super.onCreate(bundle);
        setupSystemUi();
        Intent intent = getIntent();
        if (intent != null) {
            this.fromConnectAct = intent.getBooleanExtra("halfway", false);
        }
        showCountdown();
        // Landscape shows a solid background, the lottie view with the off-bank animation, and
        // hides the route view.
        if (!this.isPortrait) {
            this.rootLayout = findViewById(com.landavio.R.id.cl_background);
            this.rootLayout.setBackgroundColor(Color.parseColor("#0791BE"));
            this.lottieView.setVisibility(View.VISIBLE);
            this.lottieView.setAnimation("boatOffBankData.json");
            this.runPathView.setVisibility(View.GONE);
        }
        setGraphItemListener();
        setScreenOffListen(this);
        registerScreenReceiver();
        if (lesstwlevt) {
            observeBoatData();
        }
        if (this.deviceRunningModel != null) {
            // ViewModelProvider(this) returns the same model across configuration changes, so
            // after rotation the started flag survives and the rowing animation resumes.
            this.hasSportStarted = this.deviceRunningModel.boatStartAnimationFlag;
            if (this.hasSportStarted) {
                playLottie("boatRowingData.json", true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // System UI is reapplied on resume and again when window focus returns, since either can
        // restore the default bars.
        setupSystemUi();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setupSystemUi();
    }

    /**
     * In landscape, tapping a control selects its panel and sets the counter to 11, so the next
     * update (12) refreshes the panel from the device at once unless isHand is set.
     */
    @Override
    public void initSportLayout() {
        if (!this.isPortrait) {
            leftControlView.setOnItemClickListener(new FitControlView.RightItemClick() {
                @Override
                public void setOnItemClickListener(GraphItem graphItem) {
                    IndoorBoatActivity.this.isSpeedShown = true;
                    IndoorBoatActivity.this.isSlopeShown = false;
                    IndoorBoatActivity.this.time = 11;
                    IndoorBoatActivity.this.showControlPanel();
                }
            });
            rightControlView.setOnItemClickListener(new FitControlView.RightItemClick() {
                @Override
                public void setOnItemClickListener(GraphItem graphItem) {
                    IndoorBoatActivity.this.isSpeedShown = false;
                    IndoorBoatActivity.this.isSlopeShown = true;
                    IndoorBoatActivity.this.time = 11;
                    IndoorBoatActivity.this.showControlPanel();
                }
            });
        }
        controlValueView.setOnButtonTouchListener(new FitControlValueBaseView.ButtonTouchListener() {
            @Override
            public void onOptionSelected(int type, String value) {
                // Only type 3 button selections mark the value as hand-set; other types are
                // ignored here.
                if (type == 3) {
                    IndoorBoatActivity.this.isHand = true;
                    IndoorBoatActivity.this.onButtonValueSelected(type, value);
                }
            }

            @Override
            public void onPressChanged(boolean pressed) {
                // Pressing resets the counter, holding device values off the panel for the next
                // ten updates.
                if (pressed) {
                    IndoorBoatActivity.this.time = 0;
                }
            }
        });
        controlValueView.setOnItemClickListener(new FitControlValueBaseView.ItemClickListener() {
            @Override
            public void onItemClick(int type, String value) {
                // Item clicks mark the value as hand-set for any type, though only type 3 sends a
                // command.
                IndoorBoatActivity.this.isHand = true;
                IndoorBoatActivity.this.onButtonValueSelected(type, value);
            }
        });
        controlValueView.setTopClickListener(() -> controlLayout.setVisibility(View.GONE));
    }
}
