/*
 * Checks where SplashActivity leads once its delay has passed. startPastSplash builds the
 * activity, runs the main looper 4 s ahead so delayed work fires, and checks which activity was
 * started next and that the splash is finishing. Camera permission state and Preferences values
 * are set before each launch to pick the route. The routes are language choice on a first run,
 * MainActivity with a once-a-day quota reset on later runs, and an app-settings offer when
 * permission is refused after a rationale.
 */
package com.homework.scan.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.homework.scan.ui.activity.MainActivity;
import com.homework.scan.ui.activity.SelectLanguageActivity;

import hb.Preferences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity startPastSplash(Class<?> expectedNext) {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs 4 s of delayed main-looper work, which the routing tests need to cover the splash
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_000));
        // A null class skips the checks, for flows that show dialogs instead of starting another
        // activity.
        if (expectedNext != null) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(expectedNext.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
        return activity;
    }

    @Test
    public void grantedFirstRunOpensLanguageChoice() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        startPastSplash(SelectLanguageActivity.class);
    }

    @Test
    public void laterRunsOpenMainAndResetTheQuotaOncePerDay() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Marks the language screen as seen so the route goes to MainActivity, and puts the last
        // launch two days back so this launch counts as a new day.
        Preferences.put("language_select_screen_show", true);
        Preferences.put("key_today_launch_time", System.currentTimeMillis() - 2 * 86_400_000L);
        Preferences.put("key_free_quota", 0);
        startPastSplash(MainActivity.class);
        // The new day should raise the quota from 0 to 3.
        assertEquals(3, Preferences.prefs.getInt("key_free_quota", -1));

        // The first launch already counted as today's, so a quota of 1 must stay 1 on a second
        // launch: the reset happens only once per day.
        Preferences.put("key_free_quota", 1);
        startPastSplash(MainActivity.class);
        assertEquals(1, Preferences.prefs.getInt("key_free_quota", -1));
    }

    @Test
    public void deniedAfterRationaleOffersTheAppSettings() {
        // Camera permission is not granted and the rationale flag is set, so a rationale dialog is
        // expected; its negative button should lead to a second dialog that cannot be cancelled
        // and whose positive button opens this app's details page in Settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        SplashActivity activity = startPastSplash(null);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs what the click posted, so the next dialog gets shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog denied = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(denied != rationale && denied.isShowing());
        assertFalse(shadowOf(denied).isCancelable());
        denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The details settings action names the app by a package: URI holding its own package
        // name.
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
    }
}
