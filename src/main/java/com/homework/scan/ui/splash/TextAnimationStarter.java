/*
 * Runs after layout, so the app name's measured width is known. It shrinks the text to 1 px, then
 * runs a 5 s animator from 1 to that width, with WidthUpdateListener applying each value. The
 * animator is stored on the activity, and a non-null animator makes any later run return at once,
 * so the animation starts only once.
 */
package com.homework.scan.ui.splash;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class TextAnimationStarter implements Runnable {
    public final SplashActivity splashActivity;
    public final ViewGroup.LayoutParams params;

    public void run() {
        if (this.splashActivity.widthAnimator != null) {
            return;
        }
        int maxWidth = this.splashActivity.appNameView.getMeasuredWidth();
        this.splashActivity.appNameView.setWidth(1);

        this.splashActivity.widthAnimator = ValueAnimator.ofInt(1, maxWidth).setDuration(5000L);
        this.splashActivity.widthAnimator.addUpdateListener(new WidthUpdateListener(this, maxWidth));
        this.splashActivity.widthAnimator.addListener(new AnimationEndListener());
        this.splashActivity.widthAnimator.start();
    }

    public TextAnimationStarter(SplashActivity splashActivity, ViewGroup.LayoutParams params) {
        this.splashActivity = splashActivity;
        this.params = params;
    }
}
