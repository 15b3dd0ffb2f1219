package com.dorrorel.activity.view.homepop;

import android.content.res.Resources;

/**
 * dp to pixels with the display density.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
