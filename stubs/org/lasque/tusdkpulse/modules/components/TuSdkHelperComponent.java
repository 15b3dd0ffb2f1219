// Stand-in for the TuSDK (not served): shows SDK screens.
package org.lasque.tusdkpulse.modules.components;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.lasque.tusdkpulse.impl.activity.TuFragment;

public class TuSdkHelperComponent {
    private final Activity activity;

    public TuSdkHelperComponent(Activity activity) {
        this.activity = activity;
    }

    /** Shows the fragment over the activity's content. */
    public void presentModalNavigationActivity(TuFragment fragment, boolean filpAction) {
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commitAllowingStateLoss();
        }
    }
}

