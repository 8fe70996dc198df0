/*
 * A panel that adjusts one value on a device, chosen by mode: 1 for slope, 2 for speed and 3 for
 * resistance. bindControl reads the device's current value and limits and labels the four preset
 * buttons. Tapping a preset sends its text to OnItemClickListener and shows it. Holding + or -
 * starts a scheduler that steps currentValue every 100 ms within the limits, and releasing reports
 * the value to OnButtonTouchListener and stops the scheduler. Both listeners are called without
 * null checks, and only the two-argument constructor inflates the views.
 */
package landavio.xm.landavio.ui.newsport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.landavio.R;

import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;
import app.sport.data.SportData;
import common.support.base.util.MathUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FitControlValueView extends LinearLayout {
    public TextView titleView;
    public TextView valueView;
    public Button addButton;
    public Button minusButton;
    public Button preset1Button;
    public Button preset2Button;
    public Button preset3Button;
    public Button preset4Button;
    public LinearLayout controlLayout;
    public RelativeLayout emptyLayout;

    /**
     * The limit fields are filled by bindControl and bound the hold-to-step loop.
     */
    public int maxSlope ;//最大坡度
    public int minSlope;//最小坡度
    public float maxSpeed; //最大速度
    public float minSpeed; //最小速度
    public int maxResistance ; //	阻力最大值:自行车.(当设备使用阻调, 必须有此属性)
    public int minResistance; //	阻力最小值:自行车.(当设备使用阻调, 必须有此属性)

    public int mode = 0; //1 坡度调整 2 速度调整 3 阻力调整
    /**
     * Working value during a hold; it is loaded at press and reset to 0 once the scheduler stops.
     */
    public int currentValue;

    public int deviceType = 0;
    public SportData device;

    public FitControlValueView(Context context) {
        super(context);
    }

    public OnItemClickListener onItemClickListener;

    public OnButtonTouchListener buttonTouchListener;

    public ScheduledExecutorService scheduler;
    public boolean pressed = false;

    /**
     * Only set by the two-argument constructor, and bindControl needs it for the titles.
     */
    public Context context;

    public BicycleSportDataBean bikeData;
    public RunningSportDataBean treadmillData;

    /**
     * Types 0 and 5 are cast to RunningSportDataBean and handle modes 1 and 2. All other types are cast to
     * BicycleSportDataBean and handle modes 1 and 3. Presets are min, max/4, max/2 and max, and are only
     * rewritten when max > 0; otherwise the old text stays.
     */
    public void bindControl(SportData device, int mode) {
        deviceType = device.getDeviceType();
        this.mode = mode;
        this.device = device;

        switch (mode) {
            case 1:
                titleView.setText(context.getString(R.string.k_simplebevel));
                break;
            case 2:
                //速度
                titleView.setText(context.getString(R.string.speed));
                break;
            case 3:
                //变阻
                titleView.setText(context.getString(R.string.k_simple_resist));
                break;
        }
        // Types 0 and 5 must be RunningSportDataBean, or the cast throws ClassCastException.
        if (device.getDeviceType() == 0 || device.getDeviceType() == 5) {
            treadmillData = (RunningSportDataBean) device;
            if (mode == 1) {
                valueView.setText(treadmillData.getSlope()+"");
                // Limits and presets change only when the max is positive; otherwise the previous
                // button text stays.
                if(treadmillData.getMaxSlope()>0){
                    maxSlope = treadmillData.getMaxSlope();
                    minSlope = treadmillData.getMinSlope();
                    preset1Button.setText(minSlope + "");
                    // Uses integer division: max 15 gives presets min, 3, 7 and 15.
                    preset2Button.setText(maxSlope / 4 + "");
                    preset3Button.setText(maxSlope / 2 + "");
                    preset4Button.setText(maxSlope + "");
                }
            } else if (mode == 2) {
                valueView.setText(treadmillData.getSpeedStr());
                if(treadmillData.getMaxSpeed()>0){
                    maxSpeed = treadmillData.getMaxSpeed();
                    minSpeed = treadmillData.getMinSpeed();
                    // Speeds are shown divided by 10. For example, min 10 and max 200 give presets
                    // 1.0, 5.0, 10.0 and 20.0.
                    preset1Button.setText(MathUtil.round(minSpeed/10, 1) + "");
                    preset2Button.setText(maxSpeed / 40 + "");
                    preset3Button.setText(maxSpeed / 20 + "");
                    preset4Button.setText(MathUtil.round(maxSpeed/10, 1) + "");
                }
            }
        } else {
            bikeData = (BicycleSportDataBean) device;
            // Bicycle limits are stored on every bind, including zeros, unlike the treadmill
            // limits above.
            maxSlope = bikeData.getMaxSlope();
            minSlope = bikeData.getMinSlope();
            maxResistance = bikeData.getMaxResistance();
            minResistance = bikeData.getMinResistance();
            if (mode == 1) {
                valueView.setText(bikeData.getSlope() + "");
                if(bikeData.getMaxSlope() > 0){
                    preset1Button.setText(minSlope + "");
                    preset2Button.setText(maxSlope / 4 + "");
                    preset3Button.setText(maxSlope / 2 + "");
                    preset4Button.setText(maxSlope + "");
                }
            } else if (mode == 3) {
                valueView.setText(bikeData.getResistance() + "");
                if(bikeData.getMaxResistance()>0){
                    preset1Button.setText(minResistance + "");
                    preset2Button.setText(maxResistance / 4 + "");
                    preset3Button.setText(maxResistance / 2 + "");
                    preset4Button.setText(maxResistance + "");
                }
            }

        }
    }

    public void setOnButtonTouchListener(OnButtonTouchListener listener) {
        this.buttonTouchListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    public FitControlValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LinearLayout.inflate(context, R.layout.layout_control_value, this);

        controlLayout = view.findViewById(R.id.view_control);
        emptyLayout = view.findViewById(R.id.rl_empty);
        titleView = view.findViewById(R.id.tv_value_title);
        valueView = view.findViewById(R.id.tv_current_value);
        addButton = view.findViewById(R.id.bt_add);
        minusButton = view.findViewById(R.id.bt_minus);
        preset1Button = view.findViewById(R.id.bt_1);
        preset2Button = view.findViewById(R.id.bt_2);
        preset3Button = view.findViewById(R.id.bt_3);
        preset4Button = view.findViewById(R.id.bt_4);

        // The inflated root is this view, so tapping the empty area hides the whole control.
        emptyLayout.setOnClickListener(view1 -> {
            view.setVisibility(GONE);
        });

        preset1Button.setOnClickListener(view1 -> {
            // Sends the text exactly as shown, for example "5.0" for speed.
            onItemClickListener.onItemClick(mode, preset1Button.getText().toString());
            valueView.setText(preset1Button.getText().toString());
        });
        preset2Button.setOnClickListener(view1 -> {
            onItemClickListener.onItemClick(mode, preset2Button.getText().toString());
            valueView.setText(preset2Button.getText().toString());
        });
        preset3Button.setOnClickListener(view1 -> {
            onItemClickListener.onItemClick(mode, preset3Button.getText().toString());
            valueView.setText(preset3Button.getText().toString());
        });
        preset4Button.setOnClickListener(view1 -> {
            onItemClickListener.onItemClick(mode, preset4Button.getText().toString());
            valueView.setText(preset4Button.getText().toString());
        });


        // One handler serves both buttons; the view id tells + from -.
        addButton.setOnTouchListener(this::onControlTouch);
        minusButton.setOnTouchListener(this::onControlTouch);
    }

    /**
     * Reports before stopping. A speed value goes out in tenths, for example "123" rather than
     * "12.3".
     */
    public final void onTouchEnd(int id) {
        if (id == R.id.bt_add || id == R.id.bt_minus) {
            buttonTouchListener.onButtonTouch(mode, currentValue + "");
        }
        if (this.scheduler != null) {
            this.scheduler.shutdownNow();
            this.scheduler = null;
            currentValue = 0;
        }
    }

    /**
     * Each press creates a new single-thread scheduler. The starting value comes from the device,
     * and mode 2 needs treadmill data and mode 3 bicycle data to be bound.
     */
    public final void onTouchStart(int id) {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        if (id == R.id.bt_add || id == R.id.bt_minus) {
            if (mode == 1) {
                currentValue = device.getSlope();
            }
            if (mode == 2) {
                currentValue = treadmillData.getSpeed();
            }
            if (mode == 3) {
                currentValue = bikeData.getResistance();
            }
        }

        // The initial delay is 0, so the first step happens at once. Ticks run on the scheduler
        // thread and post to the view's thread, and pressed is re-checked because a posted step
        // can run after release. For example, slope 3 with max 5 held for 500 ms steps to 4 and 5,
        // then stays.
        scheduler.scheduleWithFixedDelay(() -> valueView.post(() -> {
            if (id == R.id.bt_add) {
                if (pressed) {
                    if (mode == 1 && currentValue < maxSlope) {
                        currentValue++;
                        valueView.setText(currentValue + "");
                    }
                    // Compares integer tenths with the float max. For example, 123 is shown as
                    // 12.3.
                    if (mode == 2 && currentValue < maxSpeed) {
                        currentValue++;
                        valueView.setText(MathUtil.round(currentValue/10f, 1) + "");
                    }
                    if (mode == 3 && currentValue < maxResistance) {
                        currentValue++;
                        valueView.setText(currentValue + "");
                    }
                }
            } else if (id == R.id.bt_minus) {
                if (pressed) {
                    if (mode == 1 && currentValue > minSlope) {
                        currentValue--;
                        valueView.setText(currentValue + "");
                    }
                    if (mode == 2 && currentValue > minSpeed) {
                        currentValue--;
                        valueView.setText(MathUtil.round(currentValue/10f, 1) + "");
                    }
                    if (mode == 3 && currentValue > minResistance) {
                        currentValue--;
                        valueView.setText(currentValue + "");
                    }
                }
            }
        }), 0, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns true for every event, so the buttons' own click handling never sees them. Events
     * other than DOWN, UP and CANCEL are ignored.
     */
    public boolean onControlTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressed = true;
            onTouchStart(v.getId());
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            onTouchEnd(v.getId());
        }
        return true;
    }

    /**
     * Receives the mode and the preset button's text.
     */
    public interface OnItemClickListener {
        void onItemClick(int mode, String value);
    }

    /**
     * Receives the mode and the value in effect when + or - is released.
     */
    public interface OnButtonTouchListener {
        void onButtonTouch(int mode, String value);
    }

    /**
     * This constructor does not inflate the layout, so every view field stays null.
     */
    public FitControlValueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
