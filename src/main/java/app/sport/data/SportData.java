/*
 * Holds one workout's live readings from an exercise machine and turns them into display strings,
 * averages and chart series. Setters store raw values, while getters such as getPaceStr,
 * getCadence and the list getters compute on demand and keep progress counters in fields, so they
 * must be polled as time advances and each call can change later results. Device types 0 and 5
 * form one group (speed divided by 10, speed control) and all other types form another (speed
 * divided by 100, resistance control). State codes are stored with setOldState and then
 * setCurrentState, and isPause, isStop and isStopping read that pair. reset returns a reused
 * instance to its starting values.
 */
package app.sport.data;

import app.prefs.PrefsHelper;
import app.sport.bean.CountListBean;
import app.sport.bean.HeartListBean;
import app.sport.bean.KmSpeedListBean;
import app.sport.bean.PaceListBean;
import app.sport.bean.SlopeListBean;
import app.sport.util.SportUtils;

import com.landavio.R;
import com.mob.tools.utils.Strings;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * 运动数据类
 * 
 */
public class SportData implements Serializable {
	/** 最大阻力 */
	private int maxSlope;
	/** 最小阻力 */
	private int minSlope;
	/** 腕表心率 */
	private int wearHeartRate;
	/** 阻力(阻力分级) */
	private int slope;
	/** 心率 */
	private int heart;
	/** 速度 */
	public int speed;
	/** 时间/秒 */
	private int time;
	/** 卡路里 */
	private int calories;
	/** 距离 */
	public int distance;
	/** 设备类型 */
	private int deviceType = -10;
	/** 步数/圈数 */
	private int count;
	/** 运动时间String */
	public String timeStr;
	/** 卡路里String */
	public String caloriesStr;
	/** 距离String */
	public String distanceStr;
	/** 速度String */
	public String speedStr;
	/** 配速String */
	public String paceStr;
	/** 每分钟运动步数表 */
	private ArrayList<CountListBean> countValueList = new ArrayList<CountListBean>();
	/** 配速表 */
	private ArrayList<PaceListBean> paceValueList = new ArrayList<PaceListBean>();
	/** 每公里速度表 */
	private ArrayList<KmSpeedListBean> speedValueList = new ArrayList<KmSpeedListBean>();
	/** 阻力表 */
	private ArrayList<SlopeListBean> slopeValueList = new ArrayList<SlopeListBean>();
	/** 心率表 */
	private ArrayList<HeartListBean> heartValueList = new ArrayList<HeartListBean>();
	/** 阻力等级是额定阻力还是额定速度 */
	private String controlType;
	/** 是否显示速度控制 */
	private boolean showControlSpeed;
	/** 上个状态 */
	private int oldState = -1;
	/** 当前状态 */
	private int currentState = -1;
	/** 是否暂停 */
	private boolean isPause;
	/** 是否停止运动 */
	private boolean isStop;
	/** 是否特殊暂停（运行状态下速度为0） */
	private boolean isSpecialPause;
	/** 是否正在停止运动 */
	private boolean isStopping;
	/** 平均步数 */
	private int avgCount;
	/** 平均心率 */
	private int avgHeartRate;
	/** 平均速度 */
	private float avgSpeed;
	/** 平均配速 */
	private String avgPace = "0'0\"";
	/** 错误信息 */
	private String errorMsg = "";
	/** 距离单位 */
	public String distanceUnit;
	/** 下一条配速记录的累计距离 */
	private int paceDistance = 1000;
	/** 配速上一条记录 */
	private boolean isPaceLast = true;
	/** 配速的X轴数据 */
	private int xpace = 0;
	/** 每次配步数开始的时间 */
	private int stepsTime = 60;
	/** 最后一条步数记录 */
	private boolean isStepsLast = true;
	/** 每次记录步数数据开始时的步数 */
	private int counts = 0;
	/** 上次记录的阻力 */
	private int recodeSlope = 0;
	/** 上次记录的速度 */
	private int recodeSpeed = 0;
	/** 每次记录公里速度时的时间 */
	private int bicycleSpeedTime = 10;
	/** 每次记录心率开始时间 */
	private int heartRecordTime = 10;

