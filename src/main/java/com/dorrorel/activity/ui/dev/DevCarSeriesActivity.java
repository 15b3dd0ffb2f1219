/*
 * Launches CarSeriesActivity with fixed arguments, then finishes at once, so this screen never
 * remains behind it on the back stack.
 */
package com.dorrorel.activity.ui.dev;

import android.os.Bundle;

import com.dorrorel.activity.ui.CarSeriesActivity;
import com.dorrorel.activity.ui.base.BaseActivity;

public class DevCarSeriesActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CarSeriesActivity.start(this, 553, "奥迪A4L");
        finish();
    }
}
