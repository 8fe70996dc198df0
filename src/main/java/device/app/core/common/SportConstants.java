package device.app.core.common;

/** The state of a video course workout, shared by its screen and its result: the machine, and whether the workout is starting, running, paused, continued or ending. */
public class SportConstants {

    public static String selectedDeviceType;
    public static String sportDeviceType;
    public static String deviceName;
    public static String serial;
    public static boolean startPending;
    public static boolean sportStarted;
    public static boolean sportContinued;
    public static boolean isRunning;
    public static boolean isPaused;
    public static boolean exitRequested;
    public static String exitMessage;
    public static boolean reconnecting;
    public static boolean connectFailed;
}