	/**
	 * 重置数据
	 */
	public void reset() {
		/** 最大阻力 */
		maxSlope = 0;
		/** 最小阻力 */
		minSlope = 0;
		/** 腕表心率 */
		wearHeartRate = 0;
		/** 阻力(阻力分级) */
		slope = 0;
		/** 心率 */
		heart = 0;
		/** 速度 */
		speed = 0;
		/** 时间/秒 */
		time = 0;
		/** 卡路里 */
		calories = 0;
		/** 距离 */
		distance = 0;
		/** 设备类型 */
		deviceType = -10;
		/** 步数/圈数 */
		count = 0;
		/** 运动时间String */
		timeStr = "";
		/** 卡路里String */
		caloriesStr = "";
		/** 距离String */
		distanceStr = "";
		/** 速度String */
		speedStr = "";
		/** 配速String */
		paceStr = "";
		/** 每分钟运动步数表 */
		countValueList = new ArrayList<CountListBean>();
		/** 配速表 */
		paceValueList = new ArrayList<PaceListBean>();
		/** 每公里速度表 */
		speedValueList = new ArrayList<KmSpeedListBean>();
		/** 阻力表 */
		slopeValueList = new ArrayList<SlopeListBean>();
		/** 心率表 */
		heartValueList = new ArrayList<HeartListBean>();
		/** 阻力等级是额定阻力还是额定速度 */
		controlType = "";
		/** 是否显示速度控制 */
		showControlSpeed = false;
		/** 上个状态 */
		oldState = -1;
		/** 当前状态 */
		currentState = -1;
		/** 是否暂停 */
		isPause = false;
		/** 是否停止运动 */
		isStop = false;
		/** 是否特殊暂停 */
		isSpecialPause = false;
		/** 是否正在停止运动 */
		isStopping = false;
		/** 平均步数 */
		avgCount = 0;
		/** 平均心率 */
		avgHeartRate = 0;
		/** 平均速度 */
		avgSpeed = 0;
		/** 平均配速 */
		avgPace = "0'0\"";
		/** 错误信息 */
		errorMsg = "";
		distanceUnit = "";
		/** 下一条配速记录的累计距离 */
		paceDistance = 1000;
		/** 配速上一条记录 */
		isPaceLast = true;
		/** 配速的X轴数据 */
		xpace = 0;
		/** 每次配步数开始的时间 */
		stepsTime = 60;
		/** 最后一条步数记录 */
		isStepsLast = true;
		/** 每次记录步数数据开始时的步数 */
		counts = 0;
		/** 上次记录的阻力 */
		recodeSlope = 0;
		/** 上次记录的速度 */
		recodeSpeed = 0;
		/** 每次记录公里速度时的时间 */
		bicycleSpeedTime = 0;
		/** 每次记录心率开始时间 */
		heartRecordTime = 0;
		// The cadence window starts again at the first minute mark, with a step base of zero.
		recordCadenceTime = 60;
		recordStep = 0;
		cadence = 0;
	}

	public int getMaxSlope() {
		return maxSlope;
	}

	public void setMaxSlope(int maxSlope) {
		this.maxSlope = maxSlope;
	}

	public int getMinSlope() {
		return minSlope;
	}

	public void setMinSlope(int minSlope) {
		this.minSlope = minSlope;
	}

	public int getWearHeartRate() {
		return wearHeartRate;
	}

	public void setWearHeartRate(int wearHeartRateValue) {
		this.wearHeartRate = wearHeartRateValue;
	}

	public int getSlope() {
		return slope;
	}

	public void setSlope(int slope) {
		this.slope = slope;
	}

	public int getHeart() {
		return heart;
	}

