package com.homework.scan.ui.splash;

import android.animation.ValueAnimator;

/**
 * Applies the animated width to the app name, at most once every 50 ms.
 */
public final class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextAnimationStarter splashActivity$textAnimationStarter;
    public final int maxWidth;

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Object animatedValue = animator.getAnimatedValue();
        // Identity check: the same boxed value as last time is skipped.
        if (this.splashActivity$textAnimationStarter.splashActivity.lastWidthValue == animatedValue)
            return;
        long time = System.currentTimeMillis();
        // Frames within 50 ms of the last update are dropped, except the final width. The text
        // always ends fully shown.
        if (time - this.splashActivity$textAnimationStarter.splashActivity.lastUpdateTime < 50L
                && (Integer) animatedValue < this.maxWidth) return;
        this.splashActivity$textAnimationStarter.splashActivity.lastUpdateTime = System.currentTimeMillis();
        this.splashActivity$textAnimationStarter.splashActivity.lastWidthValue = animatedValue;
        this.splashActivity$textAnimationStarter.params.width = (Integer) animatedValue;
        this.splashActivity$textAnimationStarter.splashActivity.appNameView.setLayoutParams(
                this.splashActivity$textAnimationStarter.params);
    }

    public WidthUpdateListener(TextAnimationStarter $receiver, int maxWidth) {
        super();
        this.splashActivity$textAnimationStarter = $receiver;
        this.maxWidth = maxWidth;
    }
}
