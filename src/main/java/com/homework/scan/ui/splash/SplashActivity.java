/*
 * Splash screen that, once the camera permission is held, picks the next screen. If the language
 * flag is unset it opens language selection; otherwise it resets the daily free quota when the
 * local day has changed and opens the main screen. requestPermissions either navigates at once or
 * asks through PermissionRequester, showing a rationale first when one is needed. Grant results go
 * to PermissionUtils, and the granted and denied callbacks act only for request code 123. The
 * animator and throttle fields are shared with TextAnimationStarter and WidthUpdateListener, which
 * animate the app name's width.
 */
package com.homework.scan.ui.splash;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.homework.scan.ui.activity.MainActivity;
import com.homework.scan.ui.activity.SelectLanguageActivity;
import com.openai.chatbot.R;

import ee.PermissionUtils;

import fe.PermissionRequester;

import hb.Preferences;

import java.util.TimeZone;

import jb.AppBaseActivity;

public class SplashActivity extends AppBaseActivity implements PermissionUtils.PermissionCallbacks  {
    public static final String[] CAMERA_PERMISSIONS =
            new String[] {
                    Manifest.permission.CAMERA
            };

    public TextView appNameView;
    public ValueAnimator widthAnimator;
    /**
     * lastWidthValue is the animated Integer last applied, compared by reference. lastUpdateTime
     * is when it was applied, in ms, and drives the 50 ms throttle.
     */
    public Object lastWidthValue;
    public long lastUpdateTime;

    @Override
    public final void onPermissionsDenied(int requestCode) {
        // Denial shows a dialog that back or an outside touch cannot dismiss. The negative button
        // only closes it, so the splash stays without navigating.
        if (requestCode == 123) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this);
            builder
                    .setTitle(R.string.permission_denied_title)
                    .setMessage(R.string.rationale_camera_permission)
                    .setPositiveButton(R.string.go_to_settings, new ra.SettingsClickListener(this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setCancelable(false)
                    .create()
                    .show();
        }
    }

    @Override
    public final void requestPermissions() {
        String[] permissions = CAMERA_PERMISSIONS;
        if (PermissionUtils.hasPermissions(this, permissions)) {
            navigateNext();
        } else {
            String rationale = getString(R.string.rationale_camera_permission);
            PermissionRequester requester = new PermissionRequester(this);
            // Falls back to the generic rationale_ask text only if the camera rationale is null.
            String message = rationale == null
                    ? ((Context) requester.host).getString(R.string.rationale_ask)
                    : rationale;
            String positiveText = ((Context) requester.host).getString(android.R.string.ok);
            String negativeText = ((Context) requester.host).getString(android.R.string.cancel);
            // The permission array is cloned so the requester gets its own copy rather than the
            // shared static array.
            String[] requested = permissions.clone();
            if (!PermissionUtils.hasPermissions((Context) requester.host, requested)) {
                // If any permission needs a rationale, the rationale dialog is shown with OK and
                // cancel texts; otherwise the system request is sent directly. Both paths use
                // request code 123.
                boolean showRationale = false;
                for (String permission : requested) {
                    if (requester.shouldShowRationale(permission)) {
                        showRationale = true;
                        break;
                    }
                }
                if (showRationale) {
                    requester.showRationale(message, positiveText, negativeText, -1, 123, requested);
                    return;
                }
                requester.requestPermissionsDirectly(123, requested);
                return;
            }
            // Already granted: report every permission as granted
            int[] results = new int[requested.length];
            for (int i = 0; i < requested.length; i++) {
                results[i] = PackageManager.PERMISSION_GRANTED;
            }
            PermissionUtils.dispatchPermissionsResult(123, requested, results, requester.host);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Both window calls come before super.onCreate, since window features must be requested
        // before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    public final void navigateNext() {
        Intent next;
        // The language flag defaults to false, so a first launch always goes to language
        // selection; this method never sets the flag.
        if (!Preferences.prefs.getBoolean("language_select_screen_show", false)) {
            next = new Intent(this, SelectLanguageActivity.class);
        } else {
            long current = System.currentTimeMillis();
            long last = Preferences.prefs.getLong("key_today_launch_time", 0L);
            // With no stored time, last is 0, so elapsed exceeds a day and the quota is reset. abs
            // measures the gap in either direction, so a stored time ahead of the clock is also
            // judged by its distance.
            long elapsed = Math.abs(last - current);
            long lastOffset = TimeZone.getDefault().getOffset(last);
            long currentOffset = TimeZone.getDefault().getOffset(current);
            // Adding the zone offset before dividing by a day in ms gives local day numbers. At
            // UTC+2, 23:30 then 00:10 is only 40 minutes apart, but the day numbers differ, so the
            // quota resets.
            boolean isSameDay = elapsed < DateUtils.DAY_IN_MILLIS
                    && (last + lastOffset) / DateUtils.DAY_IN_MILLIS == (currentOffset + current) / DateUtils.DAY_IN_MILLIS;
            // A new local day stores the launch time and sets the free quota back to 3.
            if (!isSameDay) {
                Preferences.put("key_today_launch_time", current);
                Preferences.put("key_free_quota", 3);
            }
            next = new Intent(this, MainActivity.class);
        }
        startActivity(next);
        // finish removes the splash from the back stack, so back does not return to it.
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionUtils, with this activity as the callbacks object.
        PermissionUtils.dispatchPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onSplashShown() {}

    @Override
    public final void onSplashHidden() {}

    @Override
    public final void onPermissionsGranted(int requestCode) {
        if (requestCode == 123) {
            navigateNext();
        }
    }

    @Override
    public final long getSplashDuration() {
        // Splash duration in ms, which is 4 seconds.
        return 4_000;
    }

    @Override
    public final void startTextAnimation() {
        ConstraintLayout constraintLayout = findViewById(R.id.constraintLayout);
        appNameView = findViewById(R.id.text_app_name);

        // This is the same LayoutParams object that WidthUpdateListener later changes and applies
        // again.
        ViewGroup.LayoutParams params = appNameView.getLayoutParams();
        // Start the text width animation once the layout is measured
        constraintLayout.post(
                new TextAnimationStarter(this, params));
    }
}