	public void setHeart(int heartRateValue) {
		this.heart = heartRateValue;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int timeValue) {
		this.time = timeValue;
	}

	/**
	 * 消耗的卡路里数
	 */
	public int getCalories() {
		return calories;
	}

	public void setCalories(int calories) {
		this.calories = calories;
	}

	/**
	 * 行驶距离/总共距离
	 */
	public int getDistance() {
		return distance;
	}

	/**
	 * 设置距离 ，单位：米
	 * 
	 * @param distance 距离
	 */
	public void setDistance(int distance) {
		this.distance = distance;
	}

	/**
	 * 设备类型
	 */
	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * 步数/圈数
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @param countValue
	 *            步数
	 */
	public void setCount(int countValue) {
		this.count = countValue;
	}

	/**
	 * 秒转换成String
	 */
	public String getTimeStr() {
		// Also caches the result in timeStr; for example, 3725 s gives 01:02:05.
		return timeStr = SportUtils.formatDuration(time);
	}

	/**
	 * 卡路里转换成String
	 */
	public String getCaloriesStr() {
		// 卡路里的单位为0.1

		return caloriesStr = "" + SportUtils.round((float)calories, 1) / 10;
	}

	/**
	 * 距离（公里）转换成String
	 */
	public String getDistanceStr() {
		// Converts metres to km, truncated to two decimals: 1234 gives "1.23". The inner round
		// does not change a whole number of metres.
		return "" + SportUtils.round(SportUtils.round((float)distance, 2) / 1000, 2);
	}

	/**
	 * 速度转换成String
	 */
	public String getSpeedStr() {
		// Returns the public field as callers last assigned it; nothing in this class computes it.
		return speedStr;
	}

	/**
	 * 配速转换成String
	 */
	public String getPaceStr() {
		// Minutes per km, with both parts truncated: 1650 s over 5000 m gives 27.5 / 5.0 = 5.5,
		// shown as 5'30". A distance under one metre shows 0'0".
		if(SportUtils.round(distance / 1000f, 3) != 0) {
			float pace = SportUtils.round(SportUtils.round(time / 60f, 3) / SportUtils.round(distance / 1000f, 3), 2);
			int minute = (int)pace;
			int second = (int)((pace - minute) * 60);
			paceStr = minute + "'" + second + "\"";
		} else {
			paceStr = "0'0\"";
		}
		return paceStr;
	}

	/**
	 * 当前速度对应的配速
	 */
	private String pace = "0'0\"";

	public String getPace() {
		// Uses speed / 10 per hour (speed / 100 for types other than 0 and 5, in hundredths): speed 100 gives 10.0 / 60 = 0.166 after truncation, then 1 /
		// 0.166 = 6.02, shown as "6'1\"". A speed of zero or less returns the last value.
		if(speed > 0) {
			float p = SportUtils.round(1 / SportUtils.round(SportUtils.round((float)speed / (deviceType == 0 || deviceType == 5 ? 10 : 100), 2) / 60, 3), 2);
			int minute = (int)p;
			int second = (int)((p - minute) * 60);
			pace = p + "";
			if(pace.contains(".")) {
				pace = minute + "'" + second + "\"";
			}
		}
		return pace;
	}

	/*
	 * 记录计算步频用的所需的返回时
	 */
	private int recordCadenceTime = 60;
	/** 计算步频时开始的步数数 */
	private int recordStep = 0;
	/** 步频 */
	private int cadence = 0;

	/**
	 * Fixes the text from getDistanceStr at four characters: "1.2" becomes "1.20", "12.34" is cut
	 * to "12.3", and "1.23" stays as it is.
	 */
	public String disPlayDistance() {
		String distance = getDistanceStr();
		if(distance.length() >= 4) {
			distance = distance.substring(0, 4);
		} else if(distance.length() == 3) {
			distance = distance + "0";
		}

		return distance;
	}

