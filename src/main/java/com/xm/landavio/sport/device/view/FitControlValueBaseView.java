/*
 * Base layout for a panel that shows and adjusts one numeric device setting, chosen by viewType: 1
 * uses the slope limits, 2 the speed limits, 3 the resistance limits. A subclass inflates a layout
 * and calls setViewClick to bind the title, value text, plus/minus buttons, four preset buttons
 * and the top area. bindDevice or the set…Data methods then load the limits and current value from
 * sport data and label the presets. While plus or minus is held, a single-thread scheduled
 * executor posts a step to the UI thread every 100 ms, and releasing the button reports the final
 * value through ButtonTouchListener. currentValue, pressed and scheduler form the state shared by
 * these paths.
 */
package com.xm.landavio.sport.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.sport.data.SportData;
import app.util2.MathUtils;

import com.landavio.R;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class FitControlValueBaseView extends LinearLayout {

    /**
     * Set only by the subclasses' two-argument constructors; applyDeviceType and bindRunningType
     * read it to load title strings.
     */
    public Context context;
    public RelativeLayout emptyLayout;
    /**
     * For slope and resistance this is the shown integer. For speed it is in tenths, matching
     * getSpeed and the limits divided by 10 for the presets, so a preset of "2.5" becomes 25.
     */
    public int currentValue;
    public TextView titleView;
    public TextView valueView;
    public Button addButton;
    public Button minusButton;
    public Button button1;
    public Button button2;
    public Button button3;
    public Button button4;
    public int viewType;
    public String[] options;
    public int maxResistance;
    public int minResistance;
    public int maxSlope;
    public int minSlope;
    /**
     * Non-null only between a press and its release; each press creates its own executor.
     */
    public ScheduledExecutorService scheduler;

    public float maxSpeed;
    public float minSpeed;
    /**
     * repeatStep checks this flag, so a step already queued on the UI thread does nothing once the
     * button is released.
     */
    public boolean pressed = false;
    public ItemClickListener itemClickListener;
    public TopClickListener topClickListener;
    public ButtonTouchListener buttonTouchListener;
    public BicycleSportDataBean bicycleData;
    public RunningSportDataBean runningData;

    public FitControlValueBaseView(Context context) {
        super(context);
    }

    public FitControlValueBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FitControlValueBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before any bind or set method, because those write into the views found here.
     */
    public void setViewClick(View view) {
        LinearLayout viewControl = view.findViewById(R.id.view_control);
        emptyLayout = view.findViewById(R.id.rl_empty);
        titleView = view.findViewById(R.id.tv_value_title);
        valueView = view.findViewById(R.id.tv_current_value);
        addButton = view.findViewById(R.id.bt_add);
        minusButton = view.findViewById(R.id.bt_minus);
        button1 = view.findViewById(R.id.bt_1);
        button2 = view.findViewById(R.id.bt_2);
        button3 = view.findViewById(R.id.bt_3);
        button4 = view.findViewById(R.id.bt_4);

        emptyLayout.setOnClickListener(v -> FitControlValueBaseView.this.onTopClick(v));
        bindOptionButton(button1, 0);
        bindOptionButton(button2, 1);
        bindOptionButton(button3, 2);
        bindOptionButton(button4, 3);

        // Both buttons share one handler, and it returns true, so it receives the full gesture,
        // including UP and CANCEL.
        addButton.setOnTouchListener(this::onTouch);
        minusButton.setOnTouchListener(this::onTouch);
    }

    /**
     * DOWN starts repeating. UP or CANCEL stops, reports the value, then signals
     * onPressChanged(false). Any other action is consumed without effect.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressed = true;
            onButtonPressed(v.getId());
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            onButtonReleased(v.getId());
            // 回调按钮释放事件
            if (buttonTouchListener != null) {
                buttonTouchListener.onPressChanged(false);
            }
        }
        return true;
    }

    /**
     * 按下按钮：启动周期性任务
     */
    public void onButtonPressed(int buttonId) {
        // A new executor is created for each press and is shut down in onButtonReleased, or here
        // when another press (e.g. a second finger on the other button) comes first.
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();

        if (buttonId == R.id.bt_add || buttonId == R.id.bt_minus) {
            if (viewType == 1) {

            } else if (viewType == 2) {

            }
        }

        // 每100ms执行一次任务
        scheduler.scheduleWithFixedDelay(() -> valueView.post(() -> {
            repeatStep(buttonId);
        }), 0, 100, TimeUnit.MILLISECONDS); // 0延迟，每隔100ms执行
    }

    /** 周期性任务更新当前值 */
    private void repeatStep(int buttonId) {
        if (buttonTouchListener != null) {
            buttonTouchListener.onPressChanged(true);
        }
        if (buttonId == R.id.bt_add) {
            if (pressed) {
                if (viewType == 1) {
                    if (currentValue < maxSlope) {
                        currentValue++;
                        valueView.setText(String.valueOf(currentValue));
                    }
                }else  if (viewType == 2) {
                    // Compares the int value with the float speed limit in the same tenths units.
                    // The text is formatted by runningData, which must have been set by bindDevice
                    // or setTreadSpeedData.
                    if (currentValue < maxSpeed) {
                        currentValue++;
                        valueView.setText(runningData.getSpeedToStr(currentValue));
                    }
                }else  if (viewType == 3) {
                    if (currentValue < maxResistance) {
                        currentValue++;
                        valueView.setText(String.valueOf(currentValue));
                    }
                }
            }
        }else if (buttonId == R.id.bt_minus) {
            if (pressed) {
                if (viewType == 1) {
                    if (currentValue > minSlope) {
                        currentValue--;
                        valueView.setText(String.valueOf(currentValue));
                    }
                }else  if (viewType == 2) {
                    if (currentValue > minSpeed) {
                        currentValue--;
                        valueView.setText(runningData.getSpeedToStr(currentValue));
                    }
                }else  if (viewType == 3) {
                    if (currentValue > minResistance) {
                        currentValue--;
                        valueView.setText(String.valueOf(currentValue));
                    }
                }
            }
        }
    }

    /** 松开按钮：停止任务 */
    public void onButtonReleased(int buttonId) {
        if (buttonId == R.id.bt_add || buttonId == R.id.bt_minus) {
            if (buttonTouchListener != null) {
                buttonTouchListener.onOptionSelected(viewType, currentValue + "");
            }
        }
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    /**
     * The index selects the matching entry of options when the button is clicked.
     */
    public final void bindOptionButton(Button button, int optionIndex) {
        button.setOnClickListener(v -> {
            onOptionClicked(optionIndex, button, v);
        });
    }

    /**
     * Device types 0 and 5 are cast to RunningSportDataBean and handle types 1 and 2; any other
     * device type is cast to BicycleSportDataBean and handles types 1 and 3. A cast throws
     * ClassCastException if the object is not of that class.
     */
    public void bindDevice(SportData sportData, int type) {
        applyDeviceType(sportData, type);
        if (sportData.getDeviceType() == 0 || sportData.getDeviceType() == 5) {
            RunningSportDataBean dataBea = (RunningSportDataBean) sportData;
            runningData = dataBea;
            if (type == 1) {
                setTreadSlopeData(dataBea);
            } else if (type == 2) {
                setTreadSpeedData(dataBea);
            }
        } else {
            bicycleData = (BicycleSportDataBean) sportData;
            maxSlope = bicycleData.getMaxSlope();
            minSlope = bicycleData.getMinSlope();
            maxResistance = bicycleData.getMaxResistance();
            minResistance = bicycleData.getMinResistance();
            if (type == 1) {
                valueView.setText(bicycleData.getSlope() + "");
                if (bicycleData.getMaxSlope() > 0) {
                    button1.setText(minSlope + "");
                    // The presets use integer division: with minSlope 0 and maxSlope 15 they read
                    // 0, 3, 7 and 15. When the maximum is 0 or less, the button labels and options
                    // keep their earlier values.
                    button2.setText(maxSlope / 4 + "");
                    button3.setText(maxSlope / 2 + "");
                    button4.setText(maxSlope + "");
                    options = new String[]{minSlope + "", maxSlope / 4 + "", maxSlope / 2 + "", maxSlope + ""};
                }
            } else if (type == 3) {
                valueView.setText(bicycleData.getResistance() + "");
                if (bicycleData.getMaxResistance() > 0) {
                    button1.setText(minResistance + "");
                    button2.setText(maxResistance / 4 + "");
                    button3.setText(maxResistance / 2 + "");
                    button4.setText(maxResistance + "");
                    options = new String[]{minResistance + "", maxResistance / 4 + "", maxResistance / 2 + "", maxResistance + ""};
                }
            }
        }
    }

    /**
     * Sets viewType for the stepping and option logic and picks the title; a type other than 1, 2
     * or 3 leaves the title unchanged.
     */
    public void applyDeviceType(SportData sportData, int type) {
        sportData.getDeviceType();
        viewType = type;
        if (type == 1) {
            titleView.setText(context.getString(R.string.k_simplebevel));
        } else if (type == 2) {
            titleView.setText(context.getString(R.string.speed));
        } else if (type == 3) {
            titleView.setText(context.getString(R.string.k_simple_resist));
        }
    }

    /**
     * Behaves the same as applyDeviceType, but takes the running bean type directly.
     */
    public void bindRunningType(RunningSportDataBean sportData, int type) {
        sportData.getDeviceType();
        viewType = type;
        if (type == 1) {
            titleView.setText(context.getString(R.string.k_simplebevel));
        } else if (type == 2) {
            titleView.setText(context.getString(R.string.speed));
        } else if (type == 3) {
            titleView.setText(context.getString(R.string.k_simple_resist));
        }
    }

    private void onTopClick(View view) {
        if (topClickListener != null) {
            topClickListener.onTopClick();
        }
    }

    /** 按钮点击时 */
    private void onOptionClicked(int optionIndex, Button button, View view) {
        if (itemClickListener != null && options != null) {
            itemClickListener.onItemClick(viewType, options[optionIndex]);
            String value = button.getText().toString();
            valueView.setText(value);
            if (viewType == 2) {
                currentValue = (int)(Float.parseFloat(value) * 10);
            }
            if (viewType == 1 || viewType == 3) {
                currentValue = (int)Float.parseFloat(value);
            }
        }
    }

    /**
     * Unlike the bicycle branch of bindDevice, this also resets currentValue; it handles only
     * types 1 and 3.
     */
    public void setBicycleSportData(BicycleSportDataBean data) {
        bicycleData = data;
        maxSlope = data.getMaxSlope();
        minSlope = data.getMinSlope();
        maxResistance = data.getMaxResistance();
        minResistance = data.getMinResistance();
        if (viewType == 1) {
            valueView.setText(data.getSlope() + "");
            currentValue = data.getSlope();
            if (data.getMaxSlope() > 0) {
                button1.setText(minSlope + "");
                button2.setText(maxSlope / 4 + "");
                button3.setText(maxSlope / 2 + "");
                button4.setText(maxSlope + "");
                options = new String[]{minSlope + "", maxSlope / 4 + "", maxSlope / 2 + "", maxSlope + ""};
            }
        } else if (viewType == 3) {
            valueView.setText(data.getResistance() + "");
            currentValue = data.getResistance();
            if (data.getMaxResistance() > 0) {
                button1.setText(minResistance + "");
                button2.setText(maxResistance / 4 + "");
                button3.setText(maxResistance / 2 + "");
                button4.setText(maxResistance + "");
                options = new String[]{minResistance + "", maxResistance / 4 + "", maxResistance / 2 + "", maxResistance + ""};
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setTopClickListener(TopClickListener listener) {
        this.topClickListener = listener;
    }

    public void setOnButtonTouchListener(ButtonTouchListener listener) {
        this.buttonTouchListener = listener;
    }

    /**
     * The limits and presets change only when the device reports a positive maximum slope.
     */
    public void setTreadSlopeData(RunningSportDataBean data) {
        valueView.setText(data.getSlope() + "");
        runningData = data;
        currentValue = data.getSlope();
        if (data.getMaxSlope() > 0) {
            maxSlope = data.getMaxSlope();
            minSlope = data.getMinSlope();
            button1.setText(minSlope + "");
            button2.setText(maxSlope / 4 + "");
            button3.setText(maxSlope / 2 + "");
            button4.setText(maxSlope + "");
            options = new String[]{minSlope + "", maxSlope / 4 + "", maxSlope / 2 + "", maxSlope + ""};
        }
    }

    public void setTreadSpeedData(RunningSportDataBean data) {
        runningData = data;
        valueView.setText(data.getSpeedStr());
        currentValue = data.getSpeed();
        // For example, minSpeed 8 and maxSpeed 160 (in tenths) give labels of 0.8, 4.0, 8.0 and
        // 16.0; options hold the unrounded quotients.
        if (data.getMaxSpeed() > 0) {
            maxSpeed = data.getMaxSpeed();
            minSpeed = data.getMinSpeed();
            button1.setText(MathUtils.round(minSpeed / 10f, 1) + "");
            button2.setText(MathUtils.round(maxSpeed / 40f, 1) + "");
            button3.setText(MathUtils.round(maxSpeed / 20f, 1) + "");
            button4.setText(MathUtils.round(maxSpeed / 10f, 1) + "");
            options = new String[]{(minSpeed / 10f) + "", (maxSpeed / 40f) + "", (maxSpeed / 20f) + "", (maxSpeed / 10f) + ""};
        }
    }

    public interface TopClickListener {
        void onTopClick();
    }

    public interface ItemClickListener {
        void onItemClick(int type, String value);
    }

    /**
     * onPressChanged(true) fires on every 100 ms tick while a button is held and false once on
     * release; onOptionSelected carries viewType and the final currentValue.
     */
    public interface ButtonTouchListener {
        void onOptionSelected(int type, String value);
        void onPressChanged(boolean pressed);
    }
}
