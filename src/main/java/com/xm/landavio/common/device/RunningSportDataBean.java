/*
 * Holds treadmill-style running figures on top of SportData and formats them for display rows
 * indexed into RunningItemsDao.treadTitles. config works like configuration in the bicycle bean: 1
 * or 3 means isMile, distances divided by 0.621f and the mile-style speed unit. speed is divided
 * by 10 for display, so 85 shows as "8.5", and the same value picks the animation file and rate.
 * getAnimationSpeed updates isWalk and aniSpeed as side effects, which isWalk() relies on, and
 * reset prepares the bean for a new session.
 */
package com.xm.landavio.common.device;

import android.content.Context;

import app.sport.data.SportData;
import app.sport.util.SportUtils;
import app.prefs.PrefsHelper;

import com.xm.landavio.common.dao.graph.RunningItemsDao;

public class RunningSportDataBean extends SportData {

    /**
     * Public and unclamped: getTitle throws for indexes outside treadTitles.
     */
    public static int[] stringTitles = RunningItemsDao.treadTitles;

    public int maxSpeed = 0;//最大速度
    public float minSpeed = 0;
    public int config;//控制台配置
    public float minControlSpeed = 0f;//跑带控制台设置最小速度
    public boolean isCountDown = false;//控制台倒计时
    /**
     * Starts at -10, but reset sets it to 0.
     */
    public int countDownNumber = -10;//倒计时值
    public boolean isWalk = false;//控制台设置是否是走路模式
    public float aniSpeed;//动画速度

    public String getTitle(Context context, int index) {
        return context.getString(stringTitles[index]);
    }

    /**
     * Rows 0..9 map to the cases below; other values give an empty string.
     */
    public String getValue(int type) {
        String value = "";
        switch (type) {
            case 0://跑步距离
                value = getDistanceStr();
                break;
            case 1://使用时间
                value = getTimeStr();
                break;
            case 2://配速
                value = getPace();
                break;
            case 3://步频
                // Cadence text is cut to four characters, e.g. "98.765" becomes "98.7".
                value = this.getCadence() + "";
                if (value.length() >= 4) {
                    value = value.substring(0, 4);
                }
                break;
            case 4://使用消耗
                value = getCaloriesStr();
                break;
            case 5://步数
                value = this.getCount() + "";
                break;
            case 6://平均步频
                value = this.getAvgCadence() + "";
                break;
            case 7://平均速度
                value = String.valueOf(getAvgSpeed());
                break;
            case 8://平均配速
                value = String.valueOf(getAvgPace());
                break;
            case 9://分速
                value = getSpeedStr();
                break;
        }
        return value;
    }

    public int getConfig() {
        return config;
    }

    public void setConfig(int config) {
        this.config = config;
    }

    /**
     * Returns the raw distance field, without the config 1 or 3 adjustment that getDistance
     * applies.
     */
    public float getConfigDistance() {
        return distance;
    }

    public boolean isCountDown() {
        return isCountDown;
    }


    public void setCountDown(boolean countDown) {
        isCountDown = countDown;
    }

    public int getCountDownNumber() {
        return countDownNumber;
    }

    public void setCountDownNumber(int countDownNumber) {
        this.countDownNumber = countDownNumber;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
    }

    @Override
    public void setSpeed(int speed) {
        this.speed = speed;
        if (speed >= this.minSpeed && speed <= this.maxSpeed) {
            this.speed = speed;
        }
    }

    public String getSpeedUnit() {
        if (getConfig() == 3 || getConfig() == 1) {
            return PrefsHelper.getSpeedUnit(true);
        }
        return PrefsHelper.getSpeedUnit(false);
    }

    @Override
    public String disPlayDistance() {
        String disStr = getDistanceStr();
        if (disStr.length() >= 4) {
            disStr = disStr.substring(0, 4);
        } else if (disStr.length() == 3) {
            disStr = disStr + "0";
        }
        return disStr;
    }