	/*
	 * 计算步频
	 */
	public String getCadence() {
		// Steps per minute within the current 60-second window. For example, a base count of 100
		// taken at 60 s and a count of 130 at 90 s give 30 / 0.5 = 60. With no steps, the last
		// cadence is returned.
		if(count > 0) {
			// The base is the count at the first poll at or after the window end, so a late poll
			// shifts it.
			if(time >= recordCadenceTime) {
				recordStep = count;
				recordCadenceTime = recordCadenceTime + 60;
			}
			if(count - recordStep >= 0 && time > 0) {
				if(time < recordCadenceTime) {
					// At least one second since the window start is used, so the divisor is at least 0.01 minutes.
					cadence = (int)((count - recordStep) / SportUtils.round(Math.max(time - (recordCadenceTime - 60), 1) / 60f, 2));
				} else {
					cadence = (int)((count - recordStep) / SportUtils.round((time - (recordCadenceTime)) / 60f, 2));
				}
			}
		}
		return "" + cadence;
	}

	/**
	 * 平均步频/分
	 */
	public String getAvgCadence() {
		// Average over the whole workout, with minutes truncated to two decimals: 1200 steps in
		// 600 s gives 1200 / 10.0 = 120.
		if(count > 0 && time > 0) {
			float minute = SportUtils.round(time / 60f, 2);
			return "" + (int)(count / minute);
		} else {
			return 0 + "";
		}
	}

	/**
	 * 记录到的最大阻力
	 */
	public int getResultSlope() {
		// resultSlope is static, so every SportData shares it, and reset leaves it unchanged.
		if(slope > resultSlope) {
			resultSlope = slope;
		}
		return resultSlope;
	}

	/** 记录到的最大阻力 */
	public static int resultSlope;

	/**
	 * 阻力String
	 */
	public String getSlopeStr() {
		return slope + "";
	}

	/**
	 * 每分钟运动步数
	 */
	public ArrayList<CountListBean> getCountValueList() {
		int step = 0;
		// Types 0 and 5 chart as a step line: each minute repeats the previous value at the new x
		// before adding the new value.
		if(deviceType == 0 || deviceType == 5) {
			// After a stop, records the steps since the last minute mark, once, at x = stepsTime /
			// 60. isStepsLast keeps this to a single entry.
			if(isStop && stepsTime / 60 != 0 && isStepsLast) {
				step = Math.abs(count - counts);
				countValueList.add(new CountListBean(step, stepsTime / 60));
				isStepsLast = false;
			}
			// A minute is recorded only when polled while time equals stepsTime exactly. For
			// example, counts 180 and count 250 at time 120 give a step of 70 at x 2.
			if(time == stepsTime) {
				step = count - counts;
				if(countValueList.size() > 0) {
					countValueList.add(new CountListBean(countValueList.get(countValueList.size() - 1).getStep(), stepsTime / 60));
				}
				countValueList.add(new CountListBean(step, stepsTime / 60));

				stepsTime = stepsTime + 60;
				counts = count;
			}
		} else {
			// Other types skip minutes with no new steps and add no repeated point.
			if(time == stepsTime) {
				step = count - counts;
				if(step > 0) {
					countValueList.add(new CountListBean(step, stepsTime / 60));
				}
				stepsTime = stepsTime + 60;
				counts = count;
			}
		}
		return countValueList;
	}

