package com.dorrorel.activity.utils.pathanimation;

import android.view.animation.Interpolator;

/**
 * Slows down over the first half and speeds up again over the second; the factor sets how strongly.
 */
public class DecelerateAccelerateInterpolator implements Interpolator {

    private final float mFactor;

    public DecelerateAccelerateInterpolator(float factor) {
        mFactor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        if (input < 0.5f) {
            return 0.5f * (1f - (float) Math.pow(1f - 2f * input, 2f * mFactor));
        }
        return 0.5f + 0.5f * (float) Math.pow(2f * input - 1f, 2f * mFactor);
    }
}
