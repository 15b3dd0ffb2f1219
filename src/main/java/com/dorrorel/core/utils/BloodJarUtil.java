/*
 * Keeps a show status in a static field set by setShowStatus; open only checks its activity and
 * that status, and destroy has an empty body.
 */
package com.dorrorel.core.utils;

import android.app.Activity;

public class BloodJarUtil {


    private static int hasShow;
    private static int mShowStatus;

    public static void open(Activity mActivity, boolean isNewFlow) {

        if (mActivity == null) return;

        if(mShowStatus == 0){
        }
    }

    public static void setShowStatus(int mShowStatus) {
        BloodJarUtil.mShowStatus = mShowStatus;
    }

    public static void destroy(Activity mActivity) {
    }


}