	/**
	 * 配速
	 */
	public ArrayList<PaceListBean> getPaceValueList() {
		// 配速（分钟/公里）
		float speedValue = SportUtils.round(SportUtils.round((float)time / 60, 3) / SportUtils.round((float)distance / 1000, 3), 2);
		// Adds one point each time distance passes the next whole kilometre, with x counting the
		// points: 330 s at 1000 m gives 5.5 / 1.0 = 5.5 at x 1. paceDistance moves on even when no
		// point is added.
		if(distance >= paceDistance) {
			if(speedValue > 0) {
				xpace = xpace + 1;
				paceValueList.add(new PaceListBean(speedValue, xpace));
			}
			paceDistance = paceDistance + 1000;
		}
		// After a stop, adds one final point: the overall pace if distance is positive and not
		// exactly on the next mark, otherwise 0.
		if(isStop) {
			if(Math.abs(distance - paceDistance) > 0 && distance > 0.01) {
				if(isPaceLast) {
					xpace = xpace + 1;
					paceValueList.add(new PaceListBean(speedValue, xpace));
					isPaceLast = false;
				}
			} else {
				if(isPaceLast) {
					xpace = xpace + 1;
					paceValueList.add(new PaceListBean(0, xpace));
					isPaceLast = false;
				}
			}

		}
		// Refreshes avgPace as a side effect.
		getAvgPace();
		return paceValueList;
	}

	/**
	 * 每公里速度
	 */
	public ArrayList<KmSpeedListBean> getSpeedValueList() {
		// Types 0 and 5 record on every change of speed, at the current km, repeating the previous
		// speed first to form a step line. A speed of 85 is stored as 8.5.
		if(deviceType == 0 || deviceType == 5) {
			if(speed != recodeSpeed) {
				float kmD = SportUtils.round((float)distance / 1000, 2);
				if(speedValueList.size() > 0) {
					speedValueList.add(new KmSpeedListBean(speedValueList.get(speedValueList.size() - 1).getSpeed(), kmD));
				}
				speedValueList.add(new KmSpeedListBean(SportUtils.round((float)speed / 10, 2), kmD));
				recodeSpeed = speed;
			}

		} else {
			// Other types sample every 10 s of workout time, only when polled at that exact second
			// and only for a positive speed. A speed of 1250 is stored as 12.5.
			if(time == bicycleSpeedTime) {
				float kmD = SportUtils.round((float)distance / 1000, 2);
				float sp = SportUtils.round((float)speed / 100, 2);
				if(sp > 0) {
					speedValueList.add(new KmSpeedListBean(sp, kmD));
				}
				bicycleSpeedTime = bicycleSpeedTime + 10;
			}

		}
		return speedValueList;
	}

	/**
	 * 阻力表
	 */
	public ArrayList<SlopeListBean> getSlopeValueList() {
		// On each change of resistance, repeats the previous level at the current km, then adds
		// the new level and raises the static resultSlope to the previous level. The first change
		// away from 0 adds only the new level.
		if(slope != recodeSlope) {
			float kmD = SportUtils.round((float)distance / 1000, 3);
			if(slopeValueList.size() > 0) {
				slopeValueList.add(new SlopeListBean(slopeValueList.get(slopeValueList.size() - 1).getSlope(), kmD));
				if(resultSlope < slopeValueList.get(slopeValueList.size() - 1).getSlope()) {
					resultSlope = slopeValueList.get(slopeValueList.size() - 1).getSlope();
				}
			}
			slopeValueList.add(new SlopeListBean(slope, kmD));
			recodeSlope = slope;

		}
		return slopeValueList;
	}

	/**
	 * 心率表
	 */
	public ArrayList<HeartListBean> getHeartValueList() {
		float duration = SportUtils.round((float)time / 60, 3);
		// Every poll after time passes heartRecordTime appends a point at the current minute mark,
		// so the list grows with the polling rate. Watch heart rate takes precedence over the
		// device value, and zero readings are skipped.
		if(time > heartRecordTime) {
			if(wearHeartRate > 0) {
				heartValueList.add(new HeartListBean(wearHeartRate, duration));
			} else if(heart > 0) {
				heartValueList.add(new HeartListBean(heart, duration));
			}
		}

		return heartValueList;
	}

	/**
	 * 阻力按钮显示文字，（阻力或则速度）
	 */
	public String getControlType() {
		// Types 0 and 5 get the speed-control label and all other types the resistance label; the
		// result is also kept in controlType.
		if(deviceType == 0 || deviceType == 5) {
			controlType = Strings.getString(R.string.speed_control);
		} else {

			controlType = Strings.getString(R.string.resistance_control);
		}

		return controlType;
	}

