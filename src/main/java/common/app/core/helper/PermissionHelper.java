package common.app.core.helper;

/**
 * What asks for permissions through RequestPermissionsHelpActivity hears back through.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