    @Override
    public int getDistance() {
        // Example: a stored 1000 with config 1 or 3 gives (int)(1000 / 0.621f) = 1610.
        if (getConfig() == 3 || getConfig() == 1) {
            return (int) (super.getDistance() / 0.621f);
        }
        return super.getDistance();
    }

    /**
     * Reads the raw distance field, so config does not change this text; 2500 gives "2.5".
     */
    @Override
    public String getDistanceStr() {
        float cm = SportUtils.round(this.distance, 2);
        float callbackm = cm / 1000;
        callbackm = SportUtils.round(callbackm, 2);
        return "" + callbackm;
    }

    /**
     * Same formula as getSpeedStr for any given value, without touching speedStr.
     */
    public String getSpeedToStr(int speed) {
        return "" + SportUtils.round((float) speed, 1) / 10.0f;
    }

    @Override
    public String getSpeedStr() {
        // Also stores the text in the inherited speedStr field.
        speedStr = "" + SportUtils.round((float) speed, 1) / 10.0f;
        return speedStr;
    }

    public String getResultDistance() {
        float cm = SportUtils.round(this.distance, 2);
        float callbackm = cm / 1000;
        callbackm = SportUtils.round(callbackm, 2);
        String distancM = "" + callbackm;
        // Config 1 or 3 divides the two-place value by 0.621f and rounds again, e.g. 1.5 gives
        // about 2.42.
        if (this.getConfig() == 3 || this.getConfig() == 1) {
            float resultm = callbackm / 0.621f;
            resultm = SportUtils.round(resultm, 2);

            distancM = "" + resultm;
        }
        return distancM;
    }

    @Override
    public String toString() {
        return "RunningSportDataBean{" +
                "maxSpeed=" + maxSpeed +
                ", minSpeed=" + minSpeed +
                ", config=" + config +
                ", minControlSpeed=" + minControlSpeed +
                ", isCountDown=" + isCountDown +
                ", countDownNumber=" + countDownNumber +
                ", isWalk=" + isWalk +
                ", aniSpeed=" + aniSpeed +
                '}';
    }

    @Override
    public void reset() {
        super.reset();
        maxSpeed = 0;//最大速度
        minSpeed = 0f;
        // -1 keeps isMile false until a config is set.
        config = -1;
        minControlSpeed = 0f;//跑带控制台设置最小速度
        isCountDown = false;//控制台倒计时
        // Reset leaves countDownNumber at 0, not the -10 a new instance starts with; isWalk is
        // left as it was.
        countDownNumber = 0;//倒计时值
        aniSpeed = 0;//动画速度
    }

    public boolean isMile() {
        if (getConfig() == 3 || getConfig() == 1) {
            return true;
        }
        return false;
    }

    public String getMinControlSpeed() {
        // minSpeed divided by 10, e.g. 8 gives "0.8".
        float speed = SportUtils.round((float) minSpeed / 10, 2);
        return "" + speed;
    }

    public String getAnimationJson() {
        //走路模式 0-4 5-14
        if (this.speed >= 0 && this.speed <= 40) {
            return "walkdata.json";
        }
        return "rundata.json";
    }

    public boolean isWalk() {
        // 计算动画速度时会更新 isWalk
        getAnimationSpeed();
        return isWalk;
    }

    public float getAnimationSpeed() {
        // Each band sets isWalk and returns an index: 30 gives 1 + 0.2 * 3 = 1.6 (walking), 100
        // gives 1.5 + 0.2 * (10 - 4) = 2.7, and above 140 a flat 3.5 with aniSpeed left at 0. A
        // speed of 0 or below returns 0 and leaves isWalk unchanged.
        aniSpeed = 0f;
        float index = 0;
        if (this.speed > 0 && this.speed <= 40) {
            isWalk = true;
            //走路
            index = 1 + 0.2f * ((float) this.speed / 10);
            aniSpeed = .2f;
        } else if (this.speed > 40 && this.speed <= 140) {
            isWalk = false;
            //跑步
            index = 1.5f + 0.2f * ((float) this.speed / 10 - 4);
            aniSpeed = .2f;
        } else if (this.speed > 140) {
            isWalk = false;
            index = 3.5f;
        }
        return index;
    }
}
