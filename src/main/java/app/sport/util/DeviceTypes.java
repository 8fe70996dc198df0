/*
 * Groups DeviceType values into machine families for callers to branch on. For bike-type or rowing
 * machines, it asks the current commander from DeviceManager to initialise the device. The
 * families overlap: CircleWalk and EllipticalTrainer count as bike types, and isBikeTypeOrBoat
 * equals isBikeType plus Boat. handleUnknownType shows a toast, so it depends on ToastUtils
 * already holding a context.
 */
package app.sport.util;

import app.ble.device.DeviceManager;
import app.ble.device.DeviceType;

import com.landavio.R;

public class DeviceTypes {

	/**
	 * Public flags that default to on; this class never reads them.
	 */
	public static boolean featureEnabled = true;
	public static boolean secondFeatureEnabled = true;

	/**
	 * 是否为支持的运动器械
	 * 
	 * @param deviceType
	 *            传过来的设备类型
	 * @return true表示属于支持的器械类型之一
	 */
	public static boolean isSportDevice(DeviceType deviceType) {
		// Eight types count as supported; any other value, including null, gives false.
		if(deviceType == DeviceType.Steppers
				|| deviceType == DeviceType.Treadmill
				|| deviceType == DeviceType.Boat
				|| deviceType == DeviceType.CircleWalk
				|| deviceType == DeviceType.ExerciseBicycle
				|| deviceType == DeviceType.SpinningBike
				|| deviceType == DeviceType.EllipticalTrainer
				|| deviceType == DeviceType.Slimming) {
			return true;
		}

		return false;
	}

	/**
	 * 单车类器械或划船机
	 * 
	 * @param deviceType
	 *            传过来的设备类型
	 * @return true表示单车类器械或划船机
	 */
	public static boolean isBikeTypeOrBoat(DeviceType deviceType) {
		// Same set as isBikeType, with Boat added.
		if(deviceType == DeviceType.ExerciseBicycle) {
			return true;
		}
		if(deviceType == DeviceType.CircleWalk) {
			return true;
		}
		if(deviceType == DeviceType.SpinningBike) {
			return true;
		}
		if(deviceType == DeviceType.EllipticalTrainer) {
			return true;
		}
		if(deviceType == DeviceType.Boat) {
			return true;
		}

		return false;
	}

	/**
	 * 单车类器械
	 * 
	 * @param deviceType
	 *            传过来的设备类型
	 * @return true表示单车类器械
	 */
	public static boolean isBikeType(DeviceType deviceType) {
		if(deviceType == DeviceType.ExerciseBicycle) {
			return true;
		}

		if(deviceType == DeviceType.CircleWalk) {
			return true;
		}
		if(deviceType == DeviceType.SpinningBike) {
			return true;
		}
		if(deviceType == DeviceType.EllipticalTrainer) {
			return true;
		}

		return false;
	}

	/**
	 * 健身车、动感单车或椭圆机
	 * 
	 * @param deviceType
	 *            传过来的设备类型
	 * @return true表示健身车、动感单车或椭圆机
	 */
	public static boolean isBicycleOrElliptical(DeviceType deviceType) {
		// Unlike isBikeType, this excludes CircleWalk.
		if(deviceType == DeviceType.ExerciseBicycle) {
			return true;
		}
		if(deviceType == DeviceType.SpinningBike) {
			return true;
		}
		if(deviceType == DeviceType.EllipticalTrainer) {
			return true;
		}

		return false;
	}

	/**
	 * 划船机
	 * 
	 * @param deviceType
	 *            传过来的设备类型
	 * @return true表示划船机
	 */
	public static boolean isBoat(DeviceType deviceType) {
		if(deviceType == DeviceType.Boat) {
			return true;
		}

		return false;
	}

	/**
	 * 塑身仪
	 * 
	 * @param deviceType
	 *            传过来的设备类型
	 * @return true表示塑身仪
	 */
	public static boolean isSlimming(DeviceType deviceType) {
		if(deviceType == DeviceType.Slimming) {
			return true;
		}

		return false;
	}
	
	/**
	 * 踏步机或跑步机
	 * 
	 * @param deviceType
	 *            传过来的设备类型
	 * @return true表示踏步机或跑步机
	 */
	public static boolean isStepperOrTreadmill(DeviceType deviceType) {
		if(deviceType == DeviceType.Steppers || deviceType == DeviceType.Treadmill) {
			return true;
		}

		return false;
	}

	/**
	 * 单车类器械：请求状态和运动数据（42、43 01）
	 */
	public static void requestBicycleData(DeviceType deviceType) {
		// Does nothing for non-bike types or when DeviceManager has no commander.
		if (isBikeType(deviceType) && DeviceManager.getInstance().getCommander() != null) {
			DeviceManager.getInstance().getCommander().initDevice();
		}
	}

	/**
	 * 划船机：请求状态和运动数据（42、43 01）
	 */
	public static void requestBoatData(DeviceType deviceType) {
		// Does nothing for other types or when DeviceManager has no commander.
		if (isBoat(deviceType) && DeviceManager.getInstance().getCommander() != null) {
			DeviceManager.getInstance().getCommander().initDevice();
		}
	}

	/**
	 * 不支持的器械类型
	 */
	public static void handleUnknownType(DeviceType deviceType) {
		// The argument is ignored. The message comes from the not_support string, so
		// ToastUtils.setContext must have run first.
		ToastUtils.showToast(ToastUtils.context.getString(R.string.not_support));
	}
}
