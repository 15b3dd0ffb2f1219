/*
 * Hosts XbbSearchLocationFragment in the shared container activity, whatever the intent holds;
 * onCreate and buildArguments only pass through to the base class.
 */
package com.dorrorel.activity.ui.xbb;

import android.content.Intent;
import android.os.Bundle;

import com.dorrorel.activity.ui.base.FragmentContainerActivity;

public class XbbSearchLocationActivity extends FragmentContainerActivity {
    @Override
    public String getClassName(Intent intent) {
        return XbbSearchLocationFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Bundle buildArguments(Intent intent) {
        return super.buildArguments(intent);
    }
}
