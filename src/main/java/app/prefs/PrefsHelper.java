/*
 * Reads and writes app settings in SharedPreferences, by default in the "config" file, through the
 * Application set with setApplication. Methods come in layers: those taking an Application and a
 * file name validate their arguments and do the work, the 2-suffixed ones fill in the stored app
 * and prefsName, and the plain-named ones delegate to those. A "metric_mile" value of "2" selects
 * imperial units, which the unit labels and conversions read on each call. The uid is also
 * mirrored as an int in the default SharedPreferences, and getString3 prefers that copy.
 */
package app.prefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import app.util2.DecimalUtil;

import com.landavio.R;
import com.xm.landavio.FsApplication;

public class PrefsHelper {

    /**
     * File name used by every method without a file name parameter and by clearPrefs.
     */
    public static String prefsName = "config"; //default preferences file name
    public static Bitmap bitmap;
    /**
     * Must be set through setApplication before the 2-suffixed methods can work. While it is null,
     * readers return their defaults and writers do nothing, but getPrefs, contains and the unit
     * label methods fail.
     */
    public static Application app;

    public static boolean isMile() {
        // getString2 returns "" rather than null when the key is missing, so an unset unit reads
        // as metric.
        String mile = PrefsHelper.getString2("metric_mile");
        if (mile.equals("2")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isUidEmpty() {
        // Also true after clearPrefs, because the uid mirror is then -100 and getString3 maps
        // non-positive values to "".
        if (PrefsHelper.getString2("uid").equals("")) {
            return true;
        }
        return false;
    }

    public static void putBoolean3(Application app, String prefName, String key, boolean value) {
        if (isKeyValid(app, prefName, key)) {
            // commit writes synchronously; a blank key or a missing app makes the call do nothing.
            PrefsHelper.getPrefs(app, prefName).edit().putBoolean(key, value).commit();
        }
    }

    public static void putBoolean2(String key, boolean value) {
        PrefsHelper.putBoolean3(app, prefsName, key, value);
    }

    public static void putFloat3(Application app, String prefName, String key, float value) {
        if (isKeyValid(app, prefName, key)) {
            PrefsHelper.getPrefs(app, prefName).edit().putFloat(key, value).commit();
        }
    }

    public static void putFloat2(String key, float value) {
        PrefsHelper.putFloat3(app, prefsName, key, value);
    }

    public static void putInt3(Application app, String prefName, String key, int value) {
        if (isKeyValid(app, prefName, key)) {
            PrefsHelper.getPrefs(app, prefName).edit().putInt(key, value).commit();
        }
    }

    public static void putInt2(String key, int value) {
        PrefsHelper.putInt3(app, prefsName, key, value);
    }

    public static void putLong3(Application app, String prefName, String key, long value) {
        if (isKeyValid(app, prefName, key)) {
            PrefsHelper.getPrefs(app, prefName).edit().putLong(key, value).commit();
        }
    }

    public static void putLong2(String key, long value) {
        PrefsHelper.putLong3(app, prefsName, key, value);
    }

    public static void putString3(Application app, String prefName, String key, String value) {
        // Blank or null values are not stored at all, so any existing value stays. Stored strings
        // are trimmed, so " 42 " is saved as "42".
        if (isStringValueValid(app, prefName, key, value)) {
            PrefsHelper.getPrefs(app, prefName).edit().putString(key, value.trim()).commit();
            if (key.equals("uid")) {
                // The uid is also written as an int to the default preferences. A non-numeric uid
                // throws NumberFormatException after the string has already been committed.
                PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(key, Integer.parseInt(value.trim())).commit();
            }
        }
    }

    public static void putString2(String key, String value) {
        PrefsHelper.putString3(app, prefsName, key, value);
    }

    public static void putString(String key, String value) {
        PrefsHelper.putString2(key, value);
    }

    /**
     * Dispatches on the runtime type; values of any other type, or null, are skipped without
     * error.
     */
    public static void putTyped(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, ((String) value).trim());
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
    }

    public static void putValue(Application app, String prefName, String key, Object value) {
        if (isKeyValid(app, prefName, key)) {
            SharedPreferences.Editor editor = PrefsHelper.getPrefs(app, prefName).edit();
            PrefsHelper.putTyped(editor, key, value);
            // Commits even when putTyped stored nothing.
            editor.commit();
        }
    }

    public static void putValue(String key, Object value) {
        PrefsHelper.putValue(app, prefsName, key, value);
    }

    public static void setApplication(Application app) {
        // A null argument leaves any previously set Application in place.
        if (app == null) {
            return;
        }
        PrefsHelper.app = app;
    }

    public static boolean areNonNull(Application app, Object object) {
        return isNonNull(app) && isNonNull(object);
    }

    public static boolean isNonNull(Object object) {
        return object != null;
    }

    public static boolean isKeyValid(Application app, String prefName, String key) {
        return areNonNull(app, prefName) && isNotBlank(key);
    }

    public static boolean isStringValueValid(Application app, String prefName, String key,
        String value) {
        return isKeyValid(app, prefName, key) && PrefsHelper.isNotBlank(value);
    }

    public static boolean isNotBlank(String string) {
        // Whitespace-only strings count as blank, so "  " fails this check.
        return isNonNull(string) && string.trim().length() != 0;
    }

    /**
     * @param context Context
     */
    public static void clearPrefs(Context context) {

        SharedPreferences.Editor editor =
                context.getSharedPreferences(PrefsHelper.prefsName, 0).edit();
        editor.clear();
        editor.commit();
        // Clears only the configured file, then sets the uid mirror to -100. getString("uid")
        // therefore reads as empty even though the default preferences still hold the key.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("uid", -100).commit();
    }

    public static String toImperialLength(String length) {
        String unit = PrefsHelper.getString2("metric_mile");
        if (unit.equals("2")) {
            // Multiplies by 0.0328 and passes the product with scale 2 to
            // DecimalUtil.roundToDecimals; "180" gives 5.904 before that call. Non-numeric input
            // throws NumberFormatException.
            return String.valueOf(
                    DecimalUtil.roundToDecimals(Float.parseFloat(length) * 0.0328f, 2));
        } else {
            return length;
        }
    }

    public static boolean getBoolean3(Application app, String prefName, String key) {

        boolean flag = false;

        if (isKeyValid(app, prefName, key)) {
            // Missing keys and invalid arguments both yield false; the other typed getters
            // likewise yield 0.
            flag = PrefsHelper.getPrefs(app, prefName).getBoolean(key, flag);
        }

        return flag;
    }

    public static boolean getBoolean2(String key) {
        return PrefsHelper.getBoolean3(app, prefsName, key);
    }

    public static String formatDistance(String distance) {
        return formatDistance(distance, 2);
    }

    public static String formatDistance(String distance, int scale) {
        // 为空直接取保存的距离
        if (distance == null) {
            // With no argument the last stored "distance" is used. If that is unset, parsing the
            // empty string throws NumberFormatException.
            distance = PrefsHelper.getString2("distance");
        }
        String unit = PrefsHelper.getString2("metric_mile");
        float distance1;
        String tempStr;
        if (unit.equals("2")) {

            // Imperial: multiplies by 0.621, so "10" becomes 6.21 before DecimalUtil is applied
            // with the given scale. Otherwise the parsed value goes through DecimalUtil unchanged.
            distance1 = Float.parseFloat(distance) * 0.621f;
            tempStr = "" + DecimalUtil.roundToDecimals(distance1, scale);

        } else {

            distance1 = Float.parseFloat(distance);
            tempStr = "" + DecimalUtil.roundToDecimals(distance1, scale);
        }

        return tempStr;
    }

    public static String getDistanceUnit() {
        String km = app.getString(R.string.kilometers);
        String unit = PrefsHelper.getString2("metric_mile");
        if (unit.equals("2")) {
            km = app.getString(R.string.mile);
        }
        return km;
    }

    public static float getFloat3(Application app, String prefName, String key) {
        float flag = 0f;

        if (isKeyValid(app, prefName, key)) {
            flag = PrefsHelper.getPrefs(app, prefName).getFloat(key, flag);
        }

        return flag;
    }

    public static float getFloat2(String key) {
        return PrefsHelper.getFloat3(app, prefsName, key);
    }

    public static String getHeightUnit() {
        String unit = PrefsHelper.getString2("metric_mile");
        if (unit.equals("2")) {
            return FsApplication.getAppContext().getString(R.string.foot);
        } else {
            return FsApplication.getAppContext().getString(R.string.cm);
        }
    }

    public static int getInt3(Application app, String prefName, String key) {
        int flag = 0;

        if (isKeyValid(app, prefName, key)) {
            flag = PrefsHelper.getPrefs(app, prefName).getInt(key, flag);
        }

        return flag;
    }

    public static int getInt2(String key) {
        return PrefsHelper.getInt3(app, prefsName, key);
    }

    public static long getLong3(Application app, String prefName, String key) {
        long flag = 0L;

        if (isKeyValid(app, prefName, key)) {
            flag = PrefsHelper.getPrefs(app, prefName).getLong(key, flag);
        }

        return flag;
    }

    public static long getLong2(String key) {
        return PrefsHelper.getLong3(app, prefsName, key);
    }

    public static String toMetricLength(String length) {
        String unit = PrefsHelper.getString2("metric_mile");
        if (unit.equals("2")) {
            // Inverse of toImperialLength: divides by 0.0328, so "5.904" gives about 180 before
            // rounding.
            return String.valueOf(
                    DecimalUtil.roundToDecimals(Float.parseFloat(length) / 0.0328f, 2));
        } else {
            return length;
        }
    }

    public static String toMetricWeight(String length) {
        String unit = PrefsHelper.getString2("metric_mile");
        if (unit.equals("2")) {
            // Divides by 2.2044, the factor formatWeight multiplies by, so "154.308" gives 70
            // before rounding.
            return String.valueOf(
                    DecimalUtil.roundToDecimals(Float.parseFloat(length) / 2.2044f, 2));
        } else {
            return length;
        }
    }

    public static SharedPreferences getPrefs(Application app, String prefName) {
        if (app == null) {
            throw new RuntimeException("Application was null, please check this.");
        }

        // Mode 0 is MODE_PRIVATE.
        return app.getSharedPreferences(prefName, 0);
    }

    public static String getSpeedUnit(boolean bl) {
        // true selects R.string.ml_hour and false R.string.km_hour; the no-argument getSpeedUnit
        // passes isMile().
        String kn = app.getString(R.string.km_hour);
        if (bl) {
            kn = app.getString(R.string.ml_hour);
        }
        return kn;
    }

    public static String getString3(Application app, String prefName, String key) {

        String flag = "";

        if (isKeyValid(app, prefName, key)) {
            flag = PrefsHelper.getPrefs(app, prefName).getString(key, flag).trim();
            // the Kotlin version keeps the uid as an Int in the default preferences, -100 when signed out
            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(app);
            // Once the default preferences hold a uid, it overrides the "config" string: 123 gives
            // "123", while 0 gives "".
            if (key.equals("uid") && shared.contains(key)) {
                flag = shared.getInt(key, 0) > 0 ? String.valueOf(shared.getInt(key, 0)) : "";
            }
        }

        return flag;
    }

    public static String getString2(String key) {
        return PrefsHelper.getString3(app, prefsName, key);
    }

    public static String getString(String key) {
        return PrefsHelper.getString2(key);
    }

    public static String getStoredString(String key) {
        return PrefsHelper.getString2(key);
    }

    public static String getWeightUnit() {
        String unit = PrefsHelper.getString2("metric_mile");
        if (unit.equals("2")) {
            return FsApplication.getAppContext().getString(R.string.pound);
        } else {
            return FsApplication.getAppContext().getString(R.string.kg);
        }
    }

    // the landavio.xm version's names

    public static boolean contains(String key) {
        // Calls getPrefs directly, so unlike the other readers it throws when no Application has
        // been set.
        return getPrefs(app, prefsName).contains(key);
    }

    public static String getSpeedUnit() {
        return getSpeedUnit(isMile());
    }

    // Unit labels and the current date/time as the landavio.xm result screens show them.
    public static String getDistanceLabel() {
        return getDistanceUnit();
    }

    public static String getSpeedLabel() {
        return getSpeedUnit();
    }

    public static String getPaceUnit() {
        return app.getString(isMile() ? R.string.indoor_record_detail_average_pace_unit_mile
                : R.string.indoor_record_detail_average_pace_unit);
    }

    public static String getDateText() {
        // Formatted with the device default locale at call time.
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
    }

    public static String getTimeText() {
        return new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(new java.util.Date());
    }

    /** A weight in kilograms as shown in the chosen unit (pounds when metric_mile is "2"). */
    public static String formatWeight(String weight) {
        // When imperial, multiplies kilograms by 2.2044, so "70" gives 154.308 before rounding;
        // otherwise the input is returned as is.
        return isMile() ? String.valueOf(DecimalUtil.roundToDecimals(Float.parseFloat(weight) * 2.2044f, 2)) : weight;
    }

    /** The latest record of a workout, kept as JSON under "sport_data". */
    public static void saveSportData(app.sport.data.SportData data) {
        // The JSON text goes through putString, so it is trimmed and stored in the "config" file.
        putString("sport_data", com.alibaba.fastjson.JSON.toJSONString(data));
    }
}
