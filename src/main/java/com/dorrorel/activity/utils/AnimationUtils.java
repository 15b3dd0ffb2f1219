/*
 * Fades views in or out and builds simple slide animations. Each fade first stops any running
 * property animation on the view, then acts only when the visibility actually has to change.
 * Showing makes the view VISIBLE at alpha 0 and animates it to 1. Hiding animates to 0, then
 * switches the view to GONE or INVISIBLE and resets alpha to 1. Durations are the fixed 400 ms
 * default, a caller-supplied value, or the platform's medium animation time read from the
 * context's resources. Fades run through the nineoldandroids helpers, while the slide builders
 * return classic view Animations.
 */
package com.dorrorel.activity.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class AnimationUtils {

    /**
     * In milliseconds; used by the two-argument fadeGone and by both slide builders.
     */
    private static final int DEFAULT_DURATION = 400;

    /**
     * Applies the same default-length fade to each view; null entries are skipped by the
     * single-view overload.
     */
    public static void fadeGone(boolean isVisible, View... views) {
        for (View view : views) {
            fadeGone(view, isVisible);
        }
    }

    public static void fadeGone(final View view, final boolean isVisible) {
        fadeGone(view, isVisible, DEFAULT_DURATION);
    }

    public static void fadeGone(final View view, final boolean isVisible, int duration) {
        if (view != null) {
            // 取消正在进行的动画
            ViewPropertyAnimator.animate(view).cancel();
            if (isVisible) {
                // A view that is already VISIBLE is left alone, so repeated show calls don't
                // restart the fade.
                if (view.getVisibility() != View.VISIBLE) {
                    // Alpha has to be 0 before the view becomes visible, or it would appear at
                    // full opacity before the fade begins.
                    ViewHelper.setAlpha(view, 0f);
                    view.setVisibility(View.VISIBLE);
                    // Animation to visible
                    ViewPropertyAnimator.animate(view)
                            .alpha(1f)
                            .setDuration(duration)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setListener(new AnimatorListenerAdapter() {

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                    ViewHelper.setAlpha(view, 1f);
                                    view.setVisibility(View.VISIBLE);
                                }
                            }).start();
                }
            } else {
                // Only a VISIBLE view is faded out; a view that is already GONE or INVISIBLE keeps
                // its current state.
                if (view.getVisibility() == View.VISIBLE) {
                    // Animation to gone
                    ViewPropertyAnimator.animate(view)
                            .alpha(0f)
                            .setDuration(duration)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setListener(new AnimatorListenerAdapter() {

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Alpha returns to 1 while the view is hidden, so a later
                                    // plain setVisibility(VISIBLE) shows it fully opaque.
                                    ViewHelper.setAlpha(view, 1f);
                                    view.setVisibility(View.GONE);
                                }
                            }).start();
                }
            }
        }
    }

    /**
     * Animates making an increase in or a decrease in visibility for State View with fading
     *
     * @param context     Context
     * @param view        View
     * @param isVisible   boolean
     */
    public static void fadeGone(final Context context, final View view, final boolean isVisible) {
        // Does nothing with a null context, because the duration can only be read from its
        // resources.
        if (context != null && view != null) {
            // 取消正在进行的动画
            ViewPropertyAnimator.animate(view).cancel();
            int mediumAnimationDuration = context.getResources()
                    .getInteger(android.R.integer.config_mediumAnimTime);
            fadeGone(view, isVisible, mediumAnimationDuration);
        }
    }

    /**
     * Animates making an increase in or a decrease in visibility for State View with fading
     *
     * @param context     Context
     * @param view        View
     * @param isVisible   boolean
     */
    public static void fadeInvisible(final Context context, final View view, final boolean isVisible) {
        if (context != null && view != null) {
            // 取消正在进行的动画
            ViewPropertyAnimator.animate(view).cancel();
            int mediumAnimationDuration = context.getResources()
                    .getInteger(android.R.integer.config_mediumAnimTime);
            // Same steps as fadeGone, except that a faded-out view ends INVISIBLE and so keeps its
            // space in the layout.
            if (isVisible) {
                if (view.getVisibility() != View.VISIBLE) {
                    ViewHelper.setAlpha(view, 0f);
                    view.setVisibility(View.VISIBLE);
                    // Animation to visible
                    ViewPropertyAnimator.animate(view)
                            .alpha(1f)
                            .setDuration(mediumAnimationDuration)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setListener(new AnimatorListenerAdapter() {

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                    ViewHelper.setAlpha(view, 1f);
                                    view.setVisibility(View.VISIBLE);
                                }
                            }).start();
                }
            } else {
                if (view.getVisibility() == View.VISIBLE) {
                    // Animation to gone
                    ViewPropertyAnimator.animate(view)
                            .alpha(0f)
                            .setDuration(mediumAnimationDuration)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setListener(new AnimatorListenerAdapter() {

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    ViewHelper.setAlpha(view, 1f);
                                    view.setVisibility(View.INVISIBLE);
                                }
                            }).start();
                }
            }
        }
    }

    /**
     * Stops both kinds of animation: the property animator's cancel covers the fades, and
     * clearAnimation removes a classic Animation such as the slides below, including one held in
     * place by fill-after.
     */
    public static void cancel(View... views) {
        for (View view : views) {
            ViewPropertyAnimator.animate(view).cancel();
            view.clearAnimation();
        }
    }

    /**
     * Slides vertically by absolute pixel offsets and, because of fill-after, stays at toY. For
     * example, translateAnimation(0, 200) moves the view's drawing 200 px down over 400 ms and
     * keeps it there. The view's layout bounds do not move.
     */
    public static Animation translateAnimation(float fromY, float toY) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, fromY, toY);
        translateAnimation.setDuration(DEFAULT_DURATION);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * Horizontal counterpart of translateAnimation, with the same duration and fill-after.
     */
    public static Animation translateAnimationHorizontal(float fromX, float toX) {
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, 0, 0);
        translateAnimation.setDuration(DEFAULT_DURATION);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }
}
