/*
 * Checks runtime permissions and turns a permission result into one granted-or-denied call on a
 * host that implements PermissionCallbacks. PermissionRequester uses dispatchPermissionsResult for
 * its negative button, passing all-denied results.
 */
package ee;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode);

        void onPermissionsDenied(int requestCode);
    }

    /**
     * True only when every listed permission is granted; with no permissions given the loop never
     * runs and it returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports the result to a host that takes the callbacks: granted only when every permission
     * was granted. An interrupted request has no results and counts as denied.
     */
    public static void dispatchPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults, Object host) {
        if (!(host instanceof PermissionCallbacks)) {
            return;
        }
        // A single denied entry decides the outcome: results {GRANTED, DENIED} give denied. The
        // loop has no break, but once false the flag stays false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            ((PermissionCallbacks) host).onPermissionsGranted(requestCode);
        } else {
            ((PermissionCallbacks) host).onPermissionsDenied(requestCode);
        }
    }
}