	/**
	 * 是否显示速度控制
	 */
	public boolean getIsShowControlSpeed() {
		if(deviceType == 0 || deviceType == 5) {
			showControlSpeed = true;
		} else {
			showControlSpeed = false;
		}
		return showControlSpeed;
	}

	/**
	 * 保存上一次状态
	 */

	public void setOldState() {
		// Copies the current state, so it must run before setCurrentState for the old and current
		// pair to describe the latest change.
		oldState = getCurrentState();
	}

	public int getOldState() {
		return oldState;
	}

	public int getCurrentState() {
		return currentState;
	}

	public void setCurrentState(int currentState) {
		this.currentState = currentState;
	}

	/**
	 * 是否暂停*
	 */
	public boolean isPause() {

		// The flag is sticky: 4→10 or 3→10 sets it, 10→2 or 10→3 clears it, and any other pair
		// keeps the last value.
		if(oldState == 4 && currentState == 10) {
			isPause = true;
		}

		if(oldState == 3 && currentState == 10) {
			isPause = true;
		}
		if(oldState == 10 && currentState == 2) {
			isPause = false;
		}
		if(oldState == 10 && currentState == 3) {
			isPause = false;
		}
		return isPause;
	}

	public void setIsPause(boolean isPause) {
		this.isPause = isPause;
	}

	/**
	 * 是否暂停运动
	 */
	public boolean isSpecialPause() {
		// Once set, it stays true until setIsSpecialPause or reset clears it.
		if(currentState == 3 && speed == 0) {
			isSpecialPause = true;
		}
		return isSpecialPause;
	}

	public void setIsSpecialPause(boolean isSpecialPause) {
		this.isSpecialPause = isSpecialPause;
	}

	/**
	 * 跑步机和其他器械的状态问题*
	 */

	public boolean isStop() {

		// Recomputed from scratch on each call. Types 0 and 5 stop when 4, 3 or 10 goes to 0, or
		// when 3 or 4 goes to 1. Other types stop on 2→0 or whenever the state is 4.
		isStop = false;
		if(deviceType == 0 || deviceType == 5) {
			if(oldState == 4 && currentState == 0) {
				isStop = true;
			}
			if(oldState == 3 && currentState == 0) {
				isStop = true;
			}
			if(oldState == 3 && currentState == 1) {
				isStop = true;
			}
			if(oldState == 4 && currentState == 1) {
				isStop = true;
			}

			if(oldState == 10 && currentState == 0) {
				isStop = true;
			}
		} else {
			if(oldState == 2 && currentState == 0) {
				isStop = true;
			}
			if(currentState == 4) {
				isStop = true;
			}
		}
		// Updating the pace chart here lets its final point be added once a stop is seen.
		getPaceValueList();
		return isStop;
	}

	public void setIsStop(boolean isStop) {
		this.isStop = isStop;
	}

	/**
	 * 是否正在停止运动
	 */
	public boolean isStopping() {

		// Only the 3→4 pair counts; every other pair reports false.
		isStopping = false;

		if(oldState == 3 && currentState == 4) {
			isStopping = true;
		}
		return isStopping;
	}

	public int getAvgCount() {
		// Integer mean of the recorded per-minute entries; with an empty list, the previous
		// average is returned.
		if(countValueList != null && countValueList.size() > 0) {
			int num = countValueList.size();
			int counts = 0;
			for(int i = 0; i < num; i++) {
				counts = counts + countValueList.get(i).getStep();
			}
			avgCount = counts / num;
		}
		return avgCount;
	}

	public void setAvgCount(int avgCount) {
		this.avgCount = avgCount;
	}

	public int getAvgHeartRate() {

		// Integer mean of all recorded heart points; with an empty list, the previous average is
		// returned.
		if(heartValueList != null && heartValueList.size() > 0) {
			int num = heartValueList.size();
			int avgHr = 0;
			for(int i = 0; i < num; i++) {
				avgHr = avgHr + heartValueList.get(i).getHeart();
			}
			avgHeartRate = avgHr / num;
		}
		return avgHeartRate;
	}

