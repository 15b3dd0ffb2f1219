package com.calradex.lib.tracker.lifecycle;

import androidx.fragment.app.Fragment;

/**
 * Told when a fragment becomes visible or hidden to the user.
 */
public interface ITrackerFragmentVisible {

    void onFragmentVisibilityChanged(boolean visible, Fragment f);
}
