/*
 * Robolectric run of one activity picked by system properties. It builds the activity with string
 * extras, lets the splash delay pass, answers any permission request and waits for background
 * work. It then prints the visible text, any open dialog, the latest toast and the next started
 * activity.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, the host's part: see the README. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        // The activity class comes from the activity property and defaults to the splash activity.
        Class<? extends Activity> type = Class.forName(System.getProperty("activity",
                "com.homework.scan.ui.splash.SplashActivity")).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("extra.")) {
                // Each property named extra.X becomes string extra X: substring(6) drops the
                // six-character prefix, so extra.mode=select adds mode=select.
                intent.putExtra(name.substring(6), System.getProperty(name));
            }
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Advances the main looper five seconds so delayed splash work runs before the permission
        // request is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // The deny property, read as a boolean, answers every requested permission the same
            // way.
            boolean deny = Boolean.getBoolean("deny");
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, deny ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED);
            if (!deny) {
                // Granting at the application level keeps later permission checks consistent with
                // the results passed to the activity.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            }
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        // Twenty rounds of 100 ms real sleep plus 100 ms of looper time, about two seconds in all,
        // let background threads finish and their posted callbacks run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("== screen " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("== started next: " + (next == null ? null : next.getComponent()));
    }

    /**
     * Depth first; an invisible view hides its whole subtree, since the loop condition also
     * requires visibility.
     */
    private static void print(View view) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup
                && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
