package com.dorrorel.activity.ui.fragment;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The verification code dialog, as the system recreates it after a rotation: through the no-argument constructor. */
@RunWith(RobolectricTestRunner.class)
public class SuspiciousFragmentTest {

    @Test
    public void recreatedDialogCancelsWithoutItsListener() {
        SuspiciousFragment fragment = new SuspiciousFragment();
        // the user taps cancel or outside the card
        fragment.onCancel(new Dialog(RuntimeEnvironment.getApplication()));
    }
}
