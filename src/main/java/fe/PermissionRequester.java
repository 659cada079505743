package fe;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import ee.PermissionUtils;

/**
 * Asks an activity's permissions, with a rationale dialog first where Android says so.
 */
public final class PermissionRequester {
    public Object host;

    public PermissionRequester(Object host) {
        this.host = host;
    }

    public boolean shouldShowRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, permission);
    }

    /**
     * The positive button asks for the permissions; the negative one reports them denied.
     * A theme of -1 is the default one.
     */
    public void showRationale(String message, String positive, String negative, int theme,
                              final int requestCode, final String... permissions) {
        AlertDialog.Builder builder = theme == -1
                ? new AlertDialog.Builder((Activity) host)
                : new AlertDialog.Builder((Activity) host, theme);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissionsDirectly(requestCode, permissions);
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int[] results = new int[permissions.length];
                        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                        PermissionUtils.dispatchPermissionsResult(requestCode, permissions, results, host);
                    }
                })
                .show();
    }

    public void requestPermissionsDirectly(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions((Activity) host, permissions, requestCode);
    }
}
