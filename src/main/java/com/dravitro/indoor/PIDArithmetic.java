/*
 * Turns heart-rate readings into a speed, using a proportional and an integral term toward the
 * target rate given at construction. Each getAdjustSpeed call adds the error to a running sum and
 * clamps that sum through getIntegral. It then limits the speed change to 0.5 per call, starting
 * from 0.8. Calls must come in reading order, because the sum and the last speed carry over
 * between calls.
 */
package com.dravitro.indoor;

import android.util.Log;

import com.landavio.lib.utils.BLEUtility;

public class PIDArithmetic {
    private int mSetHR, mActualHR = 0, mIntegral, mErr, mErrLast;
    private float mLastSpeed = (float) 0.8;
    private float Kp, Ki, Kd;

    public PIDArithmetic(int hr, float Kp, float Ki, float Kd) {
        this.mSetHR = hr;
        this.Kp = Kp;
        this.Ki = Ki;
        this.Kd = Kd;
    }

    public float getAdjustSpeed(int ahr) {
        this.mActualHR = ahr;
        mErr = mSetHR - mActualHR;
        mIntegral += mErr;

        getIntegral();

        // Example: target 140, reading 120, Kp 0.02 and Ki 0.001 on a first call, with 20 inside
        // the limits, gives 0.4 + 0.02 = 0.42; that is within 0.5 of 0.8, so 0.42 is returned.
        float speed = Kp * mErr + Ki * mIntegral;
        if (speed - mLastSpeed > 0.5) {
            speed = mLastSpeed + 0.5F;
        } else if (speed - mLastSpeed < -0.5) {
            speed = mLastSpeed - 0.5F;
        }
        this.mLastSpeed = speed;
        Log.e("bbbbbbbbbbbb", "speed =" + speed);
        return speed;
    }

    /**
     * 将积分项限制在上下限之间
     */
    private void getIntegral() {
        //积分项上限
        float upLimit = BLEUtility.MAX_SPEED * 0.8F / 10.0F / Kp;
        //积分项下限
        float lowLimit = BLEUtility.MIN_SPPED / 10.0F / Kp;

        if (mIntegral > upLimit) {
            mIntegral = (int) upLimit;
        } else if (mIntegral < lowLimit) {
            mIntegral = (int) lowLimit;
        }

    }
}
