// Stand-in for the TuSDK (not served): the base fragment of the SDK screens.
package org.lasque.tusdkpulse.impl.activity;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class TuFragment extends Fragment {
    /** Closes the activity that shows this fragment. */
    public void dismissActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}

