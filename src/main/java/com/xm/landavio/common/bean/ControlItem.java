/*
 * Holds one adjustable device setting, with a title, up to four preset values, a current value and
 * a secondary value, and turns it into DeviceCommander commands. sendControl chooses a value by
 * preset index, or from the shared startValue, and sends it according to deviceType and
 * controlType. startAddOrReduce starts a 100 ms ticker that moves the shared startValue up or down
 * within min..max and reports each new value as a string; stopAddOrReduce cancels it. Speed items,
 * controlType 1, are counted internally in tenths.
 */
package com.xm.landavio.common.bean;

import android.content.Context;

import app.ble.device.DeviceCommander;
import app.util2.MathUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ControlItem {

  private String title;
  private String minValue;
  private String maxValue;
  private String secondValue;
  private String thirdValue;
  private String subValue;
  private String currentValue;
  private int deviceType;

  public ItemDataChanged itemDataChanged;

  private DeviceCommander sendOrder;
  // 控制类型, 1表示变速
  private int controlType = -10;
  private boolean isSpeed;


  public int getControlType() {
    return controlType;
  }

  public void setControlType(int controlType) {
    this.controlType = controlType;
  }

  public ControlItem(DeviceCommander sendOrder, String title, String minValue, String secondValue,
    String thirdValue, String maxValue, int deviceType) {
    this.sendOrder = sendOrder;
    this.title = title;
    this.minValue = minValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
    this.maxValue = maxValue;
    this.deviceType = deviceType;
  }

  public float getMaxFloat() {
    // Float.parseFloat throws if maxValue is null or not numeric.
    return MathUtils.f(Float.parseFloat(getMaxValue()), 1);
  }

  public String getControlValue(int index) {
    // Index 1, 2 and 3 give min, second and third; every other index, such as 4, 0 or -5, gives
    // maxValue.
    return index == 1 ? minValue
      : index == 2 ? secondValue
      : index == 3 ? thirdValue : maxValue;
  }

  public String getMaxValue() {
    return maxValue;
  }

  public void setMaxValue(String maxValue) {
    this.maxValue = maxValue;
  }

  public String getMinValue() {
    return minValue;
  }

  public void setMinValue(String minValue) {
    this.minValue = minValue;
  }
  public String getSecondValue() {
    return secondValue;
  }

  public void setSecondValue(String secondValue) {
    this.secondValue = secondValue;
  }

  public String getThirdValue() {
    return thirdValue;
  }

  public void setThirdValue(String thirdValue) {
    this.thirdValue = thirdValue;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getCurrentValue() {
    // A null value reads as "", which the int conversions below cannot parse.
    return currentValue == null ? "" : currentValue;
  }

  public void setCurrentValue(String currentValue) {
    this.currentValue = currentValue;
  }

  public String getSubValue() {
    return subValue == null ? "" : subValue;
  }

  public void setSubValue(String subValue) {
    this.subValue = subValue;
  }

  public boolean isSpeed() {
    // Derived from controlType, not from the isSpeed field.
    return controlType == 1;
  }


  public void sendControl(Context context, int index, boolean isAdd) {
    // Index -1 means the value the last add/reduce ticker left in the shared startValue.
    String realValue =
      index == -1 ?
        startValue + "" :
        getControlValue(index);
    // deviceType 0 or 5 sends through sendParams or sendParamsReversed; every other device type
    // sends through sendLevels.
    if (deviceType == 0 || deviceType == 5) {
      if (controlType == 1) {
        // When adding or when index is -1, speed comes from startValue in tenths. For example, 65
        // becomes 6.5 and is then multiplied by 10 again before it is sent.
        String speedValue = isAdd || index == -1 ? String.valueOf(MathUtils.f(startValue / 10f, 1)) : realValue;
        // Integer.parseInt throws on a null or decimal subValue such as "1.5".
        int frequency = Integer.parseInt(subValue);
        int speed = (int) MathUtils.f(Float.valueOf(speedValue) * 10f, 0);
        sendOrder.sendParams(speed, frequency);
      } else if (controlType == 2) {
        int resistance = (int) MathUtils.f(Float.valueOf(realValue), 0);
        // The second argument is subValue scaled by ten before MathUtils.f, so "2.5" becomes 25f.
        int slope = (int) MathUtils.f(Float.valueOf(subValue) * 10f, 1);
        sendOrder.sendParamsReversed(resistance, slope);
      }
    } else {
      if (controlType == 0) {
        // For this device group, type 0 sends (realValue, subValue) to sendLevels, while type 2
        // below sends the same pair reversed as (subValue, realValue).
        int occurBreak = (int) MathUtils.f(Float.valueOf(realValue), 0);
        int paragrahp = (int) MathUtils.f(Float.valueOf(subValue), 0);
        sendOrder.sendLevels(occurBreak, paragrahp);
      } else if (controlType == 2) {
        int paragrahp = (int) MathUtils.f(Float.valueOf(realValue), 0);
        int occurBreak = (int) MathUtils.f(Float.valueOf(subValue), 0);
        sendOrder.sendLevels(occurBreak, paragrahp);
      }
    }

  }


  /**
   * These fields are static and shared by every ControlItem. A start stops the executor of the
   * one before.
   */
  private static ScheduledExecutorService scheduledExecutor;
  /**
   * volatile so that values written by the ticker thread are seen by sendControl on other threads.
   */
  private static volatile int startValue;

  public void startAddOrReduce(boolean isAdd, ItemDataChanged dataChanged) {
    // Stopping first keeps at most one ticker running across all items.
    stopAddOrReduce();
    scheduledExecutor = Executors.newSingleThreadScheduledExecutor();

    // For speed, a current value of "6.5" seeds 65; an empty current value makes Float.valueOf
    // throw here.
    startValue = getCurrentIntValue();
    final int finalMax = getMaxInt();
    final int finalMin = getMinInt();
    // The initial delay is 0, so the first step happens immediately; after that a step follows
    // every 100 ms after the previous one ends.
    scheduledExecutor.scheduleWithFixedDelay(
      new Runnable() {
        @Override
        public void run() {
          // If the seed lies outside min..max, for example 0 with a minimum of 10, every tick does
          // nothing and no change is reported.
          if (startValue >= finalMin && startValue <= finalMax) {
            if (isAdd) {
              startValue = startValue + 1;
              // Clamps at the limit, so later ticks keep reporting the same edge value; for
              // example, with a speed max of 120, 119 moves to 120 and stays there.
              if (startValue > finalMax) {
                startValue = finalMax;
              }
            } else {
              startValue = startValue - 1;
              if (startValue < finalMin) {
                startValue = finalMin;
              }
            }
            if (isSpeed()) {
              // Divides speed back out of tenths, so 65 becomes 6.5f before MathUtils.f.
              dataChanged.change(
                "" + MathUtils.f(startValue / 10F, 1));
            } else {
              dataChanged.change(
                "" + (int) MathUtils.f(startValue, 1));
            }
          }
        }
      }, 0, 100, TimeUnit.MILLISECONDS
    );
  }

  public void stopAddOrReduce() {
    if (scheduledExecutor != null) {
      // shutdownNow also interrupts a tick in progress; the field is reset to null so that later
      // calls do nothing.
      scheduledExecutor.shutdownNow();
      scheduledExecutor = null;
    }
  }

  private int getMaxInt() {
    // Speed limits are scaled by ten to match the tenths in startValue, so "12.0" becomes 120f
    // before MathUtils.f.
    return (int) (isSpeed() ?
      MathUtils.f(Float.valueOf(maxValue) * 10f, 0) :
      MathUtils.f(Float.valueOf(maxValue), 0));
  }

  private int getMinInt() {
    return (int) (isSpeed() ?
      MathUtils.f(Float.valueOf(minValue) * 10f, 0) :
      MathUtils.f(Float.valueOf(minValue), 0));
  }

  private int getCurrentIntValue() {
    return (int) (isSpeed() ?
      MathUtils.f(Float.valueOf(getCurrentValue()) * 10f, 0) :
      MathUtils.f(Float.valueOf(getCurrentValue()), 0));
  }

  /**
   * Called on the ticker's background thread, so implementations must move to the main thread
   * before touching views.
   */
  public interface ItemDataChanged {

    void change(String newValue);
  }

  public DeviceCommander getSendOrder() {
    return sendOrder;
  }
}
