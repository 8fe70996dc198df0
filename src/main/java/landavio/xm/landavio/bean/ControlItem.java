/*
 * Holds one adjustable setting: a title, preset levels kept as strings, and a current value. It
 * turns a chosen level into a command on its DeviceCommander. sendControl picks a value (a preset
 * by index, or the shared startValue), branches on deviceType and controlType, and calls
 * sendLevels, sendParams or sendParamsReversed. startAddOrReduce seeds the static startValue and
 * runs an AddOrReduceTask every 100 ms on a static single-thread executor, which stopAddOrReduce
 * shuts down. Both statics are shared by every instance, so only one repeat runs at a time.
 */
package landavio.xm.landavio.bean;

import android.content.Context;

import app.fitness.core.task.AddOrReduceTask;
import app.ble.device.DeviceCommander;
import app.util2.MathUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ControlItem {
	public String title;
	public String maxValue;
	public String minValue;
	public String secondValue;
	public String thirdValue;
	public String currentValue;
	public String subValue;
    /**
     * Starts at -10, which matches no branch in sendControl, so nothing is sent until
     * setControlType picks 0, 1 or 2.
     */
    public int controlType=-10;
	public DeviceCommander sendOrder;
	public int deviceType;
	public boolean isSpeed;
    public ItemDataChanged itemDataChanged;

    /**
     * Shared by all instances. startAddOrReduce stores the current value here in scaled units, and
     * sendControl reads it when index is -1 or during a speed add/reduce.
     */
    public  static volatile int startValue;
    public  static ScheduledExecutorService scheduledExecutor;
    public  interface ItemDataChanged{
        void change(String value);
    }

	public ControlItem(DeviceCommander sendOrder, String title, String minValue, String secondValue, String thirdValue, String maxValue, int deviceType) {
		this.sendOrder = sendOrder;
		this.title = title;
		this.minValue = minValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
		this.maxValue = maxValue;
		this.deviceType = deviceType;
	}

	/**
	 * Speed values carry one decimal, so they are scaled by 10 before rounding: "5.5" becomes
	 * 55.0, while a non-speed "12" stays 12. A null current value reaches Float.valueOf as "" and
	 * throws NumberFormatException, so setCurrentValue must come first.
	 */
	private int getCurrentIntValue() {
		return (int) (isSpeed() ? MathUtils.round(Float.valueOf(getCurrentValue()) * 10, 0) : MathUtils.round(Float.valueOf(getCurrentValue()), 0));
	}

	private int getMaxInt() {
		return (int) (isSpeed() ? MathUtils.round(Float.valueOf(maxValue) * 10, 0) : MathUtils.round(Float.valueOf(maxValue), 0));
	}

	private int getMinInt() {
		return (int) (isSpeed() ? MathUtils.round(Float.valueOf(minValue) * 10, 0) : MathUtils.round(Float.valueOf(minValue), 0));
	}

	public int getControlType() {
		return controlType;
	}

	/**
	 * Indexes 1 to 3 pick min, second and third. Any other index, including 0 or 4, falls through
	 * to maxValue.
	 */
	public String getControlValue(int index) {
		if (index == 1) {
			return minValue;
		} else if (index == 2) {
			return secondValue;
		} else if (index == 3) {
			return thirdValue;
		} else {
			return maxValue;
		}
	}

	public String getCurrentValue() {
		return currentValue == null ? "" : currentValue;
	}

	public float getMaxFloat() {
		return MathUtils.round(Float.parseFloat(getMaxValue()), 1);
	}

	public String getMaxValue() {
		return maxValue;
	}

	public String getMinValue() {
		return minValue;
	}

	public String getSecondValue() {
		return secondValue;
	}

	public DeviceCommander getSendOrder() {
		return sendOrder;
	}

	public String getSubValue() {
		return subValue == null ? "" : subValue;
	}

	public String getThirdValue() {
		return thirdValue;
	}

	public String getTitle() {
		return title;
	}

	public boolean isSpeed() {
		return controlType == 1;
	}

	/**
	 * subValue must hold a number before this call, since every sending branch parses it. For
	 * device types other than 0 and 5, controlType 0 sends (value, subValue) and controlType 2
	 * sends the same pair swapped. Types 0 and 5 with controlType 1 send speed ×10, and parse
	 * subValue with Integer.parseInt, so it must have no decimal point. Any other mix of
	 * deviceType and controlType sends nothing.
	 */
	public void sendControl(Context context, int index, boolean isAddOrReduce) {
		String firstValueStr = "" + startValue;//为了后面处理方法的新增或减少
		if (index != -1) {
			firstValueStr = getControlValue(index);
		}
		if (deviceType != 0 && deviceType != 5) {
			if (controlType == 0) {
				int firstValue = (int) MathUtils.round(Float.valueOf(firstValueStr), 0);
				int secondValue = (int) MathUtils.round(Float.valueOf(subValue), 0);
				sendOrder.sendLevels(firstValue, secondValue);
			} else if (controlType == 2) {
				int firstValue = (int) MathUtils.round(Float.valueOf(firstValueStr), 0);
				int secondValue = (int) MathUtils.round(Float.valueOf(subValue), 0);
				sendOrder.sendLevels(secondValue, firstValue);
			}
		} else {
            if (controlType == 1) {
                int secondValue = Integer.parseInt(subValue);
                if (isAddOrReduce || index == -1) {
                    // startValue is already ×10, so here it is divided back to one decimal and
                    // multiplied again below: 55 → "5.5" → 55.
                    firstValueStr = String.valueOf(MathUtils.round((float) startValue / 10, 1));
                }
                int firstValue =(int) MathUtils.round(Float.valueOf(firstValueStr) * 10, 0);
                sendOrder.sendParams(firstValue, secondValue);
            } else if (controlType == 2) {
                int firstValue = (int) MathUtils.round(Float.valueOf(firstValueStr), 0);
                int secondValue = (int) MathUtils.round(Float.valueOf(subValue) * 10, 1);
                sendOrder.sendParamsReversed(firstValue, secondValue);
            }
		}
	}

	public void setControlType(int controlType) {
		this.controlType = controlType;
	}

	public void setCurrentValue(String currentValue) {
		this.currentValue = currentValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	public void setSecondValue(String secondValue) {
		this.secondValue = secondValue;
	}

	public void setSubValue(String subValue) {
		this.subValue = subValue;
	}

	public void setThirdValue(String thirdValue) {
		this.thirdValue = thirdValue;
	}

	public void setTitle(String title) {
		this.title = title;
	}


    /**
     * Snapshots current, min and max as integers in the same scaled units, then runs the task
     * every 100 ms with no first delay until stopAddOrReduce. A start stops the executor of the
     * one before.
     */
    public void startAddOrReduce(boolean isAddAction, ItemDataChanged itemDataChanged){
        stopAddOrReduce();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        startValue = getCurrentIntValue();
        int maxInt = getMaxInt();
        int minInt = getMinInt();
        scheduledExecutor.scheduleWithFixedDelay(
                new AddOrReduceTask(this, minInt, maxInt,isAddAction, itemDataChanged),
                0,
                100,
                TimeUnit.MILLISECONDS);
    }

    /**
     * shutdownNow stops the repeating task at once. Clearing the field makes a second call do
     * nothing.
     */
    public void stopAddOrReduce(){
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
    }
}
