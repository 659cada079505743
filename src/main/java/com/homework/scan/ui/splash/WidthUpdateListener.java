/*
 * Applies each animated width to the app name's layout params. It skips a value that is the same
 * object as the last one applied, and any width below full that comes within 50 ms of the previous
 * update.
 */
package com.homework.scan.ui.splash;

import android.animation.ValueAnimator;

public final class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextAnimationStarter starter;
    public final int maxWidth;

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Object animatedValue = animator.getAnimatedValue();
        if (this.starter.splashActivity.lastWidthValue == animatedValue)
            return;
        long time = System.currentTimeMillis();
        // Full width is exempt from the throttle, so the last frame is not dropped. For example,
        // width 120 is applied at 1000 ms; at 1030 ms a width of 150 is skipped, but maxWidth
        // would still be applied.
        if (time - this.starter.splashActivity.lastUpdateTime < 50L
                && (Integer) animatedValue < this.maxWidth) return;
        this.starter.splashActivity.lastUpdateTime = System.currentTimeMillis();
        this.starter.splashActivity.lastWidthValue = animatedValue;
        this.starter.params.width = (Integer) animatedValue;
        this.starter.splashActivity.appNameView.setLayoutParams(
                this.starter.params);
    }

    public WidthUpdateListener(TextAnimationStarter starter, int maxWidth) {
        this.starter = starter;
        this.maxWidth = maxWidth;
    }
}
