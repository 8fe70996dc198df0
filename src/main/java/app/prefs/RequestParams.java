/*
 * Builds the parameter maps sent with requests. getBaseParams and getBaseParamsObject hold the
 * current time stamp, the literal platform "android" and the platform version that Validator
 * derives from appContext. Most other builders start from getBaseParams and add the stored uid, a
 * lang value and Validator's timeDiff before or after their own keys. The order of the put calls
 * decides which value wins when a caller key repeats a built-in key. appContext must be set
 * through setAppContext before any builder runs, or Validator receives null.
 */
package app.prefs;

import android.content.Context;

import app.util2.Validator;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    /**
     * Shared by every builder; holds whatever context setAppContext last stored.
     */
    public static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Map<String,String> getBaseParams() {
        Map<String,String> map = new HashMap<>();
        map.put("dateTimeFormat", DateUtils.getCurrentDateTime());
        map.put("platformType","android");
        map.put("platformTypeVersion", Validator.getPlatformVersion(appContext));
        return map;
    }
    /**
     * Same three keys as getBaseParams, in an Object-valued map so callers can add lists or
     * numbers.
     */
    public static Map<String,Object> getBaseParamsObject() {

        Map<String,Object> map = new HashMap<>();
        map.put("dateTimeFormat", DateUtils.getCurrentDateTime());
        map.put("platformType","android");
        map.put("platformTypeVersion", Validator.getPlatformVersion(appContext));
        return map;
    }

    public static Map<String,Object> getUserParamsObject() {
        Map<String,Object> map = getBaseParamsObject();
        map.put("uid", PrefsHelper.getString2("uid"));
        // Only a stored "en" gives English; any other stored value is sent as "cn". overseas
        // follows lang: "1" for en and "0" otherwise.
        if (PrefsHelper.getString2("lang").equals("en")) {
            map.put("lang","en");
            map.put("overseas","1");
        } else {
            map.put("lang","cn");
            map.put("overseas","0");
        }
        map.put("timeDiff", Validator.getTimeDiff());
        return map;
    }

    public static Map<String,String> getUserParams() {
        Map<String,String> map = getBaseParams();
        map.put("uid",PrefsHelper.getString2("uid"));
        if(PrefsHelper.getString2("lang").equals("en")) {
            map.put("lang","en");
        }
        else
        {
            map.put("lang","cn");
        }
        map.put("timeDiff", Validator.getTimeDiff());
        return map;
    }
    public static Map<String,Object> getUserBaseParamsObject(){
        // getUserParams already holds the base keys. The puts below replace them, so
        // dateTimeFormat is stamped a second time and can differ from the copied value by a
        // second.
        Map<String,Object> linkedHashMap = new HashMap<>(getUserParams());
        linkedHashMap.put("dateTimeFormat", DateUtils.getCurrentDateTime());
        linkedHashMap.put("platformType","android");
        linkedHashMap.put("platformTypeVersion", Validator.getPlatformVersion(appContext));
        return linkedHashMap;
    }

    public static Map<String,String> getKeyValueParams(String key,String value) {
        Map<String,String> map = getBaseParams();
        map.put("uid",PrefsHelper.getString2("uid"));
        if(PrefsHelper.getString2("lang").equals("en")) {
            map.put("lang","en");
        }
        else
        {
            map.put("lang","cn");
        }
        // Put after uid and lang but before timeDiff. A caller key of "lang" therefore replaces
        // the language, while a caller key of "timeDiff" is overwritten on the next line.
        map.put(key,value);
        map.put("timeDiff", Validator.getTimeDiff());
        return map;
    }

    public static Map<String,String> getOptionalParams(String key, String value) {
        Map<String,String> map = getBaseParams();
        map.put("uid",PrefsHelper.getString2("uid"));
        // A null key adds nothing; a null value is stored as given. The caller pair goes in before
        // lang and timeDiff, so a caller key "lang" is replaced.
        if (key != null) {
            map.put(key,value);
        }
        if(PrefsHelper.getString2("lang").equals("en")) {
            map.put("lang","en");
        }
        else
        {
            map.put("lang","cn");
        }
        map.put("timeDiff", Validator.getTimeDiff());
        return map;
    }


    public static Map<String,String> getLangTimeParams() {
        // No uid here, unlike the user builders.
        Map<String,String> map = getBaseParams();
        if(PrefsHelper.getString2("lang").equals("en")) {
            map.put("lang","en");
        }
        else
        {
            map.put("lang","cn");
        }
        map.put("timeDiff", Validator.getTimeDiff());
        return map;
    }

    public static Map<String,String> getLangParams() {
        Map<String,String> map = getBaseParams();
        // Same as getLangTimeParams but without timeDiff.
        if(PrefsHelper.getString2("lang").equals("en")) {
            map.put("lang","en");
        }
        else
        {
            map.put("lang","cn");
        }
        return map;
    }

    public static Map<String,String> getTimeRangeParams(String type, String timeType, String curdate, String start) {
        Map<String,String> map = getBaseParams();
        map.put("uid",PrefsHelper.getString2("uid"));
        if(PrefsHelper.getString2("lang").equals("en")) {
            map.put("lang","en");
        }
        else
        {
            map.put("lang","cn");
        }
        map.put("timeDiff", Validator.getTimeDiff());
        // The four range keys go in last, so they replace any same-named key set earlier.
        map.put("type",type);
        map.put("time_type",timeType);
        map.put("curdate",curdate);
        map.put("start",start);
        return map;
    }

    public static Map<String,String> getDayParams(String type, String timeType, String curdate) {
        Map<String,String> map = getBaseParams();
        map.put("uid",PrefsHelper.getString2("uid"));
        if(PrefsHelper.getString2("lang").equals("en")) {
            map.put("lang","en");
        }
        else
        {
            map.put("lang","cn");
        }
        map.put("timeDiff", Validator.getTimeDiff());
        map.put("type",type);
        map.put("time_type",timeType);
        map.put("curdate",curdate);
        return map;
    }

    public static Map<String,String> getRecommendParams(String recommend, String type) {
        Map<String,String> map = getBaseParams();
        map.put("uid",PrefsHelper.getString2("uid"));
        map.put("recommend",recommend);
        map.put("type",type);
        // start is always "0" here, and no timeDiff is added.
        map.put("start","0");
        if(PrefsHelper.getString2("lang").equals("en")) {
            map.put("lang","en");
        }
        else
        {
            map.put("lang","cn");
        }
        return map;
    }

    public static Map<String,String> getRankParams(String start, String type, String rankType, String isRankShow) {
        // No timeDiff is added; start comes from the caller.
        Map<String,String> map = getBaseParams();
        map.put("uid",PrefsHelper.getString2("uid"));
        map.put("start",start);
        map.put("type",type);
        map.put("rankType",rankType);
        map.put("isRankShow",isRankShow);
        if(PrefsHelper.getString2("lang").equals("en")) {
            map.put("lang","en");
        }
        else
        {
            map.put("lang","cn");
        }
        return map;
    }
}
