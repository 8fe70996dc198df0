package bluetooth.le.library.core.manager.utils;

/**
 * Bluetooth's short (16-bit) UUIDs in full.
 */
public class UuidUtils {

    /** "fff0" becomes "0000fff0-0000-1000-8000-00805f9b34fb". */
    public static String toFullUuid(String shortUuid) {
        return "0000" + shortUuid + "-0000-1000-8000-00805f9b34fb";
    }
}
