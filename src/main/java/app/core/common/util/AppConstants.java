/*
 * Holds process-wide state in public static fields that other classes read and write directly, so
 * a value set by one screen is what every later reader sees until it is overwritten or the process
 * restarts. Most fields start at Java defaults (null, 0, false). A few string fields start at "0",
 * and both disconnect-alert flags start true. The two device methods assign currentDevice;
 * getModeName looks up a mode's title.
 */
package app.core.common.util;

import android.content.Context;
import android.graphics.Bitmap;

import landavio.xm.landavio.bean.BluetoothDeviceBean;

/**
 * State the landavio.xm screens share: the chosen device and what it reports, the state of a workout, pictures handed
 * from one screen to the next, and the request settings.
 */
public class AppConstants {
    // the chosen fitness device and what is known of it
    public static BluetoothDeviceBean currentDevice;
    public static BluetoothDeviceBean connectedDevice;
    public static BluetoothDeviceBean device;
    public static BluetoothDeviceBean deviceBean;
    public static BluetoothDeviceBean currentDeviceBean;
    public static BluetoothDeviceBean bluetoothDevice;
    public static BluetoothDeviceBean DEFAULT_BLUETOOTH_DEVICE;
    public static String deviceType = "0";
    public static String defaultDeviceType = "0";
    public static String deviceModel;
    public static String deviceSerial;
    public static String deviceName;
    public static String deviceDisplayName;
    public static String deviceCategory = "0";
    public static String machineName;
    public static String mobileName;
    public static String manufacturer;
    public static String version;
    /**
     * Starts as an empty array, not null, so a reader can take its length before any device fills
     * it.
     */
    public static int[] deviceImages = {};
    public static int deviceCode;
    public static int switchDeviceType;
    public static int maxSpeed;
    public static float minSpeed;
    public static float maxIncline;
    public static int maxSlope;
    public static int minSlope;
    public static int maxResistance;

    // connection and workout state
    public static int connectState;
    public static int connectStatus;
    public static int connectMode;
    /**
     * SportDataObserver writes this from each non-null SportData update, so it holds the last
     * state the machine reported.
     */
    public static int deviceStatus;
    public static int errorCode;
    public static int wearConnectState;
    public static boolean isConnected;
    public static boolean deviceDisconnected;
    /**
     * These two flags start true, unlike the other booleans here, which start false.
     */
    public static boolean alertOnDisconnect = true;
    public static boolean disconnectAlertEnabled = true;
    public static boolean heartRateConnected;
    public static boolean isHeartConnected;
    public static boolean sporting;
    public static boolean isSporting;
    public static boolean sportStarted;
    public static boolean deviceStarted;
    public static boolean isStarting;
    public static boolean isStartPending;
    public static boolean isPrepared;
    public static boolean sportPaused;
    public static boolean isPaused;
    public static boolean sportResumed;
    public static boolean isResumed;
    public static boolean isResumePending;
    public static boolean continueRequested;
    public static boolean sportStopped;
    public static boolean isStopped;
    public static boolean stopPending;
    public static boolean stopConfirmed;
    public static boolean sportFinished;
    public static boolean isSportEnded;
    public static boolean isCommandPending;
    public static boolean isSpeedZero;
    public static boolean treadmillIdle;
    public static boolean needReset;
    public static boolean needsRefresh;
    public static boolean needsRecordRefresh;
    public static String sportType;
    public static String sportsType;
    public static String sportMode;
    public static String sportTarget;
    public static String currentModel;
    public static String lastMode;
    public static String lastModeValue;
    public static String targetType;
    public static String targetValue;
    public static String controlType = "0";
    public static String controlValue = "0";
    public static String DEFAULT_VALUE = "0";
    /**
     * The only final value in this group; the mode, target and control strings around it can be
     * reassigned by any class.
     */
    public static final String MODE_FREE = "free";

    // screens and pictures handed on
    public static int indexTab;
    public static String imageUrl;
    public static Bitmap longPictureBitmap;
    public static Bitmap shareBitmap;
    public static Bitmap sharePicture;
    public static Bitmap mapBitmap;

    // request settings
    public static String timeDiff = "0";
    public static String apiKey = "landavio";
    public static String routeCreateUrl;
    /**
     * These three keys are final, unlike the settings above them, so they never change at run
     * time.
     */
    public static final String USER_KEY = "user";
    public static final String DEVICE_KEY = "device";
    public static final String SPORT_KEY = "sport";

    /**
     * Replaces only currentDevice, which BleStateHelper reads on each poll; connectedDevice and
     * the other device fields keep their values.
     */
    public static void setCurrentDevice(BluetoothDeviceBean bean) {
        currentDevice = bean;
    }

    /**
     * Does the same as setCurrentDevice: it assigns currentDevice and nothing else.
     */
    public static void selectDevice(BluetoothDeviceBean bean) {
        currentDevice = bean;
    }

    /** The title of a workout mode, from the string resource named after it. */
    public static String getModeName(Context context, String mode) {
        // getIdentifier finds a string resource whose name equals mode in the app's package and
        // returns 0 when none exists; in that case the mode itself is returned as the title, so a
        // mode with no matching resource shows its raw name.
        int id = context.getResources().getIdentifier(mode, "string", context.getPackageName());
        return id == 0 ? mode : context.getString(id);
    }
}
