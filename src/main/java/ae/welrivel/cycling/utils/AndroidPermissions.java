package ae.welrivel.cycling.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The runtime permissions one screen needs: checks them, asks for them, and reads the answer.
 */
public class AndroidPermissions {

    private final Activity activity;
    private final String[] requiredPermissions;

    public AndroidPermissions(Activity activity, String[] requiredPermissions) {
        this.activity = activity;
        this.requiredPermissions = requiredPermissions;
    }

    /** True when every required permission is granted. */
    public boolean checkPermissions() {
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the required permissions; the answer comes to onRequestPermissionsResult. */
    public void requestPermissions(int requestCode) {
        ActivityCompat.requestPermissions(activity, requiredPermissions, requestCode);
    }

    /**
     * Reads an answer: true when every required permission is granted, in the answer or, if the
     * answer doesn't name it, already before.
     */
    public boolean areAllRequiredPermissionsGranted(String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (String required : requiredPermissions) {
            int result = ContextCompat.checkSelfPermission(activity, required);
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (required.equals(permissions[i])) {
                    result = grantResults[i];
                }
            }
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
