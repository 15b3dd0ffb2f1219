package com.dorrorel.activity.view.homepop;

import android.content.Context;

/**
 * Screen size of the given context, in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
