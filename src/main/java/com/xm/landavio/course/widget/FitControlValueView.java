/*
 * Control panel for one workout value chosen by valueType: type 1 is bounded by the slope limits,
 * type 2 by the speed limits in tenths, and type 3 by the resistance limits. Four preset buttons
 * show their label and report it through itemClickListener. Holding the add or minus button starts
 * a scheduled task that steps currentValue by one on the UI thread until release, when
 * buttonTouchListener receives the value reached. The caller must set the listeners, the limits
 * and the matching data bean first, since none of them is checked for null.
 */
package com.xm.landavio.course.widget;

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
import app.util2.AnimationUtils;
import app.util2.MathUtils;

import com.landavio.R;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FitControlValueView extends LinearLayout {
  /**
   * Set on touch down and cleared on release; adjustValue checks it, so ticks posted after release
   * change nothing.
   */
  public boolean pressed = false;
  public Button addButton;
  public Button minusButton;
  public Button button1;
  public Button button2;
  public Button button3;
  public Button button4;
  public RelativeLayout emptyArea;
  public TextView currentValueText;
  public ItemClickListener itemClickListener;
  public ButtonValueListener buttonTouchListener;
  public int valueType;
  public int maxResistance;
  public int minResistance;
  public int minSlope;
  public int maxSlope;
  public float maxSpeed;
  public float minSpeed;
  /**
   * Working value during a press, seeded from the current data and reset to 0 after release; for
   * type 2 it is in tenths, so 55 is shown as 5.5.
   */
  public int currentValue;
  public BicycleSportDataBean bicycleData;
  public RunningSportDataBean runningData;
  public SportData slopeData;
  public ScheduledExecutorService executor;

  public void setOnButtonTouchListener(ButtonValueListener listener) {
    this.buttonTouchListener = listener;
  }

  public void setOnItemClickListener(ItemClickListener listener) {
    this.itemClickListener = listener;
  }

  /**
   * Only this constructor inflates the layout and wires the buttons; the other two leave every
   * view field null.
   */
  public FitControlValueView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    View view = inflate(context, R.layout.layout_control_land_value, this);
    LinearLayout controlLayoutView = (LinearLayout)view.findViewById(R.id.view_control);
    this.emptyArea = (RelativeLayout)view.findViewById(R.id.rl_empty);
    TextView titleText = (TextView)view.findViewById(R.id.tv_value_title);
    this.currentValueText = (TextView)view.findViewById(R.id.tv_current_value);
    this.addButton = (Button)view.findViewById(R.id.bt_add);
    this.minusButton = (Button)view.findViewById(R.id.bt_minus);
    this.button1 = (Button)view.findViewById(R.id.bt_1);
    this.button2 = (Button)view.findViewById(R.id.bt_2);
    this.button3 = (Button)view.findViewById(R.id.bt_3);
    this.button4 = (Button)view.findViewById(R.id.bt_4);
    // inflate with this as the root returns this view, so tapping the empty area hides the whole
    // panel.
    this.emptyArea.setOnClickListener((v) -> {
      view.setVisibility(GONE);
      view.setAnimation(AnimationUtils.createAnimation());
    });
    this.button1.setOnClickListener((v) -> {
      this.onButton1Click(v);
    });
    this.button2.setOnClickListener((v) -> {
      this.onButton2Click(v);
    });
    this.button3.setOnClickListener((v) -> {
      this.onButton3Click(v);
    });
    this.button4.setOnClickListener((v) -> {
      this.onButton4Click(v);
    });
    // Add and minus listen to touch events rather than clicks, so that holding them can repeat the
    // step.
    this.addButton.setOnTouchListener(this::onButtonTouch);
    this.minusButton.setOnTouchListener(this::onButtonTouch);
  }

  public FitControlValueView(Context context) {
    super(context);
  }

  public FitControlValueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Preset buttons send their label text unchanged, with no range check.
   */
  private void onButton1Click(View v) {
    this.itemClickListener.onItemSelected(this.valueType, this.button1.getText().toString());
    this.currentValueText.setText(this.button1.getText().toString());
  }

  private void onButton2Click(View v) {
    this.itemClickListener.onItemSelected(this.valueType, this.button2.getText().toString());
    this.currentValueText.setText(this.button2.getText().toString());
  }

  private void onButton3Click(View v) {
    this.itemClickListener.onItemSelected(this.valueType, this.button3.getText().toString());
    this.currentValueText.setText(this.button3.getText().toString());
  }

  private void onButton4Click(View v) {
    this.itemClickListener.onItemSelected(this.valueType, this.button4.getText().toString());
    this.currentValueText.setText(this.button4.getText().toString());
  }

  private void adjustValue(int id) {
    switch(id) {
      case R.id.bt_add:
        if (this.pressed) {
          // Each step is allowed only while the value is strictly below the limit, so the value
          // can reach maxSlope but not pass it; only the check matching valueType can apply.
          if (this.valueType == 1 && this.currentValue < this.maxSlope) {
            ++this.currentValue;
            this.currentValueText.setText(this.currentValue + "");
          }

          if (this.valueType == 2 && (float)this.currentValue < this.maxSpeed) {
            ++this.currentValue;
            this.currentValueText.setText(MathUtils.roundTo((float)this.currentValue / 10.0F, 1) + "");
          }

          if (this.valueType == 3 && this.currentValue < this.maxResistance) {
            ++this.currentValue;
            this.currentValueText.setText(this.currentValue + "");
          }
        }
        break;
      case R.id.bt_minus:
        if (this.pressed) {
          if (this.valueType == 1 && this.currentValue > this.minSlope) {
            --this.currentValue;
            this.currentValueText.setText(this.currentValue + "");
          }

          if (this.valueType == 2 && (float)this.currentValue > this.minSpeed) {
            --this.currentValue;
            this.currentValueText.setText(MathUtils.roundTo((float)this.currentValue / 10.0F, 1) + "");
          }

          if (this.valueType == 3 && this.currentValue > this.minResistance) {
            --this.currentValue;
            this.currentValueText.setText(this.currentValue + "");
          }
        }
    }

  }

  public boolean onButtonTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      this.pressed = true;
      this.startAdjusting(v.getId());
    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      this.pressed = false;
      this.stopAdjusting(v.getId());
    }

    // Returning true consumes every touch event on these buttons.
    return true;
  }

  public final void stopAdjusting(int id) {
    if (id == R.id.bt_add || id == R.id.bt_minus) {
      // The value is reported before the reset below, so listeners get the value reached as a
      // string, such as "55" for a displayed 5.5.
      this.buttonTouchListener.onValueChanged(this.valueType, this.currentValue + "");
    }

    if (this.executor != null) {
      // shutdownNow stops further ticks; a tick already posted to the UI thread still runs but
      // changes nothing, because pressed is false.
      this.executor.shutdownNow();
      this.executor = null;
      this.currentValue = 0;
    }

  }

  public final void startAdjusting(int id) {
    // A new executor is created on each touch down and discarded in stopAdjusting.
    this.executor = Executors.newSingleThreadScheduledExecutor();
    if (id == R.id.bt_add || id == R.id.bt_minus) {
      // Steps start from the machine's latest value, so the bean for the current valueType must be
      // set or this throws.
      if (this.valueType == 1) {
        this.currentValue = this.slopeData.getSlope();
      }

      if (this.valueType == 2) {
        this.currentValue = this.runningData.getSpeed();
      }

      if (this.valueType == 3) {
        this.currentValue = this.bicycleData.getResistance();
      }
    }

    // Repeats the step every 100 ms while the button is held down
    this.executor.scheduleWithFixedDelay(() -> this.currentValueText.post(() -> {
      this.adjustValue(id);
    }), 0L, 100L, TimeUnit.MILLISECONDS);
  }

  public static interface ButtonValueListener {
    void onValueChanged(int type, String value);
  }

  public static interface ItemClickListener {
    void onItemSelected(int type, String value);
  }
}
