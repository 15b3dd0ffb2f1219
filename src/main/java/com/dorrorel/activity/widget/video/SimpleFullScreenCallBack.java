package com.dorrorel.activity.widget.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

/**
 * Turns the screen to landscape and hides the status bar while a page video is full screen, and
 * back again after.
 */
public class SimpleFullScreenCallBack implements VideoEnabledWebChromeClient.ToggledFullscreenCallback {

    private final Activity mActivity;

    public SimpleFullScreenCallBack(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void toggledFullscreen(boolean fullscreen) {
        if (mActivity == null) return;
        if (fullscreen) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