	public void setAvgHeartRate(int avgHeartRate) {
		this.avgHeartRate = avgHeartRate;
	}

	public float getAvgSpeed() {
		// Hours are truncated to four decimals and km to two: 1800 s and 5000 m give 5.0 / 0.5 =
		// 10.0. Zero time gives 0.
		float d = SportUtils.round((float)time / 3600, 4);
		float km = SportUtils.round((float)distance / 1000, 2);
		if(d > 0) {
			avgSpeed = SportUtils.round(km / d, 2);
		} else {
			avgSpeed = 0;
		}

		return avgSpeed;
	}

	public void setAvgSpeed(float avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public String getAvgPace() {
		// Minutes divided by the km value parsed from PrefsHelper.formatDistance. The result stays
		// 0'0" unless that value exceeds 0.01. If it yields 2.00, then 600 s gives 10.0 / 2.0 =
		// 5.0, shown as 5'0".
		float d = SportUtils.round((float)time / 60, 3);
		// 保留2位小数
		String km = PrefsHelper.formatDistance("" + SportUtils.round((float)distance / 1000, 2), 2);
		if(km != null && distance > 0) {
			float kmD = Float.parseFloat(km);
			avgPace = "0'0\"";
			if(kmD > 0.01) {
				float pace = SportUtils.round(d / kmD, 2);
				int minute = (int)pace;
				int second = (int)((pace - minute) * 60);
				avgPace = pace + "";
				if(avgPace.contains(".")) {
					avgPace = minute + "'" + second + "\"";
				}
			}

		} else {
			avgPace = "0'0\"";
		}
		return avgPace;
	}

	public void setAvgPace(String avgPace) {
		this.avgPace = avgPace;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	@Override
	public String toString() {
		// The label differs from the class name, and resultSlope, pace and the cadence fields are
		// left out.
		return "SportDataBaseBean{" + "maxSlope=" + maxSlope + ", minSlope=" + minSlope + ", wearHeartRate=" + wearHeartRate + ", slope=" + slope + ", heart=" + heart + ", speed=" + speed + ", time="
				+ time + ", calories=" + calories + ", distance=" + distance + ", deviceType=" + deviceType + ", count=" + count + ", timeStr='" + timeStr + '\'' + ", caloriesStr='" + caloriesStr
				+ '\'' + ", distanceStr='" + distanceStr + '\'' + ", speedStr='" + speedStr + '\'' + ", paceStr='" + paceStr + '\'' + ", countValueList=" + countValueList + ", paceValueList="
				+ paceValueList + ", speedValueList=" + speedValueList + ", slopeValueList=" + slopeValueList + ", heartValueList=" + heartValueList + ", controlType='" + controlType + '\''
				+ ", showControlSpeed=" + showControlSpeed + ", oldState=" + oldState + ", currentState=" + currentState + ", isPause=" + isPause + ", isStop=" + isStop + ", isSpecialPause="
				+ isSpecialPause + ", isStopping=" + isStopping + ", avgCount=" + avgCount + ", avgHeartRate=" + avgHeartRate + ", avgSpeed=" + avgSpeed + ", avgPace='" + avgPace + '\''
				+ ", errorMsg='" + errorMsg + '\'' + ", distanceUnit='" + distanceUnit + '\'' + ", paceDistance=" + paceDistance + ", isPaceLast=" + isPaceLast + ", xpace=" + xpace + ", stepsTime="
				+ stepsTime + ", isStepsLast=" + isStepsLast + ", counts=" + counts + ", recodeSlope=" + recodeSlope + ", recodeSpeed=" + recodeSpeed + ", bicycleSpeedTime=" + bicycleSpeedTime
				+ ", heartRecordTime=" + heartRecordTime + '}';
	}

}
