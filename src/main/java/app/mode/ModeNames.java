/*
 * Maps numeric workout mode codes and device type codes to display strings read from the
 * application's string resources.
 */
package app.mode;

import com.landavio.R;
import com.xm.landavio.FsApplication;

public class ModeNames {
    /**
     * Holds the last name produced by getModeName; it starts empty and is shared by all callers.
     */
    public static String modeName = "";

    public ModeNames() {
    }

    /**
     * Codes 1 and 5 read the same resource, and codes 3 and 4 append the mode string to a base
     * word. A code outside 1 to 10 matches no case and returns whatever modeName already held,
     * which is empty before the first match.
     */
    public static String getModeName(int type) {
        switch (type) {
            case 1:
                modeName = FsApplication.getAppContext().getString(R.string.k_quickly);
                break;
            case 2:
                modeName = FsApplication.getAppContext().getString(R.string.k_scenery_video);
                break;
            case 3:
                modeName = FsApplication.getAppContext().getString(R.string.k_video) + FsApplication.getAppContext().getString(R.string.mode);
                break;
            case 4:
                modeName = FsApplication.getAppContext().getString(R.string.program) + FsApplication.getAppContext().getString(R.string.mode);
                break;
            case 5:
                modeName = FsApplication.getAppContext().getString(R.string.k_quickly);
                break;
            case 6:
                modeName = FsApplication.getAppContext().getString(R.string.map_mode);
                break;
            case 7:
                modeName = FsApplication.getAppContext().getString(R.string.custom_program_detail);
                break;
            case 8:
                modeName = FsApplication.getAppContext().getString(R.string.custom_distance);
                break;
            case 9:
                modeName = FsApplication.getAppContext().getString(R.string.custom_time);
                break;
            case 10:
                modeName = FsApplication.getAppContext().getString(R.string.custom_calories);
        }

        return modeName;
    }

    /**
     * Known codes are 0, 1, 2, 3, 5 and 6; any other value, including 4, returns an empty string.
     */
    public static String getDeviceName(int deviceType) {
        if (deviceType == 0) {
            return FsApplication.getAppContext().getString(R.string.treadmill);
        } else if (deviceType == 5) {
            return FsApplication.getAppContext().getString(R.string.stepper);
        } else if (deviceType == 3) {
            return FsApplication.getAppContext().getString(R.string.rowing_machine);
        } else if (deviceType == 2) {
            return FsApplication.getAppContext().getString(R.string.bicycle);
        } else if (deviceType == 1) {
            return FsApplication.getAppContext().getString(R.string.elliptic_machine);
        } else {
            return deviceType == 6 ? FsApplication.getAppContext().getString(R.string.rope_skipping) : "";
        }
    }
}
