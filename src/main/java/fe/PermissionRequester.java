/*
 * Asks the host activity for runtime permissions, either directly or after a rationale dialog.
 * host must be an Activity, since every method casts it, and it must also implement
 * PermissionUtils.PermissionCallbacks to hear the negative choice. A real system answer comes back
 * through the activity's own permission result, not through this class.
 */
package fe;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import ee.PermissionUtils;

import java.util.Arrays;

public final class PermissionRequester {
    public Object host;

    public PermissionRequester(Object host) {
        this.host = host;
    }

    public boolean shouldShowRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, permission);
    }

    /**
     * Positive asks for the permissions, negative reports them denied. Theme -1 is the default.
     */
    public void showRationale(String message, String positive, String negative, int theme,
                              int requestCode, String... permissions) {
        AlertDialog.Builder builder = theme == -1
                ? new AlertDialog.Builder((Activity) host)
                : new AlertDialog.Builder((Activity) host, theme);
        // The negative button reuses the normal result path with one DENIED entry per permission;
        // for example, two permissions give {DENIED, DENIED}.
        int[] denied = new int[permissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Not cancelable, so the dialog only closes through a button and the host always gets
        // either a request or a denial.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> requestPermissionsDirectly(requestCode, permissions))
                .setNegativeButton(negative, (dialog, which) ->
                        PermissionUtils.dispatchPermissionsResult(requestCode, permissions, denied, host))
                .show();
    }

    public void requestPermissionsDirectly(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions((Activity) host, permissions, requestCode);
    }
}
