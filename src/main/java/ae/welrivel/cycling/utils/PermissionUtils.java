package ae.welrivel.cycling.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * This class will check for app permissions
 */
public class PermissionUtils {

    /**
     * Check if app have access to a group of permissions and if not request them
     *
     * @param activity            Activity to send dialog request
     * @param requestIfNotAllowed Set to true if you want to request missing permission
     * @param requestCode         The request code used in the permission request dialog
     * @param permissionArray     Array of permissions you want to check
     * @return True if app have all requested permissions, otherwise false
     */
    public static boolean hasPermissions(Activity activity, boolean requestIfNotAllowed, int requestCode, String... permissionArray) {
        // Counts permissions not yet granted. A null activity or null array skips the check, so
        // the method then returns true; an empty array also returns true.
        int permissionCheck = 0;
        if (activity != null && permissionArray != null) {
            for (String permission : permissionArray) {
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionCheck++;
                }
            }
        }

        if (permissionCheck == 0) {
            return true;
        } else {
            if (requestIfNotAllowed) {
                // Requests the whole array, including permissions already granted; the result
                // arrives in the activity's onRequestPermissionsResult with requestCode.
                ActivityCompat.requestPermissions(activity, permissionArray, requestCode);
            }
            return false;
        }
    }

    /**
     * Check if device have permission to a group of permissions
     *
     * @param context         context
     * @param permissionArray Array of permissions you want to check
     * @return True if device have all requested permissions, otherwise false
     */
    public static boolean hasPermissions(Context context, String... permissionArray) {

        // Same rule as above: a null context or null array returns true without checking.
        int permissionCheck = 0;
        if (context != null && permissionArray != null) {
            for (String permission : permissionArray) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionCheck++;
                }
            }
        }

        if (permissionCheck == 0) {
            return true;
        } else {
            return false;
        }
    }
}
