/*
 * Lazily created singleton with two helpers. One parses a recorded sport-track string into
 * LatLngHei points; the other returns a distance scale factor based on the unit setting.
 */
package com.jalmebex.api.utils;

import android.content.Context;

import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.dravitro.bean.LatLngHei;
import com.utils.Arith;

import java.util.ArrayList;

public class FSUtils {
    private static FSUtils instance = null;

    /**
     * The instance is created on the first call and reused on every later call.
     */
    public static FSUtils getInstance() {
        if (instance == null)
            instance = new FSUtils();
        return instance;
    }

    /**
     * map for slide
     *
     * @param mRecordSportData
     * @return
     */
    public ArrayList<LatLngHei> RecordSportDataToMap(String mRecordSportData) {
        // Returns null when no user is logged in, so callers must handle a null list.
        if (Utility.isLogin) {
            ArrayList<LatLngHei> mMapLatlogData = new ArrayList<>();
            // Removes two characters from each end, then splits records on "],[". For example,
            // "[[a,b],[c,d]]" becomes "a,b],[c,d", which splits into "a,b" and "c,d".
            String mSportData = mRecordSportData.substring(2, mRecordSportData.length() - 2);
            String[] mRegData = mSportData.split("\\],\\[");
            for (int i = 0; i < mRegData.length; i++) {
                String[] mEachRegData = mRegData[i].split(",");
                // Each record needs at least eight comma fields. Fields 5, 6, 1, 7 and 0 feed the
                // constructor in that order, and field 7 is rounded by Arith.saveZeroPoint before
                // Integer parsing. A short or non-numeric field throws.
                LatLngHei world = new LatLngHei(Double.valueOf(mEachRegData[5]),
                        Double.valueOf(mEachRegData[6]), Double.valueOf(mEachRegData[1]),
                        Integer.valueOf(Arith.saveZeroPoint(Double.valueOf(mEachRegData[7]))),
                        Float.valueOf(mEachRegData[0]));
                mMapLatlogData.add(world);
            }
            return mMapLatlogData;
        } else
            return null;
    }

    /**
     * distance if en return 1.6093
     *
     * @param context
     * @return
     */
    public double getScaleToDistance(Context context) {
        // en not is_Metric km
        SetupUtil setupUtil = new SetupUtil(context);
        // Returns 1.6093 when the English-unit setting is on, and 1 otherwise.
        if (setupUtil.isEnglishUnit()) {
            return 1.6093;
        } else {
            return 1;
        }
    }
}
