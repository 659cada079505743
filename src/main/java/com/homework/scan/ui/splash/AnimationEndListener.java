/*
 * Animator listener whose end callback does nothing, so the end of the animation triggers no
 * action.
 */
package com.homework.scan.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationEnd(Animator animation) {}
}
