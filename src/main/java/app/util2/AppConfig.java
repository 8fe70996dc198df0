/*
 * Holds app-wide state in public static fields that any screen can read or write without locking,
 * such as connection flags, current device and program identifiers, the device list and sport
 * status flags. Values last only as long as the process. Its helpers map device type codes, given
 * as strings, to localized names and mipmap icon resources, and bindDeviceSession makes a
 * DeviceInfo the current session.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;

import app.ble.device.DeviceInfo;

import com.landavio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用配置类 - 存储全局配置数据
 **/
public class AppConfig {

    public static boolean bound;
    public static boolean running;
    public static boolean connectedFlag;

    public static String deviceName;
    public static String sportType;

    public static String programId;
    public static String programName;
    public static String userId;
    public static String deviceModel;


    public static String deviceAddress;
    public static boolean paused;
    public static String mode;
    public static DeviceInfo deviceSession;
    /**
     * Starts as an empty mutable list shared by every caller, so clearing or filling it is seen
     * everywhere.
     */
    public static List<DeviceInfo> devices = new ArrayList<>();
    public static Bitmap thumbnail = null;
    public static boolean training;
    public static int selectedIndex = 0;
    public static String lastValue = "";
    public static String lastUnit = "";
    /**
     * Free-form shared key-value store; values are untyped, so readers must cast them.
     */
    public static Map<String, Object> params = new HashMap<>();
    public static boolean keepScreenOn = false;
    public static boolean metricUnits = false;

    // sport and device state shared by the screens
    public static int deviceType;
    public static int connectState;
    public static int sportStatus;
    public static int errorCode;
    public static String errorMessage;
    public static String manufacturer;
    public static String version;
    public static String firmwareVersion;
    public static String hardwareVersion;
    public static String programMid;
    public static String sportName;
    public static String sportValue;
    public static boolean pause;
    public static boolean isContinue;
    public static boolean couldUpload;
    public static boolean countDownStarted;
    public static boolean courseActive;
    public static boolean deviceBusy;
    public static boolean deviceNotFound;
    public static boolean fixedGoal;
    public static boolean goalEnabled;
    public static boolean inSport;
    public static boolean isFreeMode;
    public static boolean isQuickStart;
    public static boolean isProgramMode;
    public static boolean isProgramSport;
    public static boolean isSporting;
    public static boolean isStarted;
    public static boolean mapRouteMode;
    public static boolean reconnectEnabled;
    public static boolean sportRunning;
    public static boolean sportStartRequested;
    public static boolean sportStarted;
    public static boolean sportStopped;

    /**
     * Maps a type code to its localized name through string resources; codes 0, 1, 2, 3, 5, 6 and
     * 10 are known and any other gives an empty string. deviceType must be non-null, since equals
     * is called on it.
     */
    public static String getDeviceTypeName(Context context, String deviceType) {
        if (deviceType.equals("0")) {
            return context.getString(R.string.treadmill);
        } else if (deviceType.equals("5")) {
            return context.getString(R.string.stepper);
        } else if (deviceType.equals("3")) {
            return context.getString(R.string.rowing_machine);
        } else if (deviceType.equals("2")) {
            return context.getString(R.string.bicycle);
        } else if (deviceType.equals("1")) {
            return context.getString(R.string.elliptic_machine);
        } else if (deviceType.equals("6")) {
            return context.getString(R.string.rope_skipping);
        } else if (deviceType.equals("10")) {
            return context.getString(R.string.mechanical_treadmill);
        } else {
            return  "";
        }
    }

    /**
     * Builds a new map on every call, so callers may change it freely. Codes 9 and 10 reuse the
     * icon for code 0, and code 4 has an icon although getDeviceTypeName gives it no name.
     */
    public static HashMap<String, Integer> getDeviceIcons() {
        HashMap<String, Integer> deviceMaps = new HashMap<>();
        deviceMaps.put("0", R.mipmap.device_0);
        deviceMaps.put("1", R.mipmap.device_1);
        deviceMaps.put("2", R.mipmap.device_2);
        deviceMaps.put("3", R.mipmap.device_3);
        deviceMaps.put("4", R.mipmap.device_4);
        deviceMaps.put("5", R.mipmap.device_5);
        deviceMaps.put("6", R.mipmap.device_6);
        deviceMaps.put("9", R.mipmap.device_0);
        deviceMaps.put("10", R.mipmap.device_0);
        return deviceMaps;
    }

    /**
     * Makes deviceInfo the shared current session and stores its device id in programName;
     * deviceInfo must be non-null.
     */
    public static void bindDeviceSession(DeviceInfo deviceInfo) {
        deviceSession = deviceInfo;
        deviceInfo.getModelName();
        deviceInfo.getNickname();
        programName = deviceInfo.getDeviceId();
    }

}
