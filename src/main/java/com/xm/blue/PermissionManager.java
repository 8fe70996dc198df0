/*
 * Checks whether one Android runtime permission is granted to an Activity, and asks the system to
 * grant it.
 */
package com.xm.blue;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public  class PermissionManager {

    public static boolean check(Activity context, String permission) {
        boolean hasAllPermissions = true;
        hasAllPermissions = ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;

        return hasAllPermissions;
    }


    /**
     * Both branches send the same one-permission request with code 100086, so the Activity's
     * onRequestPermissionsResult has to match that code; the rationale check only picks which log
     * line is written.
     */
    public static void requestPermission(Activity context, String permission) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(context,permission)) {
            Log.i("TAGTAG","222shouldShowRequestPermissionRationale");
            ActivityCompat.requestPermissions(context, new String[]{permission}, 100086);
        }
        else{
            Log.i("TAGTAG","111shouldShowRequestPermissionRationale");
            ActivityCompat.requestPermissions(context, new String[]{permission}, 100086);
        }
    }


}
