/*
 * Answers the FragmentContainerActivity base with TopSellingFragment's class name and ignores the
 * Intent it receives.
 */
package com.dorrorel.activity.ui.cars.findcars.topselling;

import android.content.Intent;

import com.dorrorel.activity.ui.base.FragmentContainerActivity;

public class TopSellingActivity extends FragmentContainerActivity {

    @Override
    protected String getClassName(final Intent intent) {
        return TopSellingFragment.class.getName();
    }
}
